package com.app.skz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.skz.fragment.CategoryFragment;
import com.app.skz.fragment.HomeFragment;
import com.app.skz.fragment.MeFragment;
import com.app.skz.fragment.WordFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachTabShowsItsScreenWithNoServer() throws Exception {
        StandIn.point("http://127.0.0.1:9/index.php/sztapp/");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.ll_main_tab_1, R.id.ll_main_tab_2, R.id.ll_main_tab_3, R.id.ll_main_tab_4};
        int[] labels = {R.id.tv_main_tab_1, R.id.tv_main_tab_2, R.id.tv_main_tab_3, R.id.tv_main_tab_4};
        Class<?>[] screens = {HomeFragment.class, CategoryFragment.class, WordFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown = f;
                }
            }
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            assertEquals(Color.parseColor("#009FED"), ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
        }
    }
}
