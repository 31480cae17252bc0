/*
 * Supplies a plugin name and secondary text for display.
 */
package com.velleria.client.plugin;

public interface iasISelectable {
	public String getSecondaryText();
	public String getPluginName();
}
