/*
 * Base class for a plugin that runs as an RMI remote object and registers itself with a local
 * plugin service. connect() looks up the service in the RMI registry on the configured port; if
 * that fails and nothing is bound there, it launches the service jar and polls until the lookup
 * succeeds. Once connected, it calls connectApp to obtain a name, stamps that name on posted
 * events, and binds this object under it. The service can then call isAlive, isValidPlugin and
 * pluginAction, which delegate to the subclass's abstract hooks. disconnect() runs the subclass
 * hook, deregisters the app and drops the cached service reference.
 */
package com.velleria.client.plugin;

import com.velleria.util.jarutils.iasJarUtils;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

public abstract class iasAbstractPlugin extends UnicastRemoteObject implements iasIPlugin {

	private static final long serialVersionUID = -1583901984111117843L;
	/**
	 * Registry port, read from the configuration file at construction and read again on each retry
	 * inside connect().
	 */
	private int servicePortNumber;
	/**
	 * Cached remote reference, filled lazily by getPluginService() and set back to null by
	 * disconnect().
	 */
	private iasIPluginService PluginService;
	/**
	 * Name returned by connectApp; empty until connect() succeeds, and isAlive() tests only
	 * whether it is non-empty.
	 */
	private String m_strCMName = "";
	/**
	 * Last parameters accepted by validatePlugin; stays null until a validation succeeds.
	 */
	private iasPluginValidationParameters m_iLastValidationParams;
	
	protected iasAbstractPlugin() throws RemoteException {
		super();
		servicePortNumber = iasPluginServiceConfig.readConfiguration().getPortNumber();
	}
	
	public abstract String[] getRelatedIncomingActionClasses();
	public abstract String getAppName();
	public abstract String getAppInstanceKey();
	
	protected abstract void disconnecting();
	protected abstract boolean validatePlugin(iasPluginValidationParameters p_iParams);
	protected abstract boolean doAction(iasPluginAction p_iAction);
	
	/**
	 * Sets the event's source to this plugin's name before sending. Any failure, including a
	 * failed service lookup, comes back as iasPluginException.
	 */
	public boolean postEvent(iasPluginEvent p_iEvent, String targetclient) throws iasPluginException {
		p_iEvent.setSource(m_strCMName);
		try {
			return getPluginService().pluginEvent(p_iEvent, targetclient);
		}catch(Exception e) {
			throw new iasPluginException(e);
		}
	}
	
	/**
	 * Posts with an empty target string.
	 */
	public boolean postEvent(iasPluginEvent p_iEvent) throws iasPluginException {
		return postEvent(p_iEvent,"");
	}
	
	/**
	 * Reports false instead of throwing when the service cannot be reached or the remote call
	 * fails.
	 */
	public boolean isConnected() {
		try {
			return getPluginService().isAlive();
		}catch(Exception e) {
			return false;
		}
	}
	
	public iasPluginValidationParameters getLastValidationParams(){
		return m_iLastValidationParams;
	}
	
	/**
	 * Connects to the service, starting it first if needed, then registers this plugin. The
	 * registry binding must come after connectApp, because the binding name is the value
	 * connectApp returns.
	 */
	public final void connect() throws Exception{
		try {			
			getPluginService();
		}catch(Exception e) {
			// The service jar is launched only when nothing is bound under ClientManagerName on
			// the port. A launch failure is only printed, and the polling loop below still runs.
			if (!iasPluginConstants.isServiceRunning(servicePortNumber)) {
				try {
					String strPath = iasPluginConstants.getPluginServiceFilePath();
					iasJarUtils.lauchRunnableJar(strPath + iasPluginConstants.PluginServiceJar);
				}catch(Exception ex) {
					ex.printStackTrace();
				}
				// Polls at most 12 times with a 300 ms sleep before each try, so about 3.6 s of
				// waiting in total. The port is re-read each time because the configuration file
				// may hold a different value.
				int nTryCount = 0;
				while (nTryCount<12) {
					nTryCount++;
					Thread.sleep(iasPluginConstants.StartServiceWaitingPeriod);
					try {
						servicePortNumber = iasPluginServiceConfig.readConfiguration().getPortNumber();
						getPluginService();
					}catch(Exception ex) {
						System.out.println("failed to connect on " + nTryCount + ". try");
						continue;
					}
					break;
				}
				
				// PluginService is still null only if all 12 lookups failed.
				if (PluginService==null) {
					throw new iasPluginException("E0001:can not connect plugin service, after service start",e);
				}
			}
		}
		
		
		try {
			m_strCMName = PluginService.connectApp(getAppName(), getAppInstanceKey(), getRelatedIncomingActionClasses());
		}catch(Exception e) {
			throw new iasPluginException("error while registering plugin service",e);		
		}
		
		try {
			// Binds this object in the registry on the same port under its assigned name; rebind
			// replaces any existing binding with that name.
			Registry iRegistry = LocateRegistry.getRegistry(servicePortNumber);
			iRegistry.rebind(m_strCMName, this);
		}catch(Exception e) {
			throw new iasPluginException("can not register client remote object",e);
		}	
	}
	
	public final void disconnect() throws Exception{
		try {
			// The subclass hook runs before deregistration. An exception from it skips
			// disconnectApp and is wrapped like any other failure.
			disconnecting();
			getPluginService().disconnectApp(m_strCMName);
			PluginService = null;
		}catch(Exception e) {
			throw new iasPluginException("error while registering plugin service",e);
		}
	}
	
	/**
	 * Returns the cached reference, or looks up ClientManagerName in the registry on localhost at
	 * servicePortNumber and caches the result. A failed lookup leaves the cache null, so the next
	 * call tries again.
	 */
	private iasIPluginService getPluginService() throws Exception{
		if (PluginService==null) {
			try {
				Registry rmiRegistry = LocateRegistry.getRegistry("localhost", servicePortNumber);
				PluginService = (iasIPluginService)rmiRegistry.lookup(iasPluginConstants.ClientManagerName);
			}catch(Exception e) {
				throw new iasPluginException(e);
			}
		}
		return PluginService;
	}

	public final boolean isAlive() throws RemoteException {
		return m_strCMName.length() >0;
	}

	/**
	 * Runs the subclass check and remembers the parameters only when the check returns true.
	 */
	public final boolean isValidPlugin(iasPluginValidationParameters p_iParams) throws RemoteException {
		boolean bResult = validatePlugin(p_iParams);
		if (bResult) {
			m_iLastValidationParams = p_iParams;
		}
		return bResult;
	}

	/**
	 * Any exception from doAction reaches the remote caller as a RemoteException carrying the
	 * original cause.
	 */
	public boolean pluginAction(iasPluginAction action) throws RemoteException {
		try {
			return doAction(action);
		}catch(Exception e) {
			throw new RemoteException("error while performing action", e);
		}
	}
	
	/**
	 * Lets a subclass set the name directly; isAlive and postEvent use it.
	 */
	protected void setCMName(String p_strCMName) {
		m_strCMName = p_strCMName;
	}

	
}
