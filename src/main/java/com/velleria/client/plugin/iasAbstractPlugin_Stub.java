/*
 * Client-side proxy for iasIPlugin: each of the three methods forwards a call through the
 * inherited RemoteRef. A static initializer checks whether RemoteRef offers invoke(Remote, Method,
 * Object[], long). If it does, calls pass a reflected Method and a per-method hash. If it does
 * not, the older protocol is used: newCall with an index into the operations array plus
 * interfaceHash, then the arguments are written and the boolean result is read from the call's
 * streams. In both paths, runtime and remote exceptions pass through unchanged, and any other
 * checked exception is wrapped in UnexpectedException.
 */
package com.velleria.client.plugin;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class iasAbstractPlugin_Stub extends RemoteStub implements iasIPlugin, Remote {

	private static final long serialVersionUID = 2L;
	// FIELDS

	private static final java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation("boolean isAlive()"),
			new java.rmi.server.Operation(
					"boolean isValidPlugin(com.velleria.client.plugin.iasPluginValidationParameters)"),
			new java.rmi.server.Operation(
					"boolean pluginAction(com.velleria.client.plugin.iasPluginAction)") };

	/**
	 * Used only by the older protocol together with an operations index. Indices 0, 1 and 2 passed
	 * to newCall must match the order of the operations array: isAlive, isValidPlugin,
	 * pluginAction.
	 */
	private static final long interfaceHash = -5974398115758422773L;

	/**
	 * Set once in the static block. It is true only when the probe for invoke(Remote, Method,
	 * Object[], long) and all three method lookups succeed.
	 */
	private static boolean useNewInvoke;
	/**
	 * Reflected iasIPlugin methods, used only when useNewInvoke is true.
	 */
	private static java.lang.reflect.Method $method_isAlive_0;
	private static java.lang.reflect.Method $method_isValidPlugin_1;
	private static java.lang.reflect.Method $method_pluginAction_2;

	// STATIC MEMBERS
	static {
		try {
			// This lookup only probes whether the method exists; if it does not,
			// NoSuchMethodException sends control to the fallback.
			java.rmi.server.RemoteRef.class
					.getMethod(
							"invoke",
							new java.lang.Class[] {
									java.rmi.Remote.class,
									java.lang.reflect.Method.class,
									java.lang.Object[].class, long.class });
			useNewInvoke = true;
			java.lang.Class<?> cl = iasIPlugin.class;
			$method_isAlive_0 = cl.getMethod(
					"isAlive", new java.lang.Class[] {});
			$method_isValidPlugin_1 = cl
					.getMethod(
							"isValidPlugin",
							new java.lang.Class[] { iasPluginValidationParameters.class });
			$method_pluginAction_2 = cl.getMethod("pluginAction",
					new java.lang.Class[] { iasPluginAction.class });
		} catch (java.lang.NoSuchMethodException e) {
			// Any missing method, whether the probe or one of the interface methods, switches
			// every call to the operation-index protocol.
			useNewInvoke = false;
		}
	}

	// CONSTRUCTORS
	public iasAbstractPlugin_Stub() {
		super();
	}

	/**
	 * Wraps the given remote reference; every call below goes through this ref.
	 */
	public iasAbstractPlugin_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}

	// METHODS TO CALL REMOTE OBJECT
	public boolean isAlive() throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// isAlive has no arguments, so null is passed; the long is the hash that
				// identifies this method on the remote side.
				Object $result = ref.invoke(this, $method_isAlive_0, null,
						-7806089699036536482L);
				// The new-style invoke returns the primitive result boxed as a Boolean, which is
				// unboxed here.
				return ((Boolean) $result).booleanValue();
			} else {
				java.rmi.server.RemoteCall call = ref.newCall(
						this, operations, 0,
						interfaceHash);
				// No arguments to marshal, so the call is sent without writing to the output
				// stream.
				ref.invoke(call);
				boolean $result;

				try {

					java.io.ObjectInput in = call.getInputStream();

					$result = in.readBoolean();

				} catch (java.io.IOException e) {

					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);

				} finally {

					// done() runs in finally, so the call is released even when reading the result
					// fails.
					ref.done(call);

				}

				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	public boolean isValidPlugin(iasPluginValidationParameters parameters)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref
						.invoke(this, $method_isValidPlugin_1,
								new java.lang.Object[] { parameters },
								-8413254239554522200L);
				return ((Boolean) $result).booleanValue();
			} else {
				java.rmi.server.RemoteCall call = ref.newCall(
						this, operations, 1,
						interfaceHash);
				boolean $result;
				try {

					java.io.ObjectOutput out = call.getOutputStream();

					// The parameters object is serialized as the only argument. A write failure
					// becomes MarshalException before the call is sent.
					out.writeObject(parameters);

				} catch (java.io.IOException e) {

					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);

				}
				// The call is sent only after the argument is fully written.
				ref.invoke(call);
				try {

					java.io.ObjectInput in = call.getInputStream();

					$result = in.readBoolean();

				} catch (java.io.IOException e) {

					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);

				} finally {

					ref.done(call);

				}

				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	public boolean pluginAction(iasPluginAction action)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Same forwarding as isValidPlugin, but for the action object and with this
				// method's own hash and operation index 2.
				Object $result = ref.invoke(this, $method_pluginAction_2,
						new java.lang.Object[] { action },
						-587465363869929671L);
				return ((Boolean) $result).booleanValue();
			} else {
				java.rmi.server.RemoteCall call = ref.newCall(
						this, operations, 2,
						interfaceHash);
				boolean $result;
				try {

					java.io.ObjectOutput out = call.getOutputStream();

					out.writeObject(action);

				} catch (java.io.IOException e) {

					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);

				}
				ref.invoke(call);
				try {

					java.io.ObjectInput in = call.getInputStream();

					$result = in.readBoolean();

				} catch (java.io.IOException e) {

					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);

				} finally {

					ref.done(call);

				}

				return $result;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

}
