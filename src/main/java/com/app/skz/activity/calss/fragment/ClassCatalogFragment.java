/*
 * Shows one course's sections as an expandable tree, fetched by the classDetail request for the
 * "classId" argument and fetched again each time a PaySuccessEvent is posted on the default
 * EventBus. init registers on the bus, builds the list, then requests data. The response is kept
 * in data, and both adapters read its course-wide purchase flag when they bind rows and when rows
 * are clicked. Rows that have children open and close, and they keep that state on the item bean.
 * Leaf rows of a bought course ask for a play URL and open it in AgentWebActivity. The bus
 * registration is dropped in onDestroy.
 */
package com.app.skz.activity.calss.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.base.BaseLazyLoadFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ClassDetailBean;
import com.app.skz.bean.PaySuccessEvent;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassCatalogFragment extends BaseLazyLoadFragment {


    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_subject_class)
    TextView tvSubjectClass;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerCatalog;

    /**
     * Top-level adapter, created once in initCatalog; each response replaces its whole list.
     */
    private TreeAdapter treeAdapter;
    /**
     * Latest course detail, null until the first response arrives. It is set in the same callback
     * that hands the sections to treeAdapter, so rows are only bound once it holds a value.
     */
    private ClassDetailBean data;

    public ClassCatalogFragment() {
    }

    @Override
    protected void init() {
        // registerEventBus checks isRegistered first, so a second init does not make EventBus
        // throw for a double registration.
        registerEventBus();

        // The list and its adapter must exist before initData, because the response callback calls
        // treeAdapter.setNewInstance.
        initCatalog();
        initData();
    }

    private void initCatalog() {
        recyclerCatalog.setLayoutManager(new LinearLayoutManager(mContext));
        treeAdapter = new TreeAdapter();
        recyclerCatalog.setAdapter(treeAdapter);
    }

    private void initData() {
        // The fragment must be created with a "classId" string argument; it is sent as is in the
        // request map below.
        String id = getArguments().getString("classId");
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("classId", id);
        getHttpService().classDetail(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassDetailBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassDetailBean> classDetailBasicModel) {
                        // data is assigned before the list is swapped, so every convert that
                        // follows reads the new purchase flag.
                        data = classDetailBasicModel.getData();
                        treeAdapter.setNewInstance(data.getSectionList());
                        // The teacher label comes from the first section only; a null or empty
                        // list leaves the label's earlier text in place.
                        if (data.getSectionList() != null && !data.getSectionList().isEmpty()) {
                            tvTeacher.setText("教师：" + data.getSectionList().get(0).getTeaName());
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_catalog;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadEnd() {

    }


    @OnClick(R.id.tv_switch)
    public void onViewClicked() {

    }

    /**
     * Subscribed with the default thread mode, so it runs on the posting thread. Fetching again
     * after a payment brings a new is_buy value, and the rebound rows swap their lock icons for
     * play icons.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        initData();
    }

    /**
     * Binds the top-level sections. A section with children becomes a header with a nested list,
     * and a section without children becomes a playable row.
     */
    private class TreeAdapter extends BaseQuickAdapter<ClassDetailBean.SectionListBean, BaseViewHolder> {

        public TreeAdapter() {
            super(R.layout.item_class_tree);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassDetailBean.SectionListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivState = helper.getView(R.id.iv_state);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            tvName.setText(item.getName());
            //1已支付 0未支付
            ivState.setImageResource(data.getIs_buy() == 1 ? R.mipmap.icon_class_video_play : R.mipmap.icon_lock);

            LinearLayout llCatalog = helper.getView(R.id.ll_catalog);
            LinearLayout llShow = helper.getView(R.id.ll_show);
            TextView tvTeacher = helper.getView(R.id.tv_teacher);
            ImageView imgNext = helper.getView(R.id.img_next);
            RecyclerView recyclerView = helper.getView(R.id.recycler_catalog_item);
            tvTeacher.setText(item.getName());

            // Row holders are reused for other sections, so every bind gives the nested list its
            // own layout manager and, in the branch below, its own adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setNestedScrollingEnabled(false);

            // Only one of the two row layouts is visible: rl_root for a leaf, ll_catalog for a
            // header with its nested list.
            if (item.getChild() != null && item.getChild().size() > 0) {
                rlRoot.setVisibility(View.GONE);
                llCatalog.setVisibility(View.VISIBLE);

                ChildAdapter childAdapter = new ChildAdapter();
                childAdapter.setNewInstance(item.getChild());
                recyclerView.setAdapter(childAdapter);

                // The click reads the bean's isIcShow, switches icon and visibility, then flips
                // the flag. Because the state is kept on the item, it survives recycling and is
                // restored just below.
                llShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isIcShow()) {
                            imgNext.setImageResource(R.mipmap.icon_next_black);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            imgNext.setImageResource(R.mipmap.icon_up_show);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        item.setIcShow(!item.isIcShow());
                    }
                });
                // Restores the saved state: isIcShow true shows the up icon and the expanded list,
                // false shows the next icon and hides the list.
                if (item.isIcShow()) {
                    imgNext.setImageResource(R.mipmap.icon_up_show);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setImageResource(R.mipmap.icon_next_black);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                rlRoot.setVisibility(View.VISIBLE);
                llCatalog.setVisibility(View.GONE);
                // A leaf click on a course that isn't bought (is_buy != 1) shows a toast and
                // returns before any request is made.
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getIs_buy() != 1) {
                            ToastUtil.show("请先报名该课程后观看");
                            return;
                        }

                        // Asks for the chapter's play address by the leaf's id; the returned data
                        // string is passed to AgentWebActivity as its "url" extra.
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.userId());
                        map.put("token", PreferencesUtils.token());
                        map.put("chapterId", item.getId());
                        getHttpService().play(map).compose(apply())
                                .subscribe(new BaseSubscriber<BasicModel<String>>() {
                                    @Override
                                    protected void onDoNext(BasicModel<String> model) {
                                        startActivity(new Intent(mContext, AgentWebActivity.class)
                                                .putExtra("url", model.getData()));
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Binds nested entries the same way TreeAdapter binds sections. A child that has its own
     * children gets another ChildAdapter, so the data alone sets how deep the tree goes. Here the
     * header text and the layout manager are set only in the branch that has children.
     */
    private class ChildAdapter extends BaseQuickAdapter<ClassDetailBean.SectionListBean.ChildBean, BaseViewHolder> {

        public ChildAdapter() {
            super(R.layout.item_class_tree_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassDetailBean.SectionListBean.ChildBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivState = helper.getView(R.id.iv_state);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            tvName.setText(item.getName());
            //1已支付 0未支付
            ivState.setImageResource(data.getIs_buy() == 1 ? R.mipmap.icon_class_video_play : R.mipmap.icon_lock);

            LinearLayout llShow = helper.getView(R.id.ll_show);
            TextView tvTeacher = helper.getView(R.id.tv_teacher);
            ImageView imgNext = helper.getView(R.id.img_next);
            RecyclerView recyclerView = helper.getView(R.id.recycler_catalog_item);
            LinearLayout llCatalog = helper.getView(R.id.ll_catalog);

            if (item.getChild() != null && item.getChild().size() > 0) {
                rlRoot.setVisibility(View.GONE);
                llCatalog.setVisibility(View.VISIBLE);
                tvTeacher.setText(item.getName());
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setNestedScrollingEnabled(false);

                // A new adapter per bind, since this holder may have shown another child before.
                ChildAdapter childAdapter = new ChildAdapter();
                childAdapter.setNewInstance(item.getChild());
                recyclerView.setAdapter(childAdapter);

                llShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isIcShow()) {
                            imgNext.setImageResource(R.mipmap.icon_next_black);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            imgNext.setImageResource(R.mipmap.icon_up_show);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        item.setIcShow(!item.isIcShow());
                    }
                });
                if (item.isIcShow()) {
                    imgNext.setImageResource(R.mipmap.icon_up_show);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setImageResource(R.mipmap.icon_next_black);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                rlRoot.setVisibility(View.VISIBLE);
                llCatalog.setVisibility(View.GONE);
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same purchase check as the top-level leaves, read from the shared data
                        // field at click time.
                        if (data.getIs_buy() != 1) {
                            ToastUtil.show("请先报名该课程后观看");
                            return;
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.userId());
                        map.put("token", PreferencesUtils.token());
                        map.put("chapterId", item.getId());
                        getHttpService().play(map).compose(apply())
                                .subscribe(new BaseSubscriber<BasicModel<String>>() {
                                    @Override
                                    protected void onDoNext(BasicModel<String> model) {
                                        startActivity(new Intent(mContext, AgentWebActivity.class)
                                                .putExtra("url", model.getData()));
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Unregistering keeps the default bus from holding this fragment and calling onEvent after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
