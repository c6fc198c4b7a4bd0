/*
 * Two picker tests. The first logs in by phone, opens the picker from the home exam label, changes
 * the top category and picks an exam. It then checks the new exam on home, courses and the
 * question bank, and that a new MainActivity still shows it. The second opens the picker with a
 * szt_first_id extra and checks which top category starts selected.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.home.ProgectListActivity;
import com.app.skz.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam picked in the category picker is followed by home, courses and the question bank, and kept. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPickTest {

    @Test
    public void pickedExamIsFollowedAndKept() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.phoneLogin("13900000009")).setup().get();
        TextView homeExam = main.findViewById(R.id.tv_progect);
        waitFor(() -> "一级建造师".equals(homeExam.getText().toString()));
        // Visiting tabs 2 and 3 first lets the fragments tagged tag_category and tag_word build
        // their views, which are read later.
        click(main.findViewById(R.id.ll_main_tab_2));
        click(main.findViewById(R.id.ll_main_tab_3));
        click(main.findViewById(R.id.ll_main_tab_1));
        click(homeExam);
        ProgectListActivity picker = Robolectric.buildActivity(ProgectListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView left = picker.findViewById(R.id.lv_progect);
        ListView right = picker.findViewById(R.id.lv_category);
        // Expects three top categories and two groups under the first, with the first top row
        // selected from the start.
        waitFor(() -> left.getChildCount() == 3 && right.getChildCount() == 2);
        assertTrue(left.getChildAt(0).findViewById(R.id.tv_name).isSelected());
        assertEquals("建造师", ((TextView) right.getChildAt(0).findViewById(R.id.tv_category)).getText().toString());

        // Selecting the second top category refills the right list, still with two groups but
        // headed by a different name.
        shadowOf(left).performItemClick(1);
        StandIn.waitFor(() -> right.getChildCount() == 2);
        assertEquals("药师", ((TextView) right.getChildAt(0).findViewById(R.id.tv_category)).getText().toString());
        RecyclerView exams = right.getChildAt(0).findViewById(R.id.recycler_class);
        click(exams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_class_name));
        // Picking an exam closes the picker right away, so the checks below see the main screen's
        // state just after the choice.
        assertTrue(picker.isFinishing());

        assertEquals("执业药师", homeExam.getText().toString());
        View courses = main.getSupportFragmentManager().findFragmentByTag("tag_category").getView();
        View tiku = main.getSupportFragmentManager().findFragmentByTag("tag_word").getView();
        assertEquals("执业药师", ((TextView) courses.findViewById(R.id.tv_progect_name)).getText().toString());
        assertEquals("执业药师", ((TextView) tiku.findViewById(R.id.tv_progect_name)).getText().toString());
        // The question bank also shows a subject for the new exam, not just the exam name.
        assertEquals("药学专业知识", ((TextView) tiku.findViewById(R.id.tv_current_suject)).getText().toString());

        // The saved szt_third_id is overwritten before a fresh MainActivity with no intent is
        // built, so the exam it shows has to come from somewhere other than that preference.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "szt_third_id", "");
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView laterExam = later.findViewById(R.id.tv_progect);
        waitFor(() -> "执业药师".equals(laterExam.getText().toString()));
    }

    @Test
    public void shortcutOpensOnItsCategoryWhenNoExamIsSaved() throws Exception {
        StandIn.accountLogin("13800000000", "skz123456");
        ProgectListActivity picker = Robolectric.buildActivity(ProgectListActivity.class,
                new android.content.Intent().putExtra("szt_first_id", "3")).setup().get();
        ListView left = picker.findViewById(R.id.lv_progect);
        ListView right = picker.findViewById(R.id.lv_category);
        // With szt_first_id 3, the third top row (index 2) is selected and its single group is
        // shown.
        waitFor(() -> left.getChildCount() == 3 && right.getChildCount() == 1);
        assertTrue(left.getChildAt(2).findViewById(R.id.tv_name).isSelected());
        assertEquals("会计", ((TextView) right.getChildAt(0).findViewById(R.id.tv_category)).getText().toString());
    }
}
