/*
 * Holds the version and build strings as mutable statics; getVersion joins them with one space,
 * giving "5.02.02 020302".
 */
package com.velleria.globals;

public class iasVersionInformation {
    
    public static String VERSION = "5.02.02";
    public static String BUILD   = "020302";

    public static String getVersion() {
      return VERSION+" "+BUILD;

    }
    
    public static boolean is502() {
        return true;
    }
 
}
