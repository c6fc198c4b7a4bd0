/*
 * Starts the app through its launch intent with no saved login, logs in with an account and checks
 * the main screen's loaded content. It then launches again to confirm that the saved login makes
 * the login screen finish at once and forward to the main screen.
 */
package com.app.skz;

import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.skz.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the login screen until a login is saved, then goes straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Test
    public void loginIsKeptAndSkipsTheLoginScreen() throws Exception {
        StandIn.use();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.skz");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // With no token saved, the login screen stays open and offers two tabs.
        assertFalse(login.isFinishing());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) login.findViewById(R.id.tab_login)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());

        // accountLogin returns the last activity the login screen started, which must be the main
        // screen.
        Intent started = StandIn.accountLogin("13800000000", "skz123456");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        TextView exam = main.findViewById(R.id.tv_progect);
        RecyclerView courses = main.findViewById(R.id.recycler_class);
        // The exam name arrives by request, so the test waits for it before counting courses and
        // banner pages.
        waitFor(() -> "一级建造师".equals(exam.getText().toString()));
        assertEquals(1 + 12, courses.getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The second launch reuses the same intent; now the saved token makes the login screen
        // finish straight away.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
