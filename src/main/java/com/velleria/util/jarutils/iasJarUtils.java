/*
 * Helpers for the running program: detecting whether classes are loaded from a jar, opening a file
 * with the desktop's default handler, and adding a path to the system class loader at run time.
 * The methods share no state and need no call order. Failures come back as false, except in the
 * launch method, which lets exceptions propagate.
 */
package com.velleria.util.jarutils;

import com.velleria.client.plugin.iasPluginConstants;

import java.awt.Desktop;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class iasJarUtils{
   public static final boolean isRunningFromJar(){
      try { 
         String strClassName = iasPluginConstants.class.getName().replace('.', '/'); 
         
         // A missing resource gives a null URL, so toString throws and the empty catch falls
         // through to false.
         String strClassJar = iasPluginConstants.class.getResource("/" + strClassName + ".class").toString();
         
         // A class loaded from a jar resolves to a "jar:" URL
         if (strClassJar.startsWith("jar:")) {
            return true;
         }
      } catch (Exception e) {
      }
      return false;
   }
   
   public static void lauchRunnableJar(String filePath) throws Exception{
      // Without desktop support the call silently does nothing.
      if (Desktop.isDesktopSupported()) {
         File jFile = new File(filePath);
         Desktop.getDesktop().open(jFile);
      }
   }
   
   // Adds the path to the system class loader by calling its protected addURL method
   public static boolean addLibraryPath(String path){
      ClassLoader sysloader =
         ClassLoader.getSystemClassLoader();  
      Class sysclass = URLClassLoader.class;
      try {
         Class[] parameters = new Class[] { URL.class };
         Method method = sysclass.getDeclaredMethod("addURL", parameters);
         // addURL is protected, so access checks must be lifted before invoking it.
         method.setAccessible(true);
         method.invoke(sysloader, new File(path).toURL()); 
         return true;
      } catch (Throwable t) {
         t.printStackTrace();   
      }
      
      return false;
   }
}
