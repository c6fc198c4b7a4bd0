/*
 * Shows a paged list of classes for the category whose id and name are saved in preferences under
 * szt_third_id and szt_third_name. init sets up the views, list and refresh listeners, then loads
 * page 1. refreshData replaces the list and resets pageNum; loadData fetches the next page and
 * appends it. A category event on the default EventBus switches examId, saves it, reloads page 1
 * and reports the choice with setcate.
 */
package com.app.skz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.home.ProgectListActivity;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ClassListBean;
import com.app.skz.bean.ProgectListBean;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment {


    @BindView(R.id.tv_progect_name)
    TextView tvProgectName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int pageNum;
    private String examId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void init() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView sets examId before refreshData sends it, and initRecycler
        // creates classAdapter before any response uses it.
        initView();
        initRecycler();
        initRefresh();
        refreshData();

    }

    /**
     * Requests page 1 with user id, token, page and examId, then replaces the adapter contents
     * with the reply. Success and failure both stop the refresh indicator.
     */
    private void refreshData() {
        pageNum=1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("page", pageNum+"");
        // Concatenation turns a null examId into the text "null".
        map.put("examId", examId+"");
        getHttpService().classList(map).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel<ClassListBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassListBean> t) {
                List<ClassListBean.ListBean> list = t.getData().getList();
                // Replaces the whole list, so pages added earlier by loadData are dropped.
                classAdapter.setNewInstance(list);
                refresh.finishRefresh();
            }

            @Override
            protected void onFailure() {
                refresh.finishRefresh();
            }
        });
    }

    private void loadData() {
        // Advances before the request, so after a refresh it asks for page 2; the other parameters
        // match refreshData.
        pageNum=pageNum+1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("page", pageNum+"");
        map.put("examId", examId+"");
        getHttpService().classList(map).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel<ClassListBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassListBean> t) {
                List<ClassListBean.ListBean> list = t.getData().getList();
                // next page is appended to the items already shown
                if (list != null) {
                    classAdapter.addData(list);
                }
                refresh.finishLoadMore();
            }

            @Override
            protected void onFailure() {
                // The page was not loaded, so the next load-more asks for it again.
                pageNum = pageNum - 1;
                refresh.finishLoadMore();
            }
        });
    }

    private void initRefresh() {
        // Pull-down runs refreshData and pull-up runs loadData; each request's callbacks close
        // their own indicator.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        classAdapter = new ClassAdapter();
        recycler.setAdapter(classAdapter);

    }

    private void initView() {
        // Must run before refreshData, which sends examId. onEvent here and HomeFragment write the
        // same keys.
        examId = PreferencesUtils.getSharePreStr(mContext, "szt_third_id");
        String name = PreferencesUtils.getSharePreStr(mContext, "szt_third_name");
        tvProgectName.setText(name);
    }

    @OnClick(R.id.tv_progect_name)
    public void onViewClicked() {
        startActivity(new Intent(mContext, ProgectListActivity.class));
    }

    /**
     * Null until initRecycler creates it, so no request callback may arrive before init runs.
     */
    private ClassAdapter classAdapter;


    /**
     * Each row shows the cover image, the name, getStudyNum with a fixed suffix, and the price
     * after a ￥ sign. Tapping a row opens ClassDetailActivity with the item's id as classId.
     */
    private class ClassAdapter extends BaseQuickAdapter<ClassListBean.ListBean, BaseViewHolder> {
        public ClassAdapter() {
            super(R.layout.item_class_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassListBean.ListBean item) {
            RoundedImageView picIv = helper.getView(R.id.riv_cover);
            TextView name = helper.getView(R.id.tv_class_name);
            TextView man = helper.getView(R.id.tv_baoming);
            TextView price = helper.getView(R.id.tv_price);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            GlideUtils.displayImage(picIv, item.getImage());
            name.setText(item.getName());
            man.setText(item.getStudyNum() + "人已报名");
            price.setText("￥" + item.getPrice());
            // Row views are reused, so the listener is set again on every bind and always captures
            // the current item.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ClassDetailActivity.class).putExtra("classId", item.getId()));
                }
            });
        }
    }

    /**
     * examId is updated before refreshData so the reload asks for the new category, and both
     * values are saved so initView restores them later. The list reload does not wait for setcate,
     * and setcate's reply is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgectListBean.ChildBeanXX.ChildBeanX event) {
        tvProgectName.setText(event.getName());
        examId = event.getId();
        PreferencesUtils.putSharePre(mContext, "szt_third_name", event.getName());
        PreferencesUtils.putSharePre(mContext, "szt_third_id", event.getId());
        refreshData();

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("szt_third_name", event.getName());
        map.put("szt_third_id", event.getId());
        getHttpService().setcate(map).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel t) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
