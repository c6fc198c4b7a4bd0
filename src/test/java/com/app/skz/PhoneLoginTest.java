/*
 * Drives the phone-number login screen end to end against ApiServer. Each guard (agreement,
 * mobile, code) is checked through the toast it raises. The slide captcha popup is failed once and
 * then passed, and the SMS code the server recorded is typed in to finish. The steps run in a
 * fixed order because each relies on state the one before left, such as the ticked agreement or
 * the open captcha popup.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.skz.activity.login.LoginActivity;
import com.app.skz.util.Dp2px;
import com.app.skz.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import skzapi.ApiServer;

/** Phone login with a random code, the slide captcha, the SMS code and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void smsCodeLogsInAfterTheCaptcha() throws Exception {
        ApiServer server = StandIn.use();
        LoginActivity login = StandIn.openLogin();
        // Tapping login before the agreement is ticked stops at the agreement toast, before any
        // field is checked.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请先同意下方用户协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.img_agree));
        TextView getCode = login.findViewById(R.id.get_code);
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13900000002";
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText(mobile);
        getCode.performClick();
        // The popup appears only after getCode has checked the mobile, so the test polls for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ViewGroup captcha = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.captCha);
        assertEquals(Dp2px.dp2px(login, 40), ((SeekBar) captcha.getChildAt(1)).getMinHeight());
        // An offset of 25 from the gap is rejected: the failure toast appears and the popup stays
        // open for another try.
        StandIn.slideCaptcha(25);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // An offset of 1 is accepted, which closes the popup and starts the countdown on the
        // getCode button.
        StandIn.slideCaptcha(1);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(getCode.isEnabled());
        assertNotEquals("获取验证码", getCode.getText().toString());
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));

        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A finished login leaves both the token and the user id in preferences.
        assertFalse(PreferencesUtils.token().isEmpty());
        assertFalse(PreferencesUtils.userId().isEmpty());
    }
}
