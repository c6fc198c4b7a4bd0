/*
 * Shows the signed-in student's wrong-answer papers for the current subject as a paged list, and
 * opens the practice screen for a tapped paper. init sets the title and adapter, fetches page 1,
 * then attaches the pull-to-refresh and load-more listeners. Both loaders send the same four
 * fields (student id, token, subject id, page) to mywrongSJ: refresh resets to page 1 and replaces
 * the list, while load-more moves to the next page and appends to it. The page field is the only
 * state the two loaders share, and a failed load-more steps it back.
 */
package com.app.skz.activity.tiku;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ErroQuestionActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Number of the last page requested: 1 after a refresh, one higher after each load-more.
     */
    private int page = 1;
    private ErroAdapter erroAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_erro_question;
    }

    @Override
    protected void init() throws Exception {
        initView();
        initRecycler();
        // Page 1 is fetched here, so the list fills without the user pulling down first.
        initRefreshData();
        initRefresh();
    }

    private void initView() {
        tvTitle.setText("我的错题");
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        erroAdapter = new ErroAdapter();
        recycler.setAdapter(erroAdapter);
    }

    private void initRefreshData() {
        // Resetting here makes a refresh start over: after loads up to page 4, this sends page 1,
        // and the next load-more asks for page 2 again.
        page =1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("page", String.valueOf(page));
        getHttpService().mywrongSJ(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroPaperBean> basicModel) {
                        List<SubjectTikuListBean> list = basicModel.getData().getList();
                        // setNewInstance replaces the whole list, so pages appended by earlier
                        // load-mores are dropped.
                        erroAdapter.setNewInstance(list);
                        // The refresh indicator is stopped on success and on failure, so it never
                        // stays spinning after a response.
                        refresh.finishRefresh();
                    }

                    @Override
                    protected void onFailure() {
                        refresh.finishRefresh();
                    }
                });
    }

    private void initLoadData() {
        // Incremented before the request, so page names the page being fetched: right after a
        // refresh it is 1, and this call sends 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("courseId", PreferencesUtils.getTikuSubjectId());
        map.put("page", String.valueOf(page));
        getHttpService().mywrongSJ(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ErroPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ErroPaperBean> basicModel) {
                        List<SubjectTikuListBean> list = basicModel.getData().getList();
                        // addData appends after the rows already shown; an empty page adds nothing
                        // and only ends the loading indicator.
                        erroAdapter.addData(list);
                        refresh.finishLoadMore();
                    }

                    @Override
                    protected void onFailure() {
                        // The page was not loaded, so the next load-more asks for it again.
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }

    /**
     * The listeners only call the two loaders; all request building and page bookkeeping lives in
     * those methods.
     */
    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRefreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initLoadData();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * One row per wrong-answer paper, showing its exam name; tapping a row opens that paper.
     */
    private class ErroAdapter extends BaseQuickAdapter<SubjectTikuListBean,BaseViewHolder>{
        public ErroAdapter() {
            super(R.layout.item_erro_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SubjectTikuListBean bean) {
            helper.setText(R.id.tv_name,bean.getExam_name());
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean goes into the Intent as an extra, so SubjectTikuListBean has to be
                    // Serializable or Parcelable for putExtra to accept it.
                    startActivity(new Intent(mContext, QuestionActivity.class)
                            .putExtra("styleName","我的错题")
                            .putExtra("subjectTikuListBean",bean));
                }
            });
        }
    }
}
