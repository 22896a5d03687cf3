package com.welritia.fruitcrush;

import static org.junit.Assert.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.welritia.device.PhoneDisplay;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	void run(Class<? extends AndroidApplication> c) {
		AndroidApplication a = Robolectric.buildActivity(c).setup().get();
		PhoneDisplay.show(a);
		PhoneDisplay.frames(a, 100);
		PhoneDisplay.tap(a, 300, 300);
		PhoneDisplay.frames(a, 100);
	}
	@Test public void classic() { run(ClassicActivity.class); }
	@Test public void challenge() { run(ChallengeActivity.class); }
	@Test public void endless() { run(EndlessActivity.class); }
	@Test public void timed() { run(TimedActivity.class); }
}
