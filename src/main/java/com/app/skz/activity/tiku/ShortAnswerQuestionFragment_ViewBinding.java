/*
 * Looks up every view the short-answer fragment needs inside a given root view by resource id,
 * stores each one in the fragment's fields, and sends clicks on the submit view to the fragment's
 * onViewClicked. The constructor does all of the lookups at once, so the fields are ready when it
 * returns. A missing id or a view of the wrong type stops binding with an exception that names the
 * field. unbind is the only teardown: it nulls every field the constructor set and detaches the
 * click listener, and it works once.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.app.skz.view.AudioPlayerView;
import com.app.skz.view.NoScrollListView;
import com.app.skz.view.VideoPlayerView;

public class ShortAnswerQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private ShortAnswerQuestionFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field first and still needs the
   * view to remove its listener.
   */
  private View tvSubmitShortView;

  /**
   * The source view must already contain every id below, because each lookup is required and fails
   * at once rather than leaving a field null.
   */
  public ShortAnswerQuestionFragment_ViewBinding(final ShortAnswerQuestionFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or the
    // view is not of the given class, and the quoted text names the field in that message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvStem = Utils.findRequiredViewAsType(source, R.id.tv_stem, "field 'tvStem'", TextView.class);
    target.imgStem = Utils.findRequiredViewAsType(source, R.id.img_stem, "field 'imgStem'", ImageView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.imgIssue = Utils.findRequiredViewAsType(source, R.id.img_issue, "field 'imgIssue'", ImageView.class);
    target.tvStemTail = Utils.findRequiredViewAsType(source, R.id.tv_stem_tail, "field 'tvStemTail'", TextView.class);
    target.imgStemTail = Utils.findRequiredViewAsType(source, R.id.img_stem_tail, "field 'imgStemTail'", ImageView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    // The untyped lookup and the separate cast let the same view object be typed for the field,
    // saved for unbind and given the listener; the description names both uses so a failure points
    // at both.
    view = Utils.findRequiredView(source, R.id.tv_submit_short, "field 'tvSubmitShort' and method 'onViewClicked'");
    target.tvSubmitShort = Utils.castView(view, R.id.tv_submit_short, "field 'tvSubmitShort'", TextView.class);
    tvSubmitShortView = view;
    // The debouncing listener ignores clicks until a posted task re-enables clicks, so several
    // rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.listChoice = Utils.findRequiredViewAsType(source, R.id.list_choice, "field 'listChoice'", NoScrollListView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // Bound as a plain View with no class check, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.webAnalysis = Utils.findRequiredViewAsType(source, R.id.web_analysis, "field 'webAnalysis'", WebView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'tvKnowledgePoint'", TextView.class);
    target.constraint2 = Utils.findRequiredViewAsType(source, R.id.constraint2, "field 'constraint2'", ConstraintLayout.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.llStem = Utils.findRequiredViewAsType(source, R.id.ll_stem, "field 'llStem'", LinearLayout.class);
    target.llIssue = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'llIssue'", LinearLayout.class);
    target.llStemTail = Utils.findRequiredViewAsType(source, R.id.ll_stem_tail, "field 'llStemTail'", LinearLayout.class);
    // Four parallel groups follow (stem, issue, stem tail, analysis), each with a video player, a
    // play icon and a container; the audio players below use the same four-way split.
    target.playerStem = Utils.findRequiredViewAsType(source, R.id.player_stem, "field 'playerStem'", VideoPlayerView.class);
    target.ivPlayStem = Utils.findRequiredViewAsType(source, R.id.iv_play_stem, "field 'ivPlayStem'", ImageView.class);
    target.rlVideoStem = Utils.findRequiredViewAsType(source, R.id.rl_video_stem, "field 'rlVideoStem'", RelativeLayout.class);
    target.playerIssue = Utils.findRequiredViewAsType(source, R.id.player_issue, "field 'playerIssue'", VideoPlayerView.class);
    target.ivPlayIssue = Utils.findRequiredViewAsType(source, R.id.iv_play_issue, "field 'ivPlayIssue'", ImageView.class);
    target.rlVideoIssue = Utils.findRequiredViewAsType(source, R.id.rl_video_issue, "field 'rlVideoIssue'", RelativeLayout.class);
    target.playerStemTail = Utils.findRequiredViewAsType(source, R.id.player_stem_tail, "field 'playerStemTail'", VideoPlayerView.class);
    target.ivPlayStemTail = Utils.findRequiredViewAsType(source, R.id.iv_play_stem_tail, "field 'ivPlayStemTail'", ImageView.class);
    target.rlVideoStemTail = Utils.findRequiredViewAsType(source, R.id.rl_video_stem_tail, "field 'rlVideoStemTail'", RelativeLayout.class);
    target.playerAnalysis = Utils.findRequiredViewAsType(source, R.id.player_analysis, "field 'playerAnalysis'", VideoPlayerView.class);
    target.ivPlayAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_play_analysis, "field 'ivPlayAnalysis'", ImageView.class);
    target.rlVideoAnalysis = Utils.findRequiredViewAsType(source, R.id.rl_video_analysis, "field 'rlVideoAnalysis'", RelativeLayout.class);
    target.audioStem = Utils.findRequiredViewAsType(source, R.id.audio_stem, "field 'audioStem'", AudioPlayerView.class);
    target.audioIssue = Utils.findRequiredViewAsType(source, R.id.audio_issue, "field 'audioIssue'", AudioPlayerView.class);
    target.audioStemTail = Utils.findRequiredViewAsType(source, R.id.audio_stem_tail, "field 'audioStemTail'", AudioPlayerView.class);
    target.audioAnalysis = Utils.findRequiredViewAsType(source, R.id.audio_analysis, "field 'audioAnalysis'", AudioPlayerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the rest of the method can use it; a second call finds
    // null here and throws.
    ShortAnswerQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared so the fragment no longer holds views after
    // unbinding.
    target.tvType = null;
    target.tvPosition = null;
    target.tvStem = null;
    target.imgStem = null;
    target.tvIssue = null;
    target.imgIssue = null;
    target.tvStemTail = null;
    target.imgStemTail = null;
    target.etAnswer = null;
    target.tvSubmitShort = null;
    target.listChoice = null;
    target.tvResult = null;
    target.view = null;
    target.tvAnalysis = null;
    target.webAnalysis = null;
    target.ivAnalysis = null;
    target.llAnalysis = null;
    target.tvKnowledgePoint = null;
    target.constraint2 = null;
    target.llChoice = null;
    target.llStem = null;
    target.llIssue = null;
    target.llStemTail = null;
    target.playerStem = null;
    target.ivPlayStem = null;
    target.rlVideoStem = null;
    target.playerIssue = null;
    target.ivPlayIssue = null;
    target.rlVideoIssue = null;
    target.playerStemTail = null;
    target.ivPlayStemTail = null;
    target.rlVideoStemTail = null;
    target.playerAnalysis = null;
    target.ivPlayAnalysis = null;
    target.rlVideoAnalysis = null;
    target.audioStem = null;
    target.audioIssue = null;
    target.audioStemTail = null;
    target.audioAnalysis = null;

    // The listener captures the fragment, so leaving it on the view would keep the fragment
    // reachable from the view tree.
    tvSubmitShortView.setOnClickListener(null);
    tvSubmitShortView = null;
  }
}
