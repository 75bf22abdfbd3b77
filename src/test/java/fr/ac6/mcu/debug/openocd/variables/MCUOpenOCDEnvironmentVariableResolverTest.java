/*
 * Checks that the resolver maps script paths both ways. A file inside the project becomes a
 * ${ProjDirPath}-relative string and resolves back to an equal File. A file elsewhere is kept as
 * its absolute path, both when it is stored and when it is resolved.
 */
package fr.ac6.mcu.debug.openocd.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ac6.mcu.debug.example.EclipsePart;

import java.io.File;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCUOpenOCDEnvironmentVariableResolverTest {

	@Test
	void projectScriptsUseProjDirPathOthersTheirAbsolutePath(@TempDir File dir) {
		IMxUOpenOCDEnvironmentVariableResolver resolver = new MCUOpenOCDEnvironmentVariableResolver();
		File projectDir = new File(dir, "app");
		ILaunchConfiguration configuration = EclipsePart.configuration("c", EclipsePart.project(projectDir));
		File inside = new File(projectDir, "x.cfg");
		assertEquals("${ProjDirPath}/x.cfg", resolver.getOpenOCDScriptFilePath(configuration, inside));
		assertEquals(inside, resolver.resolveScriptPath(configuration, "${ProjDirPath}/x.cfg"));
		// app2 begins with the project folder name app but is a sibling folder, so a plain string
		// prefix test would count it as inside the project.
		File outside = new File(dir, "app2/x.cfg");
		assertEquals(outside.getAbsolutePath(), resolver.getOpenOCDScriptFilePath(configuration, outside));
		assertEquals(outside, resolver.resolveScriptPath(configuration, outside.getAbsolutePath()));
	}
}
