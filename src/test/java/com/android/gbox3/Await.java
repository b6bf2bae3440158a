package com.android.gbox3;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

public final class Await {

	/** Waits, running the main looper's posted work, until a background thread's work is done. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		Assert.assertTrue(done.getAsBoolean());
	}
}
