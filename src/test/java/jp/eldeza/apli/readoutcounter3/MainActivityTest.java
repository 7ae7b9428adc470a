/*
 * Launches MainActivity through Launch.start and taps labels as a user would. The tests check
 * shown texts and colours, saved preferences, the clip log lines under Launch.TAG, the private
 * player map read by reflection, toasts and the music volume. count taps a start button and runs
 * Launch.pass, recording every TextView text seen on each poll, so counts can recover the sequence
 * of two-digit numbers even though each stays on screen only briefly. Tests that leave a count
 * running end it with Stop.
 */
package jp.eldeza.apli.readoutcounter3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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

	/** The shown view with the text, else null */
	private TextView shown(String text) {
		for(View v : Launch.shown(activity)) {
			// Compares the raw text, not read's normalized form, so expected strings carry the
			// app's full-width colon and line breaks.
			if(v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				return (TextView) v;
			}
		}
		return null;
	}

	private TextView view(String text) {
		TextView v = shown(text);
		assertNotNull("Not shown: " + text, v);
		return v;
	}

	private static int color(TextView v) {
		// Fails with ClassCastException if the view's background is not a plain colour.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/** Taps each label in turn */
	private void tap(String... labels) {
		for(String label : labels) {
			Launch.tap(activity, label);
		}
	}

	private String saved(String key) {
		// Reads the "pockettimer" preferences, and gives null for a key never saved.
		return activity.getSharedPreferences("pockettimer", Context.MODE_PRIVATE).getString(key, null);
	}

	/** The clips that the app started, from its log lines */
	private static List<String> clips() {
		List<String> clips = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(Launch.TAG)) {
			clips.add(item.msg);
		}
		return clips;
	}

	/** The app's clip players by key */
	@SuppressWarnings("unchecked")
	private Map<String, MediaPlayer> players() throws Exception {
		// Reads the private field "mp" and returns the activity's own map, not a copy, so callers
		// copy it before it changes.
		Field mp = MainActivity.class.getDeclaredField("mp");
		mp.setAccessible(true);
		return (Map<String, MediaPlayer>) mp.get(activity);
	}

	/** Taps the button, lets the count run until done, and gives every text shown meanwhile */
	private Set<String> count(String button, BooleanSupplier done) throws InterruptedException {
		// Insertion order keeps the first-seen order, and duplicates drop out. A number held over
		// several polls appears once, and one shown again in a later pass is not added again.
		Set<String> seen = new LinkedHashSet<String>();
		Launch.tap(activity, button);
		Launch.pass(30000, () -> {
			for(View v : Launch.shown(activity)) {
				if(v instanceof TextView) {
					seen.add(((TextView) v).getText().toString());
				}
			}
			return done.getAsBoolean();
		});
		return seen;
	}

	/** The two-digit counts among the texts */
	private static List<String> counts(Set<String> seen) {
		List<String> counts = new ArrayList<String>();
		for(String text : seen) {
			// Only texts of exactly two digits count, so "MAX：12" and "INTERVAL：…" are left out.
			if(text.matches("\\d\\d")) {
				counts.add(text);
			}
		}
		return counts;
	}

	/*****************************************************************
	 * Job 1: the top screen, with nothing saved
	 *****************************************************************/
	@Test
	public void launchShowsTheTopScreen() {
		launch();

		// MAX starts as the keypad's target, so it alone is red.
		assertEquals(Color.RED, color(view("MAX：00")));
		assertEquals(Color.GREEN, color(view("MIN：00")));
		assertEquals(Color.GREEN, color(view("INTERVAL：00 sec")));
		assertEquals(Color.GREEN, color(view("REPEAT：00 time")));
		// The digit keys show full-width digits padded with spaces.
		for(String key : new String[] { " １ ", " ２ ", " ３ ", "Erase\nAll", " ４ ", " ５ ", " ６ ", "Erase",
				" ７ ", " ８ ", " ９ ", "→", " ０ ", "Count\nUp", "Count\nDown" }) {
			view(key);
		}
		// The volume bar starts at 50 when nothing is saved.
		assertEquals(50, Launch.find(activity, SeekBar.class).getProgress());
	}

	/*****************************************************************
	 * Job 2: the tapped field turns red, the others green, and the keypad edits it
	 *****************************************************************/
	@Test
	public void tappingAFieldMakesItTheKeypadsTarget() {
		launch();
		String[] fields = { "MAX", "MIN", "INTERVAL", "REPEAT" };
		String[] texts = { "MAX：0%s", "MIN：0%s", "INTERVAL：0%s sec", "REPEAT：0%s time" };

		for(int f = 0; f < 4; f++) {
			// Field f gets digit f + 1 and earlier fields keep theirs: after f = 2 it is MAX 01,
			// MIN 02, INTERVAL 03, REPEAT 00.
			tap(fields[f], "" + (f + 1));
			for(int o = 0; o < 4; o++) {
				TextView v = view(String.format(texts[o], (o <= f) ? "" + (o + 1) : "0"));
				assertEquals(fields[o], (o == f) ? Color.RED : Color.GREEN, color(v));
			}
		}
	}

	/*****************************************************************
	 * Job 3: digits shift in from the right, two kept, saved at once
	 *****************************************************************/
	@Test
	public void digitsShiftTheFieldLeft() {
		launch();

		tap("4");
		view("MAX：04");
		tap("7");
		view("MAX：47");
		assertEquals("47", saved("MAX"));
		tap("0");
		// Three digits keep only the last two: 4, 7, 0 gives 04, then 47, then 70.
		view("MAX：70");
		assertEquals("70", saved("MAX"));
	}

	/*****************************************************************
	 * Job 4: → drops the last digit, Erase clears the field, Erase All all four
	 *****************************************************************/
	@Test
	public void correctionKeys() {
		launch();

		tap("4", "7", "→");
		// → on 47 shifts right, giving 04.
		view("MAX：04");
		assertEquals("04", saved("MAX"));
		tap("INTERVAL", "3", "Erase");
		// Erase clears only the target field; MAX keeps 04.
		view("INTERVAL：00 sec");
		view("MAX：04");
		tap("MIN", "5", "REPEAT", "6", "Erase All");
		for(String text : new String[] { "MAX：00", "MIN：00", "INTERVAL：00 sec", "REPEAT：00 time" }) {
			view(text);
		}
		for(String key : new String[] { "MAX", "MIN", "INTERVAL", "REPEAT" }) {
			assertEquals(key, "00", saved(key));
		}
	}

	/*****************************************************************
	 * Job 5: 08 up to 12, each read (0 to 9 and 11 to 19 one clip, 10 its own), then the top
	 * screen after the one pass
	 *****************************************************************/
	@Test
	public void countUpReadsFromMinToMaxThenShowsTheTopScreen() throws Exception {
		launch();
		tap("MAX", "1", "2", "MIN", "0", "8", "INTERVAL", "1", "REPEAT", "1");

		// Count Up showing again means the top screen is back, which ends the wait.
		Set<String> seen = count("Count Up", () -> shown("Count\nUp") != null);

		// 12 is read in the tick that posts the top screen, so it is on screen for no time
		assertEquals(asList("08", "09", "10", "11"), counts(seen));
		// The counting screen packs INTERVAL and REPEAT into one line, with the pass shown as
		// 01／01.
		assertTrue(seen.contains("INTERVAL：01sec　REPEAT：01／01"));
		assertEquals(asList("★vnum2:08", "★vnum2:09", "★vnum:10", "★vnum2:11", "★vnum2:12"), clips());
		view("MAX：12");
	}

	/*****************************************************************
	 * Job 6: 21 down to 19, twice (it wraps to MAX): 21 is the tens clip, then the ones clip when
	 * it ends; 20 the tens clip alone
	 *****************************************************************/
	@Test
	public void countDownReadsFromMaxToMinAndWraps() throws Exception {
		launch();
		tap("MAX", "2", "1", "MIN", "1", "9", "INTERVAL", "1", "REPEAT", "2");
		// Copied before counting, since players() gives the live map.
		Map<String, MediaPlayer> loaded = new HashMap<String, MediaPlayer>(players());

		Set<String> seen = count("Count Down", () -> shown("Count\nUp") != null);

		assertEquals(asList("21", "20", "19"), counts(seen));
		assertTrue(seen.containsAll(asList("INTERVAL：01sec　REPEAT：01／02", "INTERVAL：01sec　REPEAT：02／02")));
		// One pass: 21 plays the tens clip 20 and then the ☆-marked ones clip 01, 20 plays the
		// tens clip alone, and 19 plays one clip. REPEAT 02 gives the pass twice.
		List<String> pass = asList("★vnum:20", "☆★vnum2:01", "★vnum:20", "★vnum2:19");
		List<String> twice = new ArrayList<String>(pass);
		twice.addAll(pass);
		assertEquals(twice, clips());
		// a player that a clip no longer has is released
		for(Map.Entry<String, MediaPlayer> clip : loaded.entrySet()) {
			assertTrue(clip.getKey(), players().get(clip.getKey()) == clip.getValue()
					|| shadowOf(clip.getValue()).getState() == ShadowMediaPlayer.State.END);
		}
	}

	/*****************************************************************
	 * Job 7: Pause holds the count, Restart goes on from it
	 *****************************************************************/
	@Test
	public void pauseHoldsAndRestartGoesOn() throws Exception {
		launch();
		tap("MAX", "9", "9", "INTERVAL", "1");
		// MAX 99 keeps the count going long enough to pause partway.
		count("Count Up", () -> shown("01") != null);

		tap("Pause");
		view("Restart");
		// The first 1.5 s lets any clip in progress finish; the next 2.5 s must add no clip lines.
		Launch.pass(1500, () -> false);
		List<String> held = clips();
		Launch.pass(2500, () -> false);
		assertEquals(held, clips());

		tap("Restart");
		view("Pause");
		Launch.pass(30000, () -> clips().size() > held.size());
		String last = held.get(held.size() - 1);
		// The next clip must carry the held last number plus one: "★vnum2:03" gives "04".
		String next = String.format("%02d", Integer.parseInt(last.substring(last.length() - 2)) + 1);
		assertEquals("★vnum2:" + next, clips().get(held.size()));
		view(next);
		tap("Stop");
	}

	/*****************************************************************
	 * Job 8: Stop goes back to the top screen; the next count starts at pass 01
	 *****************************************************************/
	@Test
	public void stopEndsTheCount() throws Exception {
		launch();
		tap("MAX", "2", "MIN", "1", "INTERVAL", "1", "REPEAT", "3");
		// REPEAT 03 lets the count be stopped partway, during pass 02.
		count("Count Up", () -> shown("INTERVAL：01sec　REPEAT：02／03") != null);

		tap("Stop");
		view("Count\nUp");
		List<String> read = clips();
		// After Stop, no more clips start.
		Launch.pass(2500, () -> false);
		assertEquals(read, clips());

		// A new count starts at pass 01, not where the stopped one left off.
		count("Count Up", () -> shown("INTERVAL：01sec　REPEAT：01／03") != null);
		view("INTERVAL：01sec　REPEAT：01／03");
		tap("Stop");
	}

	/*****************************************************************
	 * Job 9: either bar sets the music volume, moves the other and is kept for the next launch
	 *****************************************************************/
	@Test
	public void volumeBarsSetTheMusicVolume() throws Exception {
		launch();
		Launch.drag(Launch.find(activity, SeekBar.class), 40);
		// 40 percent on the bar gives music volume 6, and 80 percent gives 12.
		assertEquals(6, Launch.musicVolume(activity));

		tap("MAX", "1", "INTERVAL", "1", "Count Up");
		SeekBar counting = Launch.find(activity, SeekBar.class);
		// The counting screen's bar starts where the top screen's bar was left.
		assertEquals(40, counting.getProgress());
		Launch.drag(counting, 80);
		assertEquals(12, Launch.musicVolume(activity));
		tap("Stop");
		assertEquals(80, Launch.find(activity, SeekBar.class).getProgress());

		// The activity is fully destroyed and launched again, so the bar and volume must come from
		// saved state.
		controller.pause().stop().destroy();
		launch();
		assertEquals(80, Launch.find(activity, SeekBar.class).getProgress());
		assertEquals(12, Launch.musicVolume(activity));
	}

	/*****************************************************************
	 * Job 10: the options menu's two pages open in the WebView
	 *****************************************************************/
	@Test
	public void menuOpensThePagesInAWebView() {
		launch();

		Launch.menu(activity, "Privacy Policy");
		WebView web = Launch.find(activity, WebView.class);
		// The first menu item loads the privacy policy page.
		assertEquals("https://apps.example/android_appli/ex/privacy_policy.html", shadowOf(web).getLastLoadedUrl());

		Launch.menu(activity, "Example Apps Home Page");
		web = Launch.find(activity, WebView.class);
		assertEquals("https://apps.example/home/", shadowOf(web).getLastLoadedUrl());
		// The home page is loaded with JavaScript on.
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	/*****************************************************************
	 * The checks before a count: MAX must be above MIN (equal fails), INTERVAL at least 1
	 *****************************************************************/
	@Test
	public void countRefusesBadValues() {
		launch();

		// MAX 05 and MIN 05 are equal, so the count is refused with a toast and the top screen
		// stays.
		tap("MAX", "5", "MIN", "5", "INTERVAL", "1", "Count Up");
		assertEquals("There is an error in the maximum or minimum values.", ShadowToast.getTextOfLatestToast());
		view("Count\nUp");

		// MIN becomes 04, so MAX is now above MIN, and INTERVAL erased to 00 hits the interval
		// check instead.
		tap("MIN", "Erase", "4", "INTERVAL", "Erase", "Count Down");
		assertEquals("Please the interval should be at least 1 second.", ShadowToast.getTextOfLatestToast());
		view("Count\nDown");
		// Neither refused count started a clip.
		assertTrue(clips().isEmpty());
	}

	/*****************************************************************
	 * REPEAT 00 shows ∞ and goes on past MAX
	 *****************************************************************/
	@Test
	public void repeatZeroGoesOn() throws Exception {
		launch();
		tap("MAX", "2", "MIN", "1", "INTERVAL", "1");

		count("Count Up", () -> clips().size() >= 3);

		// REPEAT 00 wraps from MAX back to MIN without ending: 01, 02, then 01 again.
		assertEquals(asList("★vnum2:01", "★vnum2:02", "★vnum2:01"), clips());
		view("INTERVAL：01sec　REPEAT：∞");
		tap("Stop");
	}

	/*****************************************************************
	 * Job 11: leaving stops the count, gives back the phone's music volume and finishes;
	 * the settings stay for the next launch
	 *****************************************************************/
	@Test
	public void leavingGivesBackThePhonesVolume() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		// The phone's volume is set to 11 before launch, and launching sets it to 7 with the bar
		// at 50.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
		launch();
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		for(String step : new String[] { "MAX", "1", "2", "INTERVAL", "1", "Count Up" }) {
			Launch.tap(activity, step);
		}
		// Leaves only once a clip has started, so a count is running.
		Launch.pass(30000, () -> ShadowLog.getLogsForTag(Launch.TAG).size() > 0);
		controller.pause().stop().destroy();
		// The clip count at leaving; 2.5 s later it must not have grown.
		int read = ShadowLog.getLogsForTag(Launch.TAG).size();
		Launch.pass(2500, () -> false);

		// Destroying the activity puts the phone's volume back to 11.
		assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.isFinishing());
		assertEquals(read, ShadowLog.getLogsForTag(Launch.TAG).size());
		launch();
		view("MAX：12");
		view("INTERVAL：01 sec");
	}
}
