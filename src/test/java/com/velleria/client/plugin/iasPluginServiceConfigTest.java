/*
 * Checks how iasPluginServiceConfig reads and writes its file, whose path is built from
 * iasPluginConstants. The file is deleted before each test, so each test starts with no file.
 * Files are written and read back with iasSimpleFileHandler, so each test sees exactly what
 * readConfiguration or saveConfiguration left on disk.
 */
package com.velleria.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velleria.util.io.file.iasSimpleFileHandler;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class iasPluginServiceConfigTest {

	private final String m_strPath = iasPluginConstants.getPluginServiceFilePath() + iasPluginConstants.PluginConfigFileName;

	@Before
	public void removeConfiguration() {
		new File(m_strPath).delete();
	}

	@Test
	public void newMachineGetsDefaultsWrittenBack() throws Exception {
		assertTrue(m_strPath.startsWith(System.getProperty("user.home")));
		assertEquals(25000, iasPluginServiceConfig.readConfiguration().getPortNumber());
		String strSaved = iasSimpleFileHandler.readString(m_strPath);
		// A first read with no file is expected to write the defaults back: port 25000 and an
		// empty starter path, each as key=value ending in \n.
		assertTrue(strSaved.contains(iasPluginServiceConfig.ServicePort + "=25000\n"));
		assertTrue(strSaved.contains(iasPluginServiceConfig.CaniasStarterPath + "=\n"));
	}

	@Test
	public void knownKeysAreReadAndUnknownOnesDropped() throws Exception {
		// Spaces around the equals sign and a \r\n ending are expected to leave the port read as
		// 25123.
		iasSimpleFileHandler.write(m_strPath, iasPluginServiceConfig.ServicePort + " = 25123\r\n"
				+ iasPluginServiceConfig.CaniasStarterPath + "=/opt/canias/start.jnlp\nsome.other.key=x\n");
		iasPluginServiceConfig iConfig = iasPluginServiceConfig.readConfiguration();
		assertEquals(25123, iConfig.getPortNumber());
		assertEquals("/opt/canias/start.jnlp", iConfig.getJNLPPath());
		// The read is expected to rewrite the file with only the keys it knows, so the extra key
		// is gone.
		assertFalse(iasSimpleFileHandler.readString(m_strPath).contains("some.other.key"));
	}

	@Test
	public void nonNumericPortFallsBackTo1100() {
		iasSimpleFileHandler.write(m_strPath, iasPluginServiceConfig.ServicePort + "=abc\n");
		// abc cannot be parsed as a number, so the port falls back to 1100, not to the 25000
		// default used when there is no file.
		assertEquals(1100, iasPluginServiceConfig.readConfiguration().getPortNumber());
	}

	@Test
	public void savedValueIsReadBack() {
		iasPluginServiceConfig iConfig = iasPluginServiceConfig.readConfiguration();
		iConfig.setValue(iasPluginServiceConfig.ServicePort, "26001");
		iConfig.saveConfiguration();
		assertEquals(26001, iasPluginServiceConfig.readConfiguration().getPortNumber());
	}

	@Test
	public void linesWithoutEqualsSignAreSkipped() {
		// The blank line and the line without an equals sign are expected to be ignored, and the
		// port on the third line is still read.
		iasSimpleFileHandler.write(m_strPath, "\nno equals sign here\n" + iasPluginServiceConfig.ServicePort + "=25124\n");
		assertEquals(25124, iasPluginServiceConfig.readConfiguration().getPortNumber());
	}
}
