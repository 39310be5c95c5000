// Stands for Android's EGL (com.google.android.gles_jni.EGLImpl, native on a phone): precedes android-all on the
// test class path, reports one config and no real context; the rest answers "nothing done".
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final EGLConfig CONFIG = new EGLConfig() {};

	public EGLDisplay eglGetDisplay (Object display) { return EGL_NO_DISPLAY; }
	public boolean eglInitialize (EGLDisplay display, int[] version) { return true; }
	public boolean eglTerminate (EGLDisplay display) { return true; }
	public boolean eglChooseConfig (EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		// Every request gets the same single config and a count of 1, whatever the attributes ask;
		// the real EGL returns only the configs that match them.
		if (configs != null && size > 0) configs[0] = CONFIG;
		count[0] = 1;
		return true;
	}
	public boolean eglGetConfigs (EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(display, null, configs, size, count); }
	public boolean eglGetConfigAttrib (EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }
	public EGLContext eglGetCurrentContext () { return EGL_NO_CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay () { return EGL_NO_DISPLAY; }
	public EGLSurface eglGetCurrentSurface (int readdraw) { return EGL_NO_SURFACE; }
	/**
	 * Creating a context or surface gives the no-context or no-surface constant here, where the
	 * real EGL returns a new object or reports an error.
	 */
	public EGLContext eglCreateContext (EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return EGL_NO_CONTEXT; }
	public EGLSurface eglCreatePbufferSurface (EGLDisplay display, EGLConfig config, int[] attribs) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePixmapSurface (EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreateWindowSurface (EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return EGL_NO_SURFACE; }
	public boolean eglDestroyContext (EGLDisplay display, EGLContext context) { return true; }
	public boolean eglDestroySurface (EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglMakeCurrent (EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
	public boolean eglQueryContext (EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
	public boolean eglQuerySurface (EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
	public String eglQueryString (EGLDisplay display, int name) { return ""; }
	public boolean eglSwapBuffers (EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglCopyBuffers (EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
	public boolean eglReleaseThread () { return true; }
	public boolean eglWaitGL () { return true; }
	public boolean eglWaitNative (int engine, Object bindTarget) { return true; }
	public int eglGetError () { return EGL_SUCCESS; }
}
