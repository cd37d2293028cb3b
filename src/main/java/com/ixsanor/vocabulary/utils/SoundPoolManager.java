/*
 * Keeps one shared SoundPoolManager that maps raw resource ids to loaded SoundPool samples.
 * CreateInstance must run before getInstance returns anything but null, and setSounds before
 * InitializeSoundPool, which sizes the pool by that list; playSound then looks up the sample for a
 * raw id.
 */
package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide sound effects: one instance holds a SoundPool loaded with the given raw sounds.
 */
public class SoundPoolManager {

    public interface ISoundPoolLoaded {
        void onSuccess();
    }

    private static SoundPoolManager instance;

    private SoundPool               soundPool;
    private List<Integer>           sounds;
    /**
     * Raw resource id to the sample id the current pool gave it.
     */
    private Map<Integer, Integer>   soundIds  = new HashMap<>();
    private boolean                 playSound = true;

    public static void CreateInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
    }

    public static SoundPoolManager getInstance() {
        return instance;
    }

    public void setSounds(List<Integer> sounds) {
        this.sounds = sounds;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    /**
     * Loads every sound given to setSounds, in place of any loaded before, and calls back once all
     * of them are ready.
     */
    @SuppressWarnings("deprecation")
    public void InitializeSoundPool(Context context, final ISoundPoolLoaded soundPoolLoaded) {
        // The samples of a released pool are gone, so their ids are cleared with it.
        if (soundPool != null) {
            soundPool.release();
        }
        soundIds.clear();
        soundPool = new SoundPool(sounds.size(), AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            // The count lives in this listener, so each new pool starts again from zero.
            private int loaded = 0;

            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Every completion counts, whatever its status, so with five sounds the callback
                // fires on the fifth.
                loaded++;
                if (loaded == sounds.size()) {
                    soundPoolLoaded.onSuccess();
                }
            }
        });
        for (int rawId : sounds) {
            soundIds.put(rawId, soundPool.load(context, rawId, 1));
        }
    }

    public void playSound(int rawId) {
        Integer soundId = soundIds.get(rawId);
        // A raw id that was never loaded, or a cleared playSound flag, plays nothing.
        if (playSound && soundId != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
