/*
 * Makes 11 unpaid orders from one ConfirmOrderActivity with WeChat selected and marks the tenth
 * paid on the server. The orders screen must show a first page of 10, with unpaid rows labelled
 * and offering pay and the paid row without it, and a pull-up must load the 11th. The test then
 * deletes the first row through the confirm popup and checks that the server's orders and the
 * shown rows agree. Last, it pays the new first row through the dialog.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.activity.order.MyOrderActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import skzapi.ApiServer;

/** My orders, paged, paid and unpaid rows told apart; delete asks first; pay goes to order_buy. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void ordersArePagedDeletedAndPaid() throws Exception {
        ApiServer server = StandIn.use();
        StandIn.phoneLogin("13900000013");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("sourceName", "建设工程经济").putExtra("sourceId", "1001").putExtra("orderType", "2")).setup().get();
        click(confirm.findViewById(R.id.tv_wx_pay));
        int before = ShadowToast.shownToastCount();
        // Each confirm ends with one toast. Waiting for the count to reach before + i makes the
        // eleven requests run strictly one after another.
        for (int i = 1; i <= 11; i++) {
            click(confirm.findViewById(R.id.tv_confirm));
            // shown is an effectively final copy of the target count, because the lambda cannot
            // capture the changing loop variable i.
            int shown = before + i;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
        }
        List<String> sns = StandIn.orderSns();
        // The asserts below expect this tenth order at position 9, the last row of the first page.
        server.markPaid(sns.get(9));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        // Also waiting on the child count makes sure rows are laid out, not just that the adapter
        // holds data.
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 10);
        View unpaid = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未支付", ((TextView) unpaid.findViewById(R.id.tv_label)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View paid = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("已完成", ((TextView) paid.findViewById(R.id.tv_label)).getText().toString());
        assertNotEquals(View.VISIBLE, paid.findViewById(R.id.tv_pay).getVisibility());
        // One failed pull-up comes first, then a working one. The count must then reach exactly
        // 11, so the failure added nothing.
        StandIn.pullFailing(orders.findViewById(R.id.refresh), -300);
        StandIn.pull(orders.findViewById(R.id.refresh), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        ConfirmPopupView ask = (ConfirmPopupView) StandIn.popup();
        assertEquals("删除", ask.tvConfirm.getText().toString());
        // Scrolling to 5 and then 10 while the popup is open recycles and rebinds rows. The
        // confirm must still delete the row first clicked, sns.get(0).
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(ask.tvConfirm);
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        List<String> left = StandIn.orderSns();
        assertFalse(left.contains(sns.get(0)));
        // The server's remaining order numbers and those read from the list must match, in the
        // same order.
        assertEquals(left, StandIn.orderSns(list));
        list.scrollToPosition(0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        // The count is taken before confirming, so any reply toast ends the wait.
        int toasts = ShadowToast.shownToastCount();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }
}
