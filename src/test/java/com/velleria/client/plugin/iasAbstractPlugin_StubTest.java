/*
 * Connects one iasTestPlugin to a service in the same JVM before all tests. The tests then call
 * the service's pluginAction and isValidPlugin, which look the plug-in up in the registry and call
 * it. Each test checks what the plug-in received and what answer came back. All tests share that
 * plug-in and service, so a field a test sets, such as m_bActionAnswer, stays set for whichever
 * test runs next.
 */
package com.velleria.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The service reaches a connected plug-in through iasAbstractPlugin_Stub
public class iasAbstractPlugin_StubTest {

	private static iasPluginService s_iService;
	private static iasTestPlugin s_iPlugin;
	private static String s_strPluginId;

	@BeforeClass
	public static void connectPlugin() throws Exception {
		s_iService = iasTestPlugin.startService(iasTestPlugin.freePort());
		s_iPlugin = new iasTestPlugin();
		s_iPlugin.connect();
		s_strPluginId = iasTestPlugin.onlyPluginId(s_iService);
	}

	@AfterClass
	public static void disconnectPlugin() throws Exception {
		s_iPlugin.disconnect();
		iasTestPlugin.stopService(s_iService);
	}

	private static iasPluginAction action(String p_strActionType) {
		// Every field except the action type is fixed. ORDER matches the class iasTestPlugin
		// answers, and the type FAIL makes its doAction throw.
		return new iasPluginAction("ORDER", p_strActionType, "42", "console", "", "", "tester", "");
	}

	private static iasPluginValidationParameters validation(String p_strValidationString) {
		// Only the validation string varies. The action class ORDER is one iasTestPlugin lists, so
		// the service's class filter passes and the plug-in's own check decides.
		return new iasPluginValidationParameters("console", "", "tester", "", "", "", "", "en", TimeZone.getDefault(), Locale.ENGLISH, 2, 4,
				"ORDER", p_strValidationString);
	}

	@Test
	public void actionReachesThePluginAndItsAnswerComesBack() throws Exception {
		// Set to false so that the answer checked below must come from the plug-in and cannot be
		// the default true.
		s_iPlugin.m_bActionAnswer = false;
		assertFalse(s_iService.pluginAction(action("SHOW"), s_strPluginId));
		assertEquals("ORDER", s_iPlugin.m_iLastAction.getActionClass());
		assertEquals("SHOW", s_iPlugin.m_iLastAction.getActionType());
		assertEquals("42", s_iPlugin.m_iLastAction.getActionValue());
	}

	@Test
	public void failingActionReachesTheCallerAsRemoteException() {
		try {
			s_iService.pluginAction(action("FAIL"), s_strPluginId);
			fail("the action did not fail");
		} catch (RemoteException e) {
			// The plug-in's IllegalStateException is expected to come back as a RemoteException
			// whose message contains this text.
			assertTrue(e.getMessage().contains("error while performing action"));
		}
	}

	@Test
	public void acceptedValidationIsKeptAndRefusedOneIsNot() throws Exception {
		iasSimplePluginInfo[] iInfos = s_iService.isValidPlugin(validation("x"));
		assertEquals(1, iInfos.length);
		assertEquals(s_strPluginId, iInfos[0].getPluginId());
		// The accepted parameters are kept by the plug-in and read back through
		// getLastValidationParams.
		assertEquals("x", s_iPlugin.getLastValidationParams().getValidationParams());

		assertEquals(0, s_iService.isValidPlugin(validation("")).length);
		// The empty string is refused, and the kept parameters still hold x, so a refusal does not
		// replace them.
		assertEquals("x", s_iPlugin.getLastValidationParams().getValidationParams());
	}
}
