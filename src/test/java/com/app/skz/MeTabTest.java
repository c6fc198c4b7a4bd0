/*
 * Logs in with an account, opens the Me tab and waits for the signature. The avatar must open the
 * image preview with the avatar URL, each row must open its screen, and the points row only
 * toasts. A fresh phone login then shows a name built from the number's last four digits, 0018,
 * and its avatar click starts nothing.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.app.skz.activity.my.FeedBackActivity;
import com.app.skz.activity.my.PersonMsgActivity;
import com.app.skz.activity.my.SetActivity;
import com.app.skz.activity.order.MyOrderActivity;
import com.app.skz.activity.tiku.CollectQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cc.shinichi.library.ImagePreviewActivity;

/** The Me tab shows the profile, previews the avatar when there is one, and opens each row. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void profileAndLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        click(main.findViewById(R.id.ll_main_tab_4));
        TextView signature = main.findViewById(R.id.tv_signature);
        waitFor(() -> "每天进步一点点".equals(signature.getText().toString()));
        // The avatar click is only checked after the signature appears, so the profile, avatar URL
        // included, has been applied.
        click(main.findViewById(R.id.riv_avatar));
        android.content.Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("image").endsWith("/files/avatar.png"));

        // rows and screens are parallel arrays; the row at index i must open the screen at index
        // i.
        int[] rows = {R.id.rl_personal_data, R.id.rl_set, R.id.rl_feed_back, R.id.tv_my_order, R.id.tv_my_collect};
        Class<?>[] screens = {PersonMsgActivity.class, SetActivity.class, FeedBackActivity.class, MyOrderActivity.class, CollectQuestionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // getNextStartedActivity consumes each intent, so every click is checked against the
            // activity it started itself.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main.findViewById(R.id.tv_my_points));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        MainActivity newcomer = Robolectric.buildActivity(MainActivity.class, StandIn.phoneLogin("13900000018")).setup().get();
        click(newcomer.findViewById(R.id.ll_main_tab_4));
        // The name is read from the Me fragment's own view, found by its tag.
        TextView name = newcomer.getSupportFragmentManager().findFragmentByTag("tag_me").getView().findViewById(R.id.tv_name);
        waitFor(() -> "用户0018".equals(name.getText().toString()));
        // Clears the intents queued while starting up, so the null check only reflects the avatar
        // click.
        shadowOf(newcomer).clearNextStartedActivities();
        click(newcomer.findViewById(R.id.riv_avatar));
        assertNull(shadowOf(newcomer).getNextStartedActivity());
    }
}
