package com.ixsanor.vocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanor.vocabulary.activity.SplashScreen;
import com.ixsanor.vocabulary.utils.RoundedImageView;
import com.ixsanor.vocabulary.utils.SoundPoolManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the tests: the app starts through SplashScreen, as on a device. Every sound file
 * plays for a minute (Robolectric's player spins on short looped sounds), and background work runs
 * at once on the main thread (Robolectric's drawing fails on other threads).
 */
public final class TestApp {

    private TestApp() {
    }

    /** Runs SplashScreen through its pause; returns the intent of the level list it opened. */
    public static Intent start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle(2000);
        return nextStarted();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The sound effects that SoundPoolManager holds now. */
    public static ShadowSoundPool effects() {
        SoundPool pool = ReflectionHelpers.getField(SoundPoolManager.getInstance(), "soundPool");
        return shadowOf(pool);
    }

    /** The word that the game asks for now. */
    public static String word(Activity game) {
        return ((TextView) game.findViewById(R.id.txtQuestion)).getText().toString().toLowerCase();
    }

    public static List<RoundedImageView> tiles(Activity game) {
        RelativeLayout content = game.findViewById(R.id.rltContent);
        List<RoundedImageView> tiles = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            tiles.add((RoundedImageView) content.getChildAt(i));
        }
        return tiles;
    }

    /** A tile with the word asked for, or one without it that is not marked wrong yet. */
    public static RoundedImageView tile(Activity game, boolean right) {
        for (RoundedImageView tile : tiles(game)) {
            if (tile.getFileName().equals(word(game)) == right && !tile.isAnswerWrong()) {
                return tile;
            }
        }
        throw new AssertionError("no such tile");
    }

    /** A finger pressed on the view and lifted. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
