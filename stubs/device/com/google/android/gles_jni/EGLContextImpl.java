/*
 * Stand-in for the phone's EGL driver: an EGL context without a native handle. It replaces the
 * native-backed class of the same name on the test class path.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
