/*
 * A VideoView whose play() simply calls start(); pausing uses VideoView's own pause(). The
 * two-argument constructor lets it be inflated from XML.
 */
package com.app.skz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video of a question part; play() and pause() are driven by the page's play icon.
 */
public class VideoPlayerView extends VideoView {

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        start();
    }
}
