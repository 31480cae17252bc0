/*
 * Holds one predefined action type name as a string constant.
 */
package com.velleria.client.plugin;

public abstract class iasPluginPrededefinedActionTypes {
	public final static String CANIASLINK = "CANIASLINK";	
}
