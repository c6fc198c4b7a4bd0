/*
 * A popup with a partial shadow that lists subjects in a two-column grid and marks the one whose
 * name equals the current subject. The grid and adapter exist only after onCreate, so setData must
 * be called after the popup is created. setMyCurrentSubject can come earlier, since the name is
 * kept and read when rows bind. Tapping a row reports the item to the listener and dismisses the
 * popup.
 */
package com.app.skz.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.skz.R;
import com.app.skz.bean.ProgectListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class PopupChangeSubject extends PartShadowPopupView {

    private Context mContext;
    private MyAdapter adapter;
    private String myCurrentSubject;
    private RecyclerView recycler;

    public PopupChangeSubject(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // This runs after initView because it needs recycler to be found first.
        initRecycler();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyAdapter();
        recycler.setAdapter(adapter);
    }

    private void initView() {
        recycler = findViewById(R.id.recycler);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_change_subject_layout;
    }


    public interface onSelectListener {
        void OnSelect(ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean item);
    }

    public PopupChangeSubject.onSelectListener onSelectListener;

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Stores the name, then rebinds the rows so the highlight moves. Before onCreate there is no
     * adapter, so the name is only stored.
     */
    public void setMyCurrentSubject(String subject) {
        myCurrentSubject = subject;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends BaseQuickAdapter<ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_tiku_change_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            final RelativeLayout rl_root = helper.getView(R.id.rl_root);
            tv_name.setText(item.getName());
            // Selection is reset on every bind from the name match, so a recycled row does not
            // keep a stale highlight.
            rl_root.setSelected(item.getName().equals(myCurrentSubject));
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights the tapped row at once. The listener runs before dismiss, so it
                    // receives the item while the popup is still showing.
                    rl_root.setSelected(true);
                    if (onSelectListener != null) {
                        onSelectListener.OnSelect(item);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setData(List<ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean> list) {
        if (adapter != null) {
            adapter.setNewInstance(list);
            adapter.notifyDataSetChanged();
        }
    }

}
