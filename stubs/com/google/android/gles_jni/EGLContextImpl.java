/*
 * Stand-in for the phone's EGL context (com.google.android.gles_jni.EGLContextImpl), whose Android implementation needs
 * the GPU driver's native code; see javax.microedition.khronos.egl.EGLContext. It has no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
