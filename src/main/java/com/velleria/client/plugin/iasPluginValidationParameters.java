/*
 * Serializable bundle describing a session that a plugin receives in isValidPlugin. It holds
 * source, session, user, database, server, language, time zone, locale, calendar week settings,
 * action class and a validation string. Both constructors are package-private, and there are no
 * setters, so the values are fixed once built. iasAbstractPlugin keeps the last bundle whose
 * validation succeeded.
 */
package com.velleria.client.plugin;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

public class iasPluginValidationParameters implements Serializable {	
	private static final long serialVersionUID = -5246014843438063500L;
	private String m_strSource;
	private String m_strUsername;
	private String m_strSessionId;
	private String m_strDBName;
	private String m_strDBServer;
	private String m_strClient;
	private String m_strServer;
	private String m_strLanguage;
	private TimeZone m_jTimeZone;
	private Locale m_jLocale;
	private String m_strValidationString;
	private int m_nFirstDayOfWeek;
	private int m_nMinDaysInFirstWeek;
	private String m_strActionClass;
	
	/**
	 * Only source, session id and username start empty; the other strings, the time zone and the
	 * locale stay null, and both week values stay 0.
	 */
	iasPluginValidationParameters() {
		m_strSource="";
		m_strSessionId = "";
		m_strUsername = "";
	}
	
	/**
	 * Parameter order differs from field assignment order. p_strClient is stored in m_strClient,
	 * which getHolding returns, and p_strValidationString is returned by getValidationParams.
	 */
	iasPluginValidationParameters(String p_strSource,String p_strSessionId,String p_strUsername,String p_strDBName,String p_strDBServer,String p_strClient, String p_strServer,String p_strLanguage,TimeZone p_jTimeZone, Locale p_jLocale,int p_nFirstDayOfWeek, int p_nMinDaysInFirstWeek,String p_strActionClass, String p_strValidationString) {
		m_strSource = p_strSource;
		m_strSessionId = p_strSessionId;
		m_strUsername = p_strUsername;
		m_strDBName = p_strDBName;
		m_strDBServer = p_strDBServer;
		m_strServer = p_strServer;
		m_strLanguage = p_strLanguage;
		m_jTimeZone = p_jTimeZone;
		m_jLocale = p_jLocale;
		m_nFirstDayOfWeek = p_nFirstDayOfWeek;
		m_nMinDaysInFirstWeek = p_nMinDaysInFirstWeek;
		m_strClient = p_strClient;
		m_strActionClass = p_strActionClass;
		m_strValidationString = p_strValidationString;
	}
	
	public String getSourceId() {return m_strSource;}
	public String getSessionId() {return m_strSessionId;}
	public String getUsername() {return m_strUsername;}
	public String getDBServer() {return m_strDBServer;}
	public String getDBName() {return m_strDBName;}
	public String getServer() {return m_strServer;}
	public String getLanguage() {return m_strLanguage;}
	public TimeZone getTimeZone() {return m_jTimeZone;}
	public Locale getLocale() {return m_jLocale;}
	public int getFirstDayOfWeek() {return m_nFirstDayOfWeek;}
	public int getMinDaysInFirstWeek() {return m_nMinDaysInFirstWeek;}
	/**
	 * Returns the validation string passed as the last constructor argument.
	 */
	public String getValidationParams() {return m_strValidationString;}
	/**
	 * Returns the client value passed to the constructor.
	 */
	public String getHolding() {return m_strClient;}
	public String getActionClass() {return m_strActionClass;}
	
}
