/*
 * Shows the practice report for the current subject. init sets the title, then sends the student
 * id, token and subject id to hand_paper and writes the returned correct percentage, error count
 * and answered count into three text views. All three buttons close the screen; the analysis
 * button first sets QuestionActivity.style to 2 so the practice screen shows options coloured by
 * correctness.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.question.HandPaperBean;
import com.app.skz.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

//做题报告
public class HandPaperActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    @BindView(R.id.tv_erro_count)
    TextView tvErroCount;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.rl_accuracy)
    RelativeLayout rlAccuracy;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    @Override
    protected int getLayout() {
        return R.layout.activity_handpaper;
    }

    @Override
    protected void init() throws Exception {
        initView();
        // The title is set before the request, so it shows while the report data is still loading.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        getHttpService().hand_paper(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HandPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<HandPaperBean> basicModel) {
                        HandPaperBean bean = basicModel.getData();
                        // String.valueOf makes the numbers into text; a bare int passed to setText
                        // would be read as a string resource id.
                        tvRightPercent.setText(String.valueOf(bean.getRight_percent()));
                        tvErroCount.setText(String.valueOf(bean.getError_count()));
                        tvAnswerCount.setText(String.valueOf(bean.getWrite_count()));
                    }
                });
    }

    private void initView() {
        tvTitle.setText("做题报告");
    }

    /**
     * One handler serves all three buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.tv_continue, R.id.tv_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Continue does the same as back, closing only this screen.
            case R.id.tv_continue:
                finish();
                break;
            case R.id.tv_analysis:
                // style is static, so the value outlives this activity and stays 2 until the
                // practice screen is closed. OptionsListAdapter colours options by correctness for
                // any value other than 1.
                QuestionActivity.style = 2;
                finish();
                break;
        }
    }
}
