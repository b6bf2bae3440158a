/*
 * Checks the activity's bridge to the engine by the exact GBox3Lib calls that ShadowGBox3Lib logs
 * as text. Each test starts the activity and first clears what setup logged.
 */
package com.android.gbox3;

import static org.junit.Assert.*;

import android.view.*;
import android.view.MotionEvent.PointerCoords;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GBox3ActivityTest {

	private final List<String> calls = ShadowGBox3Lib.calls;
	private ActivityController<GBox3Activity> game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(GBox3Activity.class).setup();
		calls.clear();
	}

	private void touch(int action) {
		// One pointer at (10, 20) has index 0 and id 0, so down and up each give [0, 10.0, 20.0].
		game.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 20, 0));
	}

	@Test
	public void theStartRunsTheEngine() throws Exception {
		new StartGame().run();
		// create gets the test display's 160 for all three densities; entries 3 to 8 come from the
		// renderer calls StartGame makes and from the pause its teardown causes.
		assertTrue(calls.get(0).matches("GBox3Lib.create\\[android.content.res.AssetManager@\\w+, assets, /.*/files, 160, 160, 160]"));
		assertEquals(List.of("GBox3Lib.InitGL[]", "GBox3Lib.SetGLSize[1280, 720]", "GBox3Lib.step[1]", "GBox3Lib.step[1]",
				"GBox3Lib.step[1]", "GBox3Lib.AppPause[]"), calls.subList(3, 9));
	}

	@Test
	public void pausesAndResumes() {
		game.pause().resume();
		assertEquals(List.of("GBox3Lib.AppPause[]", "GBox3Lib.AppResume[]"), calls);
	}

	@Test
	public void touchesReachTheEngineAMoveWithEveryPointerIndexForIndex() {
		PointerCoords[] at = {new PointerCoords(), new PointerCoords()};
		at[0].x = 1;
		at[0].y = 10;
		at[1].x = 2;
		at[1].y = 20;
		touch(MotionEvent.ACTION_DOWN);
		// Two pointers, ids 3 and 5, at (1, 10) and (2, 20); the move must carry both in index
		// order.
		game.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, new int[] {3, 5}, at, 0, 1, 1, 0, 0, 0, 0));
		touch(MotionEvent.ACTION_UP);
		touch(MotionEvent.ACTION_CANCEL);
		assertEquals(List.of("GBox3Lib.handleActionDown[0, 10.0, 20.0]",
				"GBox3Lib.handleActionMove[[3, 5], [1.0, 2.0], [10.0, 20.0]]", "GBox3Lib.handleActionUp[0, 10.0, 20.0]",
				"GBox3Lib.handleActionCancel[[0], [10.0], [20.0]]"), calls);
	}

	@Test
	public void aKeyPressReachesTheEngine() {
		// Down at 100 and the event at 350 give a held time of 250; KEYCODE_BACK is 4.
		game.get().dispatchKeyEvent(new KeyEvent(100, 350, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		assertEquals(List.of("GBox3Lib.handleKeyDown[250, 4]"), calls);
	}
}
