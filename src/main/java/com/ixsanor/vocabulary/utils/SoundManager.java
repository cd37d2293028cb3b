/*
 * Wraps a single MediaPlayer over an asset file: playBackgroundMusic loads the file only when its
 * name differs from the one loaded, then sets volume and looping and starts it. onPause and
 * onResume pause and restart the current player, and release frees it and forgets its name.
 */
package com.ixsanor.vocabulary.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays one sound file from the assets at a time, such as the game's background music. After
 * destroy() every call does nothing.
 */
public class SoundManager {

    private final Context context;
    private MediaPlayer   player;
    private String        loadedName;
    private boolean       isDestroyed = false;

    public SoundManager(Context context) {
        this.context = context;
    }

    /**
     * Prepares the asset file of this name, in place of the one loaded before.
     */
    public void loadBackgroundMusic(String name) {
        if (isDestroyed) {
            return;
        }
        // Freeing the old player first keeps at most one prepared at a time.
        release();
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(name);
            player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            // The name is kept only after prepare succeeds, so a file that failed is tried again
            // on the next call.
            loadedName = name;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void playBackgroundMusic(String name, float volume, boolean loop) {
        if (!name.equals(loadedName)) {
            loadBackgroundMusic(name);
        }
        // The player is null after a failed load or after destroy; since destroy also clears the
        // name, a later call reaches loadBackgroundMusic, which returns at once.
        if (player != null) {
            player.setVolume(volume, volume);
            player.setLooping(loop);
            player.start();
        }
    }

    public void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void onResume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void destroy() {
        isDestroyed = true;
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        loadedName = null;
    }
}
