/*
 * Checked exception that always carries a cause, optionally with a message; plugin connect,
 * disconnect and event posting throw it.
 */
package com.velleria.client.plugin;

public class iasPluginException extends Exception {
	public iasPluginException(Exception p_iCause) {
		super(p_iCause);
	}
	
	public iasPluginException(String p_strMessage, Exception p_iCause) {
		super(p_strMessage,p_iCause);
	}	
}
