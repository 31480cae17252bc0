/*
 * Loads and rewrites the plugin service settings file, pluginconfig.ias, in the PluginService
 * folder. Defaults are filled in first; then each key=value line whose trimmed key is already
 * known overrides the default. After a successful read the values are written back.
 */
package com.velleria.client.plugin;

import com.velleria.util.io.file.iasSimpleFileHandler;

import java.util.Enumeration;
import java.util.Hashtable;

public class iasPluginServiceConfig {
	public final static String ServicePort = "com.velleria.client.plugin.service.rmiport";
	public final static String CaniasStarterPath = "com.velleria.client.plugin.caniasstarterpath";

	
	private Hashtable<String, String> m_htValues;
	/**
	 * Private constructor, so readConfiguration is the only way to get an instance, and it always
	 * starts from defaults.
	 */
	private iasPluginServiceConfig(){
		fillDefaults();
	}
	
	/**
	 * Returns null if reading fails, for example when the file handler throws. Callers that chain
	 * getPortNumber onto the result would then fail.
	 */
	public static iasPluginServiceConfig readConfiguration() {
		iasPluginServiceConfig iConfig = new iasPluginServiceConfig();
		try {			
			String strFileContent = iasSimpleFileHandler.readString(iConfig.getServiceConfigurationPath());
			// An empty file leaves only the defaults, which are then saved.
			if (strFileContent.length()>0) {
				// Splitting on \n leaves any trailing \r on the value, and trim removes it.
				String[] strItems = strFileContent.split("\n");
				for(int i=0;i<strItems.length;i++) {
					// Lines without = are skipped. For "com.velleria.client.plugin.service.rmiport
					// = 26000" the trimmed key matches ServicePort and the value becomes "26000";
					// everything after the first = counts as the value.
					int nEqualsSignIndex = strItems[i].indexOf("=");
					if (nEqualsSignIndex<0) {
						continue;
					}
					String strKey = strItems[i].substring(0, nEqualsSignIndex);
					String strValue = strItems[i].substring(nEqualsSignIndex+1);
					// Unknown keys are ignored, so they disappear when the file is rewritten. If a
					// key appears twice, the later line wins.
					if (iConfig.m_htValues.containsKey(strKey.trim())) {
						iConfig.m_htValues.put(strKey.trim(), strValue.trim());
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		iConfig.saveConfiguration();
		return iConfig;	
	}
	
	public void saveConfiguration() {
		String strFullPath = getServiceConfigurationPath();
		StringBuilder sb = new StringBuilder();
		// Hashtable key order is unspecified, so line order in the written file can vary.
		Enumeration<String> eItems = m_htValues.keys();
		while(eItems.hasMoreElements()){
			String strKey = eItems.nextElement();
			sb.append(strKey).append("=").append(m_htValues.get(strKey)).append("\n");
		}
		iasSimpleFileHandler.write(strFullPath, sb.toString());
	}
	
	private void fillDefaults() {
		m_htValues = new Hashtable<String, String>();
		m_htValues.put(ServicePort, "25000");
		m_htValues.put(CaniasStarterPath, "");		
		
	}
	
	/**
	 * Falls back to 1100, not the default 25000, when the stored value is not an integer, for
	 * example "abc" or an empty string.
	 */
	public int getPortNumber() {
		try {
			return Integer.parseInt(m_htValues.get(ServicePort));
		}catch(Exception e) {
			return 1100;
		}
	}
	
	
	private String getServiceConfigurationPath() {		
		return iasPluginConstants.getPluginServiceFilePath() + iasPluginConstants.PluginConfigFileName;
	}
	
	public String getJNLPPath() {
		return m_htValues.get(CaniasStarterPath);
	}
	
	/**
	 * Accepts any key, even one readConfiguration would ignore. The value is not written until
	 * saveConfiguration is called.
	 */
	public void setValue(String p_strKey, String strValue) {
		m_htValues.put(p_strKey, strValue);
	}
}
