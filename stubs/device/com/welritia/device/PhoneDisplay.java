/*
 * Stand-in for the phone's GL thread and touch screen, for tests: it makes the GL surface of a
 * started AndroidApplication at the layout's reference size, draws frames and taps the game view.
 */
package com.welritia.device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class PhoneDisplay {
	public static final int WIDTH = 1196;
	public static final int HEIGHT = 720;

	static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	/** Makes the surface, which runs the game's create(), then draws the first frame. */
	public static void show(AndroidApplication app) {
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frame(app);
	}

	public static void frame(AndroidApplication app) {
		((AndroidGraphics) app.getGraphics()).onDrawFrame(gl);
	}

	public static void frames(AndroidApplication app, int count) {
		for (int i = 0; i < count; i++) {
			frame(app);
		}
	}

	/** Taps the world point (x, y), y counted up from the bottom, and draws the frame that takes it. */
	public static void tap(AndroidApplication app, float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(app, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		touch(app, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame(app);
	}

	static void touch(AndroidApplication app, MotionEvent event) {
		((AndroidGraphics) app.getGraphics()).getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
