package jp.eldeza.apli.readoutcounter3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * MainActivity launched by Robolectric as a phone does, tapped as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void launch() {
		controller = Launch.start();
		activity = controller.get();
	}

	/** The shown view with the text */
	private TextView view(String text) {
		for(View v : Launch.shown(activity)) {
			if(v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				return (TextView) v;
			}
		}
		fail("Not shown: " + text);
		return null;
	}

	private static int color(TextView v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/*****************************************************************
	 * Job 1: the top screen, with nothing saved
	 *****************************************************************/
	@Test
	public void launchShowsTheTopScreen() {
		launch();

		assertEquals(Color.RED, color(view("MAX：00")));
		assertEquals(Color.GREEN, color(view("MIN：00")));
		assertEquals(Color.GREEN, color(view("INTERVAL：00 sec")));
		assertEquals(Color.GREEN, color(view("REPEAT：00 time")));
		for(String key : new String[] { " １ ", " ２ ", " ３ ", "Erase\nAll", " ４ ", " ５ ", " ６ ", "Erase",
				" ７ ", " ８ ", " ９ ", "→", " ０ ", "Count\nUp", "Count\nDown" }) {
			view(key);
		}
		assertEquals(50, Launch.find(activity, SeekBar.class).getProgress());
	}

	/*****************************************************************
	 * Job 11: leaving stops the count, gives back the phone's music volume and finishes;
	 * the settings stay for the next launch
	 *****************************************************************/
	@Test
	public void leavingGivesBackThePhonesVolume() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
		launch();
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		for(String step : new String[] { "MAX", "1", "2", "INTERVAL", "1", "Count Up" }) {
			Launch.tap(activity, step);
		}
		Launch.pass(30000, () -> ShadowLog.getLogsForTag(Launch.TAG).size() > 0);
		controller.pause().stop().destroy();
		int read = ShadowLog.getLogsForTag(Launch.TAG).size();
		Launch.pass(2500, () -> false);

		assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.isFinishing());
		assertEquals(read, ShadowLog.getLogsForTag(Launch.TAG).size());
		launch();
		view("MAX：12");
		view("INTERVAL：01 sec");
	}
}
