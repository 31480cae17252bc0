/*
 * Tests iasAbstractPlugin against an iasPluginService running in the same JVM on a free port. The
 * service is started once before all tests and unexported after them. The service's
 * package-private registry and app table are read directly to check that connecting registers the
 * plug-in and disconnecting removes it. Posted events are checked through what the service prints.
 */
package com.velleria.client.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class iasAbstractPluginTest {

	private static int s_nPortNumber;
	private static iasPluginService s_iService;

	@BeforeClass
	public static void startService() throws Exception {
		s_nPortNumber = iasTestPlugin.freePort();
		s_iService = iasTestPlugin.startService(s_nPortNumber);
	}

	@AfterClass
	public static void stopService() throws Exception {
		iasTestPlugin.stopService(s_iService);
	}

	@Test
	public void connectPostEventsAndDisconnect() throws Exception {
		iasTestPlugin iPlugin = new iasTestPlugin();
		iPlugin.connect();
		assertTrue(iPlugin.isConnected());
		String strPluginId = iasTestPlugin.onlyPluginId(s_iService);
		// The test expects the plug-in id to be bound as a name in the registry while the plug-in
		// is connected.
		assertTrue(Arrays.asList(s_iService.m_iRegistry.list()).contains(strPluginId));

		PrintStream jOut = System.out;
		ByteArrayOutputStream jPrinted = new ByteArrayOutputStream();
		// The service prints events to System.out in this JVM, so output is captured here and
		// restored in finally even when an assertion fails.
		System.setOut(new PrintStream(jPrinted, true));
		try {
			// With no target the service's line reads "to all"; with client7 it names that target,
			// as checked below.
			assertTrue(iPlugin.postEvent(new iasPluginEvent("SAVED", "42")));
			assertTrue(iPlugin.postEvent(new iasPluginEvent("OPENED", "43"), "client7"));
		} finally {
			System.setOut(jOut);
		}
		assertTrue(jPrinted.toString().contains("event SAVED 42 from " + strPluginId + " to all"));
		assertTrue(jPrinted.toString().contains("event OPENED 43 from " + strPluginId + " to client7"));

		iPlugin.disconnect();
		assertTrue(iPlugin.m_bDisconnecting);
		assertTrue(s_iService.m_htApps.isEmpty());
		assertFalse(Arrays.asList(s_iService.m_iRegistry.list()).contains(strPluginId));
	}

	@Test
	public void serviceRunsOnlyWhereItIsBound() throws Exception {
		// Nothing is bound on a port just released by freePort, so the check is false there.
		assertFalse(iasPluginConstants.isServiceRunning(iasTestPlugin.freePort()));
		assertTrue(iasPluginConstants.isServiceRunning(s_nPortNumber));
	}

	@Test
	public void connectWithoutServiceFails() throws Exception {
		// The saved configuration points at an unused port so that connect finds no service;
		// finally restores the real port for later tests.
		iasTestPlugin.configurePort(iasTestPlugin.freePort());
		try {
			new iasTestPlugin().connect();
			fail("connected without a service");
		} catch (iasPluginException e) {
		} finally {
			iasTestPlugin.configurePort(s_nPortNumber);
		}
	}
}
