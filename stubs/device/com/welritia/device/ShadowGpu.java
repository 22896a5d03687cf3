/*
 * Stand-in for the phone's GPU: a Robolectric shadow of GLES20 that hands out object ids and
 * reports every shader and program as compiled and linked. GLES20's other native methods stay
 * no-ops, so nothing is drawn.
 */
package com.welritia.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGpu {
	static int lastId;

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastId;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastId;
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = ++lastId;
		}
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		glGenTextures(n, buffers, offset);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}
}
