/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the build configurations of a project from CDT's project file, .cproject
 */
public class ManagedBuildManager {

	/**
	 * @param project
	 * @return the build information of the project, or null when it has no .cproject
	 */
	public static IManagedBuildInfo getBuildInfo(IResource project) {
		File cproject = new File(project.getLocation().toFile(), ".cproject"); //$NON-NLS-1$
		if (!cproject.isFile()) {
			return null;
		}
		List<IConfiguration> configurations = new ArrayList<IConfiguration>();
		try {
			NodeList modules = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(cproject).getElementsByTagName("storageModule"); //$NON-NLS-1$
			for (int i = 0; i < modules.getLength(); i++) {
				Element module = (Element) modules.item(i);
				if ("cdtBuildSystem".equals(module.getAttribute("moduleId"))) { //$NON-NLS-1$ //$NON-NLS-2$
					NodeList configurationNodes = module.getElementsByTagName("configuration"); //$NON-NLS-1$
					for (int j = 0; j < configurationNodes.getLength(); j++) {
						configurations.add(new Configuration((Element) configurationNodes.item(j)));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Can't read " + cproject, e); //$NON-NLS-1$
		}
		return new ManagedBuildInfo(configurations.toArray(new IConfiguration[0]));
	}

	private static class ManagedBuildInfo implements IManagedBuildInfo, IManagedProject {
		private final IConfiguration[] configurations;

		ManagedBuildInfo(IConfiguration[] configurations) {
			this.configurations = configurations;
		}

		@Override
		public IManagedProject getManagedProject() {
			return this;
		}

		@Override
		public IConfiguration getDefaultConfiguration() {
			return configurations.length == 0 ? null : configurations[0];
		}

		@Override
		public IConfiguration getConfiguration(String id) {
			for (IConfiguration configuration : configurations) {
				if (configuration.getId().equals(id)) {
					return configuration;
				}
			}
			return null;
		}

		@Override
		public IConfiguration[] getConfigurations() {
			return configurations;
		}
	}

	private static class Configuration implements IConfiguration, IToolChain {
		private final Element configuration;
		private final Element toolChain;

		Configuration(Element configuration) {
			this.configuration = configuration;
			this.toolChain = (Element) configuration.getElementsByTagName("toolChain").item(0); //$NON-NLS-1$
		}

		@Override
		public String getId() {
			return configuration.getAttribute("id"); //$NON-NLS-1$
		}

		@Override
		public IToolChain getToolChain() {
			return this;
		}

		@Override
		public String getBaseId() {
			return toolChain.getAttribute("superClass"); //$NON-NLS-1$
		}

		@Override
		public IOption getOptionBySuperClassId(String id) {
			// Only direct option children whose superClass equals id exactly are matched; CDT also
			// finds an option through the super classes it inherits from.
			for (Node node = toolChain.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element && "option".equals(node.getNodeName()) && id.equals(((Element) node).getAttribute("superClass"))) { //$NON-NLS-1$ //$NON-NLS-2$
					String value = ((Element) node).getAttribute("value"); //$NON-NLS-1$
					// Every value comes back as the raw string of the value attribute, where CDT
					// returns a Boolean or a list for options of those types.
					return () -> value;
				}
			}
			return null;
		}
	}
}
