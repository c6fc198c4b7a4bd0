/*
 * Shows a course package's detail screen and lets the user buy it or contact support. init
 * registers with EventBus, wires the app-bar collapse listener, builds the four tab entities,
 * links the tab strip with the ViewPager, and then requests the package detail over HTTP. The
 * response fills the header views and is stored in data, which both the sign-up click and the
 * pager adapter read. The adapter is installed only inside that response callback, so no page
 * exists before the first reply. A PaySuccessEvent repeats the request, and the nested
 * AppBarStateChangeListener turns raw scroll offsets into three states that recolor the title bar.
 */
package com.app.skz.activity.calss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.calss.fragment.ClassCatalogFragment;
import com.app.skz.activity.calss.fragment.DownLoadFragment;
import com.app.skz.activity.calss.fragment.EvaluateFragment;
import com.app.skz.activity.calss.fragment.WebViewFragment;
import com.app.skz.activity.order.ConfirmOrderActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.ClassDetailBean;
import com.app.skz.bean.PaySuccessEvent;
import com.app.skz.bean.TabEntity;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassDetailActivity extends BaseActivity {
    public static final String ARG_Bean = "directory";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_include_course)
    TextView tvIncludeCourse;
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_shop)
    CommonTabLayout tabShop;
    @BindView(R.id.viewpager_class)
    ViewPager viewpagerClass;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.ll_to_chat)
    LinearLayout llToChat;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.ll_start_now)
    LinearLayout llStartNow;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    /**
     * Detail from the latest successful classDetail response; it stays null until the first reply
     * arrives, so a sign-up tap before then does nothing.
     */
    private ClassDetailBean data;

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.ll_to_chat, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_to_chat:
                // The customer-service URL is read from preferences and handed to AgentWebActivity
                // under the "url" extra.
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url", PreferencesUtils.getKefu()));
                break;
            case R.id.tv_sign_up:
                // Stops a tap that comes before the response or on a bean without an id; otherwise
                // ConfirmOrderActivity gets the name, the id and the fixed orderType "1".
                if (data == null || TextUtils.isEmpty(data.getId())) return;
                startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                        .putExtra("sourceName", data.getName())
                        .putExtra("sourceId", data.getId())
                        .putExtra("orderType", "1"));
                break;
        }
    }

    /**
     * Tab titles; their order must match pager positions 0 to 3, because tab index and page index
     * are passed to each other unchanged.
     */
    private String[] mTitles = {"套餐详情", "目录", "套餐评价", "套餐资料"};
    /**
     * Icon ids are 0 for every tab; both icon arrays need at least as many entries as mTitles,
     * since initTabEntities reads all three arrays with the same index.
     */
    private int[] mIconUnselectIds = {

            0,
            0,
            0,
            0,
    };
    private int[] mIconSelectIds = {
            0,
            0,
            0,
            0
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * htmlHead and htmlEnd wrap the server's brief HTML into a full page with a device-width
     * viewport and a style that stretches every image to 100% width, so pictures fit the page.
     */
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    private String htmlEnd = "</body></html>\n";

    @Override
    protected int getLayout() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void init() throws Exception {
        // Order matters: tab entities must exist before initViewPagerAndTabShop passes them to
        // setTabData, and initData runs last because its callback installs the adapter on the
        // already wired pager.
        registerEventBus();
        initappBarLayout();
        initTabEntities();
        initViewPagerAndTabShop();
        initData();

    }

    private void initData() {
        // The id comes from the launching intent and is reused for page 1, the catalog.
        String classId = getIntent().getStringExtra("classId");
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("classId", classId);
        // The request sends the stored student id and token together with classId; everything
        // after it happens in onDoNext.
        getHttpService().classDetail(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ClassDetailBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassDetailBean> classDetailBeanBasicModel) {
                data = classDetailBeanBasicModel.getData();
                GlideUtils.displayImage(imgDetailClass, data.getImage());
                tvClassName.setText(data.getName());
                // For example, studyNum 25 shows "25人报名" and price 99 shows "￥99".
                tvBaoming.setText(data.getStudyNum() + "人报名");
                tvPrice.setText("￥" + data.getPrice());
                // Only the first teacher's name is shown; an empty list leaves just the label.
                tvTeachers.setText("授课老师：" + (data.getTeacherList().isEmpty() ? "" : data.getTeacherList().get(0).getName()));
                // An is_buy of 1 hides the bottom purchase bar, and any other value shows it.
                llStartNow.setVisibility(data.getIs_buy() == 1 ? View.GONE : View.VISIBLE);

                // 配置ViewPager
                viewpagerClass.setOffscreenPageLimit(4);
                // A new adapter is set on every response, including the refresh after payment;
                // FragmentPagerAdapter first looks for fragments already added under this pager id
                // and position, and calls getItem only for those it does not find.
                viewpagerClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Every page receives its own position in the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        switch (position) {
                            case 0:
                                // Page 0 renders the wrapped brief as inline HTML, with show_title
                                // set to false.
                                bundle.putString("html", htmlHead + data.getBrief() + htmlEnd);
                                bundle.putBoolean("show_title", false);
                                return Fragment.instantiate(ClassDetailActivity.this, WebViewFragment.class.getName()
                                        , bundle);
                            case 1:
                                bundle.putString("classId", classId);
                                return Fragment.instantiate(ClassDetailActivity.this, ClassCatalogFragment.class.getName()
                                        , bundle);
                            case 2:
                                return Fragment.instantiate(ClassDetailActivity.this, EvaluateFragment.class.getName(), bundle);
                            case 3:
                                return Fragment.instantiate(ClassDetailActivity.this, DownLoadFragment.class.getName(), bundle);
                        }
                        // Reached only for positions outside 0 to 3, which getCount never allows.
                        return null;
                    }

                    @Override
                    public int getCount() {
                        return 4;
                    }
                });
                viewpagerClass.setCurrentItem(0);
            }
        });
    }

    private void initViewPagerAndTabShop() {
        // Swipes move the tab indicator here, and taps on a tab move the pager below, so the two
        // stay in sync in both directions.
        viewpagerClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabShop.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabShop.setTabData(mTabEntities);
        tabShop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerClass.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initTabEntities() {
        // A plain loop, since IntStream needs API 24 (N) and the app runs from API 21.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    private void initappBarLayout() {
        // The title bar is transparent when fully expanded, primary-colored when collapsed and
        // translucent primary in between; the listener fires only when the state changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    //中间状态
                    llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                }
            }
        });
        // Posting delays the work until after layout, when the CoordinatorLayout params hold the
        // behavior; canDrag returning true lets the user drag the app bar itself by touch.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });

            }
        });
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to the destroyed activity.
        unregisterEventBus();
    }

    /**
     * Offset 0 means EXPANDED, an absolute offset of at least getTotalScrollRange means COLLAPSED,
     * and anything else means IDLE. For example, with a range of 300, an offset of -300 gives
     * COLLAPSED and -120 gives IDLE.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so the first mid-range offset fires no callback, while the first offset
         * of 0 fires EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
