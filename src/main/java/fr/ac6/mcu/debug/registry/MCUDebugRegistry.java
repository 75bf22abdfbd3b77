package fr.ac6.mcu.debug.registry;

import fr.ac6.mcu.debug.MCUDebugPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The contributions made to the extension points of the MCU debug plug-in
 */
public class MCUDebugRegistry {

	/** The extension point of the SVD repository providers */
	public static final String SVD_REPOSITORY_PROVIDER_ID = MCUDebugPlugin.PLUGIN_ID + ".svdRepositoryProvider"; //$NON-NLS-1$

	private static final MCUDebugRegistry INSTANCE = new MCUDebugRegistry();

	/**
	 * @return the registry
	 */
	public static MCUDebugRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the SVD repository providers contributed by other plug-ins
	 */
	public Set<IMCUDebugSvdProvider> getSvdRepositoryProviderSet() {
		// A new set each call; createExecutableExtension creates a new provider instance each
		// time.
		Set<IMCUDebugSvdProvider> providers = new HashSet<>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// There is no registry outside a running platform, which gives an empty set.
		if (registry != null) {
			for (IConfigurationElement element : registry.getConfigurationElementsFor(SVD_REPOSITORY_PROVIDER_ID)) {
				try {
					providers.add((IMCUDebugSvdProvider) element.createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return providers;
	}
}
