/*
 * Builds two screens in code, a settings keypad and a counting display, and reads each counted
 * number aloud from bundled audio clips. The four settings are two-digit strings in countText. The
 * keypad edits the field chosen by selectText and saves all four to SharedPreferences after every
 * key. Count Up or Count Down calls counting, which checks the values, sets the start number and
 * schedules a Timer whose ticks post work to the main-thread Handler. Each tick shows the number,
 * advances it, plays clips from mp, and ends or restarts the cycle when a bound is crossed. setMp
 * loads the clips and reloads each one after it finishes playing.
 */
package jp.eldeza.apli.readoutcounter3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All state lives in fields shared by the view listeners, the Timer thread and the runnables
 * posted to hndl. onPause calls finish, so leaving the foreground ends the activity and the next
 * launch builds both screens again in onCreate.
 */
public class MainActivity extends Activity {

	// 内容に合わせたサイズ
	private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

	// 親の幅いっぱいに
	private static final int FP = ViewGroup.LayoutParams.FILL_PARENT;

	/**
	 * Assigned in onResume and used in onPause to clear the keep-screen-on flag, so it is only
	 * valid once onResume has run.
	 */
	private Window window = null;

	boolean onCreateFlg = false;						/* onCreate実行済みフラグ		*/

	/**
	 * Screen codes stored in screenNum and switched on by the runnable that displayTimerScreen
	 * posts.
	 */
	private final int SCREEN_TOP = 0;					/* トップ画面制御フラグ			*/
	private final int SCREEN_COUNTING = 1;				/* カウント画面制御フラグ		*/

	/**
	 * These four values index countText and follow the order of the labels tv01 to tv04.
	 */
	private final int MAX = 0;							/* MAX数制御フラグ				*/
	private final int MIN = 1;							/* MIN数制御フラグ				*/
	private final int INTERVAL = 2;						/* 表示間隔制御フラグ			*/
	private final int REPEAT = 3;						/* Repeat回数制御フラグ			*/

	/**
	 * Stored in status; UP starts from MIN and adds one per tick, DOWN starts from MAX and
	 * subtracts one.
	 */
	private final int UP = 0;							/* カウントアップフラグ			*/
	private final int DOWN = 1;							/* カウントダウンフラグ			*/

	private TableLayout tl1 = null;						/* トップ画面のレイアウト		*/

	private TextView tv01 = null;
	private TextView tv02 = null;
	private TextView tv03 = null;
	private TextView tv04 = null;
	private TextView tv_br = null;

	/**
	 * Each entry holds exactly two digit characters, and every keypad action keeps that length, so
	 * Integer.parseInt can read them, e.g. "07" gives 7.
	 */
	private String[] countText = { "00", "00", "00", "00" };
	/**
	 * This is the index into countText that the keypad edits. It starts at MAX to match tv01
	 * starting red.
	 */
	private int selectText = MAX;
	/**
	 * Used only while the digit buttons are built; each digit listener copies its value at
	 * creation.
	 */
	private int num = 0;

	private TableLayout tl2 = null;
	private TextView tvCount = null;
	private TextView tvRepeat2 = null;
	private Button pbutton = null;
	private TextView tvRange = null;

	/**
	 * Written by displayTimerScreen just before it posts, then read inside the posted runnable.
	 */
	private int screenNum = 0;						/* 表示画面制御						*/
	/**
	 * The next number to show; a tick displays it first and then steps it.
	 */
	private int count = 0;
	/**
	 * The cycle in progress, counted from 1, and reset to 1 whenever counting stops.
	 */
	private int repeat = 0;
	private int status = 0;

	private SharedPreferences preferences = null;	/* 設定ファイルアクセスオブジェクト		*/
	private SharedPreferences.Editor editor = null;	/* 設定ファイルアクセスオブジェクト(編集)	*/
	private AudioManager audioManager = null;		/* 音量設定						*/
	/**
	 * Saved under "vol" in stream units as a float; -1 is the getFloat default and means nothing
	 * is saved yet.
	 */
	private float vol = 0;							//設定音量
	private float volMax = 0;						//最大音量
	
	private SeekBar sbar1 = null;					//トップ画面ボリューム調整UI
	private SeekBar sbar2 = null;					//カウント画面ボリューム調整UI

	/**
	 * The STREAM_MUSIC level found in onResume, put back in onPause so the app's volume only
	 * applies while it is in front.
	 */
	private int phoneVolume = 0;						/* スマホの音量					*/

	private Timer timer = null;						/* タイマ						*/
	private TimerTask timerTask = null;				/* タイマタスク					*/
	private Handler hndl = null;					/* Handler						*/

	/**
	 * Read on the Timer thread; while true every tick returns at once.
	 */
	private boolean pauseFlg = false;				/* ポーズ状態の場合true			*/

	/**
	 * Keys are two-digit strings "00" to "19" and "20", "30" up to "90", matching the values that
	 * vnum and vnum2 can take.
	 */
	private Hashtable<String, MediaPlayer> mp = null;
	/**
	 * The ones clip to play after a tens clip; set on each tick and read by the completion
	 * listeners of the tens clips.
	 */
	private String vnum2 = null;

