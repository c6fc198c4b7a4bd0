/*
 * Binds the question-item fragment's views by id from a root view into its fields, then clears
 * them again. The constructor looks up every view in source and assigns it straight into the
 * target fragment's fields. unbind() nulls the same fields in the same order. The instance holds
 * the fragment from construction until unbind(), which may run only once, because a second call
 * throws. The constructor's list of fields and unbind()'s list must stay in step, or a field keeps
 * its view after unbinding.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.app.skz.view.AudioPlayerView;
import com.app.skz.view.NoScrollListView;
import com.app.skz.view.VideoPlayerView;

public class QuestionItemFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. Null marks that unbind() has already run, which is how
     * a second call is detected.
     */
    private QuestionItemFragment target;

    /**
     * source must contain every id looked up below. Each required lookup throws if its id is
     * missing, and the typed lookups also throw if the view is not of the given class; the quoted
     * description names the field in that error. So a layout lacking any one of these views cannot
     * be bound at all, even when the fragment never uses that view.
     */
    public QuestionItemFragment_ViewBinding(QuestionItemFragment target, View source) {
        this.target = target;

        target.tvStem = Utils.findRequiredViewAsType(source, R.id.tv_stem, "field 'tvStem'", TextView.class);
        target.imgStem = Utils.findRequiredViewAsType(source, R.id.img_stem, "field 'imgStem'", ImageView.class);
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
        target.imgIssue = Utils.findRequiredViewAsType(source, R.id.img_issue, "field 'imgIssue'", ImageView.class);
        target.tvStemTail = Utils.findRequiredViewAsType(source, R.id.tv_stem_tail, "field 'tvStemTail'", TextView.class);
        target.imgStemTail = Utils.findRequiredViewAsType(source, R.id.img_stem_tail, "field 'imgStemTail'", ImageView.class);
        // listChoice must be the app's NoScrollListView or a subclass of it, not a plain ListView.
        target.listChoice = Utils.findRequiredViewAsType(source, R.id.list_choice, "field 'listChoice'", NoScrollListView.class);
        target.tvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tvCheckMore'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // The only untyped lookup, so view accepts whatever View sits under that id.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        target.webAnalysis = Utils.findRequiredViewAsType(source, R.id.web_analysis, "field 'webAnalysis'", WebView.class);
        target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
        target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
        target.tvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'tvKnowledgePoint'", TextView.class);
        target.constraint2 = Utils.findRequiredViewAsType(source, R.id.constraint2, "field 'constraint2'", ConstraintLayout.class);
        target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.llStem = Utils.findRequiredViewAsType(source, R.id.ll_stem, "field 'llStem'", LinearLayout.class);
        target.llIssue = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'llIssue'", LinearLayout.class);
        target.llStemTail = Utils.findRequiredViewAsType(source, R.id.ll_stem_tail, "field 'llStemTail'", LinearLayout.class);
        // Each of the four media sections (stem, issue, stem tail, analysis) binds a video player,
        // a play-icon image and a RelativeLayout under matching id suffixes.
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
        // One audio player per section, covering the same four sections as the video trios above.
        target.audioStem = Utils.findRequiredViewAsType(source, R.id.audio_stem, "field 'audioStem'", AudioPlayerView.class);
        target.audioIssue = Utils.findRequiredViewAsType(source, R.id.audio_issue, "field 'audioIssue'", AudioPlayerView.class);
        target.audioStemTail = Utils.findRequiredViewAsType(source, R.id.audio_stem_tail, "field 'audioStemTail'", AudioPlayerView.class);
        target.audioAnalysis = Utils.findRequiredViewAsType(source, R.id.audio_analysis, "field 'audioAnalysis'", AudioPlayerView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a repeated call finds
        // null and throws IllegalStateException instead of clearing again.
        QuestionItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to its views, so the fragment
        // must not touch any of them after this. Each field set in the constructor appears here
        // exactly once.
        target.tvStem = null;
        target.imgStem = null;
        target.tvIssue = null;
        target.imgIssue = null;
        target.tvStemTail = null;
        target.imgStemTail = null;
        target.listChoice = null;
        target.tvCheckMore = null;
        target.tvResult = null;
        target.view = null;
        target.tvAnalysis = null;
        target.webAnalysis = null;
        target.ivAnalysis = null;
        target.llAnalysis = null;
        target.tvKnowledgePoint = null;
        target.constraint2 = null;
        target.llChoice = null;
        target.tvType = null;
        target.tvPosition = null;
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
    }
}
