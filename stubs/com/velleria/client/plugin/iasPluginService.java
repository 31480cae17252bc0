/*
 * Stand-in for the plug-in service (pluginservice.jar), a separate program that is not part of this
 * library. It keeps the connected apps, forwards actions and validation requests to them through
 * the RMI registry it creates, and prints what it gets. Each line read from standard input stands
 * in for the ERP client. It sits in the library's package for the package-private members it uses.
 */
package com.velleria.client.plugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class iasPluginService extends UnicastRemoteObject implements iasIPluginService {

	private static final long serialVersionUID = 1L;
	final Registry m_iRegistry;
	final Hashtable<String, iasSimplePluginInfo> m_htApps = new Hashtable<String, iasSimplePluginInfo>();
	private final Hashtable<String, String[]> m_htActionClasses = new Hashtable<String, String[]>();
	private int m_nLastId;

	private iasPluginService(Registry p_iRegistry) throws RemoteException {
		super();
		m_iRegistry = p_iRegistry;
	}

	// Creates the RMI registry on the port and binds a new service there
	static iasPluginService start(int p_nPortNumber) throws RemoteException {
		iasPluginService iService = new iasPluginService(LocateRegistry.createRegistry(p_nPortNumber));
		iService.m_iRegistry.rebind(iasPluginConstants.ClientManagerName, iService);
		return iService;
	}

	public static void main(String[] p_args) throws Exception {
		int nPortNumber = iasPluginServiceConfig.readConfiguration().getPortNumber();
		iasPluginService iService = start(nPortNumber);
		System.out.println("plug-in service on port " + nPortNumber);
		BufferedReader jReader = new BufferedReader(new InputStreamReader(System.in));
		String strLine;
		while ((strLine = jReader.readLine()) != null) {
			iService.command(strLine.trim().split("\\s+"));
		}
	}

	private void command(String[] p_strWords) {
		String strUsername = System.getProperty("user.name");
		try {
			if (p_strWords[0].equals("action") && p_strWords.length == 5) {
				iasPluginAction iAction = new iasPluginAction(p_strWords[2], p_strWords[3], p_strWords[4], "console", "", "", strUsername, "");
				System.out.println("answer: " + pluginAction(iAction, p_strWords[1]));
			} else if (p_strWords[0].equals("validate") && (p_strWords.length == 2 || p_strWords.length == 3)) {
				Calendar jCalendar = Calendar.getInstance();
				iasPluginValidationParameters iParams = new iasPluginValidationParameters("console", "", strUsername, "", "", "", "",
						Locale.getDefault().getLanguage(), TimeZone.getDefault(), Locale.getDefault(), jCalendar.getFirstDayOfWeek(),
						jCalendar.getMinimalDaysInFirstWeek(), p_strWords[1], p_strWords.length == 3 ? p_strWords[2] : "");
				iasSimplePluginInfo[] iInfos = isValidPlugin(iParams);
				for (iasSimplePluginInfo iInfo : iInfos) {
					System.out.println(iInfo.getCaption());
				}
				if (iInfos.length == 0) {
					System.out.println("no plug-in accepted");
				}
			} else {
				System.out.println("action <pluginId> <actionClass> <actionType> <value>");
				System.out.println("validate <actionClass> [validationString]");
			}
		} catch (Exception e) {
			System.out.println("error: " + e);
		}
	}

	public synchronized String connectApp(String p_strAppName, String p_strInstanceKey, String[] p_strActionClasses) throws RemoteException {
		String strPluginId = "plugin" + (++m_nLastId);
		m_htApps.put(strPluginId, new iasSimplePluginInfo(p_strAppName, p_strInstanceKey, strPluginId));
		m_htActionClasses.put(strPluginId, p_strActionClasses);
		System.out.println("connected " + p_strAppName + " (" + p_strInstanceKey + ") as " + strPluginId + ", action classes " + Arrays.toString(p_strActionClasses));
		return strPluginId;
	}

	public String disconnectApp(String p_strPluginId) throws RemoteException {
		m_htApps.remove(p_strPluginId);
		m_htActionClasses.remove(p_strPluginId);
		try {
			m_iRegistry.unbind(p_strPluginId);
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
		System.out.println("disconnected " + p_strPluginId);
		return p_strPluginId;
	}

	public boolean isAlive() throws RemoteException {
		return true;
	}

	public boolean pluginEvent(iasPluginEvent p_iEvent, String p_strTarget) throws RemoteException {
		System.out.println("event " + p_iEvent.getEventType() + " " + p_iEvent.getEventValue() + " from " + p_iEvent.getSource()
				+ " to " + (p_strTarget.length() > 0 ? p_strTarget : "all"));
		return m_htApps.containsKey(p_iEvent.getSource());
	}

	public boolean pluginAction(iasPluginAction p_iAction, String p_strPluginId) throws RemoteException {
		return getPlugin(p_strPluginId).pluginAction(p_iAction);
	}

	public iasSimplePluginInfo[] isValidPlugin(iasPluginValidationParameters p_iCriteria) throws RemoteException {
		List<iasSimplePluginInfo> lValid = new ArrayList<iasSimplePluginInfo>();
		for (iasSimplePluginInfo iInfo : m_htApps.values()) {
			if (Arrays.asList(m_htActionClasses.get(iInfo.getPluginId())).contains(p_iCriteria.getActionClass())
					&& getPlugin(iInfo.getPluginId()).isValidPlugin(p_iCriteria)) {
				lValid.add(iInfo);
			}
		}
		return lValid.toArray(new iasSimplePluginInfo[0]);
	}

	private iasIPlugin getPlugin(String p_strPluginId) throws RemoteException {
		try {
			return (iasIPlugin) m_iRegistry.lookup(p_strPluginId);
		} catch (NotBoundException e) {
			throw new RemoteException("no plug-in " + p_strPluginId, e);
		}
	}

	public String connectCC(String p_strIasLinkId, String p_strInstanceId, String p_strUserName, String p_strDSN, String p_strApplication) throws RemoteException {
		throw new UnsupportedOperationException();
	}

	public void disconnectCC(String p_strIasLinkId) throws RemoteException {
		throw new UnsupportedOperationException();
	}

	public String getVersion() throws RemoteException {
		throw new UnsupportedOperationException();
	}

	public boolean shutdownService(String p_strAccessKey) throws RemoteException {
		throw new UnsupportedOperationException();
	}

	public iasSimplePluginInfo[] getAvailablePlugins() throws RemoteException {
		throw new UnsupportedOperationException();
	}
}
