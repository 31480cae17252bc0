/*
 * Remote contract a plugin exposes to the service: perform an action, report liveness, and accept
 * or reject validation parameters.
 */
package com.velleria.client.plugin;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface iasIPlugin extends Remote {
	public boolean pluginAction(iasPluginAction action) throws RemoteException;
	public boolean isAlive() throws RemoteException;
	public boolean isValidPlugin(iasPluginValidationParameters p_iValidationParams) throws RemoteException;
}
