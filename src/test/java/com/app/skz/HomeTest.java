/*
 * Logs in and checks the home screen. Of the two banners exactly one shows a play icon, and the
 * first opens a web page. Course row 1 opens class c101, and shortcut 2 opens the exam picker with
 * first id "3". A pull to refresh must give the course adapter a new list of 12, and the
 * more-classes link must switch to the course tab.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.home.ProgectListActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Banners, courses and shortcuts open their screens; pulling down loads the page again. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensItsEntriesAndRefreshes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        // The banner widget holds a ViewPager as its first child, and that pager's children are
        // the banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        // Waiting for two children makes sure both banner pages are laid out before their icons
        // are counted.
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() == 2);
        int plays = 0;
        // Counts the banners whose play icon is visible; only one of the two may show it.
        for (int i = 0; i < 2; i++) {
            plays += banner.getChildAt(i).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, plays);
        click(banner.getChildAt(0).findViewById(R.id.rl_root));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/files/banner"));

        RecyclerView courses = main.findViewById(R.id.recycler_class);
        click(courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c101", detail.getStringExtra("classId"));

        RecyclerView shortcuts = main.findViewById(R.id.recycler_sort);
        click(shortcuts.findViewHolderForAdapterPosition(2).itemView);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ProgectListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("3", picker.getStringExtra("szt_first_id"));

        // The current list object is kept so the wait below can tell that the refresh set a
        // different list, because it compares references rather than contents.
        List<?> shown = ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData();
        StandIn.pull(main.findViewById(R.id.refresh), 300);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData() != shown);
        // After the refresh the home course list holds 12 entries.
        assertEquals(12, ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size());

        click(main.findViewById(R.id.tv_more_class));
        // isShown is true only when the view and all its ancestors are visible, so this proves the
        // course tab was switched to.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_category").getView().isShown());
    }
}
