/*
 * Drives a playback control bar for the MediaPlayer behind a VideoView. The bar has a play toggle,
 * a seek bar, and elapsed and total time labels. bindVideoView stores the player when the
 * VideoView is prepared and starts a main-looper Handler loop: message 1 refreshes the bar and
 * re-posts itself every 500 ms. Message 2 is posted 500 ms after completion; it rewinds to 0 and
 * restarts that loop. Dragging the seek bar clears every queued message and pauses playback;
 * releasing it resumes playback and restarts the loop. After releasePlay the player field is null,
 * so the public controls do nothing until a new prepare.
 */
package com.telvito.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;

public class MediaPlayerControllerView extends ConstraintLayout {

    private ImageView ivPlay;
    private SeekBar seekBar;
    private TextView tvProgress, tvMaxProgress;

    private Handler handler;
    /**
     * Stays null until the bound VideoView reports prepared, and is set back to null by
     * releasePlay, so every use checks it first.
     */
    private MediaPlayer mediaPlayer;

    public MediaPlayerControllerView(Context context) {
        this(context, null);
    }

    public MediaPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_media_player_controller, this);
        initView();

        // what 1: periodic progress refresh, what 2: rewind after completion
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                updateProgress();
                // Re-posting from inside the handler keeps the refresh going at 500 ms intervals
                // until a removeCallbacksAndMessages call clears it.
                handler.sendEmptyMessageDelayed(1, 500);
            } else if (msg.what == 2) {
                stopPlay();
                // The rewind only resets the position and labels; it does not start playback, but
                // the refresh loop resumes so the labels keep tracking the player.
                handler.sendEmptyMessageDelayed(1, 500);
            }
            return false;
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the periodic setProgress in updateProgress also
                // fires this callback and would otherwise seek to the current position on every
                // tick.
                if (fromUser) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                        updateProgress();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The refresh is stopped during the drag so its setProgress calls do not pull the
                // thumb away from the finger.
                handler.removeCallbacksAndMessages(null);
                pausePlay();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback starts on release even if it was paused before the drag began.
                resumePlay();
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        seekBar.setProgress(0);
        tvProgress.setText(showTimeMode(0));
    }

    public void releasePlay() {
        // Clearing the queue first means neither a pending refresh nor a pending rewind runs
        // against the released player.
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resumePlay() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void bindVideoView(VideoView videoView) {
        if (videoView == null) {
            return;
        }

        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            int maxProgress = mp.getDuration();
            // The seek bar range is in milliseconds, so player positions and seek bar progress use
            // the same unit.
            seekBar.setMax(maxProgress);
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            mediaPlayer.start();

            handler.sendEmptyMessageDelayed(1, 500);

            mp.setOnBufferingUpdateListener((mp1, percent) -> {
                // Buffered percent is converted to milliseconds, e.g. a 200000 ms video at 25
                // percent gives 50000.
                int secondeProgress = mp1.getDuration() * percent / 100;
                seekBar.setSecondaryProgress(secondeProgress);
                seekBar.setProgress(mp1.getCurrentPosition());
            });
        });

        // Returning true marks every error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> true);

        videoView.setOnCompletionListener(mp -> {
            // Clears the pending refresh before queueing the rewind; the rewind restarts the
            // refresh once the position is reset to 0.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(2, 500);
        });
    }

    private void updateProgress() {
        if (mediaPlayer == null) return;
        try {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // Millisecond values are divided to whole seconds before formatting, e.g. 125400 ms
            // shows as 02:05.
            tvMaxProgress.setText(showTimeMode(mediaPlayer.getDuration() / 1000));
            tvProgress.setText(showTimeMode(mediaPlayer.getCurrentPosition() / 1000));
            // The play icon's selected state is reset to the real playing state on every tick.
            ivPlay.setSelected(mediaPlayer.isPlaying());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a count of seconds as MM:SS, or HH:MM:SS when hours are non-zero; e.g. 65 gives
     * 01:05 and 3725 gives 01:02:05. Whole days are dropped by the modulo 86400.
     */
    private String showTimeMode(long time) {
        long hours = (time % 86400) / 3600;
        long minutes = ((time % 86400) % 3600) / 60;
        long seconds = ((time % 86400) % 60) % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours).append(":");
        }
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes).append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    private void initView() {
        ivPlay = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seekBar);
        tvProgress = findViewById(R.id.tv_progress);
        tvMaxProgress = findViewById(R.id.tv_max_progress);
        tvProgress.setText(showTimeMode(0));
        tvMaxProgress.setText(showTimeMode(0));

        // The icon starts in the playing state because the prepare listener starts playback
        // automatically.
        ivPlay.setSelected(true);
        ivPlay.setOnClickListener(v -> {
            // The icon flips even with no player bound; once a player exists, updateProgress
            // resets the icon to the real state on each tick.
            ivPlay.setSelected(!ivPlay.isSelected());
            if (mediaPlayer != null) {
                if (ivPlay.isSelected()) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            }
        });
    }
}
