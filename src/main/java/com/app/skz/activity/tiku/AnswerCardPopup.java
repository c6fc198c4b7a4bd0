/*
 * Bottom popup acting as an answer card: one block per question type, each with a six-column grid
 * of question numbers. Each number is styled by its answer state. Tapping a number reports that
 * question to the listener and closes the popup; the finish button reports a hand-in and closes it
 * as well. The outer adapter builds a fresh grid adapter for each block it binds.
 */
package com.app.skz.activity.tiku;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.R;
import com.app.skz.bean.question.AnswerCardListBean;
import com.app.skz.bean.question.QuestionListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardPopup extends BottomPopupView {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept as given, not
     * copied.
     */
    private List<AnswerCardListBean.QuestionResourceBean> data = new ArrayList<>();
    public ClickListener listener;

    public AnswerCardPopup(Context context, List<AnswerCardListBean.QuestionResourceBean> datas) {
        super(context);
        data = datas;
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        TextView tvFinishPaper = findViewById(R.id.tv_finish_paper);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AnswerCardAdapter adapter = new AnswerCardAdapter();
        recyclerView.setAdapter(adapter);
        // The list is handed over only here, in onCreate, so later changes to it need the adapter
        // to be told.
        adapter.setNewInstance(data);

        tvFinishPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button still closes the popup.
                if (listener != null) {
                    listener.onHandPaperClick();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the app height; for example, 2000 px gives 1700.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_answer_card;
    }

    private class AnswerCardAdapter extends BaseQuickAdapter<AnswerCardListBean.QuestionResourceBean, BaseViewHolder> {

        public AnswerCardAdapter() {
            super(R.layout.item_answer_card);
        }

        @Override
        protected void convert(BaseViewHolder holder, AnswerCardListBean.QuestionResourceBean bean) {
            TextView textView = holder.getView(R.id.tv_type);
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // A new grid manager and child adapter are made on each bind, so a reused row never
            // keeps the previous block's questions.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
            AnswerCardChildAdapter childAdapter = new AnswerCardChildAdapter();
            childAdapter.setNewInstance(bean.getQuestion_info());
            recyclerView.setAdapter(childAdapter);
            // Types 1 to 5 get a label. Any other type leaves whatever text the reused view last
            // held.
            switch (bean.getQuestion_type()) {
                case 1:
                    textView.setText("单选题");
                    break;
                case 2:
                    textView.setText("多选题");
                    break;
                case 3:
                    textView.setText("判断题");
                    break;
                case 4:
                    textView.setText("不定项选题");
                    break;
                case 5:
                    textView.setText("问答题");
                    break;
                default:
                    break;
            }
        }
    }

    private class AnswerCardChildAdapter extends BaseQuickAdapter<QuestionListBean, BaseViewHolder> {

        public AnswerCardChildAdapter() {
            super(R.layout.list_answers_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, QuestionListBean questionListBean) {
            TextView textView = holder.getView(R.id.tv_question_index);
            textView.setText(String.valueOf(questionListBean.getNumber()));
            // States 1 to 4 each set a background and text colour. Any other value keeps the style
            // of the row this view last showed.
            if (questionListBean.getAnswers() == 1) {
                textView.setBackgroundResource(R.drawable.alert_answers_index_answer);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            } else if (questionListBean.getAnswers() == 2) {
                textView.setBackgroundResource(R.drawable.alert_answers_right_answer);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            } else if (questionListBean.getAnswers() == 3) {
                textView.setBackgroundResource(R.drawable.alert_answers_worry_answer);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else if (questionListBean.getAnswers() == 4) {
                textView.setBackgroundResource(R.drawable.alert_answers_no_answer);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Hands the tapped question to the listener, then closes the popup whether
                        // or not a listener is set.
                        listener.onQuestionIdexClick(questionListBean);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onQuestionIdexClick(QuestionListBean bean);

        void onHandPaperClick();
    }
}
