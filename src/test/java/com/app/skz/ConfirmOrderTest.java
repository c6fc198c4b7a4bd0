/*
 * Orders class c102 from its detail screen and confirms twice, once with WeChat selected and once
 * with Alipay. Each confirm must create a server order, but neither payment completes. Reopening
 * the detail screen afterwards must still show the start-now bar, so an unpaid order does not
 * count as a purchase.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.order.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirming makes an unpaid order and hands it to WeChat or Alipay, whose "unpaid" answer unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Test
    public void unpaidOrdersUnlockNothing() throws Exception {
        StandIn.phoneLogin("13900000012");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", "c102")).setup().get();
        // Any non-empty name means the detail reply has arrived, and the sign-up click needs it to
        // build the order intent.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_class_name)).getText().length() > 0);
        click(detail.findViewById(R.id.tv_sign_up));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("一建法规精讲班", ((TextView) confirm.findViewById(R.id.tv_source_name)).getText().toString());
        assertEquals("课程", ((TextView) confirm.findViewById(R.id.tv_order_type)).getText().toString());

        click(confirm.findViewById(R.id.tv_wx_pay));
        assertTrue(confirm.findViewById(R.id.tv_wx_pay).isSelected());
        click(confirm.findViewById(R.id.tv_confirm));
        waitFor(() -> "微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay result message is not fixed here. The count taken now lets the wait below
        // notice any new toast.
        int toasts = ShadowToast.shownToastCount();
        click(confirm.findViewById(R.id.tv_ali_pay));
        click(confirm.findViewById(R.id.tv_confirm));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Each confirm made its own order, so two confirms on this fresh phone login give two
        // order numbers.
        assertEquals(2, StandIn.orderSns().size());

        ClassDetailActivity again = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", "c102")).setup().get();
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_class_name)).getText().length() > 0);
        // ll_start_now is the bar that ClassDetailTest sees hidden after payment. Here it stays
        // visible, so neither order unlocked the class.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_start_now).getVisibility());
    }
}
