/*
 * Shared helpers for the Robolectric tests: one ApiServer per JVM held in a static field, the
 * app's base URL and cached HttpManager switched to reach it, and user actions (taps, pulls,
 * captcha slides, logins, purchases) each followed by idling the main looper. Replies arrive on
 * other threads, so tests poll through waitFor, which advances looper time and sleeps real time
 * between checks. The login helpers call use() first, and ownSubject builds on phoneLogin and
 * orderSns in that order.
 */
package com.app.skz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.login.LoginActivity;
import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.activity.order.MyOrderActivity;
import com.app.skz.activity.tiku.QuestionActivity;
import com.app.skz.bean.SubjectTikuListBean;
import com.app.skz.bean.order.MyOrderBean;
import com.app.skz.http.Const;
import com.app.skz.http.HttpManager;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import skzapi.ApiServer;

/**
 * Starts the API stand-in once, points the app at it, and lets a test wait for replies.
 */
public final class StandIn {

    /**
     * Started on first use and kept for every later test in the same JVM; nothing here stops it.
     */
    private static ApiServer server;

    private StandIn() {
    }

    /** The running stand-in, with Const.Config.base pointing at it. */
    public static synchronized ApiServer use() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        // Points again on every call, because a test may have pointed the app elsewhere, as
        // pullFailing does.
        point(server.base());
        return server;
    }

    /** Sets Const.Config.base; HttpManager is made again on its next get(). */
    public static void point(String base) throws Exception {
        Const.Config.base = base;
        // Clearing the static instance by reflection drops the client built with the old base;
        // without it requests would keep going to the previous address.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Points the app at a port where nothing answers, so its requests fail. */
    public static void pointNowhere() throws Exception {
        point("http://127.0.0.1:9/index.php/sztapp/");
    }

    /** A pull whose request fails; gives back once the list has settled, pointed at the stand-in again. */
    public static void pullFailing(View refresh, int dy) throws Exception {
        pointNowhere();
        pull(refresh, dy);
        // The list has settled once its first child's translation is back to 0 after the failed
        // refresh.
        waitFor(() -> ((ViewGroup) refresh).getChildAt(0).getTranslationY() == 0);
        use();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall time because replies come from real threads; looper time is
        // advanced separately.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked before the deadline, so a condition met on the last pass
            // still succeeds.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                // The real sleep lets background request threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A user's tap: the click, then whatever it posted to the main thread. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on the account tab as a user does; gives the MainActivity intent it starts. */
    public static Intent accountLogin(String name, String password) throws Exception {
        use();
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.img_agree));
        // Taps the second tab in the tab strip, which puts the screen in name-and-password mode.
        click(((ViewGroup) ((ViewGroup) login.findViewById(R.id.tab_login)).getChildAt(0)).getChildAt(1));
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText(name);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        // The earlier token is kept so that an older saved login cannot satisfy the wait.
        String before = PreferencesUtils.token();
        click(login.findViewById(R.id.tv_login));
        return loggedIn(login, before);
    }

    /** Waits for the new login to be saved; gives the last screen the login screen started. */
    private static Intent loggedIn(LoginActivity login, String tokenBefore) {
        waitFor(() -> login.isFinishing() && !PreferencesUtils.token().isEmpty() && !PreferencesUtils.token().equals(tokenBefore));
        Intent last = null;
        // Drains every intent the login screen started and keeps the last one; null if none was
        // started.
        for (Intent next = shadowOf(login).getNextStartedActivity(); next != null; next = shadowOf(login).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** Slides the captcha of the popup that getCode shows to its gap, or off it by {@code miss}. */
    public static void slideCaptcha(int miss) throws Exception {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup captcha = popup.getContentView().findViewById(R.id.captCha);
        // gap is a private int of the captcha view, read by reflection; the slider is the view's
        // second child.
        Field gap = captcha.getClass().getDeclaredField("gap");
        gap.setAccessible(true);
        SeekBar slider = (SeekBar) captcha.getChildAt(1);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        // Start and stop are called on the listener around the progress change, as a real drag
        // would, since setProgress alone does not call them.
        listener.onStartTrackingTouch(slider);
        slider.setProgress(gap.getInt(captcha) + miss);
        listener.onStopTrackingTouch(slider);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with an SMS code on the phone tab (a new mobile is a new account). */
    public static Intent phoneLogin(String mobile) throws Exception {
        ApiServer server = use();
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.img_agree));
        ((EditText) login.findViewById(R.id.et_loginPhone)).setText(mobile);
        login.findViewById(R.id.get_code).performClick();
        // Checking isShowing keeps an older, closed popup from satisfying the wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        slideCaptcha(0);
        // The server records the code only once the request lands, so the helper waits before
        // typing it.
        waitFor(() -> server.lastSmsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        String before = PreferencesUtils.token();
        click(login.findViewById(R.id.tv_login));
        return loggedIn(login, before);
    }

    /** A finger pulling the view down (dy > 0) or up (dy < 0), then letting go. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Downward pulls start 10 px below the top, upward ones 10 px above the bottom; for a view
        // 800 px high and dy -300 the finger moves from 790 to 490.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        // Down, move and up are 50 ms apart in event time, all at the same x.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order numbers My orders shows, newest first. */
    public static List<String> orderSns() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return orderSns(list);
    }

    /** The order numbers a list of orders holds, in its order. */
    public static List<String> orderSns(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        // Rows are cast to MyOrderBean.ListBean, so the list passed in must hold orders.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            sns.add(((MyOrderBean.ListBean) row).getOrder_sn());
        }
        return sns;
    }

    /** Logs in a new user who has bought subject 1001 and chosen it in the question bank. */
    public static void ownSubject(String mobile) throws Exception {
        ApiServer server = use();
        phoneLogin(mobile);
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putSharePre(app, "tiku_subject_id", "1001");
        PreferencesUtils.putSharePre(app, "tiku_subject_name", "建设工程经济");
        // The order screen gets the same subject id and order type that the section list's
        // purchase prompt sends.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("sourceName", "建设工程经济").putExtra("sourceId", "1001").putExtra("orderType", "2")).setup().get();
        click(confirm.findViewById(R.id.tv_wx_pay));
        click(confirm.findViewById(R.id.tv_confirm));
        // orderSns lists newest first, so index 0 is the order just confirmed; marking it paid
        // completes the purchase.
        server.markPaid(orderSns().get(0));
    }

    /** The practice screen of section sec11 (five questions, one of each type), as its row opens it. */
    public static ActivityController<QuestionActivity> practice() {
        // Only id and name are set on the section bean; setup() takes the screen to resumed, and
        // the controller is returned so a test can destroy it.
        SubjectTikuListBean section = new Gson().fromJson(
                "{\"id\":\"sec11\",\"name\":\"第一章 资金时间价值\"}", SubjectTikuListBean.class);
        return Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("subjectTikuListBean", section)).setup();
    }

    /** The content of the popup shown last. */
    public static View popup() {
        // Takes the first child of the latest dialog's content frame; callers cast it to the popup
        // they expect, so it must be the one shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
