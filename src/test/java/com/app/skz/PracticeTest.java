/*
 * Walks the practice screen through one question of each type in section sec11, then the collect
 * toggle, the answer card, handing in and the report. Pages are found through the fragment manager
 * by their position argument, since a page's view exists only once its fragment is created.
 * Helpers idle the main looper after each move so that posted work lands before the asserts. The
 * results chain: questions 1 and 4 are answered wrong and the other three count as right, which
 * the card colours and the report's 60, 2 and 5 then reflect.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.skz.activity.tiku.AnswerCardPopup;
import com.app.skz.activity.tiku.HandPaperActivity;
import com.app.skz.activity.tiku.QuestionActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Every question type answered and judged, collect, the answer card, hand in and the report. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void questionsAreAnsweredRecordedAndReported() throws Exception {
        // style is static and the report sets it to 2 (asserted below), so it is reset first or
        // the screen would open in that mode.
        QuestionActivity.style = 0;
        StandIn.ownSubject("13900000016");
        ActivityController<QuestionActivity> opened = StandIn.practice();
        QuestionActivity practice = opened.get();
        ViewPager pager = practice.findViewById(R.id.viewpager_question);
        // Waits for all five pages in the adapter and for the first page's view, because the
        // questions load asynchronously.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 && page(practice, 0) != null);

        View single = page(practice, 0);
        assertEquals("1/5", text(single, R.id.tv_position));
        assertEquals("单选题", text(single, R.id.tv_type));
        choose(single, 0);
        assertEquals("正确答案  B    您的答案   A", text(single, R.id.tv_result));

        View multiple = page(practice, 1);
        // Picks options 1 to 3, that is B, C and D; the asserted answer keeps the trailing comma
        // the screen writes.
        for (int i = 1; i < 4; i++) {
            choose(multiple, i);
        }
        click(multiple.findViewById(R.id.tv_check_more));
        assertEquals("正确答案  B,C,D    您的答案   B,C,D,", text(multiple, R.id.tv_result));

        View judge = show(practice, pager, 2);
        choose(judge, 1);
        assertEquals("正确答案  B    您的答案   B", text(judge, R.id.tv_result));
        View indefinite = show(practice, pager, 3);
        choose(indefinite, 0);
        click(indefinite.findViewById(R.id.tv_check_more));
        assertEquals("正确答案  A,B,C    您的答案   A,", text(indefinite, R.id.tv_result));

        View shortAnswer = show(practice, pager, 4);
        assertTrue(text(shortAnswer, R.id.tv_stem).startsWith("简述名义利率与有效利率的区别。"));
        assertTrue(shortAnswer.findViewById(R.id.tv_analysis).isShown());
        click(shortAnswer.findViewById(R.id.tv_submit_short));
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) shortAnswer.findViewById(R.id.et_answer)).setText("有效利率考虑计息周期内的复利");
        click(shortAnswer.findViewById(R.id.tv_submit_short));
        waitFor(() -> "答案提交成功".equals(ShadowToast.getTextOfLatestToast()));

        TextView collect = practice.findViewById(R.id.tv_collect);
        click(collect);
        click(((ConfirmPopupView) StandIn.popup()).tvConfirm);
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        click(collect);
        assertEquals("是否取消收藏该试题？", ((ConfirmPopupView) StandIn.popup()).tvContent.getText().toString());
        click(((ConfirmPopupView) StandIn.popup()).tvConfirm);
        waitFor(() -> "收藏题目".equals(collect.getText().toString()));

        click(practice.findViewById(R.id.tv_answer_card));
        AnswerCardPopup card = (AnswerCardPopup) StandIn.popup();
        RecyclerView groups = card.findViewById(R.id.recycler);
        waitFor(() -> groups.getAdapter().getItemCount() == 5 && groups.getChildCount() > 0);
        TextView first = number(groups, "1");
        // Question 1 was answered A against B, so its cell has the wrong-answer background;
        // question 3 has the right-answer one.
        assertEquals(R.drawable.alert_answers_worry_answer, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.alert_answers_right_answer, shadowOf(number(groups, "3").getBackground()).getCreatedFromResId());
        // Card numbers start at 1 and pager items at 0, so tapping number 2 shows item 1.
        click(number(groups, "2"));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page(practice, 0).findViewById(R.id.tv_result).isShown());
        // A page revisited after answering shows its result in a different wording from the line
        // shown right after choosing.
        assertEquals("答案  B    您选择   A", text(page(practice, 0), R.id.tv_result));

        click(practice.findViewById(R.id.tv_answer_card));
        click(StandIn.popup().findViewById(R.id.tv_finish_paper));
        click(((ConfirmPopupView) StandIn.popup()).tvConfirm);
        HandPaperActivity report = Robolectric.buildActivity(HandPaperActivity.class, shadowOf(practice).getNextStartedActivity()).setup().get();
        // 3 right out of 5 gives 60; the test waits for it because the report fills in after the
        // activity starts.
        waitFor(() -> "60".equals(text(report.findViewById(R.id.tv_title).getRootView(), R.id.tv_right_percent)));
        View root = report.findViewById(R.id.tv_title).getRootView();
        assertEquals("2", text(root, R.id.tv_erro_count));
        assertEquals("5", text(root, R.id.tv_answer_count));
        click(report.findViewById(R.id.tv_analysis));
        assertEquals(2, QuestionActivity.style);
        assertTrue(report.isFinishing());
        // Page 4 is visited before page 1 so that page 1 is shown again under the style the report
        // set.
        show(practice, pager, 4);
        View analysed = show(practice, pager, 1);
        assertEquals(color(R.color.black), optionColor(analysed, 0));
        // In this mode option B (index 1, part of B,C,D) is green while A, outside the answer,
        // stays black.
        assertEquals(color(R.color.green), optionColor(analysed, 1));

        // The screen is destroyed and opened again while style is still 2; its first page must
        // then show no result line.
        opened.destroy();
        QuestionActivity again = StandIn.practice().get();
        waitFor(() -> page(again, 0) != null);
        assertFalse(page(again, 0).findViewById(R.id.tv_result).isShown());
    }

    /**
     * Returns the view of the fragment whose "position" argument matches, or null if that page has
     * no fragment or no view yet; the -1 default keeps fragments without the argument from
     * matching position 0.
     */
    private static View page(QuestionActivity practice, int position) {
        for (Fragment f : practice.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Jumps without smooth scrolling, then idles 100 ms of looper time so the pager can create and
     * attach the page before it is looked up.
     */
    private static View show(QuestionActivity practice, ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page(practice, position);
    }

    /**
     * Builds the row from the adapter because performItemClick needs a view, then idles so the
     * posted judging runs.
     */
    private static void choose(View page, int option) {
        ListView options = page.findViewById(R.id.list_choice);
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the colour from a freshly built row, so it reflects the adapter's current state rather
     * than a row drawn earlier.
     */
    private static int optionColor(View page, int option) {
        ListView options = page.findViewById(R.id.list_choice);
        return ((TextView) options.getAdapter().getView(option, null, options).findViewById(R.id.tv_option)).getCurrentTextColor();
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls to each group so its holder exists, then searches that group's inner grid for the
     * cell whose index text matches; fails the test if no group has it.
     */
    private static TextView number(RecyclerView groups, String number) {
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            groups.scrollToPosition(g);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ViewGroup grid = groups.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.recycler);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView index = grid.getChildAt(i).findViewById(R.id.tv_question_index);
                if (number.equals(index.getText().toString())) {
                    return index;
                }
            }
        }
        throw new AssertionError("no question " + number + " on the card");
    }
}
