/*
 * Starts MainActivity after StandIn.pointNowhere(). For each tab it clicks the tab, idles the main
 * looper, and checks that the last visible fragment is the expected screen and that the tab label
 * has the selected colour. It then presses back three times. The first press toasts, a press after
 * 2.6 s counts as a first press again, and a press right after that finishes the activity.
 */
package com.app.skz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.skz.fragment.CategoryFragment;
import com.app.skz.fragment.HomeFragment;
import com.app.skz.fragment.MeFragment;
import com.app.skz.fragment.WordFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The four tabs show their screens in the selected colour; back twice within 2.5 s closes. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachTabShowsItsScreenAndBackTwiceCloses() throws Exception {
        StandIn.pointNowhere();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs, labels and screens are parallel arrays: entry i of each belongs to the same tab.
        int[] tabs = {R.id.ll_main_tab_1, R.id.ll_main_tab_2, R.id.ll_main_tab_3, R.id.ll_main_tab_4};
        int[] labels = {R.id.tv_main_tab_1, R.id.tv_main_tab_2, R.id.tv_main_tab_3, R.id.tv_main_tab_4};
        Class<?>[] screens = {HomeFragment.class, CategoryFragment.class, WordFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment transactions commit on the main looper, so it is idled before the hidden
            // flags are read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            // The last fragment that is not hidden is taken, which is the selected tab's screen
            // when only one is shown.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            assertEquals(Color.parseColor("#009FED"), ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2600 ms is past the 2.5 s window, so the next press is treated as a first press again
        // and does not close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // This press comes within the window of the previous one, so it finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
