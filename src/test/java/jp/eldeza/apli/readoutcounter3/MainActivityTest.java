package jp.eldeza.apli.readoutcounter3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
