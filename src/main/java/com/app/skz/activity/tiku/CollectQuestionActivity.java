/*
 * Shows the student's collected papers for the subject saved in preferences, as a paged list with
 * pull-to-refresh and load-more. initRefreshData resets the page to 1 and replaces the rows;
 * initLoadData advances the page and appends rows, stepping it back if the request fails. Tapping
 * a row opens QuestionActivity with that paper and the title used for collections. The back button
 * closes the screen.
 */
package com.app.skz.activity.tiku;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.SubjectTikuListBean;
import com.app.skz.bean.question.ErroPaperBean;
import com.app.skz.util.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectQuestionActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private CollectAdapter collectAdapter;
    /**
     * Page number of the last request: reset to 1 by a refresh and raised by one for each
     * load-more.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_collect_question;
    }

    @Override
    protected void init() throws Exception {
        // The adapter is created before the first request, so the response always has a list to
        // fill.
        initView();
        initRecycler();
        initRefreshData();
        initRefresh();
    }

    private void initView() {
        tvTitle.setText("我的收藏");
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        collectAdapter = new CollectAdapter();
        recycler.setAdapter(collectAdapter);
    }

    private void initRefreshData() {
        // Back to page 1, so the next load-more asks for page 2.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        // The subject id is read from preferences on every request, so a changed subject shows up
        // on the next refresh.
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("page", String.valueOf(page));
        getHttpService().mycollectionSJ(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroPaperBean> erroPaperBeanBasicModel) {
                        List<SubjectTikuListBean> beans = erroPaperBeanBasicModel.getData().getList();
                        // Replaces all rows, dropping pages appended by earlier load-mores.
                        collectAdapter.setNewInstance(beans);
                        // Called on success and on failure, so the refresh header always stops.
                        refresh.finishRefresh();
                    }

                    @Override
                    protected void onFailure() {
                        refresh.finishRefresh();
                    }
                });
    }

    private void initLoadData() {
        // Raised before the request. After a refresh this asks for page 2; if that fails, page
        // goes back to 1.
        page += 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("page", String.valueOf(page));
        getHttpService().mycollectionSJ(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroPaperBean> erroPaperBeanBasicModel) {
                        List<SubjectTikuListBean> beans = erroPaperBeanBasicModel.getData().getList();
                        // Appends the new page after the rows already shown.
                        collectAdapter.addData(beans);
                        refresh.finishLoadMore();
                    }

                    @Override
                    protected void onFailure() {
                        // The page was not loaded, so the next load-more asks for it again.
                        page -= 1;
                        refresh.finishLoadMore();
                    }
                });

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private class CollectAdapter extends BaseQuickAdapter<SubjectTikuListBean, BaseViewHolder> {

        public CollectAdapter() {
            super(R.layout.item_collect_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, SubjectTikuListBean bean) {
            holder.setText(R.id.tv_name, bean.getExam_name());
            // The whole row is the tap target, and the listener is set again on each bind.
            holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paper bean travels as an intent extra, which needs it to be Serializable
                    // or Parcelable. styleName carries the collection title to the question
                    // screen.
                    startActivity(new Intent(mContext, QuestionActivity.class)
                            .putExtra("styleName", "我的收藏")
                            .putExtra("subjectTikuListBean", bean)
                    );
                }
            });
        }
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads from page 1.
                initRefreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reaching the bottom asks for the next page.
                initLoadData();
            }
        });
    }

}
