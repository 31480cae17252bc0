/*
 * Shared names, timings and path helpers for the plugin service. The paths are built under the
 * user's home directory, and the service check is a plain registry lookup.
 */
package com.velleria.client.plugin;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public abstract class iasPluginConstants {
	
	public static final String PluginConfigFileName = "pluginconfig.ias";
	/**
	 * Name under which the service is bound in the RMI registry and looked up.
	 */
	public static final String ClientManagerName = "PluginService";
	public static final String LatestExtractedVersionFile = "release.dat";
	public static final String PluginServiceJar = "pluginservice.jar";
	public static final String PluginServiceStarterJar = "pluginservicestarter.jar";	
	public static final String PluginsFolder = "plugins";
	
	public static final int ShutdownDelay = 25;
	/**
	 * Used as Thread.sleep milliseconds between connection attempts.
	 */
	public static final int StartServiceWaitingPeriod = 300;
	
	/**
	 * Returns true only if the registry on the local host and this port holds a binding under
	 * ClientManagerName. Any exception, such as no registry listening or no binding, yields false.
	 */
	public static boolean isServiceRunning(int p_nPortNumber) {
		try {			
			Registry iRegistry = LocateRegistry.getRegistry(p_nPortNumber);
			iRegistry.lookup(iasPluginConstants.ClientManagerName);			
			return true;
		}catch(Exception e) {
		}
		return false;
	}
	
	/**
	 * Builds the path from home, separator, RESOURCES and PluginService, ending with a separator
	 * so a file name can be appended. For example, home /home/u with separator / gives
	 * /home/u/RESOURCES/PluginService/.
	 */
	public static String getPluginServiceFilePath() {		
		

		String strSeparator = System.getProperty("file.separator");
		String strUserhome = System.getProperty("user.home");
				
		StringBuilder strPath = new StringBuilder(strUserhome).append(strSeparator).append("RESOURCES");
		strPath.append(strSeparator).append("PluginService").append(strSeparator);
		return strPath.toString();
	}
	
	/**
	 * Same base folder with the plugins subfolder added and a trailing separator, for example
	 * /home/u/RESOURCES/PluginService/plugins/.
	 */
	public static String getPluginFolder() {		
		
		String strSeparator = System.getProperty("file.separator");
		String strUserhome = System.getProperty("user.home");
				
		StringBuilder strPath = new StringBuilder(strUserhome).append(strSeparator).append("RESOURCES");
		strPath.append(strSeparator).append("PluginService").append(strSeparator).append(PluginsFolder).append(strSeparator);
		return strPath.toString();
	}
}
