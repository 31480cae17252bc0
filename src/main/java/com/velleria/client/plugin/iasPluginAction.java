/*
 * Serializable action record sent to a plugin through pluginAction, holding strings for class,
 * type, value, source, session, transaction id, username and transaction.
 */
package com.velleria.client.plugin;

import java.io.Serializable;

public final class iasPluginAction implements Serializable {
	private static final long serialVersionUID = 1967197990523330962L;
	private String m_strUsername;
	private String m_strTransaction;
	private String m_strActionClass;
	private String m_strActionType;
	private String m_strActionValue;
	private String m_strSource;
	private String m_strSessionId;
	private String m_strTransactionId;
	
	/**
	 * Every string field except the action class starts empty; the action class stays null.
	 */
	iasPluginAction(){
		m_strActionType="";
		m_strActionValue="";
		m_strSource="";
		m_strSessionId = "";
		m_strTransactionId ="";
		m_strUsername = "";
		m_strTransaction="";
	}	
	
	/**
	 * Both constructors are package-private, so only this package can build actions. The client id
	 * is stored as the source.
	 */
	iasPluginAction(String p_strActionClass, String p_strActionType, String p_strValue, String p_strClientId, String p_strSessionId, String p_strTransactionId, String p_strUsername, String p_strTransaction){
		m_strUsername = p_strUsername;
		m_strTransaction = p_strTransaction;
		m_strActionClass = p_strActionClass;
		m_strActionType = p_strActionType;
		m_strActionValue = p_strValue;
		m_strSource = p_strClientId;
		m_strSessionId = p_strSessionId;
		m_strTransactionId = p_strTransactionId;
	}
	
	/**
	 * Plain getters; nothing changes the fields after construction.
	 */
	public String getActionClass() {return m_strActionClass;}
	public String getActionType() {return m_strActionType;}
	public String getActionValue() {return m_strActionValue;}
	public String getSource() {return m_strSource;} 
	public String getSessionId() {return m_strSessionId;} 
	public String getTransactionId() {return m_strTransactionId;} 
	public String getUsername() {return m_strUsername;} 
	public String getTransaction() {return m_strTransaction;}
}