	/*****************************************************************
	 * アプリ起動を行う。<br>
	 *
	 * @param savedInstanceState 起動時のBundle
	 *****************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		onCreateFlg = true;

		/** フルスクリーン表示の設定 */
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTheme(android.R.style.Theme_Holo);

		hndl = new Handler();

		/**	初期表示画面の設定 */
		tl1 = new TableLayout(this);

		tl1.setBackgroundColor(Color.WHITE);

		tl1.setGravity(Gravity.CENTER);

		/** 設定情報読み込み */
		preferences = getApplicationContext().getSharedPreferences("pockettimer", MODE_PRIVATE);

		editor = preferences.edit();

		// Missing keys default to "00", so a first run shows every field as zero.
		countText[MAX] = preferences.getString("MAX", "00");
		countText[MIN] = preferences.getString("MIN", "00");
		countText[INTERVAL] = preferences.getString("INTERVAL", "00");
		countText[REPEAT] = preferences.getString("REPEAT", "00");

		/*** タイトルの表示（MAX　XX）***/
		tv01 = new TextView(this);

		tv01.setText("MAX：" + countText[MAX]);
		tv01.setGravity(Gravity.CENTER);
		tv01.setSingleLine();
		tv01.setBackgroundColor(Color.RED);
		tv01.setTextColor(Color.BLACK);
		tv01.setTextSize(20);
		// Tapping a label makes it the keypad target, shown red while the other three turn green,
		// and redraws its own text from countText.
		tv01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv01_Wk = (TextView) v;

				tv01_Wk.setText("MAX：" + countText[MAX]);
				tv01_Wk.setBackgroundColor(Color.RED);
				tv02.setBackgroundColor(Color.GREEN);
				tv03.setBackgroundColor(Color.GREEN);
				tv04.setBackgroundColor(Color.GREEN);

