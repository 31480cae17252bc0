/*
 * Serializable summary of a plugin, with name, instance text and id, that the service returns in
 * arrays; it builds a caption for display.
 */
package com.velleria.client.plugin;

import java.io.Serializable;

public class iasSimplePluginInfo implements Serializable, iasISelectable {
	private static final long serialVersionUID = -2028174570547880251L;
	private String m_strPluginName;
	private String m_strInstanceId;
	private String m_strPluginId;
	
	public iasSimplePluginInfo(String p_strPluginName, String p_strSecondaryText, String p_strPluginId) {
		m_strPluginName = p_strPluginName;
		// The secondary-text argument is stored as the instance id, and getSecondaryText returns
		// it.
		m_strInstanceId = p_strSecondaryText;
		m_strPluginId = p_strPluginId;
	}
	
	public String getSecondaryText() { return m_strInstanceId; }
	public String getPluginName() {	return m_strPluginName;	}
	public String getPluginId() { return m_strPluginId;	}
	/**
	 * Joins name and instance id as name (instance); for example "Foo" and "A1" give "Foo (A1)",
	 * and a null part appears as "null".
	 */
	public String getCaption() {
		StringBuilder sb = new StringBuilder();
		sb.append(m_strPluginName);
		sb.append(" (").append(m_strInstanceId).append(")");
		return sb.toString();
	}
	
}
