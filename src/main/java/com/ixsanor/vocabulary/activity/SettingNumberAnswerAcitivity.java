/*
 * Picker screen that lets the user choose one answer count from 2, 4, 6, 9 or 12 for either the
 * minimum or the maximum setting. The launching intent supplies a type that picks the title and
 * the storage key, a current value that decides which check image starts visible, and an index
 * string whose digits decide which option rows appear. Tapping a row saves its count under MIN or
 * MAX at once and moves the check image to it. No activity result is set, so the caller reads the
 * stored value back, and isSoundEffect, loaded in onResume, gates the click sound.
 */
package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SettingNumberAnswerAcitivity extends Activity {

	private ImageView imgBack;
	private TextView txtActionBar;
	/**
	 * Check images, one per count; at most one is visible after onCreate and after each tap.
	 */
	private ImageView img2, img4, img6, img9, img12;
	/**
	 * Option rows, one per count, hidden unless the index string allows that count.
	 */
	private RelativeLayout btn2, btn4, btn6, btn9, btn12;
	private boolean isSoundEffect;
	/**
	 * Views shown and hidden together with rows 2 to 9; row 12 has no such partner.
	 */
	private View view2, view4, view6, view9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_image);

		ScrollView scrollView = (ScrollView) findViewById(R.id.vertical_scroll_view);

		initVerticalScrollView(scrollView);
		Typeface typeB = Typeface.createFromAsset(this.getAssets(),
				"fonts/halvertical.otf");

		btn2 = (RelativeLayout) findViewById(R.id.btn2);
		btn4 = (RelativeLayout) findViewById(R.id.btn4);
		btn6 = (RelativeLayout) findViewById(R.id.btn6);
		btn9 = (RelativeLayout) findViewById(R.id.btn9);
		btn12 = (RelativeLayout) findViewById(R.id.btn12);

		view2 = findViewById(R.id.view2);
		view4 = findViewById(R.id.view4);
		view6 = findViewById(R.id.view6);
		view9 = findViewById(R.id.view9);

		img2 = (ImageView) findViewById(R.id.imageView2);
		img4 = (ImageView) findViewById(R.id.imageView4);
		img6 = (ImageView) findViewById(R.id.imageView6);
		img9 = (ImageView) findViewById(R.id.imageView9);
		img12 = (ImageView) findViewById(R.id.imageView12);

		// Everything starts hidden: the index string below turns on only the allowed rows, and the
		// current value turns on at most one check image.
		img2.setVisibility(View.INVISIBLE);
		img4.setVisibility(View.INVISIBLE);
		img6.setVisibility(View.INVISIBLE);
		img9.setVisibility(View.INVISIBLE);
		img12.setVisibility(View.INVISIBLE);

		btn2.setVisibility(View.GONE);
		btn4.setVisibility(View.GONE);
		btn6.setVisibility(View.GONE);
		btn9.setVisibility(View.GONE);
		btn12.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);
		view6.setVisibility(View.GONE);
		view9.setVisibility(View.GONE);

		imgBack = (ImageView) findViewById(R.id.iconActionbar);
		txtActionBar = (TextView) findViewById(R.id.txtActionbar);
		// Only the exact string MIN selects the minimum; any other type, including MAX, is handled
		// as the maximum here and in every row handler.
		final String type = getIntent().getExtras().getString("type");
		if (type.equals("MIN")) {
			txtActionBar.setText(getResources().getString(R.string.minimum_answer));
		} else {
			txtActionBar.setText(getResources().getString(R.string.maximum_answer));
		}

		String getIndex = getIntent().getExtras().getString("index");
		final int current = getIntent().getExtras().getInt("current");
		// Row 2 uses startsWith because "12" contains the digit 2: with index "912" a contains
		// test would show row 2, while startsWith keeps it hidden. Row 12 uses endsWith, since
		// every string the settings screen builds that allows 12 ends with it, such as "6912" or
		// "12".
		if (getIndex.startsWith("2")) {
			btn2.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
		}
		if (getIndex.contains("4")) {
			btn4.setVisibility(View.VISIBLE);
			view4.setVisibility(View.VISIBLE);
		}
		if (getIndex.contains("6")) {
			btn6.setVisibility(View.VISIBLE);
			view6.setVisibility(View.VISIBLE);
		}
		if (getIndex.contains("9")) {
			btn9.setVisibility(View.VISIBLE);
			view9.setVisibility(View.VISIBLE);
		}
		if (getIndex.endsWith("12")) {
			// Row 12 has no partner view to show.
			btn12.setVisibility(View.VISIBLE);
		}
		txtActionBar.setTypeface(typeB);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				onBackPressed();
			}
		});

		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				// Writes to storage immediately, so backing out with the back icon keeps the last
				// tapped value with no confirm step.
				if (type.equals("MIN")) {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MIN", 2);
				} else {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MAX", 2);
				}
				// Shows only the tapped row's check image; each row handler repeats this pattern
				// with its own image visible.
				img2.setVisibility(View.VISIBLE);
				img4.setVisibility(View.INVISIBLE);
				img6.setVisibility(View.INVISIBLE);
				img9.setVisibility(View.INVISIBLE);
				img12.setVisibility(View.INVISIBLE);
			}
		});
		// Marks the value passed in by the caller; since each block hides the other four, a
		// current value matching none of the five counts leaves every check image hidden.
		if (current == 2) {
			img2.setVisibility(View.VISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img6.setVisibility(View.INVISIBLE);
			img9.setVisibility(View.INVISIBLE);
			img12.setVisibility(View.INVISIBLE);
		}
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				if (type.equals("MIN")) {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MIN", 4);
				} else {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MAX", 4);
				}
				img2.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.VISIBLE);
				img6.setVisibility(View.INVISIBLE);
				img9.setVisibility(View.INVISIBLE);
				img12.setVisibility(View.INVISIBLE);
			}
		});

		if (current == 4) {
			img2.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.VISIBLE);
			img6.setVisibility(View.INVISIBLE);
			img9.setVisibility(View.INVISIBLE);
			img12.setVisibility(View.INVISIBLE);
		}
		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				if (type.equals("MIN")) {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MIN", 6);
				} else {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MAX", 6);
				}
				img2.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.INVISIBLE);
				img6.setVisibility(View.VISIBLE);
				img9.setVisibility(View.INVISIBLE);
				img12.setVisibility(View.INVISIBLE);
			}
		});
		if (current == 6) {
			img2.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img6.setVisibility(View.VISIBLE);
			img9.setVisibility(View.INVISIBLE);
			img12.setVisibility(View.INVISIBLE);
		}
		btn9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}

				if (type.equals("MIN")) {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MIN", 9);
				} else {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MAX", 9);
				}
				img2.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.INVISIBLE);
				img6.setVisibility(View.INVISIBLE);
				img9.setVisibility(View.VISIBLE);
				img12.setVisibility(View.INVISIBLE);
			}
		});
		if (current == 9) {
			img2.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img6.setVisibility(View.INVISIBLE);
			img9.setVisibility(View.VISIBLE);
			img12.setVisibility(View.INVISIBLE);
		}

		btn12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isSoundEffect) {
					SoundPoolManager.getInstance().playSound(R.raw.click);
				}
				if (type.equals("MIN")) {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MIN", 12);
				} else {
					Constant.setKeyInt(SettingNumberAnswerAcitivity.this,
							"MAX", 12);
				}
				img2.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.INVISIBLE);
				img6.setVisibility(View.INVISIBLE);
				img9.setVisibility(View.INVISIBLE);
				img12.setVisibility(View.VISIBLE);
			}
		});
		if (current == 12) {
			img2.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img6.setVisibility(View.INVISIBLE);
			img9.setVisibility(View.INVISIBLE);
			img12.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Inverted like the settings screen: is_swSound true means clicks stay silent. Reading it
		// on resume means the row handlers use the stored value by the time the user can tap.
		isSoundEffect = !Constant.getKeyBoolean(
				SettingNumberAnswerAcitivity.this, "is_swSound");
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

}
