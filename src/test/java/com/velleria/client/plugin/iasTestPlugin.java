/*
 * Provides the plug-in that the service tests connect, plus static helpers they share for running
 * an iasPluginService in the same JVM. startService saves the port before creating the registry
 * there, so a plug-in created afterwards finds the service. stopService unexports both the
 * registry and the service. The plug-in records the last action and whether disconnecting was
 * called, and answers actions with m_bActionAnswer, which tests may change.
 */
package com.velleria.client.plugin;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

// A plug-in app for the tests, answering the action class ORDER; it keeps what the service sent it
class iasTestPlugin extends iasAbstractPlugin {

	private static final long serialVersionUID = 1L;
	iasPluginAction m_iLastAction;
	boolean m_bActionAnswer = true;
	boolean m_bDisconnecting;

	iasTestPlugin() throws RemoteException {
		super();
	}

	public String[] getRelatedIncomingActionClasses() {
		return new String[] { "ORDER" };
	}

	public String getAppName() {
		return "Test";
	}

	public String getAppInstanceKey() {
		return "7";
	}

	protected void disconnecting() {
		m_bDisconnecting = true;
	}

	protected boolean validatePlugin(iasPluginValidationParameters p_iParams) {
		// An empty validation string is refused; any non-empty one, such as x in the tests, is
		// accepted.
		return p_iParams.getValidationParams().length() > 0;
	}

	protected boolean doAction(iasPluginAction p_iAction) {
		// The type FAIL throws before the action is recorded, so m_iLastAction keeps the previous
		// action.
		if (p_iAction.getActionType().equals("FAIL")) {
			throw new IllegalStateException("action refused");
		}
		m_iLastAction = p_iAction;
		return m_bActionAnswer;
	}

	static int freePort() throws Exception {
		// Port 0 lets the system choose an unused port, which is released again so the caller can
		// bind it.
		ServerSocket jSocket = new ServerSocket(0);
		jSocket.close();
		return jSocket.getLocalPort();
	}

	// Writes the port into the test home's configuration, where the plug-ins read it
	static void configurePort(int p_nPortNumber) {
		iasPluginServiceConfig iConfig = iasPluginServiceConfig.readConfiguration();
		iConfig.setValue(iasPluginServiceConfig.ServicePort, String.valueOf(p_nPortNumber));
		iConfig.saveConfiguration();
	}

	static iasPluginService startService(int p_nPortNumber) throws Exception {
		configurePort(p_nPortNumber);
		return iasPluginService.start(p_nPortNumber);
	}

	static void stopService(iasPluginService p_iService) throws Exception {
		UnicastRemoteObject.unexportObject(p_iService.m_iRegistry, true);
		UnicastRemoteObject.unexportObject(p_iService, true);
	}

	static String onlyPluginId(iasPluginService p_iService) {
		// While only one plug-in is connected, the first key of the app table is its id; an empty
		// table makes nextElement throw NoSuchElementException.
		return p_iService.m_htApps.keys().nextElement();
	}
}
