/*
 * Supplies the rows of a ListView of answer options, each showing the option's name and its
 * description as HTML text, as an image, or with both hidden for bracketed media names. Colours
 * come from two inputs read each time a row is built: whether the ListView has that position
 * checked, and the static QuestionActivity.style. With style 1 only checked rows are highlighted,
 * all in green; with any other style correct options are green whether checked or not, and checked
 * wrong ones red. Because the checked state is read from the ListView, a change in selection shows
 * only once the rows are rebuilt.
 */
package com.app.skz.activity.tiku;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.skz.R;
import com.app.skz.bean.question.QuestionOptionBean;
import com.app.skz.util.GlideUtils;

import java.util.List;

public class OptionsListAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero rows.
     */
    public List<QuestionOptionBean> options;
    boolean isSelect = false;
    private Activity mContext;
    private ListView lv;

    public OptionsListAdapter(Activity mContext, List<QuestionOptionBean> options, ListView lv) {
        this.mContext = mContext;
        this.options = options;
        this.lv = lv;
    }

    @Override
    public int getCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the option bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no row carries
        // views or colours left over from another position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        final TextView tv_option = view.findViewById(R.id.tv_option);
        ImageView iv_option = view.findViewById(R.id.iv_option);
        tv_name.setText(options.get(position).getName());
        String option = options.get(position).getDescription();
        // An empty or null description leaves both the text and image views as the layout defines
        // them.
        if (!TextUtils.isEmpty(option)) {
            // A description wrapped in 「 」 is an image address: "「a.png」" becomes "a.png". replace
            // removes every such marker, not only those at the ends.
            if (option.startsWith("「") && option.endsWith("」")) {
                tv_option.setVisibility(View.GONE);
                iv_option.setVisibility(View.VISIBLE);
                final String imageUrl = option.replace("「", "")
                        .replace("」", "");
                GlideUtils.displayImage(iv_option, imageUrl);
                // Tapping the image opens it at full size through GlideUtils.
                iv_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlideUtils.openImage(mContext, imageUrl);
                    }
                });

            } else if (option.startsWith("〔") && option.endsWith("〕")) {
                tv_option.setVisibility(View.GONE);
                iv_option.setVisibility(View.GONE);

                String vidoeOrAudio = option.replace("〔", "")
                        .replace("〕", "");
                String suffix = vidoeOrAudio.substring(vidoeOrAudio.lastIndexOf(".") + 1);
                if (suffix.contains("mp3")) {

                } else if (suffix.contains("mp4")) {

                }

            } else {
                tv_option.setVisibility(View.VISIBLE);
                iv_option.setVisibility(View.GONE);
                // Html.fromHtml renders markup in the option text instead of showing tags
                // literally.
                tv_option.setText(Html.fromHtml(option));
            }
        }
        //颜色区分正确还是错误
        if (lv.isItemChecked(position)) {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // In style 1 a checked option is marked green whether or not it is correct.
            if (QuestionActivity.style == 1) {
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else if (options.get(position).isTrue()) {
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
        } else {
            // Unchecked rows: style 1 shows them neutral, while other styles still show correct
            // options in green, so the right answer is visible even when it was not chosen.
            if (QuestionActivity.style == 1) {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (options.get(position).isTrue()) {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }

        }
        return view;
    }

    public void unSelectChoiceMore(boolean select) {
        isSelect = select;
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport and img style keep images within the
     * screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:100%;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay tied to the same option only while the options list is not
        // reordered.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
