/*
 * Remote interface of the plugin service, found in the RMI registry under ClientManagerName. The
 * plugin base class uses connectApp, disconnectApp, pluginEvent and isAlive from it. The remaining
 * operations are declared here without callers in these files.
 */
package com.velleria.client.plugin;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface iasIPluginService extends Remote {
	public String connectCC(String strIasLinkId, String strInstanceId,String userName, String DSN, String application) throws RemoteException;
	public void disconnectCC(String strIasLinkId) throws RemoteException;
	/**
	 * The string returned here becomes the plugin's registry binding name and the source stamped
	 * on its events.
	 */
	public String connectApp(String strAppName, String strApplicationId, String[] actionClasses) throws RemoteException;
	public String disconnectApp(String strApplicationId) throws RemoteException;
	public boolean isAlive() throws RemoteException;
	public String getVersion() throws RemoteException;
	public boolean shutdownService(String access_key) throws RemoteException;
	public boolean pluginAction(iasPluginAction p_iAction, String p_strPluginId) throws RemoteException;
	public boolean pluginEvent(iasPluginEvent iEvent, String target) throws RemoteException;
	public iasSimplePluginInfo[] isValidPlugin(iasPluginValidationParameters p_iCriteria) throws RemoteException;
	public iasSimplePluginInfo[] getAvailablePlugins() throws RemoteException;
}
