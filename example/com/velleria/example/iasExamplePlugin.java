/*
 * Runs a console plug-in app. main connects one instance to the plug-in service, then handles each
 * line from standard input: it posts an event through the service or reports whether the plug-in
 * is connected. It disconnects on quit or at end of input. The service's calls into validatePlugin
 * and doAction only print what they received. A validation is accepted when its string is not
 * empty, and every action is answered true.
 */
package com.velleria.example;

import com.velleria.client.plugin.iasAbstractPlugin;
import com.velleria.client.plugin.iasPluginAction;
import com.velleria.client.plugin.iasPluginEvent;
import com.velleria.client.plugin.iasPluginValidationParameters;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.Arrays;

// An example plug-in app: arguments are its instance key, then the action classes it answers
public class iasExamplePlugin extends iasAbstractPlugin {

	private static final long serialVersionUID = 1L;
	private final String m_strInstanceKey;
	/**
	 * getRelatedIncomingActionClasses returns this array as it is, not a copy.
	 */
	private final String[] m_strActionClasses;

	public iasExamplePlugin(String p_strInstanceKey, String[] p_strActionClasses) throws RemoteException {
		super();
		m_strInstanceKey = p_strInstanceKey;
		m_strActionClasses = p_strActionClasses;
	}

	public String[] getRelatedIncomingActionClasses() {
		return m_strActionClasses;
	}

	public String getAppName() {
		return "Example";
	}

	public String getAppInstanceKey() {
		return m_strInstanceKey;
	}

	protected void disconnecting() {
		System.out.println("disconnecting");
	}

	protected boolean validatePlugin(iasPluginValidationParameters p_iParams) {
		String strValidation = p_iParams.getValidationParams();
		// A null or empty validation string is refused; any other text is accepted, even spaces
		// only.
		boolean bValid = strValidation != null && strValidation.length() > 0;
		System.out.println((bValid ? "accepted " : "refused ") + p_iParams.getActionClass() + " \"" + strValidation + "\"");
		return bValid;
	}

	protected boolean doAction(iasPluginAction p_iAction) {
		System.out.println("action " + p_iAction.getActionClass() + " " + p_iAction.getActionType() + " " + p_iAction.getActionValue()
				+ " from " + p_iAction.getSource());
		// Every action is reported as handled, whatever its class or type.
		return true;
	}

	public static void main(String[] p_args) throws Exception {
		// With no arguments the key is "1" and the only action class is ORDER; the arguments 5
		// ORDER INVOICE give key 5 and the classes ORDER and INVOICE.
		String strInstanceKey = p_args.length > 0 ? p_args[0] : "1";
		String[] strActionClasses = p_args.length > 1 ? Arrays.copyOfRange(p_args, 1, p_args.length) : new String[] { "ORDER" };
		iasExamplePlugin iPlugin = new iasExamplePlugin(strInstanceKey, strActionClasses);
		iPlugin.connect();
		System.out.println("connected: " + iPlugin.isConnected());
		BufferedReader jReader = new BufferedReader(new InputStreamReader(System.in));
		String strLine;
		// Reading stops at end of input or at a line that is quit once trimmed, and both cases
		// fall through to disconnect.
		while ((strLine = jReader.readLine()) != null && !strLine.trim().equals("quit")) {
			// A blank line splits into one empty word, so it reaches the usage text and does not
			// fail on strWords[0].
			String[] strWords = strLine.trim().split("\\s+");
			if (strWords[0].equals("event") && (strWords.length == 3 || strWords.length == 4)) {
				iasPluginEvent iEvent = new iasPluginEvent(strWords[1], strWords[2]);
				// event SAVED 42 posts with an empty target, while event SAVED 42 client7 passes
				// client7; any other word count falls to the usage text.
				System.out.println("answer: " + iPlugin.postEvent(iEvent, strWords.length == 4 ? strWords[3] : ""));
			} else if (strWords[0].equals("status")) {
				System.out.println("connected: " + iPlugin.isConnected());
			} else {
				System.out.println("event <type> <value> [target] | status | quit");
			}
		}
		iPlugin.disconnect();
		System.exit(0);
	}
}
