/*
 * Checks two kinds of refused reply. When the server says a saved token has ended, the token is
 * cleared, a toast is shown and LoginActivity starts. A refusal for a missing class only toasts
 * its message and leaves both the token and the started activities alone.
 */
package com.app.skz;

import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.login.LoginActivity;
import com.app.skz.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A reply with status 6 ends the saved login and shows LoginActivity; another refusal only tells. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredLoginTest {

    @Test
    public void endedLoginReturnsToLogin() throws Exception {
        StandIn.use();
        // The user id and token are written straight into preferences, which sets up a login
        // without going through the login screen.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "user_id", "1");
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "ended-elsewhere");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PreferencesUtils.token().isEmpty());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Queued intents without a component are skipped until one names a class, which must be
        // the login screen.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherRefusalOnlyShowsItsMessage() throws Exception {
        StandIn.accountLogin("13800000000", "skz123456");
        // Clears the intents left by the login, so the null check below only sees what the detail
        // screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The class id "none" is answered with the not-found refusal awaited below.
        Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", "none")).setup();
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferencesUtils.token().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
