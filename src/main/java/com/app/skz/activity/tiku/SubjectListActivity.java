/*
 * Shows the sections of one section type as a pull-to-refresh list, loaded from the server with
 * the stored user, token and subject ids. A tapped row opens a child list, a question screen or a
 * purchase prompt, depending on the row's flags. init reads the section type from the intent; if
 * it is absent, init stops before any setup, so no views are configured and no request is sent.
 * Otherwise the activity registers on the default EventBus, builds the adapter, then loads data.
 * Pull-to-refresh and each PaySuccessEvent rerun the same load, so a finished purchase refreshes
 * the lock icons.
 */
package com.app.skz.activity.tiku;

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
import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.PaySuccessEvent;
import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.bean.SubjectTikuListBean;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubjectListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Created in initView; the load callback uses it, so initView must run before initData.
     */
    private SubjectListParentAdapter listParentAdapter;
    /**
     * The section type from the intent: its name becomes the title, and its id is sent as
     * sectionTypeId and passed on to child lists.
     */
    private SectionTypeListBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_subject_list;
    }

    @Override
    protected void init() throws Exception {
        // Null when the extra is missing; init then returns before registering or building views.
        bean = (SectionTypeListBean) getIntent().getSerializableExtra("sectionTypeListBean");
        if (bean == null) {
            return;
        }
        registerEventBus();
        initView();
        initData();
    }

    private void initData() {
        // The subject id comes from preferences, not from the intent, so the list follows
        // whichever subject is stored.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("sectionTypeId", bean.getId());
        // Each call sends a new request with no paging parameter.
        getHttpService().SectionList(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<SubjectTikuListBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<SubjectTikuListBean>> model) {
                // setNewInstance replaces the whole list, so refreshes and payment events show
                // only the latest response and never append.
                listParentAdapter.setNewInstance(rows(model.getData()));
            }
        });
    }

    /**
     * The rows to show out of the section list.
     */
    protected List<SubjectTikuListBean> rows(List<SubjectTikuListBean> sections) {
        return sections;
    }

    private void initView() {
        tvTitle.setText(bean.getName());
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        listParentAdapter = new SubjectListParentAdapter();
        recycler.setAdapter(listParentAdapter);
        // Load-more is off because the request fetches the full list in one call.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refresh.finishRefresh();
            }
        });
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        // When init returned early the activity was never registered, and this check skips the
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With the default posting thread mode, this runs on the thread that posted the event and
     * reloads the whole list.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        initData();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A non-static inner class, so it can read the activity's bean and mContext when building
     * intents.
     */
    private class SubjectListParentAdapter extends BaseQuickAdapter<SubjectTikuListBean, BaseViewHolder> {

        public SubjectListParentAdapter() {
            super(R.layout.item_subject_list_parent);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubjectTikuListBean subjectTikuListBean) {
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvCount = baseViewHolder.getView(R.id.tv_count);
            ImageView ivState = baseViewHolder.getView(R.id.iv_state);
            RelativeLayout rlRoot = baseViewHolder.getView(R.id.rl_root);
            tvName.setText(subjectTikuListBean.getName());
            // For example, writed_count 3 and total 10 produce "已做3,共10题".
            tvCount.setText("已做" + subjectTikuListBean.getWrited_count() + ",共" + subjectTikuListBean.getTotal() + "题");
            // isSub is checked before is_buy, so a row with children always shows the arrow and
            // navigates, whatever its purchase state. A recycled row may come hidden.
            ivState.setVisibility(View.VISIBLE);
            if (subjectTikuListBean.getIsSub() == 1) {
                ivState.setImageResource(R.mipmap.icon_next_black);
            } else {
                // Only leaf rows reach here: is_buy 1 hides the icon, and any other value shows
                // the lock.
                if (subjectTikuListBean.getIs_buy() == 1) {
                    ivState.setVisibility(View.GONE);
                } else {
                    ivState.setImageResource(R.mipmap.icon_lock);
                }
            }
            // A new listener is set on every bind, replacing the recycled row's listener, so the
            // captured bean always matches the row shown.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subjectTikuListBean.getIsSub() == 1) {
                        // getAdapterPosition returns -1 if the row is pending removal; the child
                        // screen gets the parent section type id, not this row's id.
                        startActivity(new Intent(mContext, SubjectListChildActivity.class)
                                .putExtra("position", baseViewHolder.getAdapterPosition())
                                .putExtra("name", subjectTikuListBean.getName())
                                .putExtra("sectionTypeId", bean.getId()));
                    } else {
                        if (subjectTikuListBean.getIs_buy() == 1) {
                            // The whole row bean goes to the question screen as an extra.
                            startActivity(new Intent(mContext, QuestionActivity.class)
                                    .putExtra("subjectTikuListBean", subjectTikuListBean));
                        } else {
                            // Cancel has no listener and only closes the popup; the final false
                            // keeps the cancel button visible, and the popup is destroyed on
                            // dismiss.
                            new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("温馨提示", "请购买后查看\n购买成功即可查看智能题库下所有内容", "取消", "立即购买", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The order covers the whole stored subject, not just
                                            // this section, with orderType "2".
                                            startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                                                    .putExtra("sourceName", PreferencesUtils.getTikuSubjectName())
                                                    .putExtra("sourceId", PreferencesUtils.getTikuSubjectId())
                                                    .putExtra("orderType", "2"));
                                        }
                                    }, null, false)
                                    .show();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops payment events from reloading a destroyed activity.
        unregisterEventBus();
    }
}