				selectText = MAX;
			}
		});

		tl1.addView(tv01);

		/*** タイトルの表示（MIN　XX）***/
		tv02 = new TextView(this);

		tv02.setText("MIN：" + countText[MIN]);
		tv02.setGravity(Gravity.CENTER);
		tv02.setSingleLine();
		tv02.setBackgroundColor(Color.GREEN);
		tv02.setTextColor(Color.BLACK);
		tv02.setTextSize(20);
		tv02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv02_Wk = (TextView) v;

				tv02_Wk.setText("MIN：" + countText[MIN]);
				tv02_Wk.setBackgroundColor(Color.RED);
				tv01.setBackgroundColor(Color.GREEN);
				tv03.setBackgroundColor(Color.GREEN);
				tv04.setBackgroundColor(Color.GREEN);

				selectText = MIN;
			}
		});

		tl1.addView(tv02);

		/*** 3行目には空行 ****/
		tv_br = new TextView(this);

		// An empty single-line text view used as a spacer row; the same pattern recurs between the
		// other rows.
		tv_br.setText("");
		tv_br.setSingleLine();
		tl1.addView(tv_br);

		/*** タイトルの表示（表示間隔　XX秒）***/
		tv03 = new TextView(this);
		tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
		tv03.setGravity(Gravity.CENTER);
		tv03.setSingleLine();
		tv03.setBackgroundColor(Color.GREEN);
		tv03.setTextColor(Color.BLACK);
		tv03.setTextSize(20);
		tv03.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv03_Wk = (TextView) v;

				tv03_Wk.setText("INTERVAL：" + countText[INTERVAL] + " sec");
				tv03_Wk.setBackgroundColor(Color.RED);
				tv01.setBackgroundColor(Color.GREEN);
				tv02.setBackgroundColor(Color.GREEN);
				tv04.setBackgroundColor(Color.GREEN);

				selectText = INTERVAL;
			}
		});

		tl1.addView(tv03);

		/*** タイトルの表示（表示回数　XX 回)***/
		tv04 = new TextView(this);
		tv04.setText("REPEAT：" + countText[REPEAT] + " time");
		tv04.setGravity(Gravity.CENTER);
		tv04.setSingleLine();
		tv04.setBackgroundColor(Color.GREEN);
		tv04.setTextColor(Color.BLACK);
		tv04.setTextSize(20);
		tv04.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv04_Wk = (TextView) v;

				tv04_Wk.setText("REPEAT：" + countText[REPEAT] + " time");
				tv04_Wk.setBackgroundColor(Color.RED);
				tv01.setBackgroundColor(Color.GREEN);
				tv02.setBackgroundColor(Color.GREEN);
				tv03.setBackgroundColor(Color.GREEN);

				selectText = REPEAT;
			}
		});

		tl1.addView(tv04);

		/*** 6行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl1.addView(tv_br);

		/*** 数字入力用ボタンの設定 ***/
		Button b;
		TableRow tr = null;
		TableRow.LayoutParams lp = new TableRow.LayoutParams(FP, WC);
		TableRow.LayoutParams lpWk = null;

		// Rows 0 to 2 each get four buttons in the loop below; row 3 has only three labels and is
		// laid out by hand after the loop.
		String[][] str = {
				{" １ ", " ２ ", " ３ ", "Erase\nAll" },
				{" ４ ", " ５ ", " ６ ", "Erase" },
				{" ７ ", " ８ ", " ９ ", "→" },
				{" ０ ", "Count\nUp", "Count\nDown" }
		};

		// Column 3 of each row gets an editing key chosen by row number; columns 0 to 2 get digit
		// keys.
		for(int i = 0; i < 3; i++) {
			tr = new TableRow(this);
			tr.setLayoutParams(lp);
			tr.setGravity(Gravity.CENTER);
			tl1.addView(tr);

			for(int s = 0; s < 4; s++) {
				b = new Button(this);
				b.setText(str[i][s]);
				if(s == 3) {
					switch(i) {
					case 0:
						b.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Erase All resets every field, not just the selected one.
								countText[MAX] = "00";
								countText[MIN] = "00";
								countText[INTERVAL] = "00";
								countText[REPEAT] = "00";

								tv01.setText("MAX：" + countText[MAX]);
								tv02.setText("MIN：" + countText[MIN]);
								tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
								tv04.setText("REPEAT：" + countText[REPEAT] + " time");

								// Every keypad action writes all four values and commits at once,
								// so the saved settings always match what the labels show.
								editor.putString("MAX", countText[MAX]);
								editor.putString("MIN", countText[MIN]);
								editor.putString("INTERVAL", countText[INTERVAL]);
								editor.putString("REPEAT", countText[REPEAT]);
								editor.commit();
							}
						});
						break;
					case 1:
						b.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Erase clears only the field currently selected.
								countText[selectText] = "00";
								tv01.setText("MAX：" + countText[MAX]);
								tv02.setText("MIN：" + countText[MIN]);
								tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
								tv04.setText("REPEAT：" + countText[REPEAT] + " time");

								editor.putString("MAX", countText[MAX]);
								editor.putString("MIN", countText[MIN]);
								editor.putString("INTERVAL", countText[INTERVAL]);
								editor.putString("REPEAT", countText[REPEAT]);
								editor.commit();
							}
						});
					break;
					case 2:
						b.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// The arrow key shifts the selected digits right, dropping the
								// last one and adding a leading zero: "47" becomes "04", and a
								// second press gives "00".
								countText[selectText] = "0" + countText[selectText].substring(0, 1);

								tv01.setText("MAX：" + countText[MAX]);
								tv02.setText("MIN：" + countText[MIN]);
								tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
								tv04.setText("REPEAT：" + countText[REPEAT] + " time");

								editor.putString("MAX", countText[MAX]);
								editor.putString("MIN", countText[MIN]);
								editor.putString("INTERVAL", countText[INTERVAL]);
								editor.putString("REPEAT", countText[REPEAT]);
								editor.commit();
							}
						});
						break;
					}

				} else {
					// num is incremented before the listener object is built, and the strNum field
					// initializer copies it at that moment. The button at row i, column s
					// therefore enters digit 3*i+s+1, e.g. row 1, column 2 enters 6.
					num++;
					b.setOnClickListener(new View.OnClickListener() {
						String strNum = "" + num;
						@Override
						public void onClick(View v) {

							// Digits enter from the right and push the old tens digit out: "12"
							// followed by 3 gives "23", so 7 is typed as 0 then 7.
							countText[selectText] = countText[selectText].substring(1) + strNum;

							tv01.setText("MAX：" + countText[MAX]);
							tv02.setText("MIN：" + countText[MIN]);
							tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
							tv04.setText("REPEAT：" + countText[REPEAT] + " time");

							editor.putString("MAX", countText[MAX]);
							editor.putString("MIN", countText[MIN]);
							editor.putString("INTERVAL", countText[INTERVAL]);
							editor.putString("REPEAT", countText[REPEAT]);
							editor.commit();
						}
					});
				}

				tr.addView(b);
			}
		}

		/*** 最終行 ***/
		tr = new TableRow(this);
		// The last row holds the zero key, then Count Up spanning two columns and Count Down
		// spanning one.
		lp = new TableRow.LayoutParams(FP, WC);

		b = new Button(this);
		b.setText(str[3][0]);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The zero key uses the same left shift as the other digits, e.g. "05" becomes
				// "50".
				countText[selectText] = countText[selectText].substring(1) + "0";

				tv01.setText("MAX：" + countText[MAX]);
				tv02.setText("MIN：" + countText[MIN]);
				tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
				tv04.setText("REPEAT：" + countText[REPEAT] + " time");

				editor.putString("MAX", countText[MAX]);
				editor.putString("MIN", countText[MIN]);
				editor.putString("INTERVAL", countText[INTERVAL]);
				editor.putString("REPEAT", countText[REPEAT]);
				editor.commit();
			}
		});

		tr.addView(b, lp);

		tr.setGravity(Gravity.CENTER);

		/***「カウントアップ」ボタンの表示***/
		lpWk = new TableRow.LayoutParams(FP, WC);
		lpWk.span = 2;

		b = new Button(this);
		b.setText(str[3][1]);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// counting shows a toast and returns false when the settings are rejected, leaving
				// the keypad in place; on true the timer is already running when the counting
				// screen appears.
				if(counting(UP)) {

					setContentView(tl2);
				}
			}
		});

		tr.addView(b, lpWk);

		/***「カウントダウン」ボタンの表示***/
		lpWk = new TableRow.LayoutParams(FP, WC);
		lpWk.span = 1;

		b = new Button(this);
		b.setText(str[3][2]);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(counting(DOWN)) {

					setContentView(tl2);
				}
			}
		});

		tr.addView(b, lpWk);

		tl1.addView(tr);

		/*** ボリューム設定 ***/
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);	// オーディオマネージャの取得
		// Held as a float so that volMax / 100 keeps its fraction in the volume arithmetic below.
		volMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);	// 最大音量

		/*** 設定ファイルから音量を取得 ***/
		vol = preferences.getFloat("vol", -1);

		sbar1 = new SeekBar(this);
		sbar1.setMax(100);

		if(vol == -1) {
			/*** データが無い場合は50（最大音量の半分）を設定 ***/
			vol = volMax/100 * 50;
			sbar1.setProgress(50);

			editor.putFloat("vol", vol);
			editor.commit();

		} else {
			// Turns the saved level back into 0 to 100: 7.5 * 100 / 15 = 50.
			sbar1.setProgress((int)(vol * 100 / volMax));
		}

		sbar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// The stream volume changes only when the finger lifts, because onProgressChanged
				// does nothing.
				int progress = seekBar.getProgress();

				// Progress 40 with a maximum of 15 gives 6.0; the cast on the next line truncates,
				// so a level of 7.5 plays at 7.
				vol = volMax / 100 * progress;

				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)vol, 0);

				// Keeps the counting screen's bar at the same position; setting progress from code
				// does not call onStopTrackingTouch, so the two bars do not trigger each other.
				sbar2.setProgress(progress);

				editor.putFloat("vol", vol);
				editor.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		});
		tl1.addView(sbar1);

		/*******************************************************************************
		 * カウント画面の設定
		 ******************************************************************************* */
		tl2 = new TableLayout(this);

		tl2.setBackgroundColor(Color.WHITE);

		tl2.setGravity(Gravity.CENTER);

		/*** カウント用エリア表示 ***/
		tvCount = new TextView(this);

		tvCount.setGravity(Gravity.CENTER);
		tvCount.setSingleLine();
		tvCount.setBackgroundColor(Color.WHITE);

		// count is still 0 here, so the display reads "00" until counting sets the real start
		// value.
		String sCount = "" + count;

		if(sCount.length() == 1) {
			sCount = "0" + sCount;
		}

		tvCount.setText(sCount);
		tvCount.setTextColor(Color.RED);
		tvCount.setTextSize(60);

		tl2.addView(tvCount);

		/*** ２行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl2.addView(tv_br);

		/*** 範囲表示エリア ***/
		tvRange = new TextView(this);

		tvRange.setGravity(Gravity.CENTER);
		tvRange.setSingleLine();
		tvRange.setBackgroundColor(Color.WHITE);

		tvRange.setText("MIN：" + countText[MIN] + " ～ MAX：" + countText[MAX]);
		tvRange.setTextColor(Color.BLACK);
		tvRange.setTextSize(20);

		tl2.addView(tvRange);

		/*** ４行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl2.addView(tv_br);

		/*** リピート用エリア表示 ***/
		tvRepeat2 = new TextView(this);

		tvRepeat2.setGravity(Gravity.CENTER);
		tvRepeat2.setSingleLine();
		tvRepeat2.setBackgroundColor(Color.WHITE);

		// The cycle number starts at 1, so during the first cycle the label reads "01／" followed
		// by the REPEAT value.
		repeat = 1;

		// A REPEAT of "00" means the cycle repeats without end, shown as ∞.
		if(Integer.parseInt(countText[REPEAT]) == 0) { /* リピート回数０の場合は「無限」を設定	*/

			tvRepeat2.setText("INTERVAL：" + countText[INTERVAL] + "sec　REPEAT：∞");

		}else {

			String sRepeat = "" + repeat;

			if(sRepeat.length() == 1) {

				sRepeat = "0" + sRepeat;
			}

			tvRepeat2.setText("INTERVAL：" + countText[INTERVAL] + "sec　REPEAT：" + sRepeat + "／" + countText[REPEAT]);
		}

		tvRepeat2.setTextColor(Color.BLACK);
		tvRepeat2.setTextSize(20);

		tl2.addView(tvRepeat2);

		/*** ６行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl2.addView(tv_br);

		/*** ボリューム設定 ***/
		sbar2 = new SeekBar(this);
		sbar2.setMax(100);

		// vol was already replaced above when it was -1, so this takes the else branch and gives
		// the same progress as sbar1.
		if(vol == -1) {
			/*** データが無い場合は50（最大音量の半分）を設定 ***/
			vol = volMax/100 * 50;
			sbar2.setProgress(50);

			editor.putFloat("vol", vol);
			editor.commit();


		} else {
			sbar2.setProgress((int)(vol * 100 / volMax));
		}

		sbar2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress = seekBar.getProgress();

				// Same mapping and saving as sbar1, mirrored the other way.
				vol = volMax / 100 * progress;

				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)vol, 0);

				sbar1.setProgress(progress);

				editor.putFloat("vol", vol);
				editor.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
		});

		tl2.addView(sbar2);

		/*** ８行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl2.addView(tv_br);

		/*** 「Pause」ボタンの表示***/
		pauseFlg = false;

		pbutton = new Button(this);
		pbutton.setText("Pause");
		pbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button b = (Button) v;

				// Pause does not stop the timer; it only flips the flag the timer thread checks.
				// Ticks keep firing but are skipped, so count stays put until Restart.
				pauseFlg = (pauseFlg) ? false : true;

				if(pauseFlg) {
					b.setText("Restart");

				} else {
					b.setText("Pause");
				}
				b.invalidate();
			}
		});

		tl2.addView(pbutton);

		/*** １０行目には空行 ****/
		tv_br = new TextView(this);

		tv_br.setText("");
		tv_br.setSingleLine();
		tl2.addView(tv_br);

		/*** 「Stop」ボタンの表示***/
		b = new Button(this);
		b.setText("Stop");
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The labels are redrawn from countText before the keypad screen comes back.
				tv01.setText("MAX：" + countText[MAX]);
				tv02.setText("MIN：" + countText[MIN]);
				tv03.setText("INTERVAL：" + countText[INTERVAL] + " sec");
				tv04.setText("REPEAT：" + countText[REPEAT] + " time");

				// Cancelling drops the pending ticks. repeat and the pause state are reset so the
				// next run starts at cycle 1, unpaused, with the button reading Pause.
				timer.cancel();

				timer = null;
				timerTask = null;
				repeat = 1;

				pauseFlg = false;

				pbutton.setText("Pause");
				pbutton.invalidate();

				setContentView(tl1);
			}
		});

		tl2.addView(b);

		// The keypad screen is shown first; tl2 stays in its field and is swapped in with
		// setContentView when counting starts.
		setContentView(tl1);

		mp = new Hashtable<String, MediaPlayer>();

		if(mp == null) {
			Toast.makeText(this, "Failed to start app.", Toast.LENGTH_SHORT).show();
			finish();
		}

		if(mp == null) {
			return;
		}

		// -1 loads every clip, so all keys exist in mp before any tick looks one up.
		setMp(-1);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/*** スマホの音量をバックアップし、アプリ内での音量に変更 ***/
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);	// オーディオマネージャの取得
		// The phone's own level is kept before it is replaced with the app's saved volume.
		phoneVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		volMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);	// 最大音量
		// onCreate always writes "vol" before this runs, so the saved level is found; the cast
		// drops any fraction.
		vol = preferences.getFloat("vol", -1);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)vol, 0);

		window = getWindow();
		// Keeps the display on while counting can be watched; cleared again in onPause.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/*****************************************************************
	 * タイマーを止め、音量を戻してアプリを終了する。<br>
	 *****************************************************************/
	@Override
	protected void onPause() {
		super.onPause();

		// timer is null when no count is running or it has already stopped.
		if(timer != null) {
			timer.cancel();
		}

		timer = null;
		timerTask = null;

		repeat = 1;

		/*** 音量をスマホのものに戻す	***/
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, phoneVolume, 0);

		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Finishing here means any move to the background ends the activity, so onDestroy follows
		// and the clips are released.
		finish();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases each player held in mp when the activity goes away.
		for(MediaPlayer player : mp.values()) {
			player.release();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/*****************************************************************
	 * オプションメニューの表示を行う。<br>
	 *
	 * @return true
	 *****************************************************************/
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The item ids Menu.FIRST and Menu.FIRST + 1 are the ones matched in
		// onOptionsItemSelected.
		menu.add(0, Menu.FIRST, Menu.NONE, "Privacy Policy");
		menu.add(0, Menu.FIRST + 1, Menu.NONE, "Example Apps Home Page");
		return true;
	}

	/**
	 * Returning true lets the menu show every time it is opened.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	/*****************************************************************
	 * オプションメニューの選択と処理を行う。<br>
	 *
	 ****************************************************************/
	public boolean onOptionsItemSelected(MenuItem item) {

		/* メニュー選択された*/
		switch(item.getItemId()) {

		// Replaces the whole content view with the layout holding the WebView and loads a page
		// into it.
		case Menu.FIRST:	/* プライバシーポリシー選択*/
			/* レイアウトファイルの読み込み */
			setContentView(R.layout.main);

			/* HTMLの表示 */
			WebView webView = findViewById(R.id.webview);
			webView.loadUrl("https://apps.example/android_appli/ex/privacy_policy.html");

			break;

		case (Menu.FIRST+1):	/* ホームページ選択*/

			/* レイアウトファイルの読み込み */
			setContentView(R.layout.main);

			/* HTMLの表示 */
			webView = findViewById(R.id.webview);
			// JavaScriptを有効化
			WebSettings ws = webView.getSettings();
			// JavaScript is turned on only for the second page.
			ws.setJavaScriptEnabled(true);
			webView.loadUrl("https://apps.example/home/");
			break;
		}
		// Reports every item as handled, including ids not matched above.
		return true;
	}

	/*****************************************************************
	 * カウント処理を行う。<br>
	 *
	 * @return　true カウント処理実行できた場合
	 * @return　false カウント処理実行できなかった場合
	 ****************************************************************/
	private boolean counting(int status) {

		// The parameter hides the field; the field is what the tick runnable reads to pick the
		// step direction.
		this.status = status;

		// Cancels any timer still held from an earlier run before a new one is made.
		if(timer != null) {
			timer.cancel();
		}

		/*** 値の判定 ***/
		if(Integer.parseInt(countText[MAX]) <= Integer.parseInt(countText[MIN])) {
			Toast.makeText(this, "There is an error in the maximum or minimum values.", Toast.LENGTH_SHORT).show();
			return false;
		}

		if(Integer.parseInt(countText[MAX]) == 0){
			Toast.makeText(this, "Please maximum value should be 1 or more.", Toast.LENGTH_SHORT).show();
			return false;
		}

		if(Integer.parseInt(countText[MIN]) == 99){
			Toast.makeText(this, "Please make the minimum value 98 or less.", Toast.LENGTH_SHORT).show();
			return false;
		}

		// A zero interval would mean a period of 0 ms, which Timer.scheduleAtFixedRate rejects
		// with IllegalArgumentException.
		if(Integer.parseInt(countText[INTERVAL]) == 0) {
			Toast.makeText(this, "Please the interval should be at least 1 second.", Toast.LENGTH_SHORT).show();
			return false;
		}

		// Up starts from MIN and down starts from MAX; the first tick shows this value.
		switch(this.status) {

		case UP:	/* カウントアップの場合	*/
			count = Integer.parseInt(countText[MIN]);
			break;

		case DOWN:
			count = Integer.parseInt(countText[MAX]);
			break;
		}

		/*** Countが1桁の場合は先頭に0を付ける ***/
		String sCount = "" + count;

		// Single digits are padded so the display is always two characters, e.g. 7 shows as "07".
		if(sCount.length() == 1) {
			sCount = "0" + sCount;
		}

		// The range label is refreshed because the settings may have changed since onCreate built
		// it.
		tvRange.setText("MIN：" + countText[MIN] + " ～ MAX：" + countText[MAX]);
		tvRange.invalidate();

		tvCount.setText(sCount);
		tvCount.invalidate();

		// A new Timer is made for each run because a cancelled Timer cannot schedule tasks again.
		timer = new Timer();

		/*** スレッド処理 ***/
		timerTask = new TimerTask() {

			/* 画面表示処理		*/
			private void showAndReadCount() {

				// run executes on the Timer's own thread, so all view and player work is posted to
				// hndl, which was created on the main thread in onCreate.
				hndl.post(new Runnable() {

					@Override
					public void run() {

						/*** カウント表示処理 ***/
						String sCount = "" + count;

						if(sCount.length() == 1) {

							sCount = "0" + sCount;
						}

						tvCount.setText(sCount);
						tvCount.invalidate();

						// upDn undoes the step just made, so count + upDn is the number just
						// shown: showing 23 while counting up makes count 24, and upDn of -1 gives
						// back 23.
						int upDn = 0;

						/*** カウント加工処理 ***/
						switch(status) {

						case UP:	/* カウントアップの場合	*/

							count++;
							upDn = -1;
							break;

						case DOWN:	/* カウントダウンの場合	*/

							count--;
							upDn = 1;
							break;
						}

						/*** 画面上のRepeat回数表示処理 ***/
						String sRepeat = "" + repeat;

						if(sRepeat.length() == 1) {

							sRepeat = "0" + sRepeat;
						}

						if(Integer.parseInt(countText[REPEAT]) == 0) {/* リピート回数０の場合は「無限」を設定	*/

							tvRepeat2.setText("INTERVAL：" + countText[INTERVAL] + "sec　REPEAT：∞");
							tvRepeat2.invalidate();

						}else {

							tvRepeat2.setText("INTERVAL：" + countText[INTERVAL] + "sec　REPEAT：" + sRepeat + "／" + countText[REPEAT]);
							tvRepeat2.invalidate();
						}

						String vnum = null;
						vnum2 = null;

						// Tens clip: 20 to 99 take "20" to "90", 10 alone takes "10", and 11 to 19
						// and 0 to 9 leave vnum null.
						switch((count + upDn)/10) {

						case 1:
							if(count + upDn == 10) {
								vnum = "10";
							}
							break;

						case 2:
							vnum = "20";
							break;

						case 3:
							vnum = "30";
							break;

						case 4:
							vnum = "40";
							break;

						case 5:
							vnum = "50";
							break;

						case 6:
							vnum = "60";
							break;

						case 7:
							vnum = "70";
							break;

						case 8:
							vnum = "80";
							break;

						case 9:
							vnum = "90";
							break;
						}

						// Ones clip: 11 to 19 take their own whole clip "11" to "19", other
						// numbers take "01" to "09". A ones digit of 0 sets "00" only when no tens
						// clip was chosen, so 0 plays "00" while 10, 20 and the other multiples of
						// ten play only their tens clip.
						switch((count + upDn) % 10) {

						case 0:
							if(vnum == null) {
								vnum2 = "00";
							}
							break;

						case 1:
							if((count + upDn)/10 == 1) {
								vnum2 = "11";
							} else {
								vnum2 = "01";
							}
							break;

						case 2:
							if((count + upDn)/10 == 1) {
								vnum2 = "12";
							} else {
								vnum2 = "02";
							}
							break;

						case 3:
							if((count + upDn)/10 == 1) {
								vnum2 = "13";
							} else {
								vnum2 = "03";
							}
							break;

						case 4:
							if((count + upDn)/10 == 1) {
								vnum2 = "14";
							} else {
								vnum2 = "04";
							}
							break;

						case 5:
							if((count + upDn)/10 == 1) {
								vnum2 = "15";
							} else {
								vnum2 = "05";
							}
							break;

						case 6:
							if((count + upDn)/10 == 1) {
								vnum2 = "16";
							} else {
								vnum2 = "06";
							}
							break;

						case 7:
							if((count + upDn)/10 == 1) {
								vnum2 = "17";
							} else {
								vnum2 = "07";
							}
							break;

						case 8:
							if((count + upDn)/10 == 1) {
								vnum2 = "18";
							} else {
								vnum2 = "08";
							}
							break;

						case 9:
							if((count + upDn)/10 == 1) {
								vnum2 = "19";
							} else {
								vnum2 = "09";
							}
							break;
						}

						// Worked cases: 23 gives vnum "20" and vnum2 "03", so "20" plays and its
						// completion listener then plays "03"; 15 plays only "15"; 7 plays "07";
						// 40 plays "40" alone because vnum2 stays null.
						if(vnum != null) {

							Log.e("!!!!!!!!!!!!!", "★vnum:" + vnum);
							mp.get(vnum).start();

						} else {

							Log.e("!!!!!!!!!!!!!", "★vnum2:" + vnum2);
							mp.get(vnum2).start();
						}

						/*** 上限値・下限値を超えた際の処理 ***/
						if(Integer.parseInt(countText[MAX]) < count || Integer.parseInt(countText[MIN]) > count) {

							if(Integer.parseInt(countText[REPEAT]) == 0) {/* リピート回数０の場合は「無限」を設定	*/

								tvRepeat2.setText("INTERVAL：" + countText[INTERVAL] + "sec　REPEAT：∞");
								tvRepeat2.invalidate();

							}else {

								// With REPEAT 2, the first crossing makes repeat 2 and restarts,
								// and the second makes it 3, equal to REPEAT + 1, which stops. The
								// last number of the final cycle has already been shown and its
								// clip started above.
								repeat++;
								if(repeat == Integer.parseInt(countText[REPEAT]) + 1) { //リピート終了のとき

									// Cancelling stops further ticks, and the return skips the
									// count reset below.
									timer.cancel();

									timer = null;
									timerTask = null;

									displayTimerScreen(SCREEN_TOP); /* トップ画面表示 	*/

									repeat = 1;
									return;
								}
							}

							switch(status) {

							case UP:	/* カウントアップの場合	*/

								// Puts count back at the starting bound so the next tick begins
								// the new cycle from its first number.
								count = Integer.parseInt(countText[MIN]);
								break;

							case DOWN:	/* カウントダウンの場合	*/

								count = Integer.parseInt(countText[MAX]);
								break;
							}
						}
					}
				});
			}

			/* 画面切替		*/
			private void displayTimerScreen(int ScreenNum) {

				// The target goes into a field that the posted runnable reads. Since this is
				// already called on the main thread, posting moves the screen switch until after
				// the current tick's runnable returns.
				screenNum = ScreenNum;

				hndl.post(new Runnable() {

					@Override
					public void run() {

						switch(screenNum) {

						case SCREEN_TOP:
							setContentView(tl1);
							break;

						case SCREEN_COUNTING:
							setContentView(tl2);
							break;
						}
					}
				});
			}

			/* タイマー実行		*/
			@Override
			public void run() {

				// Paused ticks are dropped rather than saved up, so nothing is caught up on
				// Restart.
				if(pauseFlg) {	/* 一時停止状態かどうか	*/

					return;
				}

				showAndReadCount();	/* 画面表示			*/
			}
		};

		// The zero delay shows the first number at once; the period is INTERVAL seconds in
		// milliseconds, e.g. "05" gives 5000. Fixed-rate timing keeps the ticks on that spacing.
		timer.scheduleAtFixedRate(timerTask, 0, Integer.parseInt(countText[INTERVAL]) * 1000);

		return true;
	}

	/*****************************************************************
	 * 読み上げ音声を読み込む。<br>
	 * -1の場合は全て、それ以外は指定番号のみ読み込む。
	 *
	 * @param num 読み込む番号
	 ****************************************************************/
	private void setMp(int num) {

		// num selects which clip to reload: -1 loads all of them, 20 to 90 load a tens clip, and 0
		// to 19 load a single clip. Keys are always two-digit strings matching vnum and vnum2.
		if(num == 20 || num == -1) {

			// MediaPlayer.create returns a player already prepared for the raw resource, ready to
			// start.
			mp.put("20", MediaPlayer.create(getApplicationContext(), R.raw.v20));
			mp.get("20").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					// A released player cannot be started again, so each listener releases the one
					// that finished and calls setMp with its own number to put a fresh player
					// under the same key.
					player.release();

					// vnum2 is read when the tens clip ends, so the ones clip set by the latest
					// tick follows it.
					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(20);
				}
			});
		}

		// The tens clips 30 to 90 repeat the 20 pattern: after release each plays vnum2 if set,
		// then reloads itself.
		if(num == 30 || num == -1) {

			mp.put("30", MediaPlayer.create(getApplicationContext(), R.raw.v30));
			mp.get("30").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(30);
				}
			});
		}

		if(num == 40 || num == -1) {

			mp.put("40", MediaPlayer.create(getApplicationContext(), R.raw.v40));
			mp.get("40").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(40);
				}
			});
		}

		if(num == 50 || num == -1) {

			mp.put("50", MediaPlayer.create(getApplicationContext(), R.raw.v50));
			mp.get("50").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(50);
				}
			});
		}

		if(num == 60 || num == -1) {

			mp.put("60", MediaPlayer.create(getApplicationContext(), R.raw.v60));
			mp.get("60").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(60);
				}
			});
		}

		if(num == 70 || num == -1) {

			mp.put("70", MediaPlayer.create(getApplicationContext(), R.raw.v70));
			mp.get("70").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(70);
				}
			});
		}

		if(num == 80 || num == -1) {

			mp.put("80",MediaPlayer.create(getApplicationContext(), R.raw.v80));
			mp.get("80").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(80);
				}
			});
		}

		if(num == 90 || num == -1) {

			mp.put("90", MediaPlayer.create(getApplicationContext(), R.raw.v90));
			mp.get("90").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();

					if(vnum2 != null) {

						Log.e("!!!!!!!!!!!!!", "☆★vnum2:" + vnum2);
						mp.get(vnum2).start();
					}

					setMp(90);
				}
			});
		}

		// Clips "00" to "09" are never followed by another clip; their listeners only release and
		// reload.
		if(num == 0 || num == -1) {

			mp.put("00", MediaPlayer.create(getApplicationContext(), R.raw.v00));
			mp.get("00").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(0);
				}
			});
		}

		if(num == 1 || num == -1) {

			mp.put("01", MediaPlayer.create(getApplicationContext(), R.raw.v01));
			mp.get("01").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(1);
				}
			});
		}

		if(num == 2 || num == -1) {

			mp.put("02", MediaPlayer.create(getApplicationContext(), R.raw.v02));
			mp.get("02").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(2);
				}
			});
		}

		if(num == 3 || num == -1) {

			mp.put("03", MediaPlayer.create(getApplicationContext(), R.raw.v03));
			mp.get("03").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(3);
				}
			});
		}

		if(num == 4 || num == -1) {

			mp.put("04", MediaPlayer.create(getApplicationContext(), R.raw.v04));
			mp.get("04").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(4);
				}
			});
		}

		if(num == 5 || num == -1) {

			mp.put("05", MediaPlayer.create(getApplicationContext(), R.raw.v05));
			mp.get("05").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(5);
				}
			});
		}

		if(num == 6 || num == -1) {

			mp.put("06",MediaPlayer.create(getApplicationContext(), R.raw.v06));
			mp.get("06").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(6);
				}
			});
		}

		if(num == 7 || num == -1) {

			mp.put("07", MediaPlayer.create(getApplicationContext(), R.raw.v07));
			mp.get("07").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(7);
				}
			});
		}

		if(num == 8 || num == -1) {

			mp.put("08", MediaPlayer.create(getApplicationContext(), R.raw.v08));
			mp.get("08").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(8);
				}
			});
		}

		if(num == 9 || num == -1) {

			mp.put("09", MediaPlayer.create(getApplicationContext(), R.raw.v09));
			mp.get("09").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(9);
				}
			});
		}

		// The whole-number clips "10" to "19" work like "00" to "09": no chained clip, just
		// release and reload under the same key.
		if(num == 10 || num == -1) {

			mp.put("10", MediaPlayer.create(getApplicationContext(), R.raw.v10));
			mp.get("10").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(10);
				}
			});
		}

		if(num == 11 || num == -1) {

			mp.put("11", MediaPlayer.create(getApplicationContext(), R.raw.v11));
			mp.get("11").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(11);
				}
			});
		}

		if(num == 12 || num == -1) {

			mp.put("12", MediaPlayer.create(getApplicationContext(), R.raw.v12));
			mp.get("12").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(12);
				}
			});
		}

		if(num == 13 || num == -1) {

			mp.put("13", MediaPlayer.create(getApplicationContext(), R.raw.v13));
			mp.get("13").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(13);
				}
			});
		}

		if(num == 14 || num == -1) {

			mp.put("14", MediaPlayer.create(getApplicationContext(), R.raw.v14));
			mp.get("14").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(14);
				}
			});
		}

		if(num == 15 || num == -1) {

			mp.put("15", MediaPlayer.create(getApplicationContext(), R.raw.v15));
			mp.get("15").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(15);
				}
			});
		}

		if(num == 16 || num == -1) {

			mp.put("16", MediaPlayer.create(getApplicationContext(), R.raw.v16));
			mp.get("16").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(16);
				}
			});
		}

		if(num == 17 || num == -1) {

			mp.put("17", MediaPlayer.create(getApplicationContext(), R.raw.v17));
			mp.get("17").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					setMp(17);
				}
			});
		}

		if(num == 18 || num == -1) {

			mp.put("18", MediaPlayer.create(getApplicationContext(), R.raw.v18));
			mp.get("18").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(18);
				}
			});
		}

		if(num == 19 || num == -1) {

			mp.put("19", MediaPlayer.create(getApplicationContext(), R.raw.v19));
			mp.get("19").setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {

					player.release();
					setMp(19);
				}
			});
		}
	}
}
