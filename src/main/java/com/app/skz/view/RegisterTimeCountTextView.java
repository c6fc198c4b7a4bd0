/*
 * A countdown button. start() saves the current text, disables the view and relabels it every
 * second. When the timer ends it restores the saved text and re-enables the view; detaching
 * cancels the timer.
 */
package com.app.skz.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The get-code button: start() counts down 60 seconds, during which it is disabled.
 */
public class RegisterTimeCountTextView extends AppCompatTextView {

    private CharSequence idleText;
    private CountDownTimer timer;

    public RegisterTimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A second start() while counting is ignored, so idleText is never overwritten with a
        // countdown label.
        if (timer != null) {
            return;
        }
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60 and 1 ms left shows 1; the label never
                // shows 0.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(idleText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
