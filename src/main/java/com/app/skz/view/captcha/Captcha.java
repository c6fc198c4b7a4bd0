/*
 * Builds a vertical stack of the puzzle drawing, a 0 to 100 slider and a result line. Moving the
 * slider redraws the piece, touching it starts the clock, and releasing it calls check(). check()
 * compares the slider position with the hidden gap and shows whatever the listener returns.
 * reset() picks a new gap and reopens the slider.
 */
package com.app.skz.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.skz.util.Dp2px;

import java.util.Random;

/**
 * Slide puzzle: the piece follows the slider, and releasing it within a few steps of the gap
 * passes. Each miss counts; past the limit onMaxFailed is asked instead of onFailed. The text a
 * listener returns is shown under the slider.
 */
public class Captcha extends LinearLayout {

    /**
     * Each method returns the text to show; onAccess receives the milliseconds from touch start to
     * release.
     */
    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int count);

        String onMaxFailed();
    }

    private static final int MAX = 100;
    /**
     * A release passes when it is within this many steps of gap: with gap 47, any release from 44
     * to 50 passes.
     */
    private static final int TOLERANCE = 3;
    /**
     * Misses 1 to 3 go to onFailed with their count; the fourth miss and every later one go to
     * onMaxFailed.
     */
    private static final int MAX_FAILED = 3;

    private final Random random = new Random();
    private final PuzzleView puzzle;
    private final TextSeekbar seekbar;
    private final TextView tvResult;
    private CaptchaListener listener;
    private int gap;
    private int failed;
    private long startTime;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        puzzle = new PuzzleView(context);
        addView(puzzle, new LayoutParams(LayoutParams.MATCH_PARENT, Dp2px.dp2px(context, 150)));
        seekbar = new TextSeekbar(context, null);
        seekbar.setMax(MAX);
        addView(seekbar, new LayoutParams(LayoutParams.MATCH_PARENT, Dp2px.dp2px(context, 40)));
        tvResult = new TextView(context);
        tvResult.setGravity(Gravity.CENTER);
        addView(tvResult, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzle.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        // The first gap is chosen here, so a new view can be played without a call to reset.
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * A new gap and the slider back at the start; clearFailed also forgets the misses so far.
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failed = 0;
        }
        // nextInt(61) gives 0 to 60, so the gap lies from 30 to 90 and its window of plus or minus
        // 3 never leaves 0 to 100.
        gap = 30 + random.nextInt(61);
        seekbar.setProgress(0);
        seekbar.setEnabled(true);
        puzzle.invalidate();
    }

    private void check() {
        // Without a listener, nothing is shown and a miss is not counted.
        if (listener == null) {
            return;
        }
        String text;
        if (Math.abs(seekbar.getProgress() - gap) <= TOLERANCE) {
            // A pass locks the slider until the next reset; a miss leaves it where it was
            // released.
            seekbar.setEnabled(false);
            text = listener.onAccess(SystemClock.uptimeMillis() - startTime);
        } else {
            failed++;
            text = failed > MAX_FAILED ? listener.onMaxFailed() : listener.onFailed(failed);
        }
        tvResult.setText(text);
    }

    private class PuzzleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The square is a third of the view's height, and both the gap and the piece move
            // across the width minus the square, so at 100 the piece meets the right edge. For
            // example, width 600 and height 150 give a 50-pixel square, and gap 40 puts it at x
            // 220.
            int size = getHeight() / 3;
            float span = getWidth() - size;
            float top = (getHeight() - size) / 2f;
            paint.setColor(Color.parseColor("#8EC5E8"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            float gapX = span * gap / MAX;
            paint.setColor(Color.parseColor("#55000000"));
            canvas.drawRect(gapX, top, gapX + size, top + size, paint);
            float pieceX = span * seekbar.getProgress() / MAX;
            paint.setColor(Color.parseColor("#F5A623"));
            canvas.drawRect(pieceX, top, pieceX + size, top + size, paint);
        }
    }
}
