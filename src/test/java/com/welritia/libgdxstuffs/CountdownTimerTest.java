package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Time passes by moving startTime back; the half seconds keep the real clock's few ms out. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
	private final CountdownTimer timer = new CountdownTimer();

	private String shown() {
		timer.update();
		return "" + timer.tensMinutes + timer.onesMinutes + ":" + timer.tensSeconds + timer.onesSeconds;
	}

	@Test
	public void showsTheTimeLeftAndFinishesAtZero() {
		timer.extendDuration(100);
		timer.startTime -= 15_500;
		assertEquals("02:04", shown());
		assertFalse(timer.finished);

		timer.startTime -= 124_000;
		assertEquals("00:00", shown());
		assertTrue(timer.finished);
	}

	@Test
	public void pausedTimeIsKeptOut() {
		timer.startTime -= 10_500;
		timer.pause();
		// 30 s pass on the clock while paused, as long as the time left.
		timer.startTime -= 30_000;
		timer.pauseStart -= 30_000;
		timer.resume();
		timer.resume();
		assertEquals("00:29", shown());
		assertFalse(timer.finished);
	}

	@Test
	public void extendAndReduceMoveTheEndAndAnOvershootFinishesAtZero() {
		timer.startTime -= 30_500;
		timer.extendDuration(5);
		assertEquals("00:14", shown());
		timer.reduceDuration(10);
		assertEquals("00:04", shown());
		// Past zero in one step.
		timer.reduceDuration(10);
		assertEquals("00:00", shown());
		assertTrue(timer.finished);
	}
}
