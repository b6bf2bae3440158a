/*
 * Starts the game under Robolectric against the replacement server. It drives the renderer by hand
 * through creation, a 1280 by 720 surface and three frames, then pauses, stops and destroys the
 * activity. main runs it through JUnit, prints each failure's trace, and exits with 0 on success
 * and 1 otherwise.
 */
package com.android.gbox3;

import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;

/** The start example: see README.md. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(StartGame.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ReplacementServer.start(RuntimeEnvironment.getApplication());
		ActivityController<GBox3Activity> game = Robolectric.buildActivity(GBox3Activity.class).setup();
		// Robolectric runs no GL thread, so the renderer is read from GLSurfaceView's private
		// field and called on this thread with null GL objects.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(game.get().view, "mRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1280, 720);
		for (int frame = 0; frame < 3; frame++) {
			renderer.onDrawFrame(null);
		}
		game.pause().stop().destroy();
	}
}
