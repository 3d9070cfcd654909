package com.telvito.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Named MediaPlayer holders ("bgMusic" for the home background music, one name per sound effect).
 * Each name keeps one player and an on/off switch for the life of the process: while the switch is
 * off playAudio does nothing, so pauses and resumes from screens and dialogs cannot restart music
 * the user turned off.
 */
public class AudioUtil {
    /**
     * Entries are never removed, and only getInstance is synchronized; the player methods are not.
     */
    private static final Map<String, AudioUtil> INSTANCES = new HashMap<>();

    private MediaPlayer player;
    // Identifies what the player was built from ("raw:<id>" or "file:<path>").
    private String source;
    private boolean switchOn = true;

    private AudioUtil() {
    }

    public static synchronized AudioUtil getInstance(String name) {
        AudioUtil audioUtil = INSTANCES.get(name);
        if (audioUtil == null) {
            audioUtil = new AudioUtil();
            INSTANCES.put(name, audioUtil);
        }
        return audioUtil;
    }

    /**
     * Loads a raw resource. Loading the source that is already loaded keeps the current player
     * (and its position), so repeated loads do not restart the music.
     */
    public void initAudioByRaw(Context context, int rawId, boolean looping, MediaPlayer.OnCompletionListener listener) {
        String newSource = "raw:" + rawId;
        // Even on reuse, looping and the completion listener are replaced with the new ones.
        if (reuse(newSource, looping, listener)) {
            return;
        }
        // Released before building, so a failed create leaves this name with no player and
        // playAudio does nothing.
        release();
        MediaPlayer mediaPlayer = null;
        try {
            // MediaPlayer.create returns null on failure; attach ignores a null player.
            mediaPlayer = MediaPlayer.create(context.getApplicationContext(), rawId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        attach(mediaPlayer, newSource, looping, listener);
    }

    /**
     * Loads an audio file, e.g. the downloaded home music. Same reuse rule as initAudioByRaw.
     */
    public void initAudioByExternalFile(String path, boolean looping, MediaPlayer.OnCompletionListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String newSource = "file:" + path;
        if (reuse(newSource, looping, listener)) {
            return;
        }
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        attach(mediaPlayer, newSource, looping, listener);
    }

    /**
     * Starts or resumes the loaded audio when the switch is on.
     */
    public void playAudio() {
        if (!switchOn || player == null) {
            return;
        }
        try {
            if (!player.isPlaying()) {
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    public void pauseAudio() {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Turns this player on (and plays what is loaded) or off (and pauses it).
     */
    public void setSwitch(boolean on) {
        // Set before playing, so playAudio sees the new value.
        switchOn = on;
        if (on) {
            playAudio();
        } else {
            pauseAudio();
        }
    }

    /**
     * Plays a sound file from assets once (e.g. "red899.mp3"); the player is released when it ends.
     * A sound still playing on this name is replaced.
     */
    public void playSingleAudio(Context context, String assetName) {
        if (!switchOn || TextUtils.isEmpty(assetName)) {
            return;
        }
        // Replaces whatever is loaded under this name, looping music included.
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetName)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        // The "asset:" source never matches a raw: or file: source, so a later init always builds
        // anew.
        attach(mediaPlayer, "asset:" + assetName, false, mp -> {
            // Releases only the finished player; a newer player on this name is left alone.
            if (mp == player) {
                release();
            } else {
                mp.release();
            }
        });
        // Checks the switch again, then starts the prepared player.
        playAudio();
    }

    private boolean reuse(String newSource, boolean looping, MediaPlayer.OnCompletionListener listener) {
        // Reuse needs both a live player and the same source string.
        if (player == null || !newSource.equals(source)) {
            return false;
        }
        player.setLooping(looping);
        player.setOnCompletionListener(listener);
        return true;
    }

    private void attach(MediaPlayer mediaPlayer, String newSource, boolean looping, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // A player in the error state cannot be reused; drop it so the next init builds anew.
            if (mp == player) {
                release();
            }
            // Returning true marks the error as handled, so the completion listener is not called
            // afterwards.
            return true;
        });
        player = mediaPlayer;
        source = newSource;
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even if release threw, so the next init never reuses a broken player.
        player = null;
        source = null;
    }
}
