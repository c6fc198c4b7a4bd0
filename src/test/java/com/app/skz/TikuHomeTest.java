/*
 * Drives the question-bank tab of MainActivity from a phone login. The test waits until the exam
 * name shows, switches to the third tab and reads the fragment tagged tag_word. It checks the
 * empty state, opens the subject popup, picks the first subject, and then checks the label, the
 * stored subject id and the refreshed grid. Finally it checks that a grid cell, the wrong-question
 * entry and the collection entry each start their own activity. All steps share one activity and
 * one fragment, so their order matters: the grid holds three cells only after a subject is chosen.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.activity.tiku.CollectQuestionActivity;
import com.app.skz.activity.tiku.ErroQuestionActivity;
import com.app.skz.activity.tiku.SubjectListActivity;
import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.view.popup.PopupChangeSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The question bank asks for a subject, lists the exam's subjects, and shows the chosen one's section types. */
@RunWith(RobolectricTestRunner.class)
public class TikuHomeTest {

    @Test
    public void subjectIsChosenAndItsSectionTypesShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.phoneLogin("13900000014")).setup().get();
        // The tab is opened only after the exam name has appeared, so data loaded at start-up is
        // already in place.
        waitFor(() -> "一级建造师".equals(((TextView) main.findViewById(R.id.tv_progect)).getText().toString()));
        click(main.findViewById(R.id.ll_main_tab_3));
        View tiku = main.getSupportFragmentManager().findFragmentByTag("tag_word").getView();
        TextView subject = tiku.findViewById(R.id.tv_current_suject);
        RecyclerView grid = tiku.findViewById(R.id.recycler_intelligence_tiku);
        assertEquals("请选择科目", subject.getText().toString());
        // Before any subject is chosen, the label reads 请选择科目 and the grid holds a single item.
        assertEquals(1, grid.getAdapter().getItemCount());

        click(tiku.findViewById(R.id.tv_change_subject));
        PopupChangeSubject popup = (PopupChangeSubject) StandIn.popup();
        RecyclerView subjects = popup.findViewById(R.id.recycler);
        // The popup's list fills asynchronously. Two rows are expected: index 0 is 建设工程经济 and
        // index 1 is 建设工程法规.
        waitFor(() -> subjects.getChildCount() == 2);
        assertEquals("建设工程法规", ((TextView) subjects.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        click(subjects.getChildAt(0).findViewById(R.id.rl_root));
        // Tapping a row must close the dialog, show the subject's name in the label and store 1001
        // as the subject id through PreferencesUtils.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("建设工程经济", subject.getText().toString());
        assertEquals("1001", PreferencesUtils.getTikuSubjectId());
        // Waits for both the adapter count and the laid-out children, because getChildAt below
        // needs bound rows, not just counted items.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);

        click(grid.getChildAt(1).findViewById(R.id.rl_root));
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next activity started.
        Intent sections = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectListActivity.class.getName(), sections.getComponent().getClassName());
        // The middle cell, index 1, must carry section type st1 as a serializable extra named
        // sectionTypeListBean.
        assertEquals("st1", ((SectionTypeListBean) sections.getSerializableExtra("sectionTypeListBean")).getId());
        click(tiku.findViewById(R.id.tv_my_wrong));
        assertEquals(ErroQuestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tiku.findViewById(R.id.tv_my_collect));
        assertEquals(CollectQuestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
