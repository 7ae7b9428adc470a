/*
 * Launches MainActivity under Robolectric and carries out a semicolon-separated list of steps from
 * the "steps" system property. It then prints the shown texts, the volume bar, any web page, the
 * latest toast, the music volume and the clip log lines, and saves a screenshot. start builds the
 * activity, and shown and collect walk the visible view tree that find, tap and print read. tap,
 * drag and menu each idle the main looper afterwards, so work the app posts runs before the next
 * step. pass advances Robolectric's clock in step with real time, so the app's timer-thread
 * counting and the clip endings interleave.
 */
package jp.eldeza.apli.readoutcounter3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.text.Normalizer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the app's host here. This launches MainActivity as a phone does and
 * does the steps given as -Dsteps="MAX;1;2;Count Up;wait 7", then prints what the screen shows.
 * Run by README's start command; surefire leaves it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** The app's own log tag for the clips it starts */
	static final String TAG = "!!!!!!!!!!!!!";

	/*****************************************************************
	 * MainActivity launched (create, start, resume). Robolectric's media player stand-in
	 * loads no file: it is told that every clip lasts 0.3 seconds.
	 *****************************************************************/
	static ActivityController<MainActivity> start() {
		// Each clip is given a 300 ms duration and no preparation delay, and this is set before
		// the build so players made while launching already find it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs whatever the activity posted to the main looper during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** A view's text as read: NFKC, trimmed, line breaks as spaces */
	static String read(TextView v) {
		// NFKC folds full-width forms, so "MAX：00" reads "MAX:00" and the key " １ " reads "1"
		// after trim; "Count\nUp" reads "Count Up", which lets a step be written as plain text.
		return Normalizer.normalize(v.getText(), Normalizer.Form.NFKC).replace('\n', ' ').trim();
	}

	/** The shown views of the window, in order */
	static List<View> shown(Activity activity) {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		return views;
	}

	private static void collect(View v, List<View> views) {
		// isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
		// skipped.
		if(!v.isShown()) {
			return;
		}
		// Parents are added before their children, so callers see views in layout order, outermost
		// first.
		views.add(v);
		if(v instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), views);
			}
		}
	}

	/** The first shown view of the type */
	static <T extends View> T find(Activity activity, Class<T> type) {
		for(View v : shown(activity)) {
			if(type.isInstance(v)) {
				return type.cast(v);
			}
		}
		// Returns null when no shown view matches; callers check for it.
		return null;
	}

	/** Taps the shown view whose text is the label, else the first whose text starts with it */
	static void tap(Activity activity, String label) {
		TextView hit = null;
		for(View v : shown(activity)) {
			// An exact match ends the search at once; otherwise the first prefix match is kept.
			// "Erase" taps the key "Erase" even if "Erase All" comes first, and "MAX" taps the
			// field "MAX:00", which has no exact match.
			if(v instanceof TextView && read((TextView) v).startsWith(label)) {
				if(read((TextView) v).equals(label)) {
					hit = (TextView) v;
					break;
				}
				hit = (hit == null) ? (TextView) v : hit;
			}
		}
		if(hit == null) {
			throw new AssertionError("No shown view reads \"" + label + "\"");
		}
		hit.performClick();
		// The click may post work, so the looper is idled before the next step reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/*****************************************************************
	 * Real time passes while the main looper runs, until done or the time is up. The app counts
	 * on a java.util.Timer thread; Robolectric's clock, which ends the clips, keeps step.
	 *****************************************************************/
	static void pass(long millis, BooleanSupplier done) throws InterruptedException {
		long clock = System.currentTimeMillis();
		long end = clock + millis;
		// done is checked before each sleep, so a condition already true, or a millis of 0,
		// returns without advancing the clock.
		while(!done.getAsBoolean() && clock < end) {
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			// The looper is idled for exactly the real time since the last round, so Robolectric's
			// clock keeps pace with the wall clock the Timer thread uses.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
			clock = now;
		}
	}

	/** Drags the bar to the percent with a finger's touch events */
	static void drag(SeekBar bar, int percent) {
		float y = bar.getHeight() / 2f;
		// Maps the percent across the track inside the padding, assuming a maximum of 100: width
		// 200 with 10 padding each side at 40% gives 10 + 180 * 0.4 = 82.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
		long t = SystemClock.uptimeMillis();
		// The touch goes down at the thumb's current spot, so the bar is dragged rather than just
		// tapped at the target.
		float from = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / 100f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for(int i = 0; i < actions.length; i++) {
			// DOWN is at the current spot, then MOVE and UP are at the target, 50 ms apart.
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], (i == 0) ? from : x, y, 0);
			bar.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses the options menu item with the title */
	static void menu(Activity activity, String title) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		for(int i = 0; i < menu.size(); i++) {
			// contentEquals compares against the CharSequence title whatever its class.
			if(title.contentEquals(menu.getItem(i).getTitle())) {
				shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("No menu item \"" + title + "\"");
	}

	static int musicVolume(Context context) {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void run() throws Exception {
		ActivityController<MainActivity> controller = start();
		// With no property the split gives one empty step, which is skipped.
		for(String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			// Fetched for each step because "leave" replaces the controller.
			Activity activity = controller.get();
			if(step.isEmpty()) {
				continue;
			} else if(step.startsWith("wait ")) {
				// The wait is in seconds and may be fractional: "wait 7" is 7000 ms and "wait 0.5"
				// is 500 ms.
				pass((long) (Double.parseDouble(step.substring(5)) * 1000), () -> false);
			} else if(step.startsWith("volume ")) {
				SeekBar bar = find(activity, SeekBar.class);
				if(bar == null) {
					throw new AssertionError("No volume bar is shown");
				}
				// "volume 40" drags the first shown SeekBar to 40 percent.
				drag(bar, Integer.parseInt(step.substring(7).trim()));
			} else if(step.startsWith("menu ")) {
				menu(activity, step.substring(5).trim());
			} else if(step.equals("leave")) {
				controller.pause().stop().destroy();
				// Read through the destroyed activity, before the relaunch changes anything.
				System.out.println("left the app: music volume " + musicVolume(activity));
				controller = start();
			} else {
				// Any other step is a label to tap.
				tap(activity, step);
			}
		}
		print(controller.get());
	}

	private static void print(Activity activity) throws Exception {
		System.out.println("screen:");
		for(View v : shown(activity)) {
			if(v instanceof TextView && read((TextView) v).length() > 0) {
				// A background that is not a plain colour counts as 0, so only exact RED or GREEN
				// is marked.
				int color = (v.getBackground() instanceof ColorDrawable) ? ((ColorDrawable) v.getBackground()).getColor() : 0;
				System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' ').trim() + ((color == Color.RED) ? "  (red)" : (color == Color.GREEN) ? "  (green)" : ""));
			} else if(v instanceof SeekBar) {
				System.out.println("  volume bar: " + ((SeekBar) v).getProgress());
			} else if(v instanceof WebView) {
				System.out.println("  web page: " + shadowOf((WebView) v).getLastLoadedUrl()
						+ (((WebView) v).getSettings().getJavaScriptEnabled() ? " (JavaScript on)" : ""));
			}
		}
		System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("music volume: " + musicVolume(activity));
		System.out.print("clips:");
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
			System.out.print(" " + item.msg);
		}
		System.out.println();

		View decor = activity.getWindow().getDecorView();
		// The bitmap is sized to the laid-out decor view, and NATIVE graphics mode lets it draw
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try(FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen.png");
	}
}
