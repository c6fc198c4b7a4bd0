/*
 * A text view that plays and pauses an audio URL on tap. setAudioUrl stores the URL and drops any
 * old player. The first tap builds a MediaPlayer and prepares it asynchronously, starting playback
 * when it is ready; later taps pause or resume. The player is released when the URL changes or the
 * view leaves the window.
 */
package com.app.skz.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;

/**
 * A play/pause control for the audio of a question part.
 */
public class AudioPlayerView extends AppCompatTextView {

    private MediaPlayer player;
    private String url;
    /**
     * True only between the prepared callback and the next release; a later tap calls start() only
     * when it is set.
     */
    private boolean prepared;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setText("▶ 播放音频");
        setOnClickListener(v -> toggle());
    }

    public void setAudioUrl(String url) {
        this.url = url;
        release();
    }

    private void toggle() {
        if (player != null && player.isPlaying()) {
            pause();
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
            });
            player.setOnCompletionListener(mp -> setText("▶ 播放音频"));
            try {
                player.setDataSource(url);
                player.prepareAsync();
            } catch (IOException | IllegalArgumentException e) {
                // A bad URL leaves no player behind, so the next tap tries again from scratch.
                release();
                return;
            }
        } else if (prepared) {
            player.start();
        }
        setText("❚❚ 暂停");
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        setText("▶ 播放音频");
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
