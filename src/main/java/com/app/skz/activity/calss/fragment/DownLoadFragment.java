/*
 * Lazy-loaded fragment that sets up a vertical list of String items, each drawn with the
 * item_class_materials row layout. init runs initRecycler, so the list is ready as soon as the
 * base class calls init. The adapter starts with no items.
 */
package com.app.skz.activity.calss.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.skz.R;
import com.app.skz.base.BaseLazyLoadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DownLoadFragment extends BaseLazyLoadFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * One row per String in its data list; created in initRecycler.
     */
    private ClassMaterialsAdapter adapter;


    public DownLoadFragment() {
    }

    @Override
    protected void init() {
        initRecycler();
    }

    private void initRecycler() {
        // The layout manager is set before the adapter so the list can measure and place rows as
        // soon as it has data.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassMaterialsAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Each item is bound to a row inflated from item_class_materials.
     */
    private class ClassMaterialsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ClassMaterialsAdapter() {
            super(R.layout.item_class_materials);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}
