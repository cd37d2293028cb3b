/*
 * Lists the levels found under the "level" asset folder in a grid and opens the settings from its
 * gear view. loadLevels turns each folder name into a numbered, titled LevelItem and sorts them,
 * so grid position 0 holds the lowest level; startGame and showLockGame turn a position back into
 * a level number by adding one. An interstitial ad is loaded only while Constant.isShowAds is set,
 * and showAds shows it only once it has loaded.
 */
package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.adapter.LevelAdapter;
import com.ixsanor.vocabulary.model.LevelItem;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The level list: one cell per level folder in the assets, three to a row, and the way into the
 * settings.
 */
public class LevelActivity extends Activity {

    private LevelAdapter   adapter;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        int widthScreen = getResources().getDisplayMetrics().widthPixels;
        // The screen width in pixels goes to the adapter along with the sorted level list.
        adapter = new LevelAdapter(this, R.layout.item_level, loadLevels(this), widthScreen);
        ((GridView) findViewById(R.id.gridLevel)).setAdapter(adapter);

        findViewById(R.id.imgSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is heard only while "is_swSound" is unset, the same switch
                // EndingActivity checks.
                if (!Constant.getKeyBoolean(LevelActivity.this, "is_swSound")) {
                    SoundPoolManager.getInstance().playSound(R.raw.click);
                }
                startActivity(new Intent(LevelActivity.this, SettingActivity.class));
            }
        });

        // Without ads the field stays null; showAds tests the flag first, so it never touches the
        // field then.
        if (Constant.isShowAds) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A game may have unlocked a level or earned hearts since the list was drawn.
        adapter.notifyDataSetChanged();
    }

    public void startGame(int position) {
        Intent intent = new Intent(this, GameActivity.class);
        // Positions count from 0 and levels from 1: the third cell, position 2, starts level 3.
        intent.putExtra("levelIndex", position + 1);
        startActivity(intent);
    }

    public void showLockGame(int position) {
        Toast.makeText(this, getString(R.string.level_locked, position + 1), Toast.LENGTH_SHORT).show();
    }

    public void showAds() {
        if (Constant.isShowAds && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * One item per asset folder "level/Level<n>-<Title>", in level order, titled as GameActivity
     * titles it. Example: "Level3-Sea-Life" gives level 3, "SeaLife".
     */
    public static List<LevelItem> loadLevels(Context context) {
        List<LevelItem> items = new ArrayList<>();
        try {
            for (String folder : context.getAssets().list("level")) {
                // The level part runs up to the first hyphen, so every folder name must hold one.
                String level = folder.substring(0, folder.indexOf("-"));
                items.add(new LevelItem(Integer.parseInt(level.replace("Level", "")),
                        folder.replace(level, "").replace("-", "").trim()));
            }
        } catch (IOException e) {
            // On a failed listing, the levels parsed so far, possibly none, are still sorted and
            // returned.
            e.printStackTrace();
        }
        // The listing's order is not relied on: by name "Level10-..." would come before
        // "Level2-...", while sorting by number puts 2 first.
        Collections.sort(items, new Comparator<LevelItem>() {
            @Override
            public int compare(LevelItem first, LevelItem second) {
                return first.getLevelIndex() - second.getLevelIndex();
            }
        });
        return items;
    }
}
