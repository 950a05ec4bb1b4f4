/*
 * Stand-in for the phone's EGL (javax.microedition.khronos.egl.EGLContext), whose Android implementation needs the GPU
 * driver's native code. Robolectric loads javax.* from the classpath, before android-all: this EGL answers every call
 * without a device, so that libGDX's AndroidGraphics can be set up in tests. It draws nothing.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(), new Class<?>[] { EGL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig") && args[4] instanceof int[]) {
					// one config fits
					((int[]) args[4])[0] = 1;
				}
				Class<?> type = method.getReturnType();
				return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
