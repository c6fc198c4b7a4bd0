/*
 * Renders one quiz question with its options, media and analysis, and records the user's answer.
 * init reads the question bean, its position and the total count from the fragment arguments, then
 * fills the views, wires the answer listeners and finally applies the review display chosen by
 * QuestionActivity.style. The stem, issue, stem tail and analysis share one text scheme: a value
 * wrapped wholly in 「」 is an image URL, one wrapped in 〔〕 is an mp3 or mp4 URL, inline 「url」
 * markers become image spans, and anything else is read as HTML. Answering flags the right options
 * on the shared bean, redraws the adapter, sends a record request and posts a ScrollEvent on
 * EventBus. Every setUserVisibleHint call pauses all players.
 */
package com.app.skz.activity.tiku;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.app.skz.R;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.question.QuestionListBean;
import com.app.skz.bean.question.QuestionOptionBean;
import com.app.skz.bean.question.ScrollEvent;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.view.AudioPlayerView;
import com.app.skz.view.NoScrollListView;
import com.app.skz.view.VideoPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class QuestionItemFragment extends BaseFragment {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_stem)
    TextView tvStem;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.iv_analysis)
    ImageView ivAnalysis;
    @BindView(R.id.iv_play_analysis)
    ImageView ivPlayAnalysis;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_check_more)
    TextView tvCheckMore;
    @BindView(R.id.list_choice)
    NoScrollListView listChoice;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;

    /**
     * Position of this page from the arguments; it goes into each posted ScrollEvent so the
     * receiver knows which question was answered.
     */
    private int index;
    private int totalNumber;
    private QuestionListBean questionBean;
    private OptionsListAdapter adapter;
    /**
     * Holds the chosen option names of a multi-choice submission, each followed by a comma; it is
     * emptied after every submit.
     */
    private StringBuffer sb;
    private ScrollEvent scrollEvent;
    /**
     * Multi-choice result flag; it starts true, any mismatch clears it, and it is set back to true
     * after each submit so the next attempt starts clean.
     */
    private boolean isTrue = true;
    /**
     * Created in initView and used only to delay hiding the play icon after a video starts.
     */
    private Handler handler;
    @BindView(R.id.ll_stem)
    LinearLayout llStem;
    @BindView(R.id.img_stem)
    ImageView imgStem;
    @BindView(R.id.audio_stem)
    AudioPlayerView audioStem;
    @BindView(R.id.constraint2)
    ConstraintLayout constraint2;
    @BindView(R.id.rl_video_stem)
    RelativeLayout rlVideoStem;
    @BindView(R.id.player_stem)
    VideoPlayerView playerStem;
    @BindView(R.id.iv_play_stem)
    ImageView ivPlayStem;
    @BindView(R.id.ll_issue)
    LinearLayout llIssue;
    @BindView(R.id.img_issue)
    ImageView imgIssue;
    @BindView(R.id.rl_video_issue)
    RelativeLayout rlVideoIssue;
    @BindView(R.id.player_issue)
    VideoPlayerView playerIssue;
    @BindView(R.id.iv_play_issue)
    ImageView ivPlayIssue;
    @BindView(R.id.audio_issue)
    AudioPlayerView audioIssue;
    @BindView(R.id.ll_stem_tail)
    LinearLayout llStemTail;
    @BindView(R.id.tv_stem_tail)
    TextView tvStemTail;
    @BindView(R.id.img_stem_tail)
    ImageView imgStemTail;
    @BindView(R.id.audio_stem_tail)
    AudioPlayerView audioStemTail;
    @BindView(R.id.rl_video_stem_tail)
    RelativeLayout rlVideoStemTail;
    @BindView(R.id.player_stem_tail)
    VideoPlayerView playerStemTail;
    @BindView(R.id.iv_play_stem_tail)
    ImageView ivPlayStemTail;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.rl_video_analysis)
    RelativeLayout rlVideoAnalysis;
    @BindView(R.id.player_analysis)
    VideoPlayerView playerAnalysis;
    @BindView(R.id.audio_analysis)
    AudioPlayerView audioAnalysis;
    @BindView(R.id.tv_knowledge_point)
    TextView tvKnowledgePoint;
    @BindView(R.id.web_analysis)
    WebView webAnalysis;
    @BindView(R.id.view)
    View view;

    @Override
    protected int getLayout() {
        return R.layout.fragment_question_item;
    }

    @Override
    protected void init() {
        // initView must run first because every later step reads questionBean; the arguments must
        // carry "questionInfoBean" or the next call fails on a null bean.
        initView();
        initOptionsList();
        initQuestionContent();
        initAnalysis();
        initQuestionLogic();
        // Runs last so that in review mode it can overwrite the option flags and checked rows
        // already set up by the adapter and the listeners.
        viewRefresh();
    }


    private void initView() {
        questionBean = (QuestionListBean) getArguments().getSerializable("questionInfoBean");
        index = getArguments().getInt("position", 0);
        totalNumber = getArguments().getInt("totalNumber", 0);
        // A Handler built with no Looper binds to the thread running init, so the delayed icon
        // tasks run on that thread.
        handler = new Handler();
    }


    private void initOptionsList() {
        adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(), listChoice);
        listChoice.setAdapter(adapter);
    }

    private void initQuestionContent() {
        // Labels are indexed by type minus one, so type 3 shows the third label; a type outside 1
        // to 4 leaves tvType as the layout set it.
        String[] str_type = {"单选题", "多选题", "判断题", "不定项选择题"};

        // Shows the question's own number over the total, for example number 3 of 20 gives "3/20".
        tvPosition.setText(questionBean.getNumber() + "/" + totalNumber);
        int type = questionBean.getType();
        if (type >= 1 && type <= 4) {
            tvType.setText(str_type[type - 1]);
        }

        // The three parts are rendered by one loop, so each view array below must list its views
        // in the same order: stem, issue, stem tail.
        String[] questionParts = {
                questionBean.getStem(),
                questionBean.getIssue(),
                questionBean.getStemTail()
        };

        LinearLayout[] linearLayouts = {llStem, llIssue, llStemTail};
        TextView[] textViews = {tvStem, tvIssue, tvStemTail};
        ImageView[] imageViews = {imgStem, imgIssue, imgStemTail};
        AudioPlayerView[] audioViews = {audioStem, audioIssue, audioStemTail};
        RelativeLayout[] videoLayouts = {rlVideoStem, rlVideoIssue, rlVideoStemTail};
        VideoPlayerView[] videoPlayers = {playerStem, playerIssue, playerStemTail};
        ImageView[] playButtons = {ivPlayStem, ivPlayIssue, ivPlayStemTail};

        for (int i = 0; i < questionParts.length; i++) {
            String text = questionParts[i];
            LinearLayout linearLayout = linearLayouts[i];
            TextView textView = textViews[i];
            ImageView imageView = imageViews[i];
            AudioPlayerView audioPlayerView = audioViews[i];
            RelativeLayout rlVideo = videoLayouts[i];
            VideoPlayerView playerView = videoPlayers[i];
            ImageView ivPlay = playButtons[i];

            // An empty or null part is skipped, so its container keeps the visibility given in the
            // layout.
            if (!TextUtils.isEmpty(text)) {
                linearLayout.setVisibility(View.VISIBLE);
                // replace strips every 「 and 」 in the value, not only the outer pair.
                if (text.startsWith("「") && text.endsWith("」")) {
                    String imageUrl = text.replace("「", "").replace("」", "");
                    GlideUtils.displayImage(imageView, imageUrl);
                    imageView.setOnClickListener(v -> GlideUtils.openImage(mContext, imageUrl));
                } else if (text.startsWith("〔") && text.endsWith("〕")) {
                    String mediaUrl = text.replace("〔", "").replace("〕", "");
                    // The extension is the text after the last dot; with no dot, lastIndexOf gives
                    // -1 and the whole URL is tested. A URL matching neither mp3 nor mp4 shows
                    // nothing.
                    String fileExtension = mediaUrl.substring(mediaUrl.lastIndexOf(".") + 1);
                    if (fileExtension.contains("mp3")) {
                        audioPlayerView.setVisibility(View.VISIBLE);
                        audioPlayerView.setAudioUrl(mediaUrl);
                    } else if (fileExtension.contains("mp4")) {
                        rlVideo.setVisibility(View.VISIBLE);
                        playerView.setVideoPath(mediaUrl);
                        // Tapping the video toggles it: a playing video pauses and shows the play
                        // icon, a paused one starts and shows the pause icon.
                        playerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (playerView.isPlaying()) {
                                    playerView.pause();
                                    ivPlay.setImageResource(R.mipmap.icon_play_video_blue);
                                    ivPlay.setVisibility(View.VISIBLE);
                                } else {
                                    playerView.play();
                                    ivPlay.setImageResource(R.mipmap.icon_pause_video_blue);
                                    // After 1.5 s the pause icon hides, if the video still plays,
                                    // so it does not cover it. Pausing shows the icon again.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (playerView.isPlaying()) ivPlay.setVisibility(View.GONE);
                                        }
                                    }, 1500);
                                }
                            }
                        });
                    }
                } else if (text.contains("「") && text.contains("」")) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    String pattern = "「(.*?)」";
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(text);
                    // The reluctant group stops at the first 」, so "a「x」b「y」" yields two matches,
                    // x at 1 and y at 5.
                    while (m.find()) {
                        int start = m.start();
                        String imageUrl = m.group(1);
                        loadImage(imageUrl, textView, builder, start);
                    }
                } else {
                    // Plain text with no markers is parsed as HTML.
                    textView.setText(Html.fromHtml(text));
                }
            }
        }
    }


    private void initAnalysis() {

        String analysis = questionBean.getAnalysis();

        // With no analysis, only the placeholder text is shown and no media view is touched.
        if (!TextUtils.isEmpty(analysis)) {
            // The analysis uses the same marker scheme as the question parts, but with its own
            // single set of views.
            if (analysis.startsWith("「") && analysis.endsWith("」")) {
                String mAnalysis = analysis.replace("「", "").replace("」", "");
                GlideUtils.displayImage(ivAnalysis, mAnalysis);
                ivAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideUtils.openImage(mContext, mAnalysis);
                    }
                });
            } else if (analysis.startsWith("〔") && analysis.endsWith("〕")) {
                String mAnalysis = analysis.replace("〔", "").replace("〕", "");
                String fileExtension = mAnalysis.substring(mAnalysis.lastIndexOf(".") + 1);
                if (fileExtension.contains("mp3")) {
                    audioAnalysis.setVisibility(View.VISIBLE);
                    audioAnalysis.setAudioUrl(mAnalysis);
                } else if (fileExtension.contains("mp4")) {
                    rlVideoAnalysis.setVisibility(View.VISIBLE);
                    playerAnalysis.setVideoPath(mAnalysis);
                    // Same tap toggle as the question videos, including the 1.5 s delayed hide of
                    // the pause icon.
                    playerAnalysis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (playerAnalysis.isPlaying()) {
                                playerAnalysis.pause();
                                ivPlayAnalysis.setImageResource(R.mipmap.icon_play_video_blue);
                                ivPlayAnalysis.setVisibility(View.VISIBLE);
                            } else {
                                playerAnalysis.play();
                                ivPlayAnalysis.setImageResource(R.mipmap.icon_pause_video_blue);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playerAnalysis.isPlaying()) ivPlayAnalysis.setVisibility(View.GONE);
                                    }
                                }, 1500);
                            }
                        }
                    });
                }
            } else if (analysis.contains("「") && analysis.contains("」")) {
                // Image spans replace the inline markers; text without markers falls to the HTML
                // branch below.
                SpannableStringBuilder builder = new SpannableStringBuilder(analysis);
                String pattern = "「(.*?)」";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(analysis);
                while (m.find()) {
                    String imageUrl = m.group(1);
                    int start = m.start();
                    loadImage(imageUrl, tvAnalysis, builder, start);
                }
            } else {
                tvAnalysis.setText(Html.fromHtml(analysis));
            }
        } else {
            // Placeholder shown when the analysis is empty or null.
            tvAnalysis.setText("暂无解析");
        }

    }

    /**
     * Shows the raw text at once, then loads the image asynchronously and swaps its marker for an
     * ImageSpan once the drawable arrives.
     */
    private void loadImage(String imgUrl, TextView textView, SpannableStringBuilder builder, int start) {
        textView.setText(builder);
        // Glide.with(this) ties the request to this fragment's lifecycle, so a load still running
        // when the fragment is destroyed is cancelled.
        Glide.with(this).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Bounds must be set before the drawable is used in a span, or it draws with zero
                // size; here it uses its intrinsic size.
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                // 替换「url」整段文字（含两侧括号）
                int end = start + imgUrl.length() + 2;
                ImageSpan span = new ImageSpan(resource, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Every finished image re-sets the same builder, so spans placed earlier stay. The
                // text is shown before the images; a marker whose image fails stays as text.
                textView.setText(builder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.e("zlg", "Failed to load image: " + imgUrl);
            }
        });
    }

    private void initQuestionLogic() {
        int type = questionBean.getType();
        // A one-element array so the anonymous listener can write the result into a captured final
        // variable.
        final int[] result = new int[1];
        sb = new StringBuffer();
        //单选和判断题逻辑
        if (type == 1 || type == 3) {
            // Single-choice and true/false questions are judged on the first tap; there is no
            // submit button.
            listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unless style is 1, the right answer and the choice show at once and the
                    // analysis area opens.
                    if (QuestionActivity.style!=1){
                        tvResult.setVisibility(View.VISIBLE);
                        tvResult.setText("正确答案  "+questionBean.getAnswer()+"    您的答案   "+questionBean.getQuestionOptions().get(position).getName());
                        constraint2.setVisibility(View.VISIBLE);
                    }
                    // setAnswer(true) marks the question answered, which viewRefresh reads back
                    // through isAnswer; setChoice stores the option name for later review.
                    questionBean.setAnswer(true);
                    questionBean.setChoice(questionBean.getQuestionOptions().get(position).getName());
                    // The tapped row is right only if it equals the stored right position; the
                    // ScrollEvent code is 2 for right and 3 for wrong, while the record uses 1 and
                    // 2.
                    if (position == questionBean.getRight_position()) {
                        result[0] = 1;
                        scrollEvent =new ScrollEvent(index, 2);
                    } else {
                        result[0] = 2;
                        scrollEvent =new ScrollEvent(index, 3);
                    }
                    //标记此题正确选项
                    questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
                    adapter.notifyDataSetChanged();
                    // Each tap records again and posts a new event.
                    dorecord(questionBean.getId(), result[0], questionBean.getQuestionOptions().get(position).getName());
                    EventBus.getDefault().post(scrollEvent);
                }
            });

        } else {
            tvCheckMore.setVisibility(View.VISIBLE);

            // Multiple and indefinite choice collect checked rows and are judged only when
            // tvCheckMore is tapped.
            listChoice.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row tap only redraws the list so the adapter can show the new checked
                    // state.
                    adapter.notifyDataSetChanged();

                }
            });
            tvCheckMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each checked item ID is used below as an option position, so this relies on
                    // the adapter's IDs matching positions.
                    long[] ids = listChoice.getCheckedItemIds();
                    // Right only if the checked count equals the right count and every checked
                    // position is right: with right positions {0, 2}, checking {0, 2} passes, {0}
                    // fails on count, and {0, 1} fails on membership.
                    if (ids.length != questionBean.getRight_positions().size()) {
                        isTrue = false;
                    }
                    for (int j = 0; j < questionBean.getRight_positions().size(); j++) {
                        //标记此题正确选项
                        questionBean.getQuestionOptions().get(questionBean.getRight_positions().get(j)).setTrue(true);
                    }
                    for (int i = 0; i < ids.length; i++) {
                        if (!questionBean.getRight_positions().contains((int) ids[i])) {
                            isTrue = false;
                        }
                        // Names are joined with a trailing comma, so options A and C give "A,C,",
                        // which is stored and sent as the answer.
                        sb.append(questionBean.getQuestionOptions().get((int) ids[i]).getName()).append(",");
                    }

                    if (QuestionActivity.style!=1){
                        tvResult.setVisibility(View.VISIBLE);
                        tvResult.setText("正确答案  "+questionBean.getAnswer()+"    您的答案   "+sb.toString());
                        constraint2.setVisibility(View.VISIBLE);
                    }

                    questionBean.setAnswer(true);
                    questionBean.setChoice(sb.toString());
                    if (isTrue) {
                        scrollEvent =new ScrollEvent(index, 2);
                    } else {
                        scrollEvent =new ScrollEvent(index, 3);
                    }
                    // Passing true to unSelectChoiceMore before the redraw lets the adapter change
                    // how the submitted rows are shown.
                    adapter.unSelectChoiceMore(true);
                    adapter.notifyDataSetChanged();
                    dorecord(questionBean.getId(), isTrue ? 1 : 2, sb.toString());
                    EventBus.getDefault().post(scrollEvent);
                    // Clearing the buffer and flag here lets a later submit start from scratch
                    // instead of adding to this one.
                    sb.setLength(0);
                    isTrue = true;
                }
            });
        }
    }

    /**
     * Posts the answer record with the user, token and course from preferences plus the exam
     * fields from QuestionActivity; istrue is 1 for right and 2 for wrong. The response body is
     * not used.
     */
    private void dorecord(String question_id, int isTrue, String answer) {
        Map<String, String> param = new HashMap<>();
        param.put("student_id", PreferencesUtils.userId());
        param.put("token", PreferencesUtils.token());
        param.put("courseId", PreferencesUtils.getTikuSubjectId());
        param.put("question_id", question_id);
        param.put("istrue", String.valueOf(isTrue));
        param.put("askAnswer", answer);
        param.put("exam_id", QuestionActivity.exam_id);
        param.put("exam_name", QuestionActivity.exam_name);
        getHttpService()
                .dorecord(param)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel bean) {
                    }

                });
    }

    /**
     * 视图刷新
     */
    public void viewRefresh() {
        // Style 1 shows nothing here, style 2 fills the review from the stored choice, and any
        // other style shows the result only for a question already answered.
        if (QuestionActivity.style!=1){
            if (QuestionActivity.style ==2 ){
                // Review mode: a stored choice counts as answered even when it comes from the bean
                // rather than a tap on this page.
                if (!TextUtils.isEmpty(questionBean.getChoice())){
                    questionBean.setAnswer(true);
                    // Right options are flagged in both branches; a wrong choice also gets its own
                    // row cleared of the right flag and checked so it stands out.
                    if (questionBean.getChoice().equals(questionBean.getAnswer())){
                        flagRightOptions();
                    }else {
                        flagRightOptions();
                        for (int i = 0; i <questionBean.getQuestionOptions().size() ; i++) {
                            // Matching is whole-string equality with one option name, so a
                            // multi-choice string such as "A,C," matches no single option.
                            if (questionBean.getChoice().equals(questionBean.getQuestionOptions().get(i).getName())){
                                questionBean.getQuestionOptions().get(i).setTrue(false);
                                listChoice.setItemChecked(i,true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvResult.setText("答案  "+questionBean.getAnswer()+"    您选择   "+questionBean.getChoice());
                }else {
                    // In review mode an unanswered question still shows the right answer and opens
                    // the analysis area.
                    tvResult.setText("答案  "+questionBean.getAnswer()+"    您暂未答题   ");
                }
                constraint2.setVisibility(View.VISIBLE);
            }else {
                if (questionBean.isAnswer()){
                    tvResult.setText("答案  "+questionBean.getAnswer()+"    您选择   "+questionBean.getChoice());
                    constraint2.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * Flags the right options: the single right position for types 1 and 3, every right
     * position for multiple (2) and indefinite (4) choice.
     */
    private void flagRightOptions() {
        // Types 2 and 4 read the list of right positions; every other type reads the single right
        // position.
        if (questionBean.getType() == 2 || questionBean.getType() == 4) {
            for (int position : questionBean.getRight_positions()) {
                questionBean.getQuestionOptions().get(position).setTrue(true);
            }
        } else {
            questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The players are paused whether the page becomes visible or hidden, so switching pages
        // never leaves media playing.
        super.setUserVisibleHint(isVisibleToUser);
        releaseVideoPlayer();
        releaseAudioPlayer();
    }


    /**
     * 页面切换时暂停视频播放
     */
    public void releaseVideoPlayer() {
        // Each player is null-checked because the visibility hint can arrive before the views are
        // bound.
        if (playerStem != null) {
            playerStem.pause();
        }
        if (playerIssue != null) {
            playerIssue.pause();
        }
        if (playerStemTail != null) {
            playerStemTail.pause();
        }
        if (playerAnalysis != null) {
            playerAnalysis.pause();
        }
    }

    /**
     * Pauses the four audio views, with the same null checks as the video players.
     */
    private void releaseAudioPlayer() {
        if (audioStem != null) {
            audioStem.pause();
        }
        if (audioIssue != null) {
            audioIssue.pause();
        }
        if (audioStemTail != null) {
            audioStemTail.pause();
        }
        if (audioAnalysis != null) {
            audioAnalysis.pause();
        }
    }
}
