/*
 * Drives the login screen's account tab through four attempts in order: no password, the right
 * password with the server unreachable, a wrong password, then the right password. Every step
 * reuses the same activity, so its fields keep what the step before typed.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.skz.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account tab refuses an empty and a wrong password, survives an unreachable server, logs in with the right one. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void passwordIsChecked() throws Exception {
        StandIn.use();
        LoginActivity login = StandIn.openLogin();
        click(login.findViewById(R.id.img_agree));
        // The second entry inside tab_login's first child opens the password field that the steps
        // below fill in.
        click(((ViewGroup) ((ViewGroup) login.findViewById(R.id.tab_login)).getChildAt(0)).getChildAt(1));
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText("13800000000");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        StandIn.pointNowhere();
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("skz123456");
        click(login.findViewById(R.id.tv_login));
        // Only the loading dialog closing is required here; no message or screen change is checked
        // for the unreachable case.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        StandIn.use();

        ((EditText) login.findViewById(R.id.edit_pwd)).setText("wrong");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.edit_pwd)).setText("skz123456");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        // Robolectric records started intents without launching them, so the next one is read back
        // to confirm it targets MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
