/*
 * Tests iasJarUtils in two ways. One test builds a one-class jar at run time and loads the class
 * through the system class loader after addLibraryPath. Another runs addLibraryPath in a child JVM
 * that uses the JDK's own system class loader, where the call is expected to print false. The
 * first test compiles its source with the JDK compiler, so it needs a JDK; on a bare runtime
 * getSystemJavaCompiler gives null.
 */
package com.velleria.util.jarutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velleria.util.io.file.iasSimpleFileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

public class iasJarUtilsTest {

	@Test
	public void addedJarLoadsThroughTheSystemClassLoader() throws Exception {
		File jFolder = new File("target/jarutils-test");
		jFolder.mkdirs();
		File jSource = new File(jFolder, "iasJarProbe.java");
		Files.write(jSource.toPath(), "public class iasJarProbe {}".getBytes(StandardCharsets.UTF_8));
		// The compiler returns 0 on success and writes iasJarProbe.class beside the source. That
		// file is then put at the jar's root, so the class needs no package.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, jSource.getPath()));
		File jJar = new File(jFolder, "probe.jar");
		JarOutputStream jOut = new JarOutputStream(new FileOutputStream(jJar));
		jOut.putNextEntry(new JarEntry("iasJarProbe.class"));
		jOut.write(Files.readAllBytes(new File(jFolder, "iasJarProbe.class").toPath()));
		jOut.close();

		assertTrue(iasJarUtils.addLibraryPath(jJar.getPath()));
		// The class is not on the test class path, so loading it shows the jar was added to the
		// system loader.
		assertEquals("iasJarProbe", ClassLoader.getSystemClassLoader().loadClass("iasJarProbe").getName());
	}

	@Test
	public void defaultSystemClassLoaderGivesFalse() throws Exception {
		String strJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		File jOutput = new File("target/jarutils-test/default-loader.txt");
		jOutput.getParentFile().mkdirs();
		// The child JVM gets the same class path but no system class loader property, and runs
		// main below with a jar path that does not exist.
		Process iProcess = new ProcessBuilder(strJava, "-cp", System.getProperty("java.class.path"),
				iasJarUtilsTest.class.getName(), "target/missing.jar").redirectErrorStream(true).redirectOutput(jOutput).start();
		assertEquals(0, iProcess.waitFor());
		String strOutput = iasSimpleFileHandler.readString(jOutput.getPath());
		// Output and errors go to one file, whose last word must be false; the file's text is the
		// assertion message, so a failure shows it.
		assertTrue(strOutput, strOutput.trim().endsWith("false"));
	}

	// Run by defaultSystemClassLoaderGivesFalse in a JVM started without the stand-in loader
	public static void main(String[] p_strArgs) {
		System.out.println(iasJarUtils.addLibraryPath(p_strArgs[0]));
	}

	@Test
	public void notRunningFromJarWhileClassesComeFromTarget() {
		// The test classes and iasJarUtils are loaded from class folders here, not from a jar, so
		// false is expected.
		assertFalse(iasJarUtils.isRunningFromJar());
	}
}
