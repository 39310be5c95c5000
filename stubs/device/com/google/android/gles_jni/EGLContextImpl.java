// Stands for Android's EGL context (com.google.android.gles_jni.EGLContextImpl, which makes a native GLImpl):
// precedes android-all on the test class path; EGL10.EGL_NO_CONTEXT is one of these, with no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl (long context) {
	}

	public GL getGL () {
		return null;
	}
}
