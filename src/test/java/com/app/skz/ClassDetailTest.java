/*
 * Drives the class detail screen against the server returned by StandIn.use(). It checks the
 * header texts, that the tabs and the pager follow each other both ways, the brief page's HTML,
 * and the catalog's expand, collapse and lock. The class is then ordered through
 * ConfirmOrderActivity and marked paid on the server. A posted PaySuccessEvent must make the same
 * activity reload, so the chapter row shows the play icon and opens AgentWebActivity. The helpers
 * find pages by fragment type in the activity's fragment manager, so the catalog is looked up
 * again after the reload rather than held.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.calss.fragment.ClassCatalogFragment;
import com.app.skz.activity.calss.fragment.WebViewFragment;
import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.bean.PaySuccessEvent;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import skzapi.ApiServer;

/** The class header, tabs and catalog; chapters play only once the class is paid for. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest {

    @Test
    public void catalogPlaysOnceBought() throws Exception {
        ApiServer server = StandIn.use();
        StandIn.phoneLogin("13900000011");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", "c101")).setup().get();
        // waitFor polls until the asynchronous class load fills in the name, and the header
        // asserts below depend on that.
        waitFor(() -> "一建经济精讲班".equals(text(detail, R.id.tv_class_name)));
        assertEquals("￥199", text(detail, R.id.tv_price));
        assertEquals("授课老师：张老师", text(detail, R.id.tv_teachers));
        assertEquals("1280人报名", text(detail, R.id.tv_baoming));

        CommonTabLayout tabs = detail.findViewById(R.id.tab_shop);
        ViewPager pages = detail.findViewById(R.id.viewpager_class);
        // The tab layout's first child holds the tab views, so child 2 is the third tab. Clicking
        // it must move the pager to item 2, and setting the pager back to 1 must move the tab,
        // which proves the link works in both directions.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        WebView brief = page(detail, WebViewFragment.class).getWebView();
        // Only the tail of the loaded HTML is checked, ending in the closing tags and a newline,
        // so any wrapper markup before the brief's paragraph may change without breaking this.
        assertTrue(shadowOf(brief).getLastLoadDataWithBaseURL().data.endsWith("<p>一级建造师经济全程精讲</p></body></html>\n"));

        RecyclerView catalog = catalog(detail);
        // Two rows are expected: a section at position 0 and a chapter row at position 1.
        waitFor(() -> catalog.getChildCount() == 2);
        View section = catalog.findViewHolderForAdapterPosition(0).itemView;
        View chapters = section.findViewById(R.id.recycler_catalog_item);
        // Two clicks on the same toggle: the first shows the nested chapter list and the second
        // hides it.
        click(section.findViewById(R.id.ll_show));
        assertEquals(View.VISIBLE, chapters.getVisibility());
        click(section.findViewById(R.id.ll_show));
        assertEquals(View.GONE, chapters.getVisibility());
        View intro = catalog.findViewHolderForAdapterPosition(1).itemView;
        click(intro.findViewById(R.id.rl_root));
        // Before payment the chapter row only toasts and starts no activity.
        assertEquals("请先报名该课程后观看", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.tv_sign_up));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("c101", order.getStringExtra("sourceId"));
        assertEquals("1", order.getStringExtra("orderType"));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        click(confirm.findViewById(R.id.tv_confirm));
        // The order must be marked paid on the server before the event is posted, because the
        // reload it triggers reads the paid state. orderSns().get(0) is the only order this fresh
        // login has made.
        server.markPaid(StandIn.orderSns().get(0));

        EventBus.getDefault().post(new PaySuccessEvent());
        waitFor(() -> detail.findViewById(R.id.ll_start_now).getVisibility() == View.GONE);
        // catalog(detail) is fetched again on each poll because the reload may rebuild the rows.
        // playable returns false for a missing holder, so the wait keeps polling instead of
        // throwing.
        waitFor(() -> playable(catalog(detail).findViewHolderForAdapterPosition(1)));
        click(catalog(detail).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), video.getComponent().getClassName());
        // Only the end of the path is checked, so the server's host and port do not matter.
        assertTrue(video.getStringExtra("url").endsWith("/files/ch2.mp4"));
    }

    @Test
    public void classWithoutTeachersShowsItsPages() throws Exception {
        StandIn.accountLogin("13800000000", "skz123456");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", "c201")).setup().get();
        ViewPager pages = detail.findViewById(R.id.viewpager_class);
        waitFor(() -> pages.getAdapter() != null);
        // With no teachers the label keeps just its prefix. Waiting for the pager adapter first
        // makes sure the detail reply has been applied.
        assertEquals("授课老师：", text(detail, R.id.tv_teachers));
    }

    private static String text(ClassDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * True only when the row exists and its state icon was created from the play mipmap. Comparing
     * resource ids through the shadow is how the test tells which drawable was set.
     */
    private static boolean playable(RecyclerView.ViewHolder row) {
        return row != null && shadowOf(((ImageView) row.itemView.findViewById(R.id.iv_state)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_class_video_play;
    }

    private static RecyclerView catalog(ClassDetailActivity detail) {
        return page(detail, ClassCatalogFragment.class).getView().findViewById(R.id.recycler_catalog);
    }

    /**
     * Returns the first attached fragment of the given type. If there is none, the test fails with
     * a named AssertionError rather than getting null.
     */
    private static <T extends Fragment> T page(ClassDetailActivity detail, Class<T> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
