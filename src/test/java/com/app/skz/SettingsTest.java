/*
 * Logs in with an account, opens About us from settings and checks the record it loads, then tries
 * logout twice. Cancelling keeps the token, while confirming clears it and starts the login screen
 * as a new task.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.skz.activity.login.LoginActivity;
import com.app.skz.activity.my.AboutUsActivity;
import com.app.skz.activity.my.SetActivity;
import com.app.skz.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About us shows the record; log out asks first and, confirmed, ends the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void aboutUsAndLogout() throws Exception {
        StandIn.accountLogin("13800000000", "skz123456");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // About us fills in after its request returns, so the test waits for the site name.
        waitFor(() -> "速证通".equals(((TextView) aboutUs.findViewById(R.id.tv_site_name)).getText().toString()));
        assertEquals("400-800-8000", ((TextView) aboutUs.findViewById(R.id.tv_mobile)).getText().toString());

        click(settings.findViewById(R.id.rl_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        click(ask.findViewById(R.id.tv_cancel));
        // Cancel closes the dialog and leaves the saved token as it was.
        assertFalse(ask.isShowing());
        assertFalse(PreferencesUtils.token().isEmpty());

        click(settings.findViewById(R.id.rl_logout));
        // The confirm button is taken from the dialog found on the first logout tap.
        click(ask.findViewById(R.id.tv_confirm));
        waitFor(() -> PreferencesUtils.token().isEmpty());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With the clear-task flag the login screen starts a fresh task, so back cannot return to
        // settings.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
