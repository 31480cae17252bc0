/*
 * Serializable event with a type, a value and a source that the posting plugin fills in.
 */
package com.velleria.client.plugin;

import java.io.Serializable;

public final class iasPluginEvent implements Serializable{
	private String m_strEventType;
	private String m_strEventValue;
	private String m_strSource;
	
	/**
	 * The source starts as null here and in the two-argument constructor, until postEvent sets it.
	 */
	public iasPluginEvent() {
		m_strEventType = "";
		m_strEventValue = "";	
	}
	
	public iasPluginEvent(String p_strEventType, String p_strEventValue) {
		m_strEventType = p_strEventType;
		m_strEventValue = p_strEventValue;		
	}
	
	public String getEventType() {
		return m_strEventType;
	}
	
	public String getEventValue() {
		return m_strEventValue;
	}
	
	/**
	 * Package-private, so only this package can set the source; iasAbstractPlugin sets it to the
	 * plugin's assigned name.
	 */
	void setSource(String p_strPluginId) {
		m_strSource = p_strPluginId;
	}
	
	String getSource() {
		return m_strSource;
	}
	
}
