/*
 * Stand-in for Java 8's system class loader, which was a URLClassLoader: iasJarUtils.addLibraryPath
 * calls URLClassLoader's addURL on the system class loader. From Java 9 on it is not one and the call
 * returns false, so start the JVM with this class as the system class loader:
 *   -Djava.system.class.loader=com.velleria.util.jarutils.iasURLSystemClassLoader
 *   --add-opens java.base/java.net=ALL-UNNAMED
 */
package com.velleria.util.jarutils;

import java.net.URL;
import java.net.URLClassLoader;

public class iasURLSystemClassLoader extends URLClassLoader {

	public iasURLSystemClassLoader(ClassLoader p_iParent) {
		// Holds no URLs itself and leaves the class path to its parent, unlike Java 8's loader,
		// which held it.
		super(new URL[0], p_iParent);
	}
}
