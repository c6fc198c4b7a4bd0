/*
 * Turns raw sensor angles from OrientationEventListener into four coarse buckets (0, 90, 180, 270)
 * and, when the bucket changes, sets the activity's requested orientation to
 * SCREEN_ORIENTATION_UNSPECIFIED so the system decides it again. Only a weak reference to the
 * activity is held, and each callback stops early if the activity is gone or finishing. Callers
 * can pause the reaction with setLocked, and the system auto-rotate setting also suppresses it.
 */
package com.app.skz.activity.web.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationDetector extends OrientationEventListener {
    private WeakReference<Activity> mActivityRef;
    private int mOrientation = ORIENTATION_UNKNOWN;
    private boolean mIsLocked;

    public OrientationDetector(Activity activity) {
        super(activity);
        mActivityRef = new WeakReference<>(activity);
    }

    public OrientationDetector(Activity activity, int rate) {
        super(activity, rate);
        mActivityRef = new WeakReference<>(activity);
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        // Stops on a missing or finishing activity before mOrientation is touched, so such
        // readings leave the stored bucket as it was.
        if(mActivityRef == null || mActivityRef.get() == null || mActivityRef.get().isFinishing()) return;
        int last = mOrientation;
        // An unknown reading (device lying flat) clears the state, which makes the
        // next valid reading count as a change.
        if(rotation == ORIENTATION_UNKNOWN) {
            mOrientation = ORIENTATION_UNKNOWN;
            return;
        }
        // Readings from 10 to 350 only move the bucket inside a ±10° window around 90, 180 or 270;
        // for example, 95 gives 90, while 45 or 130 keep the previous value. Below 10 or above 350
        // always counts as 0.
        if((rotation <= 350) && (rotation >= 10)) {
            if((rotation > 80) && (rotation < 100)) {
                mOrientation = 90;
            } else if((rotation > 170) && (rotation < 190)) {
                mOrientation = 180;
            } else if((rotation > 260) && (rotation < 280)) {
                mOrientation = 270;
            }
        } else {
            mOrientation = 0;
        }
        // The bucket is already updated here, so a change seen while auto-rotate is off or the
        // detector is locked is not reported later. If the setting is missing, the error is
        // printed and the check is skipped.
        try {
            int autoRotate = Settings.System.getInt(mActivityRef.get().getContentResolver(),Settings.System.ACCELEROMETER_ROTATION);
            if(autoRotate == 0){
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if(mIsLocked) return;
        // A request is made only on a bucket transition, for example 0 to 90, and not on every
        // sensor event.
        if(last != mOrientation){
            mActivityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

}
