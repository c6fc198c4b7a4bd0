/*
 * Opens the course tab once the saved exam name has loaded and checks paging through the refresh
 * layout. A page holds 10 rows, pulling up at the end appends to 12, and pulling down at the top
 * reloads to 10. Each pull is first tried with pullFailing and then repeated with pull, so a
 * failed load must leave the list as it was and allow a retry. Finally a row click opens the class
 * detail screen.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.calss.ClassDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course tab pages through the saved exam's classes. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    @Test
    public void classesArePagedAndOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        // The course tab lists classes for the exam shown on home, so it is opened only after the
        // home header shows that exam.
        waitFor(() -> "一级建造师".equals(((TextView) main.findViewById(R.id.tv_progect)).getText().toString()));
        click(main.findViewById(R.id.ll_main_tab_2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("tag_category").getView();
        RecyclerView list = tab.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Idling lets RecyclerView lay out its rows, so findViewHolderForAdapterPosition returns a
        // holder instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1280人已报名", ((TextView) first.findViewById(R.id.tv_baoming)).getText().toString());
        assertEquals("￥199", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A negative distance drags upward to load more. The scroll to position 9 first puts the
        // list at its bottom.
        StandIn.pullFailing(tab.findViewById(R.id.refresh), -300);
        StandIn.pull(tab.findViewById(R.id.refresh), -300);
        // The 10 rows of page one plus 2 from the next page give 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.pullFailing(tab.findViewById(R.id.refresh), 300);
        StandIn.pull(tab.findViewById(R.id.refresh), 300);
        // The downward pull reloads page one, so the list is back to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(ClassDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
