/*
 * Records a wrong answer and a collected question, then checks both list screens in one loop. A
 * user with its own subject opens a five-question practice paper. The test answers the first
 * question with option index 2, collects it through a confirm popup, and waits for the button to
 * read 已收藏. Each loop pass opens ErroQuestionActivity or CollectQuestionActivity, waits for one
 * paper row, and pulls the refresh layout both ways with failing requests. It then checks the row
 * is still there, opens it, and checks the styleName extra and that the opened QuestionActivity
 * holds a single question.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.skz.activity.tiku.CollectQuestionActivity;
import com.app.skz.activity.tiku.ErroQuestionActivity;
import com.app.skz.activity.tiku.QuestionActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The papers holding wrong and collected questions, each opening just those questions; failed pulls settle. */
@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectTest {

    @Test
    public void wrongAndCollectedQuestionsAreListed() throws Exception {
        StandIn.ownSubject("13900000017");
        QuestionActivity practice = StandIn.practice().get();
        ViewPager pager = practice.findViewById(R.id.viewpager_question);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 && practice.findViewById(R.id.list_choice) != null);
        ListView options = practice.findViewById(R.id.list_choice);
        // performItemClick needs a row view, so the adapter builds a fresh one for position 2; the
        // position and id arguments are both 2.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        click(practice.findViewById(R.id.tv_collect));
        click(((ConfirmPopupView) StandIn.popup()).tvConfirm);
        waitFor(() -> "已收藏".equals(((TextView) practice.findViewById(R.id.tv_collect)).getText().toString()));

        String[] modes = {"我的错题", "我的收藏"};
        Class<?>[] screens = {ErroQuestionActivity.class, CollectQuestionActivity.class};
        for (int i = 0; i < 2; i++) {
            Activity papers = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            RecyclerView rows = papers.findViewById(R.id.recycler);
            // Exactly one paper row is expected on each screen before any pull.
            waitFor(() -> rows.getChildCount() == 1);
            // Pulls once with -300 and once with 300, each with a failing request. The row checked
            // next must still be present after both failed refreshes.
            StandIn.pullFailing(papers.findViewById(R.id.refresh), -300);
            StandIn.pullFailing(papers.findViewById(R.id.refresh), 300);
            assertEquals("第一章 资金时间价值", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            click(rows.getChildAt(0).findViewById(R.id.rl_root));
            Intent open = shadowOf(papers).getNextStartedActivity();
            // modes and screens pair by index: index 0 expects 我的错题 from ErroQuestionActivity, and
            // index 1 expects 我的收藏 from CollectQuestionActivity.
            assertEquals(modes[i], open.getStringExtra("styleName"));
            // The captured intent is reused to build QuestionActivity, so the extras the list
            // screen put in are exactly the ones the question screen reads.
            QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class, open).setup().get();
            ViewPager only = questions.findViewById(R.id.viewpager_question);
            // The paper opened from either list must hold one page, whereas the practice paper
            // above held 5.
            waitFor(() -> only.getAdapter() != null && only.getAdapter().getCount() == 1);
            assertEquals("第一章 资金时间价值", ((TextView) questions.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
