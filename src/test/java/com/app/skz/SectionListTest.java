/*
 * Checks a subject's section list: row counts, opening a row with sub-sections, the purchase
 * prompt on a locked row, and, after payment is marked on ApiServer and a PaySuccessEvent is
 * posted, that the same row opens the questions. A fresh mobile gives an account with no
 * purchases, so the first row starts locked. The subject is chosen by writing its id and name into
 * preferences before the list opens. The last check rebinds a holder by hand to show that binding
 * sets the lock icon again rather than keeping the state of the row it showed before.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.activity.tiku.QuestionActivity;
import com.app.skz.activity.tiku.SubjectListActivity;
import com.app.skz.activity.tiku.SubjectListChildActivity;
import com.app.skz.bean.PaySuccessEvent;
import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skzapi.ApiServer;

/** Section rows with their counts, sub-sections, the locked prompt, and questions once bought. */
@RunWith(RobolectricTestRunner.class)
public class SectionListTest {

    @Test
    public void sectionsOpenSubSectionsPurchaseOrQuestions() throws Exception {
        ApiServer server = StandIn.use();
        StandIn.phoneLogin("13900000015");
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "tiku_subject_id", "1001");
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "tiku_subject_name", "建设工程经济");
        // Only id and name are set; Gson fills the bean from JSON.
        SectionTypeListBean type = new Gson().fromJson("{\"id\":\"st1\",\"name\":\"章节练习\"}", SectionTypeListBean.class);
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class, new Intent().putExtra("sectionTypeListBean", type)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Two rows: the first holds 5 questions, the second 3 plus its own sub-sections.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("已做0,共5题", text(rows.getChildAt(0), R.id.tv_count));
        assertEquals("已做0,共3题", text(rows.getChildAt(1), R.id.tv_count));

        click(rows.getChildAt(1).findViewById(R.id.rl_root));
        Intent sub = shadowOf(list).getNextStartedActivity();
        assertEquals(SubjectListChildActivity.class.getName(), sub.getComponent().getClassName());
        SubjectListChildActivity child = Robolectric.buildActivity(SubjectListChildActivity.class, sub).setup().get();
        RecyclerView subRows = child.findViewById(R.id.recycler);
        waitFor(() -> subRows.getChildCount() == 2);
        assertEquals("2.2 基准收益率", text(subRows.getChildAt(1), R.id.tv_name));
        assertEquals("第二章 经济效果评价", text(child.findViewById(R.id.ll_back).getRootView(), R.id.tv_title));

        // The first row is locked for this new account, so tapping it raises the purchase prompt
        // instead of opening a screen.
        click(rows.getChildAt(0).findViewById(R.id.rl_root));
        ConfirmPopupView ask = (ConfirmPopupView) StandIn.popup();
        assertEquals("立即购买", ask.tvConfirm.getText().toString());
        click(ask.tvConfirm);
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The order screen is asked for subject 1001 as order type 2, the values written to
        // preferences and used by ownSubject.
        assertEquals("1001", buy.getStringExtra("sourceId"));
        assertEquals("2", buy.getStringExtra("orderType"));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, buy).setup().get();
        click(confirm.findViewById(R.id.tv_wx_pay));
        click(confirm.findViewById(R.id.tv_confirm));
        // The newest order is the one just confirmed; marking it paid on the server completes the
        // purchase without a payment app.
        server.markPaid(StandIn.orderSns().get(0));

        // The list reloads on this event; the wait holds until the refreshed first row hides its
        // lock icon.
        EventBus.getDefault().post(new PaySuccessEvent());
        waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.iv_state).getVisibility() == View.GONE);
        click(rows.getChildAt(0).findViewById(R.id.rl_root));
        assertEquals(QuestionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The bought row's holder rebound to the row with sub-sections, as scrolling recycles it.
        BaseViewHolder recycled = (BaseViewHolder) rows.findViewHolderForAdapterPosition(0);
        ((BaseQuickAdapter<?, BaseViewHolder>) rows.getAdapter()).bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.getView(R.id.iv_state).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
