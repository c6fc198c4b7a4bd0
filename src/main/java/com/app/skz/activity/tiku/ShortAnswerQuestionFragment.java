/*
 * Shows one short-answer question from the question bank and submits the typed answer. init()
 * reads the question, its index and the total count from the arguments, then fills three content
 * sections (stem, issue, stem tail) and the analysis area. Each piece of content is one of four
 * forms: a whole image URL in 「」, a whole audio or video URL in 〔〕, text with inline 「」 image
 * markers, or HTML. Images load through Glide and are spliced into the text as spans when they
 * arrive. Submitting posts the answer with the user's stored credentials and on success broadcasts
 * a ScrollEvent on EventBus, and every visibility-hint change pauses all players.
 */
package com.app.skz.activity.tiku;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.question.QuestionListBean;
import com.app.skz.bean.question.ScrollEvent;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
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

public class ShortAnswerQuestionFragment extends BaseFragment {

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_stem)
    TextView tvStem;
    @BindView(R.id.img_stem)
    ImageView imgStem;
    @BindView(R.id.player_stem)
    VideoPlayerView playerStem;
    @BindView(R.id.iv_play_stem)
    ImageView ivPlayStem;
    @BindView(R.id.rl_video_stem)
    RelativeLayout rlVideoStem;
    @BindView(R.id.player_issue)
    VideoPlayerView playerIssue;
    @BindView(R.id.iv_play_issue)
    ImageView ivPlayIssue;
    @BindView(R.id.rl_video_issue)
    RelativeLayout rlVideoIssue;
    @BindView(R.id.player_stem_tail)
    VideoPlayerView playerStemTail;
    @BindView(R.id.iv_play_stem_tail)
    ImageView ivPlayStemTail;
    @BindView(R.id.rl_video_stem_tail)
    RelativeLayout rlVideoStemTail;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.tv_stem_tail)
    TextView tvStemTail;
    @BindView(R.id.img_issue)
    ImageView imgIssue;
    @BindView(R.id.img_stem_tail)
    ImageView imgStemTail;
    @BindView(R.id.audio_stem)
    AudioPlayerView audioStem;
    @BindView(R.id.audio_issue)
    AudioPlayerView audioIssue;
    @BindView(R.id.audio_stem_tail)
    AudioPlayerView audioStemTail;
    @BindView(R.id.constraint2)
    ConstraintLayout constraint2;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.tv_submit_short)
    TextView tvSubmitShort;
    @BindView(R.id.list_choice)
    NoScrollListView listChoice;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.web_analysis)
    WebView webAnalysis;
    @BindView(R.id.iv_analysis)
    ImageView ivAnalysis;
    @BindView(R.id.rl_video_analysis)
    RelativeLayout rlVideoAnalysis;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tv_knowledge_point)
    TextView tvKnowledgePoint;
    @BindView(R.id.ll_stem)
    LinearLayout llStem;
    @BindView(R.id.ll_issue)
    LinearLayout llIssue;
    @BindView(R.id.ll_stem_tail)
    LinearLayout llStemTail;
    @BindView(R.id.player_analysis)
    VideoPlayerView playerAnalysis;
    @BindView(R.id.iv_play_analysis)
    ImageView ivPlayAnalysis;

    @BindView(R.id.audio_analysis)
    AudioPlayerView audioAnalysis;


    /**
     * Set once by initView() from the arguments. The rest of the fragment reads these, so
     * initView() must run first.
     */
    private QuestionListBean questionBean;
    private int index;
    private int totalNumber;
    /**
     * Created in initView() on the thread running init(), so the delayed overlay hides run on that
     * thread's looper.
     */
    private Handler handler;

    @Override
    protected void init() {
        // Order matters: initView() loads questionBean and creates handler, and the next two calls
        // dereference both.
        initView();
        initQuestionContent();
        initAnalysis();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_short_answer;
    }

    private void initView() {
        // Requires an arguments Bundle holding a serializable QuestionListBean under
        // questionInfoBean. position and totalNumber default to 0 when absent.
        questionBean = (QuestionListBean) getArguments().getSerializable("questionInfoBean");
        index = getArguments().getInt("position", 0);
        totalNumber = getArguments().getInt("totalNumber", 0);

        handler = new Handler();
    }


    private void initQuestionContent() {
        // Shows the question's own number, not the pager index: number 3 with a total of 10 gives
        // 3/10. A missing totalNumber shows as /0.
        tvPosition.setText(questionBean.getNumber() + "/" + totalNumber);
        tvType.setText("问答题");
        // The arrays below are parallel. Slot 0 is the stem, slot 1 the issue and slot 2 the stem
        // tail, and the loop picks section i's views from slot i of each array, so a new section
        // needs an entry at the same slot in every array.
        String[] contents = {
                questionBean.getStem(),
                questionBean.getIssue(),
                questionBean.getStemTail()
        };
        LinearLayout[] contentLayouts = {
                llStem,
                llIssue,
                llStemTail
        };
        TextView[] textViews = {
                tvStem,
                tvIssue,
                tvStemTail
        };
        ImageView[] images = {imgStem, imgIssue, imgStemTail};
        AudioPlayerView[] audioPlayerViews = {audioStem, audioIssue, audioStemTail};
        RelativeLayout[] rlVideo = {rlVideoStem, rlVideoIssue, rlVideoStemTail};
        VideoPlayerView[] videoPlayerViews = {playerStem, playerIssue, playerStemTail};
        ImageView[] playVideo = {ivPlayStem, ivPlayIssue, ivPlayStemTail};
        for (int i = 0; i < contents.length; i++) {
            String content = contents[i];
            LinearLayout contentLayout = contentLayouts[i];
            TextView textView = textViews[i];
            ImageView imageView = images[i];
            AudioPlayerView audioPlayerView = audioPlayerViews[i];
            RelativeLayout videoLayout = rlVideo[i];
            VideoPlayerView playerView = videoPlayerViews[i];
            ImageView ivPlay = playVideo[i];

            // Empty or null content leaves the section's layout untouched, so it keeps whatever
            // visibility the layout gives it.
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            contentLayout.setVisibility(View.VISIBLE);
            // Content that is nothing but a 「」-wrapped URL becomes a tappable image. replace
            // strips every bracket, so 「a.png」 yields a.png.
            if (content.startsWith("「") && content.endsWith("」")) {
                String imgUrl = content.replace("「", "").replace("」", "");
                GlideUtils.displayImage(imageView, imgUrl);
                imageView.setOnClickListener(v -> {
                    GlideUtils.openImage(mContext, imgUrl);
                });
            } else if (content.startsWith("〔") && content.endsWith("〕")) {
                String mediaUrl = content.replace("〔", "").replace("〕", "");
                // The extension is everything after the last dot, so clip.mp4 gives mp4. With no
                // dot, lastIndexOf returns -1 and the whole URL is tested. Matching uses contains,
                // and an extension with neither mp3 nor mp4 leaves the section layout visible with
                // no player shown.
                String fileExtension = mediaUrl.substring(mediaUrl.lastIndexOf(".") + 1);
                if (fileExtension.contains("mp3")) {
                    audioPlayerView.setVisibility(View.VISIBLE);
                    audioPlayerView.setAudioUrl(mediaUrl);
                } else if (fileExtension.contains("mp4")) {
                    videoLayout.setVisibility(View.VISIBLE);
                    playerView.setVideoPath(mediaUrl);
                    // A tap toggles playback. The overlay shows the play icon while paused; after
                    // starting, it shows the pause icon and hides it 1.5 s later if still playing.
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

                                // Checked again after the delay because the user may have paused
                                // in between, and in that case the play icon must stay visible.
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
            } else if (content.contains("「") && content.contains("」")) {
                // Text with embedded 「url」 markers, shown at once with each marker as text until
                // its image arrives; this text is not parsed as HTML.
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                // Each match's start is the offset of 「 in content. The builder was built from the
                // same string and only ever gets spans, never edits, so these offsets stay valid
                // in every later callback. All markers share one builder, so each arriving image
                // adds its span alongside the others.
                Pattern pattern = Pattern.compile("「(.*?)」");
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    String imgUrl = matcher.group(1);
                    int start = matcher.start();
                    loadImage(imgUrl, textView, builder, start);
                }
            } else {
                // Plain content is parsed as HTML, so tags render as formatting and entities are
                // decoded.
                textView.setText(Html.fromHtml(content));
            }
        }
    }


    /**
     * Handles the same four content forms as the sections above, but with the single analysis
     * views. Only the audio and video views are made visible here, so the text and image views
     * keep their layout visibility.
     */
    private void initAnalysis() {

        String analysis = questionBean.getAnalysis();
        if (!TextUtils.isEmpty(analysis)) {
            if (analysis.startsWith("「") && analysis.endsWith("」")) {
                analysis = analysis.replace("「", "").replace("」", "");
                // Copied to an effectively final local because analysis is reassigned, and the
                // anonymous listener can only capture effectively final values.
                String mAnalysis = analysis;
                GlideUtils.displayImage(ivAnalysis, mAnalysis);
                ivAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlideUtils.openImage(mContext, mAnalysis);
                    }
                });
            } else if (analysis.startsWith("〔") && analysis.endsWith("〕")) {
                analysis = analysis.replace("〔", "").replace("〕", "");
                String fileExtension = analysis.substring(analysis.lastIndexOf(".") + 1);
                if (fileExtension.contains("mp3")) {
                    audioAnalysis.setVisibility(View.VISIBLE);
                    audioAnalysis.setAudioUrl(analysis);
                } else if (fileExtension.contains("mp4")) {
                    rlVideoAnalysis.setVisibility(View.VISIBLE);
                    playerAnalysis.setVideoPath(analysis);
                    playerAnalysis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (playerAnalysis.isPlaying()){
                                playerAnalysis.pause();
                                ivPlayAnalysis.setImageResource(R.mipmap.icon_play_video_blue);
                                ivPlayAnalysis.setVisibility(View.VISIBLE);
                            }else {
                                playerAnalysis.play();
                                ivPlayAnalysis.setImageResource(R.mipmap.icon_pause_video_blue);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playerAnalysis.isPlaying()) ivPlayAnalysis.setVisibility(View.GONE);

                                    }
                                },1500);
                            }
                        }
                    });
                }
            } else {
                if (analysis.contains("「") && analysis.contains("」")) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(analysis);
                    Pattern pattern = Pattern.compile("「(.*?)」");
                    Matcher matcher = pattern.matcher(analysis);
                    while (matcher.find()) {
                        String imgUrl = matcher.group(1);
                        int start = matcher.start();
                        loadImage(imgUrl, tvAnalysis, builder, start);
                    }
                } else {
                    tvAnalysis.setText(Html.fromHtml(analysis));
                }
            }
        } else {
            // With no analysis, a fixed placeholder text is shown instead.
            tvAnalysis.setText("暂无解析");
        }
    }

    @OnClick(R.id.tv_submit_short)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etAnswer.getText().toString())) {
            ToastUtil.show("答案不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("question_id", questionBean.getId());
        map.put("istrue", "1");
        map.put("askAnswer", etAnswer.getText().toString());
        map.put("exam_id", QuestionActivity.exam_id);
        map.put("exam_name", QuestionActivity.exam_name);
        getHttpService().dorecord(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel baseModel) {
                        // On success the ScrollEvent carries this fragment's position argument,
                        // not the question number, together with a fixed 2. Nothing here clears
                        // the input or disables the button, so a second tap submits again.
                        ScrollEvent event = new ScrollEvent(index, 2);
                        EventBus.getDefault().post(event);
                        ToastUtil.show("答案提交成功");

                    }
                });
    }


    /**
     * Sets the builder's current text right away, so markers show as plain text until their images
     * load. Glide.with(this) ties the request to this fragment's lifecycle.
     */
    private void loadImage(String imageUrl, TextView textView, SpannableStringBuilder builder, int start) {
        textView.setText(builder);
        Glide.with(this)
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Bounds must be set or the drawable has empty bounds and draws nothing.
                        // The intrinsic size shows the image unscaled.
                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        // For ab「x.png」c, start is 2 and the URL has length 5, so end is 9 and the
                        // span covers indices 2 to 8, the whole marker.
                        int end = start + imageUrl.length() + 2; // +2 to account for "「", and "」"

                        ImageSpan imageSpan = new ImageSpan(resource, ImageSpan.ALIGN_BASELINE);
                        builder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Setting the text again makes the TextView show the span just added to
                        // the builder.
                        textView.setText(builder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the marker stays as plain text.
                        Log.e("zlg", "Failed to load image: " + imageUrl);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pauses every player whether the page is becoming visible or hidden. This can run before
        // the views are bound, which is why both release methods check each player for null.
        super.setUserVisibleHint(isVisibleToUser);
        releaseVideoPlayer();
        releaseAudioPlayer();
    }

    /**
     * Calls pause() on each of the four video players that is bound.
     */
    public void releaseVideoPlayer() {
        if(playerStem != null){
            playerStem.pause();
        }
        if(playerIssue != null){
            playerIssue.pause();
        }
        if(playerStemTail != null){
            playerStemTail.pause();
        }
        if(playerAnalysis != null){
            playerAnalysis.pause();
        }
    }

    /**
     * Calls pause() on each of the four audio players that is bound.
     */
    private void releaseAudioPlayer() {
        if(audioStem != null){
            audioStem.pause();
        }
        if(audioIssue != null){
            audioIssue.pause();
        }
        if(audioStemTail != null){
            audioStemTail.pause();
        }
        if(audioAnalysis != null){
            audioAnalysis.pause();
        }
    }
}
