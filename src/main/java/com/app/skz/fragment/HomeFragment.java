/*
 * Builds the home screen: a class list whose header holds a banner, a five-column grid of quick
 * entries and a more-classes link, all filled by one index request. init registers for category
 * events, sets up the views in a fixed order, then calls initData. The index response fills the
 * banner, both lists and the category label, and it writes the server's category back to
 * preferences. A category event saves the choice locally, sends it with setcate and, after that
 * succeeds, reloads the index.
 */
package com.app.skz.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.home.ProgectListActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.adapter.BannerHomeAdapter;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.HomeBean;
import com.app.skz.bean.ProgectListBean;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener  {
    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }
    @BindView(R.id.tv_progect)
    TextView tvProgect;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected void init() {
        registerEventBus();
        // initView must come before initData, because the response handler writes into adapter,
        // sortAdapter and bannerView, which initView creates.
        initView();
        initData();

    }

    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
   private void initView() {
       // Order is required: initClass creates adapter, which initHeader needs for addHeaderView;
       // initHeader inflates header, which initSort searches for the grid.
       initClass();
       initHeader();
       initSort();
       initRefresh();
   }
    private void initClass() {
        // Looks the list up again in the fragment root, replacing the bound reference; getView()
        // must already return the root here or this line throws.
        recyclerClass = getView().findViewById(R.id.recycler_class);
        recyclerClass.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassAdapter();
        recyclerClass.setAdapter(adapter);
    }
   private void initSort() {
       recyclerSort = header.findViewById(R.id.recycler_sort);
       recyclerSort.setLayoutManager(new GridLayoutManager(mContext,5));
       sortAdapter = new SortAdapter();
       recyclerSort.setAdapter(sortAdapter);
   }
    private void initHeader() {
        // Inflated against a throwaway LinearLayout with attachToRoot false, so it gets layout
        // params without being attached; the adapter then shows it above the course rows.
        header = LayoutInflater.from(mContext).inflate(R.layout.header_home, new LinearLayout(mContext), false);
        bannerView = header.findViewById(R.id.banner_view);
        tvMoreClass = header.findViewById(R.id.tv_more_class);
        tvMoreClass.setOnClickListener(this);
        adapter.addHeaderView(header);
    }
   @Override
    public void onClick(View v) {
       // Only the more-classes link uses this listener. It switches tabs by clicking ll_main_tab_2
       // in the host activity, which must be attached and must contain that view.
       if (v.getId() == R.id.tv_more_class) {
           getActivity().findViewById(R.id.ll_main_tab_2).performClick();
       }
    }

    /**
     * Latest index response, replaced on every successful initData.
     */
    private HomeBean data;

    private BannerViewPager bannerView;

    private View header;
    private  TextView tvMoreClass;
    private ClassAdapter adapter;
        private void initBanner(List<HomeBean.BannerBean> list) {
            // Runs on every index response and rebuilds the pages from the list; the banner is
            // bound to the fragment's lifecycle.
            bannerView.setLifecycleRegistry(getLifecycle())
                    .setPageMargin(15)
                    .setScrollDuration(800)
                    .setRevealWidth(20,20)
                    .setPageStyle(8)
                    .setAdapter(new BannerHomeAdapter(getContext()))
                    .setIndicatorVisibility(View.GONE)
                    .create(list);
    }
    private void initData() {
        // Sends user id and token, and adds szt_third_id only when a non-empty one is saved; the
        // category in the reply is then saved as the current one.
        Map<String, String> params = buildParams();
        String id = PreferencesUtils.getSharePreStr(mContext, "szt_third_id");
        if (!TextUtils.isEmpty(id)) {
            params.put("szt_third_id", id);
        }
        getHttpService().index(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HomeBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<HomeBean> t) {
                        data = t.getData();
                        initBanner(data.getBanner());
                        adapter.setNewInstance(data.getCourse());
                        sortAdapter.setNewInstance(data.getQuick());
                        // The server's category overwrites the saved one, and CategoryFragment
                        // reads that value when it builds its view.
                        tvProgect.setText(data.getCate().getSzt_third_name());
                        PreferencesUtils.putSharePre(mContext,"szt_third_name",data.getCate().getSzt_third_name());
                        PreferencesUtils.putSharePre(mContext,"szt_third_id",data.getCate().getSzt_third_id());

                    }
                });
    }
    private Map<String, String> buildParams() {
        // Returns a new map on each call, so callers can add keys without touching other requests.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        return params;
    }
    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // Runs as soon as the request is sent, so the indicator closes before the response
                // arrives.
                refresh.finishRefresh();

            }
        });
    }


    @OnClick({R.id.iv_kefu, R.id.tv_progect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_kefu:
                startActivity(new Intent(mContext,AgentWebActivity.class).putExtra("url",PreferencesUtils.getKefu()));
                break;
            case R.id.tv_progect:
                startActivity(new Intent(mContext, ProgectListActivity.class));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgectListBean.ChildBeanXX.ChildBeanX event) {
        // The label and preferences change at once; the index reload waits until the server
        // accepts the new category.
        updateSztThird(event);
        updateSztThirdOnServer(event);
    }
    private void updateSztThird(ProgectListBean.ChildBeanXX.ChildBeanX event) {
        tvProgect.setText(event.getName());
        PreferencesUtils.putSharePre(mContext,"szt_third_name",event.getName());
        PreferencesUtils.putSharePre(mContext,"szt_third_id",event.getId());
    }

    private void updateSztThirdOnServer(ProgectListBean.ChildBeanXX.ChildBeanX event) {
        // initData runs only after setcate succeeds. If setcate fails, the label and preferences
        // already show the new category, but the lists keep their old contents.
        Map<String, String> params = buildParams();
        params.put("szt_third_name", event.getName());
        params.put("szt_third_id", event.getId());
        getHttpService().setcate(params).compose(apply()).subscribe(
                new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel t) {
                        initData();
                    }
                }
        );
    }
    private void registerEventBus() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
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
    public void onDestroy() {
        // Unregisters so events no longer reach this fragment after it is destroyed.
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Rows show the cover and name; tapping a row opens ClassDetailActivity with the course id as
     * classId. The listener is set again on each bind because row views are reused.
     */
    private class ClassAdapter extends BaseQuickAdapter<HomeBean.CourseBean,BaseViewHolder>{
        public ClassAdapter() {
            super(R.layout.item_class_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean.CourseBean item) {
            RoundedImageView picIv = helper.getView(R.id.riv_cover);
            TextView name = helper.getView(R.id.tv_class_name);
            GlideUtils.displayImage(picIv,item.getImage());
            name.setText(item.getName());
            helper.getView(R.id.rl_root).setOnClickListener(v -> {
                startActivity(new Intent(mContext, ClassDetailActivity.class).putExtra("classId",item.getId()));
            });
        }


    }
    /**
     * Found inside header by initSort rather than bound from the fragment layout.
     */
    private RecyclerView recyclerSort;
    private SortAdapter sortAdapter;

    /**
     * Grid cell with an icon and a name. Tapping it opens ProgectListActivity with the entry's
     * szt_first_id as an extra.
     */
    private class SortAdapter extends BaseQuickAdapter<HomeBean.QuickBean,BaseViewHolder>{
        public SortAdapter() {
            super(R.layout.item_home_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean.QuickBean item) {
            ImageView picIv = helper.getView(R.id.iv_pic);
            GlideUtils.displayImage(picIv, item.getIcon());
            helper.setText(R.id.tv_name, item.getName());
            View rootLl = helper.getView(R.id.ll_root);
            rootLl.setOnClickListener(v -> {
                startActivity(new Intent(mContext,ProgectListActivity.class).putExtra("szt_first_id",item.getSzt_first_id()));
            });
        }
    }


}
