package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.service.AlarmTask;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The launcher: prepares what the other screens rely on, then opens the level list.
 */
public class SplashScreen extends Activity {

    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // GameActivity and ReviewAdapter show their pictures through the image loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }

        // The level list and the settings play their clicks through this instance.
        SoundPoolManager.CreateInstance();
        SoundPoolManager.getInstance().setSounds(Arrays.asList(R.raw.click, R.raw.right_answer,
                R.raw.wrong_answer, R.raw.victory, R.raw.game_over));
        SoundPoolManager.getInstance().setPlaySound(true);
        SoundPoolManager.getInstance().InitializeSoundPool(getApplicationContext(), new SoundPoolManager.ISoundPoolLoaded() {
            @Override
            public void onSuccess() {

            }
        });

        // Level 1 is open from the first start on; GameActivity unlocks the others.
        if (!Constant.getKeyBoolean(this, "level1")) {
            Constant.setKeyBoolean(this, "level1", true);
            Constant.setKeyString(this, "lv1_title", LevelActivity.loadLevels(this).get(0).getNameLevel());
        }

        // The daily reminder, from this time tomorrow on.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 1);
        new AlarmTask(this, date).run();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, LevelActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
