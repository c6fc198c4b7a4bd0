/*
 * Shows the question-bank home for the chosen exam and subject. On init it registers for EventBus
 * events and restores the exam and subject names and ids from preferences. It builds a two-column
 * grid with a header holding wrong-question and collection links, and loads the stored subject's
 * section types if a subject id exists. Picking a subject in the drop-down popup, or receiving an
 * exam item over EventBus, saves the new choice, updates the labels and reloads the grid;
 * pull-to-refresh repeats the load. currentTikuSubjectId and examId are the shared state these
 * paths read and write.
 */
package com.app.skz.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.home.ProgectListActivity;
import com.app.skz.activity.tiku.CollectQuestionActivity;
import com.app.skz.activity.tiku.ErroQuestionActivity;
import com.app.skz.activity.tiku.SubjectListActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ProgectListBean;
import com.app.skz.bean.SectionTypeListBean;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.view.popup.PopupChangeSubject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：智能题库
 */

public class WordFragment extends BaseFragment {

    @BindView(R.id.tv_progect_name)
    TextView tvProgectName;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_current_suject)
    TextView tvCurrentSuject;
    @BindView(R.id.recycler_intelligence_tiku)
    RecyclerView recyclerIntelligenceTiku;
    @BindView(R.id.tv_change_subject)
    TextView tvChangeSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backs the grid. It is created once in initRecycler and refilled by initTikuData.
     */
    private AdapterIntelligenceTiku adapterIntelligenceTiku;
    /**
     * Inflated once and added above the grid items. Its two links are wired in
     * initMyWrongAndMyCollect, which must run after inflation.
     */
    private View header;

    @Override
    protected void init() {
        // Registration is guarded because EventBus throws if the same subscriber is registered
        // twice.
        registerEventBus();
        initView();
        initRecycler();

        // With no stored subject id no request is made, and the grid stays empty until a subject
        // is chosen.
        currentTikuSubjectId = PreferencesUtils.getSharePreStr(mContext, "tiku_subject_id");
        if (!TextUtils.isEmpty(currentTikuSubjectId)) {
            initTikuData(currentTikuSubjectId);
        }

        initRefresh();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        initPopupChangeSubjectView();
        // examId decides which exam's subjects the change-subject popup offers.
        examId = PreferencesUtils.getSharePreStr(mContext, "szt_third_id");
        String sztThirdName = PreferencesUtils.getSharePreStr(mContext, "szt_third_name");
        String tikuSubjectName = PreferencesUtils.getSharePreStr(mContext, "tiku_subject_name");

        tvProgectName.setText(sztThirdName);
        // If no subject name is stored, a fixed prompt is shown instead of an empty label.
        tvCurrentSuject.setText(TextUtils.isEmpty(tikuSubjectName) ? "请选择科目" : tikuSubjectName);
    }


    private PopupChangeSubject popupChangeSubjectView;

    /**
     * Creates the popup only once, anchored below rlSubject. Later calls keep the same instance,
     * so its list and listener persist between openings.
     */
    private void initPopupChangeSubjectView() {
        if (null == popupChangeSubjectView)
            popupChangeSubjectView = (PopupChangeSubject) new XPopup.Builder(mContext)
                    .atView(rlSubject)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(new PopupChangeSubject(mContext));
    }

    /**
     * The header must exist before addHeaderView and before its links are wired, so initHeader
     * runs first.
     */
    private void initRecycler() {
        initHeader();
        recyclerIntelligenceTiku.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapterIntelligenceTiku = new AdapterIntelligenceTiku();
        adapterIntelligenceTiku.addHeaderView(header);
        recyclerIntelligenceTiku.setAdapter(adapterIntelligenceTiku);
        initMyWrongAndMyCollect();
    }

    private void initHeader() {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the header
        // layout params without attaching it to any parent.
        header = LayoutInflater.from(mContext).inflate(R.layout.header_tiku, new LinearLayout(mContext), false);
    }

    /**
     * 我的错题，我的收藏
     */
    private void initMyWrongAndMyCollect() {
        TextView tvMyWrong = header.findViewById(R.id.tv_my_wrong);
        TextView tvMyCollect = header.findViewById(R.id.tv_my_collect);
        tvMyWrong.setOnClickListener(v -> startActivity(new Intent(mContext, ErroQuestionActivity.class)));
        tvMyCollect.setOnClickListener(v -> startActivity(new Intent(mContext, CollectQuestionActivity.class)));
    }


    /**
     * Id of the subject whose sections the grid shows. When it is null or empty, nothing has been
     * chosen and refresh skips the request.
     */
    private String currentTikuSubjectId;

    /**
     * Posts the credentials plus the subject id as courseId. It replaces the grid's items with the
     * returned section types, and the header view stays in place.
     */
    private void initTikuData(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        params.put("courseId", courseId);
        getHttpService().sectionTypeList(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<SectionTypeListBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<SectionTypeListBean>> bean) {
                        List<SectionTypeListBean> data = bean.getData();
                        adapterIntelligenceTiku.setNewInstance(data);
                        adapterIntelligenceTiku.notifyDataSetChanged();

                    }
                });
    }

    private void initRefresh() {
        // Only pull-down refresh is enabled; the grid has no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(currentTikuSubjectId)) {
                    initTikuData(currentTikuSubjectId);
                }
                // finishRefresh runs right after the request is started, not when it completes, so
                // the spinner closes before new data arrives.
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_word;
    }


    @OnClick({R.id.tv_progect_name, R.id.tv_kefu, R.id.tv_change_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_progect_name:
                startActivity(new Intent(mContext, ProgectListActivity.class));
                break;
            case R.id.tv_kefu:
                // The customer-service address is read from preferences and passed to the web
                // activity as the url extra.
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url", PreferencesUtils.getKefu()));
                break;
            case R.id.tv_change_subject:
                showChangeSubjectPop();
                break;
        }
    }

    /**
     * Fetches the whole category tree each time the popup is opened. The current-subject mark, the
     * listener and show() run immediately without waiting for the response. The popup's list is
     * replaced when the response arrives.
     */
    private void showChangeSubjectPop() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        getHttpService().cateAll(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProgectListBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProgectListBean>> bean) {

                        List<ProgectListBean> data = bean.getData();
                        // The stream walk below needs API 24. On older devices the popup keeps
                        // whatever list it already had.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            return;
                        }
                        // Walks three levels: top items, their children, then those children's
                        // children, taking the first third-level item whose id equals examId. That
                        // item's own children are the subjects offered. Example: if examId is "12"
                        // and the third-level item with id "12" has three children, those three
                        // become the popup list.
                        data
                                .stream()
                                .flatMap(itemLeft -> itemLeft.getChild().stream())
                                .flatMap(itemMiddle -> itemMiddle.getChild().stream())
                                .filter(x -> x.getId().equals(examId))
                                .findFirst()
                                .ifPresent(x -> {
                                    List<ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean> child = x.getChild();
                                    // A missing or empty subject list leaves the popup's previous
                                    // data unchanged.
                                    if (popupChangeSubjectView != null && null != child && child.size() > 0) {
                                        popupChangeSubjectView.setData(child);
                                    }
                                });

                    }
                });
        // Passes the label's current text so the popup can mark which subject is selected.
        popupChangeSubjectView.setMyCurrentSubject(tvCurrentSuject.getText().toString());
        popupChangeSubjectView.setOnSelectListener(new PopupChangeSubject.onSelectListener() {
            @Override
            public void OnSelect(ProgectListBean.ChildBeanXX.ChildBeanX.ChildBean x) {
                tvCurrentSuject.setText(x.getName());
                popupChangeSubjectView.setMyCurrentSubject(x.getName());
                PreferencesUtils.putSharePre(mContext, "tiku_subject_name", x.getName());
                PreferencesUtils.putSharePre(mContext, "tiku_subject_id", x.getId());
                currentTikuSubjectId = x.getId();
                initTikuData(x.getId());
            }
        });
        popupChangeSubjectView.show();
    }

    /**
     * Id of the chosen exam. It is restored from preferences in initView and replaced in onEvent.
     */
    private String examId;

    /**
     * Receives an exam item posted on the EventBus, on the main thread so it can touch views. It
     * reports the choice to the server, ignoring the result, then updates the label, examId and
     * the saved name and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgectListBean.ChildBeanXX.ChildBeanX x) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        params.put("szt_third_name", x.getName());
        params.put("szt_third_id", x.getId());
        getHttpService().setcate(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                    }
                });

        tvProgectName.setText(x.getName());
        examId = x.getId();
        PreferencesUtils.putSharePre(mContext, "szt_third_name", x.getName());
        PreferencesUtils.putSharePre(mContext, "szt_third_id", x.getId());
        // When the exam has subjects, the first one becomes the current subject: it is saved,
        // shown and its sections loaded. With no subjects, the previous subject id and grid are
        // kept.
        if (x.getChild() != null && x.getChild().size() > 0) {
            if (null != popupChangeSubjectView)
                popupChangeSubjectView.setData(x.getChild());


            PreferencesUtils.putSharePre(mContext, "tiku_subject_name", x.getChild().get(0).getName());
            PreferencesUtils.putSharePre(mContext, "tiku_subject_id", x.getChild().get(0).getId());

            popupChangeSubjectView.setMyCurrentSubject(x.getChild().get(0).getName());

            tvCurrentSuject.setText(x.getChild().get(0).getName());
            currentTikuSubjectId = x.getChild().get(0).getId();
            initTikuData(x.getChild().get(0).getId());
        }
    }


    /**
     * Each cell shows the section name and cover image. Tapping it opens SubjectListActivity with
     * the whole item as an extra, so putExtra needs the item type to be Serializable or
     * Parcelable.
     */
    private class AdapterIntelligenceTiku extends BaseQuickAdapter<SectionTypeListBean, BaseViewHolder> {
        public AdapterIntelligenceTiku() {
            super(R.layout.item_intelligence_tiku);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionTypeListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvHint = helper.getView(R.id.tv_hint);
            ImageView ivCover = helper.getView(R.id.iv_cover);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            tvName.setText(item.getName());
            tvHint.setText(item.getName());
            GlideUtils.displayImage(ivCover, item.getUrl());
            // The listener is set on every bind, so a recycled cell opens the item it currently
            // shows.
            rlRoot.setOnClickListener(view -> startActivity(new Intent(mContext, SubjectListActivity.class).putExtra("sectionTypeListBean", item)));
        }
    }
}
