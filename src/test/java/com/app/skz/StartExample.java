/*
 * Runs the app's real launch path under Robolectric and prints what appears on screen.
 * StandIn.use() is called before anything else, so whatever it sets up is in place before the
 * activity starts. The launcher activity comes from the package manager's launch intent for
 * com.app.skz, not from a hard-coded class. The activity is driven through setup(), and the main
 * looper is drained. The decor view tree is then walked, printing every visible text view.
 */
package com.app.skz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as the README runs it: starts the API stand-in, points the app at it, launches
 * the manifest's launcher activity and prints the words the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + StandIn.use().base());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher, so the
        // next line would then fail with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.skz");
        // Class.forName followed by asSubclass turns the manifest's component name into a class
        // Robolectric can build. A launcher that is not an Activity fails here with
        // ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup() takes the activity through resume, but work already posted to the main looper
        // runs only when idle() drains it, so printing before this could miss late updates.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. A view that is not shown returns before its children are
     * visited, which prunes the whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint in parentheses, so an empty field with hint Phone
            // prints "(Phone)". A view with neither text nor hint is dropped by the check below
            // instead of printing "(null)".
            CharSequence words = tv.getText().length() > 0 ? tv.getText() : "(" + tv.getHint() + ")";
            if (tv.getText().length() > 0 || tv.getHint() != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + words);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
