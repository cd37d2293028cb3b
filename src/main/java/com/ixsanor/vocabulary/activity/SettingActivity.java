/*
 * Settings screen that shows three on/off preferences and the stored minimum and maximum answer
 * counts, and links out to rating, sharing, a publisher search and a web page. Each switch is
 * loaded from an inverted boolean key and writes its new state back on every change. The min and
 * max rows open SettingNumberAnswerAcitivity with a digit string that limits which counts can be
 * picked. That picker writes the choice straight to storage, so onResume rereads MIN, MAX and the
 * sound flag each time this screen comes back to the front, and isSoundEffect gates the click
 * sound in every handler.
 */
package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;
import com.ixsanor.vocabulary.utils.SwitchButton;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SettingActivity extends Activity {

	private RelativeLayout btnMinimum, btnMaximum;
	private TextView txtMin, txtMax;
	private SwitchButton swTime, swBgMusic, swSound;
	private ImageView imgBack;
	/**
	 * Cached copy of the inverted is_swSound flag, where true means click sounds play; it is set
	 * only in onResume and in the sound switch listener, and read by every click handler.
	 */
	private boolean isSoundEffect;
	private LinearLayout btnLikeApp, btnMoreApps, btnVisitFb;
	private TextView btnShareToFriends;
	private Button btnShowMoreApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		ScrollView scrollView = (ScrollView) findViewById(R.id.vertical_scroll_view);

		// Adds the overscroll library's edge effect to the page's scroll view.
		initVerticalScrollView(scrollView);
		Typeface typeB = Typeface.createFromAsset(this.getAssets(),
				"fonts/halvertical.otf");
		Typeface type = Typeface.createFromAsset(this.getAssets(),
				"fonts/HelveticaNeue.ttf");
		((TextView) findViewById(R.id.textView1)).setTypeface(type);
		((TextView) findViewById(R.id.textView2)).setTypeface(type);
		((TextView) findViewById(R.id.textView3)).setTypeface(type);
		((TextView) findViewById(R.id.textView4)).setTypeface(type);
		// Kept as fields so onResume can refresh them with the stored counts each time the screen
		// is shown.
		txtMin = ((TextView) findViewById(R.id.textView5));
		txtMax = ((TextView) findViewById(R.id.textView6));
		((TextView) findViewById(R.id.textView5)).setTypeface(type);
		((TextView) findViewById(R.id.textView6)).setTypeface(type);
		((TextView) findViewById(R.id.textView10)).setTypeface(type);
		((TextView) findViewById(R.id.textView11)).setTypeface(type);
		((TextView) findViewById(R.id.textView12)).setTypeface(type);
		((TextView) findViewById(R.id.textView13)).setTypeface(type);
		((TextView) findViewById(R.id.textView16)).setTypeface(type);
		((TextView) findViewById(R.id.textView17)).setTypeface(type);
		((TextView) findViewById(R.id.textView18)).setTypeface(type);
		((TextView) findViewById(R.id.textView19)).setTypeface(type);

		((TextView) findViewById(R.id.textView7)).setTypeface(typeB);
		imgBack = (ImageView) findViewById(R.id.iconActionbar);

		swTime = (SwitchButton) findViewById(R.id.sb_time);
		swBgMusic = (SwitchButton) findViewById(R.id.sb_soundbg);
		swSound = (SwitchButton) findViewById(R.id.sb_soundEffect);

		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				onBackPressed();

			}
		});

		// The durations are applied 300 ms after onCreate, so the setChecked calls below have
		// already run by then while the switches still use whatever duration they start with.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				swTime.setAnimationDuration(300);

				swBgMusic.setAnimationDuration(300);

				swSound.setAnimationDuration(300);
			}
		}, 300);
		// The stored key is inverted: isDisTime true shows the switch as off. setChecked runs
		// before the listener is attached, so loading the saved value neither writes it back nor
		// plays a click.
		swTime.setChecked(!Constant.getKeyBoolean(SettingActivity.this,
				"isDisTime"));
		swTime.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				Constant.setKeyBoolean(SettingActivity.this,
						"isDisTime", !isChecked);
			
			}
		});
		// Same inverted pattern as the time switch, with is_swBgMusic true meaning the switch
		// shows off.
		swBgMusic.setChecked(!Constant.getKeyBoolean(SettingActivity.this,
				"is_swBgMusic"));
		swBgMusic.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				
				Constant.setKeyBoolean(SettingActivity.this,
						"is_swBgMusic", !isChecked);
				
			}
		});
		// Same inverted storage as the other switches: "is_swSound" true means effects are off.
		swSound.setChecked(!Constant.getKeyBoolean(SettingActivity.this,
				"is_swSound"));
		swSound.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The click is decided by the old flag before it is updated, so turning effects
				// off still clicks once and turning them on stays silent.
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				Constant.setKeyBoolean(SettingActivity.this,
						"is_swSound", !isChecked);
				// Rereads the key just written so the cached flag matches storage for the handlers
				// that run next.
				isSoundEffect = !Constant.getKeyBoolean(SettingActivity.this,
						"is_swSound");
			}
		});

		btnMinimum = ((RelativeLayout) findViewById(R.id.btnMinimum));
		btnMaximum = ((RelativeLayout) findViewById(R.id.btnMaximum));
		btnLikeApp = (LinearLayout) findViewById(R.id.btnLikeApp);
		btnMoreApps = (LinearLayout) findViewById(R.id.btnMoreApps);
		btnVisitFb = (LinearLayout) findViewById(R.id.btnVisitFb);
		btnShowMoreApps = (Button) findViewById(R.id.btnShowMoreApps);
		btnShareToFriends = (TextView) findViewById(R.id.btnShareToFriends);

		btnMinimum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				Intent goSettingMIN = new Intent(SettingActivity.this,
						SettingNumberAnswerAcitivity.class);
				goSettingMIN.putExtra("type", "MIN");

				int min = Constant.getKeyInt(SettingActivity.this, "MIN",
						Constant.MINIMUM_IMAGE);
				int max = Constant.getKeyInt(SettingActivity.this, "MAX",
						Constant.MAXIMUM_IMAGE);
				goSettingMIN.putExtra("current", min);
				// The index string lists, as joined digits, the counts the picker may offer; for
				// the minimum these are the counts up to the current max, so max 9 gives "2469"
				// and a min above the max cannot be chosen. With min above max, or a max that is
				// not 2, 4, 6, 9 or 12, no string is set and null is sent.
				String getFormIndex = null;
				if (min <= max) {
					if (max == 12) {
						getFormIndex = "246912";
					} else if (max == 9) {
						getFormIndex = "2469";
					} else if (max == 6) {
						getFormIndex = "246";
					}else if (max == 4) {
						getFormIndex = "24";
					}else if (max == 2) {
						getFormIndex= "2";
					}
				}
				goSettingMIN.putExtra("index", getFormIndex);

				// Both rows use request code 200 and onActivityResult does not act on it; the new
				// value reaches this screen through storage, which onResume rereads.
				startActivityForResult(goSettingMIN, 200);

			}
		});

		btnMaximum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				int min = Constant.getKeyInt(SettingActivity.this, "MIN",
						Constant.MINIMUM_IMAGE);
				int max = Constant.getKeyInt(SettingActivity.this, "MAX",
						Constant.MAXIMUM_IMAGE);

				Intent goSettingMax = new Intent(SettingActivity.this,
						SettingNumberAnswerAcitivity.class);
				goSettingMax.putExtra("type", "MAX");
				goSettingMax.putExtra("current", max);
				// For the maximum the string holds the counts from the current min upward, so min
				// 6 gives "6912" and the picker cannot set a max below the min.
				String getFormIndex = null;

				if (min <= max) {

					if (min == 12) {
						getFormIndex = "12";
					} else if (min == 9) {
						getFormIndex = "912";
					} else if (min == 6) {
						getFormIndex = "6912";
					}else if (min == 4) {
						getFormIndex= "46912";
					}else if (min == 2) {
						getFormIndex= "246912";
					}
					
				}
				goSettingMax.putExtra("index", getFormIndex);
				startActivityForResult(goSettingMax, 200);

			}
		});

		btnLikeApp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				openRating();
			}
		});
		btnMoreApps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				openOther();
			}
		});
		btnShareToFriends.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				sentToFriend();
			}
		});
		
		btnVisitFb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				// Opens the page in whatever app handles an http view intent; no
				// ActivityNotFoundException handling is done here, unlike openOther and
				// openRating.
				Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/"));
				startActivity(fbIntent);
			}
		});
	}

	// Send To Friend
	public void sentToFriend() {
		// Builds a plain-text share of this app's store page link, using the package name, and
		// shows the system chooser; any exception thrown while building or starting it is caught
		// and ignored.
		try {
			String APP_PNAME = getPackageName();
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			final String strChooserTitle = "Share Games To Learn English Vocabulary App!";
			final String strAppLink = "https://play.google.com/store/apps/details?id="
					+ APP_PNAME;
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
			startActivity(Intent.createChooser(shareIntent, strChooserTitle));

		} catch (Exception e) {
		}
	}

	public void openOther() {
		// Tries the market: scheme first, which needs a store app to handle it; if none can,
		// ActivityNotFoundException leads to the same publisher search as a web URL.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Sample+Studio")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));

		}
	}

	public void openRating() {
		final String appPackageName = getPackageName();
		// Same two-step approach as openOther: the market: details link first, then the web
		// details page for this package if no app handles the first.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ appPackageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reread on every resume so values chosen in the picker show up when the user comes back;
		// the Constant defaults apply when nothing has been stored.
		int min = Constant.getKeyInt(SettingActivity.this, "MIN", Constant.MINIMUM_IMAGE);
		int max = Constant.getKeyInt(SettingActivity.this, "MAX", Constant.MAXIMUM_IMAGE);
		txtMin.setText("" + min);
		txtMax.setText("" + max);
		// Refreshes the cached flag from storage, inverted as elsewhere: is_swSound true means
		// clicks stay silent.
		isSoundEffect = !Constant.getKeyBoolean(SettingActivity.this,
				"is_swSound");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void initVerticalScrollView(ScrollView verticalScrollView) {
		OverScrollDecoratorHelper.setUpOverScroll(verticalScrollView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
