/*
 * Runs a question-practice screen: it loads one list of questions over HTTP, shows each as a page
 * of a ViewPager, records answers and lets the user collect or uncollect the shown question. init
 * reads the intent's subject bean, then initStyleName picks one of three loaders from the
 * styleName extra. On success each loader runs setList to parse options into mQuestionList, then
 * setData to build the pager, then setAnswersData to group the questions by type for the answer
 * card. ScrollEvent posts on the EventBus record an answer and may schedule a page turn through
 * the handler. The public statics exam_id, exam_name, currentIndex and style are shared with any
 * class that reads or sets them.
 */
package com.app.skz.activity.tiku;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.SubjectTikuListBean;
import com.app.skz.bean.question.AnswerCardListBean;
import com.app.skz.bean.question.ErroQuestionBean;
import com.app.skz.bean.question.QuestionListBean;
import com.app.skz.bean.question.QuestionOptionBean;
import com.app.skz.bean.question.ScrollEvent;
import com.app.skz.util.PreferencesUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionActivity extends BaseActivity {
    /**
     * Overwritten by every initStyleName call and sent with both collect requests, so they always
     * describe the exam last opened here.
     */
    public static String exam_id;
    public static String exam_name;
    /**
     * Written only in onPageSelected; nothing in this class reads it back.
     */
    public static int currentIndex;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.viewpager_question)
    ViewPager viewpagerQuestion;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Null until setData runs; showAnswerCard's index click relies on it.
     */
    private ItemPagerAdapter pagerAdapter;

    // 为1时答题后自动翻到下一题
    public static int style;
    private SubjectTikuListBean subjectTikuListBean;

    // 选项的字母标识
    private String[] optionsStyle = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Index equals pager position; the adapter, the collect button, updateCollectState and onEvent
     * all index into it.
     */
    private List<QuestionListBean> mQuestionList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void init() throws Exception {
        // Emptied first so that setList appends onto an empty list.
        mQuestionList.clear();
        // Must run before initStyleName, which reads subjectTikuListBean on every branch.
        initView();
        initViewPager();
        initStyleName();
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        subjectTikuListBean = (SubjectTikuListBean) getIntent().getSerializableExtra("subjectTikuListBean");
    }

    private String styleName;

    private void initStyleName() {
        styleName = getIntent().getStringExtra("styleName");
        // A missing or empty extra means practice by section, using the bean's own id and name;
        // the named modes use its exam_id and exam_name instead.
        if (TextUtils.isEmpty(styleName)) {
            exam_id = subjectTikuListBean.getId();
            exam_name = subjectTikuListBean.getName();
            tvTitle.setText(subjectTikuListBean.getName());
            initIntelligenceData();
        } else {
            // Any other styleName loads nothing and leaves the title unset.
            switch (styleName) {
                case "我的错题":
                    exam_id = subjectTikuListBean.getExam_id();
                    exam_name = subjectTikuListBean.getExam_name();
                    tvTitle.setText(subjectTikuListBean.getExam_name());
                    initErroData();
                    break;
                case "我的收藏":
                    exam_id = subjectTikuListBean.getExam_id();
                    exam_name = subjectTikuListBean.getExam_name();
                    tvTitle.setText(subjectTikuListBean.getExam_name());
                    initCollectData();
                    break;
            }
        }
    }

    /**
     * Returns a mutable list, or null for null input. String.split takes a regex and drops
     * trailing empty pieces, so "x##y##" gives [x, y].
     */
    private static List<String> splitStrArrayList(String str, String splitTag) {
        List<String> strList = new ArrayList<>();
        if (str != null) {
            strList.addAll(Arrays.asList(str.split(splitTag)));
            return strList;
        }

        return null;
    }

    // 智能练习
    private void initIntelligenceData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        params.put("courseId", PreferencesUtils.getTikuSubjectId());
        // The section comes from the bean's id, the same value stored in exam_id above.
        params.put("sectionTypeId", subjectTikuListBean.getId());

        getHttpService().SubjectList(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<QuestionListBean>> model) {
                        // setList must finish before setData, since the new adapter takes its page
                        // count from mQuestionList.
                        List<QuestionListBean> data = model.getData();
                        setList(data);
                        setData();
                        setAnswersData(data);
                    }
                });
    }

    private void initErroData() {//我的错题
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        params.put("courseId", PreferencesUtils.getTikuSubjectId());
        params.put("exam_name", exam_name);

        getHttpService().mywrongST(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroQuestionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroQuestionBean> model) {
                        // Both mistake and collection replies wrap the question list in an
                        // ErroQuestionBean.
                        List<QuestionListBean> data = model.getData().getList();
                        setList(data);
                        setData();
                        setAnswersData(data);
                    }
                });
    }

    private void initCollectData() {//我的收藏
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        params.put("courseId", PreferencesUtils.getTikuSubjectId());
        params.put("exam_name", exam_name);

        getHttpService().mycollectionST(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroQuestionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroQuestionBean> model) {
                        List<QuestionListBean> data = model.getData().getList();
                        setList(data);
                        setData();
                        setAnswersData(data);
                    }
                });
    }

    /**
     * Appends each question to mQuestionList with its parsed options. Plain loops, since forEach
     * needs API 24 and the app runs from API 21.
     */
    public void setList(List<QuestionListBean> list) {
        for (QuestionListBean bean : list) {
            int type = bean.getType();
            List<String> options = QuestionActivity.splitStrArrayList(bean.getOption(), "##");
            // 实例化选项实体类
            List<QuestionOptionBean> questionOptions = new ArrayList<>();
            List<Integer> right_positions = new ArrayList<>();
            // Type 5 questions and questions without options keep an empty option list; the
            // adapter shows type 5 in a different fragment.
            if (options != null && options.size() > 0 && type != 5) {
                for (int i = 0; i < options.size(); i++) {
                    String s = options.get(i);
                    QuestionOptionBean questionOptionBean = new QuestionOptionBean(optionsStyle[i], s);
                    // Types 1 and 3 compare the whole answer with one letter: answer "B" matches
                    // at i = 1, so right_position becomes 1.
                    if (type == 1 || type == 3) {
                        if (bean.getAnswer().equals(optionsStyle[i])) {
                            bean.setRight_position(i);//正确index
                        }
                    } else {
                        // Every other type splits the answer on commas: "A,C" adds 0 at i = 0 and
                        // 2 at i = 2, giving right_positions [0, 2].
                        String[] answer = bean.getAnswer().split(",");
                        for (String str : answer) {
                            if (str.equals(optionsStyle[i])) {
                                right_positions.add(i);
                            }
                        }
                        // The same list object is set on every pass, so it is complete once the
                        // loop ends.
                        bean.setRight_positions(right_positions);
                    }
                    questionOptions.add(questionOptionBean);
                }
            }
            bean.setQuestionOptions(questionOptions);
            mQuestionList.add(bean);
        }
    }

    /**
     * Replaces any earlier adapter; the first page is shown, so the collect label is set for index
     * 0.
     */
    private void setData() {
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
        viewpagerQuestion.setAdapter(pagerAdapter);
        updateCollectState(0);
    }

    List<AnswerCardListBean.QuestionResourceBean> resourceBeanList = new ArrayList<>();
    private ArrayList<AnswerCardListBean.QuestionResourceBean> listWithoutDuplicates = new ArrayList<>();

    private void setAnswersData(List<QuestionListBean> list) {
        // Questions are grouped by type and keep their list order within each group.
        Map<Integer, List<QuestionListBean>> groups = new HashMap<>();//按题型分组

        for (QuestionListBean item : list) {
            int key = item.getType();
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<>());
            }
            groups.get(key).add(item);
        }

        // Groups follow HashMap iteration order, not the order in which types first appear.
        for (Map.Entry<Integer, List<QuestionListBean>> entry : groups.entrySet()) {
            int questionType = entry.getKey();
            List<QuestionListBean> questionInfo = entry.getValue();

            AnswerCardListBean.QuestionResourceBean resourceBean = new AnswerCardListBean.QuestionResourceBean();
            resourceBean.setQuestion_type(questionType);
            resourceBean.setQuestion_info(questionInfo);

            resourceBeanList.add(resourceBean);
        }

        // LinkedHashSet drops entries that are equal by QuestionResourceBean's equals and hashCode
        // and keeps the first of each in insertion order.
        Set<AnswerCardListBean.QuestionResourceBean> nonDuplicateSet = new LinkedHashSet<>(resourceBeanList);
        listWithoutDuplicates = new ArrayList<>(nonDuplicateSet);
    }

    private void initViewPager() {
        viewpagerQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored statically; the handler below reads the pager's own page.
                currentIndex = position;
                updateCollectState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The event's position indexes mQuestionList, and its result is stored on that question.
     */
    @Subscribe
    public void onEvent(ScrollEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int result = event.getResult();
            QuestionListBean bean = mQuestionList.get(position);
            bean.setAnswers(result);
            if (style == 1) {
                // Message 2 turns the page after 500 ms, so the answer stays visible briefly
                // first.
                handler.sendEmptyMessageDelayed(2, 500);
            }
        }
    }

    /**
     * Created at field init, so this Handler binds to the Looper of the thread that builds the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // On the last question the message is ignored and the pager stays put.
                    if (viewpagerQuestion.getCurrentItem() != mQuestionList.size() - 1) {
                        viewpagerQuestion.setCurrentItem(viewpagerQuestion.getCurrentItem() + 1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * FragmentStatePagerAdapter calls getItem to rebuild pages, so each fragment gets a fresh
     * Bundle with its question, position and total count.
     */
    public class ItemPagerAdapter extends FragmentStatePagerAdapter {

        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("questionInfoBean", mQuestionList.get(position));
            mBundle.putInt("position", position);
            mBundle.putInt("totalNumber", mQuestionList.size());
            Fragment fragment = null;
            // Type 5 opens ShortAnswerQuestionFragment; every other type opens
            // QuestionItemFragment.
            if (mQuestionList.get(position).getType() != 5) {
                fragment = new QuestionItemFragment();
                fragment.setArguments(mBundle);
            } else {
                fragment = new ShortAnswerQuestionFragment();
                fragment.setArguments(mBundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestionList.size();
        }
    }

    private void updateCollectState(int position) {
        // Out-of-range positions, including any position when the list is empty, leave the label
        // unchanged.
        if (position < 0 || position >= mQuestionList.size()) {
            return;
        }
        // Only is_collect 1 counts as collected; any other value shows the uncollected icon and
        // text.
        if (mQuestionList.get(position).getIs_collect() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_tiku_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawable, null, null);
            tvCollect.setText("已收藏");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_tiku_collect_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawable, null, null);
            tvCollect.setText("收藏题目");
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_answer_card, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_answer_card:
                showAnswerCard();
                break;
            case R.id.tv_collect:
                // Without this guard getCurrentItem would index an empty list.
                if (mQuestionList.isEmpty()) {
                    break;
                }
                // All three values come from the page shown at click time; the bean itself is kept
                // so the reply updates that question even after a swipe.
                int isCollect = mQuestionList.get(viewpagerQuestion.getCurrentItem()).getIs_collect();
                String question_id = mQuestionList.get(viewpagerQuestion.getCurrentItem()).getId();
                QuestionListBean questionListBean = mQuestionList.get(viewpagerQuestion.getCurrentItem());
                Map<String, String> params = new HashMap<>();
                params.put("student_id", PreferencesUtils.userId());
                params.put("token", PreferencesUtils.token());
                params.put("courseId", PreferencesUtils.getTikuSubjectId());
                params.put("exam_id", exam_id);
                params.put("exam_name", exam_name);
                params.put("question_id", question_id);

                // A collected question asks to cancel; any other state asks to collect.
                if (isCollect == 1) {
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .asConfirm("温馨提示", "是否取消收藏该试题？", "取消", "取消收藏", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getHttpService().cancelcollection(params)
                                            .compose(apply())
                                            .subscribe(new BaseSubscriber<BasicModel>() {
                                                @Override
                                                protected void onDoNext(BasicModel model) {
                                                    // 2 marks the question as not collected. The label
                                                    // follows only while that question is shown.
                                                    questionListBean.setIs_collect(2);
                                                    if (questionListBean != mQuestionList.get(viewpagerQuestion.getCurrentItem())) return;
                                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_tiku_collect_un);
                                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                    tvCollect.setCompoundDrawables(null, drawable, null, null);
                                                    tvCollect.setText("收藏题目");
                                                }
                                            });
                                }
                            }, null, false)
                            .show();
                } else {
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .asConfirm("温馨提示", "是否收藏该试题？", "取消", "收藏试题", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getHttpService().collectionst(params)
                                            .compose(apply())
                                            .subscribe(new BaseSubscriber<BasicModel>() {
                                                @Override
                                                protected void onDoNext(BasicModel model) {
                                                    // 1 marks the question as collected, the value
                                                    // updateCollectState checks.
                                                    questionListBean.setIs_collect(1);
                                                    if (questionListBean != mQuestionList.get(viewpagerQuestion.getCurrentItem())) return;
                                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_tiku_collect);
                                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                    tvCollect.setCompoundDrawables(null, drawable, null, null);
                                                    tvCollect.setText("已收藏");
                                                }
                                            });
                                }
                            }, null, false)
                            .show();
                }
                break;
        }
    }

    private void showAnswerCard() {
        // No answer card is shown until a loader has grouped the questions.
        if (listWithoutDuplicates == null || listWithoutDuplicates.isEmpty()) {
            return;
        }
        AnswerCardPopup answerCardPopup = new AnswerCardPopup(mContext, listWithoutDuplicates);
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) //弹窗不随软键盘上移
                .enableDrag(true)
                .isDestroyOnDismiss(true) //关闭后销毁
                .asCustom(answerCardPopup)
                .show();
        answerCardPopup.setClickListener(new AnswerCardPopup.ClickListener() {
            @Override
            public void onQuestionIdexClick(QuestionListBean questionListBean) {
                // Question numbers start at 1 while pager positions start at 0, so number 3 opens
                // page 2.
                viewpagerQuestion.setCurrentItem(questionListBean.getNumber() - 1);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHandPaperClick() {
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asConfirm("温馨提示", "是否结束答题，并交卷？", "取消", "结束作答", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Hand-in only opens HandPaperActivity; this screen stays open
                                // beneath it.
                                startActivity(new Intent(mContext, HandPaperActivity.class));
                            }
                        }, null, false)
                        .show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Analysis mode (style 2, set by the report's 查看解析) ends with this practice.
        style = 0;
        // Unregistering stops ScrollEvents from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
