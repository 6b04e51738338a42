/*
 * Stand-in for the device's OpenGL ES driver, which Robolectric does not have: a GL10 that accepts
 * every call and draws nothing. Tests wrap it with DrareBexView's own GLWrapper and call the
 * renderer with the result, as GLSurfaceView's GL thread would.
 */
package drareBex.demo;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

final class StubGL {

	static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
	}
}
