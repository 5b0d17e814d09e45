// Stand-in for the device's EGL context (the framework's class of this name makes a GL binding
// through a native library the host lacks), found before android-all's copy on the test classpath.
// EGL10's "no context" constant is one; as on a device without a GL display, it has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Null: this context gives callers no GL interface to draw with.
        return null;
    }
}
