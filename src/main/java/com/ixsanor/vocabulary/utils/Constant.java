package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Global settings plus helpers over one private preferences file; every helper must use the same
 * file name or values written by one won't be seen by another.
 */
public class Constant {
	/**
	 * Image count bounds and feature switches are mutable statics, so a change in one place is
	 * seen everywhere in the process.
	 */
	public static int MINIMUM_IMAGE = 2;
	public static int MAXIMUM_IMAGE = 12;
	public static boolean TIME_CHALLENGE = true;
	public static boolean isDev = false;
	public static boolean isShowAds = true;
	/*
	 * Set string key and value to get and store
	 */
	public static void setKeyString(Context mContext, String key, String value) {
		SharedPreferences sharedpreferences = mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the calling thread until the value is on disk.
		editor.commit();
	}

	/*
	 * Get string value by string key name
	 */
	public static String getKeyString(Context mContext, String key) {
		// A missing key yields an empty string, not null.
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getString(key, "");
	}
	
	/*
	 * Set int key and value to get and store
	 */
	public static void setKeyInt(Context mContext, String key, int value) {
		SharedPreferences sharedpreferences = mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/*
	 * Get int value by string key name
	 */
	public static int getKeyInt(Context mContext, String key) {
		// A missing key yields -1, so callers must treat -1 as "never stored"; use the overload
		// below when -1 is a real value.
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getInt(key, -1);
	}
	
	/*
	 * Get int value by string key name, with a default value
	 */
	public static int getKeyInt(Context mContext, String key,int defaultValue) {
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	/*
	 * Set boolean key and value to get and store
	 */
	public static void setKeyBoolean(Context mContext, String key, boolean value) {
		SharedPreferences sharedpreferences = mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/*
	 * Get boolean value by string key name
	 */
	public static boolean getKeyBoolean(Context mContext, String key) {
		// A missing key reads as false.
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	/**
	 * The rated flag can only be set to true here; nothing in this class clears it.
	 */
	public static void setIsRated(Context mContext) {
		SharedPreferences sharedPref = mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isRated", true);
		editor.commit();
	}
	public static boolean isRated(Context mContext) {
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getBoolean("isRated", false);
	}
	
	/**
	 * Like the rated flag, this is one-way: once set it stays true.
	 */
	public static void setIsClickAds(Context mContext) {
		SharedPreferences sharedPref = mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isClickedAds", true);
		editor.commit();
	}
	public static boolean IsClickAds(Context mContext) {
		return mContext.getSharedPreferences("english_pop_quiz", Context.MODE_PRIVATE).getBoolean("isClickedAds", false);
	}
}
