/*
 * Shows the answers passed as "data" through ReviewAdapter and plays a word's recording when
 * handerClick is called with its folder and name; one SoundManager serves every tap and is
 * released when the screen goes.
 */
package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.adapter.ReviewAdapter;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.SoundManager;

import java.util.ArrayList;

/**
 * The answers of a game ("data"), two to a row, each marked right or wrong; a tap plays its word.
 */
public class ReviewActivity extends Activity {

    private SoundManager soundManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        soundManager = new SoundManager(this);
        ArrayList<Answer> answers = getIntent().getParcelableArrayListExtra("data");
        int widthScreen = getResources().getDisplayMetrics().widthPixels;
        ((GridView) findViewById(R.id.gridReview)).setAdapter(new ReviewAdapter(this, R.layout.item_review, answers, widthScreen));

        findViewById(R.id.iconActionbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * For folder "Level1-Colors" and name "red" this plays "level/Level1-Colors/red.mp3" once at
     * full volume; the same word again plays through the player already loaded instead of reading
     * the file anew.
     */
    public void handerClick(String rootFolder, String name) {
        soundManager.playBackgroundMusic("level/" + rootFolder + "/" + name + ".mp3", 1.0f, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the manager plays nothing for any later handerClick.
        soundManager.destroy();
    }
}
