/*
 * Hosts the app's four bottom tabs and starts two network requests. init selects the first tab,
 * then asks the server for the latest version and fetches a consultation link that it stores in
 * preferences. A higher version code leads to a storage permission request and, once that is
 * granted, to a download dialog built with the version-check library; when the update is forced,
 * the force-update listener closes this screen. setTabSelection keeps one fragment per tab in the
 * container, hiding the others rather than removing them, while resetBtn and the per-tab highlight
 * keep the tab bar in step. onKeyDown makes the back key close the screen only when pressed twice
 * in quick succession.
 */
package com.app.skz;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.OnlineBean;
import com.app.skz.bean.VersionBean;
import com.app.skz.fragment.CategoryFragment;
import com.app.skz.fragment.HomeFragment;
import com.app.skz.fragment.MeFragment;
import com.app.skz.fragment.WordFragment;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.app.skz.view.dialog.CheckVersionDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {


    /**
     * Filled in by MainActivity_ViewBinding when the activity is bound; the four tab containers
     * also get their clicks routed to onViewClicked there.
     */
    @BindView(R.id.fl_main_container)
    FrameLayout flMainContainer;
    @BindView(R.id.iv_main_tab_1)
    ImageView ivMainTab1;
    @BindView(R.id.tv_main_tab_1)
    TextView tvMainTab1;
    /**
     * Tab 1's container is a RelativeLayout while the other three are LinearLayouts; the binding
     * casts to these exact classes, so the layout must use the same ones.
     */
    @BindView(R.id.ll_main_tab_1)
    RelativeLayout llMainTab1;
    @BindView(R.id.iv_main_tab_2)
    ImageView ivMainTab2;
    @BindView(R.id.tv_main_tab_2)
    TextView tvMainTab2;
    @BindView(R.id.ll_main_tab_2)
    LinearLayout llMainTab2;
    @BindView(R.id.iv_main_tab_3)
    ImageView ivMainTab3;
    @BindView(R.id.tv_main_tab_3)
    TextView tvMainTab3;
    @BindView(R.id.ll_main_tab_3)
    LinearLayout llMainTab3;
    @BindView(R.id.iv_main_tab_4)
    ImageView ivMainTab4;
    @BindView(R.id.tv_main_tab_4)
    TextView tvMainTab4;
    @BindView(R.id.ll_main_tab_4)
    LinearLayout llMainTab4;
    @BindView(R.id.ll_bootom)
    LinearLayout llBootom;

    /**
     * Fetched again from getSupportFragmentManager on every tab switch rather than kept from init.
     */
    private FragmentManager fragmentManager;

    /**
     * setTabSelection overwrites all four from the manager's tags before using them, so they
     * reflect the manager only as of the latest switch.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private WordFragment wordFragment;
    private MeFragment meFragment;
    /**
     * The tags let setTabSelection find fragments the manager already holds, such as ones it
     * restored after the activity was recreated, instead of adding duplicates.
     */
    private static final String TAG_HOME = "tag_home";
    private static final String TAG_CATEGORY = "tag_category";
    private static final String TAG_WORD = "tag_word";
    private static final String TAG_ME = "tag_me";

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The two requests below are independent of each other, and neither result changes which
        // tab is shown.
        setTabSelection(0);
        getVersion();
        getConsultationUrl();
    }

    private void getVersion() {
        // The version request sends an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        getHttpService()
                .appVersion(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<VersionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<VersionBean> model) {
                        // For example, a reported version of 12 with version 11 installed goes on
                        // to the storage permission request.
                        VersionBean data = model.getData();
                        // The update flow starts only when the server reports a version above the
                        // installed one. The same or a lower version does nothing.
                        if (data.getVersion() > SkzApp.getInstance().getVersionCode()) {
                            requestPermissions(data);
                        }
                    }
                });
    }

    private void getConsultationUrl() {
        Map<String, String> map = new HashMap<>();
        // The user id and token are read from preferences at call time.
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        getHttpService()
                .online_consultation(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<OnlineBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<OnlineBean> model) {
                        // The link is only stored here, not used; a failed request leaves any
                        // value already stored under this key unchanged.
                        PreferencesUtils.putSharePre(mContext, "kefu_url", model.getData().getLink());
                    }
                });
    }

    /**
     * Storage access is requested because updateVersion saves the APK in the public Downloads
     * directory; the download starts only from onGranted.
     */
    private void requestPermissions(VersionBean data) {
        XXPermissions.with(mContext)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        updateVersion(data);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial cannot be fixed by asking again, so the user is sent
                        // to the app's permission settings; a plain denial only shows a toast, and
                        // the update is skipped until getVersion runs again.
                        if (never) {
                            ToastUtil.show("被永久拒绝授权，请手动授予存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.show("获取存储权限失败");
                        }
                    }
                });
    }

    private void updateVersion(VersionBean data) {
        // A new builder is made on every call; its UIData comes from the server response, so the
        // dialog's title, link and text all derive from getVersion's result.
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(data));

        // An is_force of 1 marks a mandatory update and registers the listener that runs
        // forceUpdate; any other value registers no force listener.
        if (data.getIs_force() == 1) {
            downloadBuilder.setForceUpdateListener(() -> {
                forceUpdate();
            });
        }

        // The same flag also sets the cancel button's label in the custom dialog.
        downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(data.getIs_force()));
        // Together these settings show the custom dialog first, download only after the user
        // confirms, and report progress through a foreground-service notification instead of a
        // downloading dialog.
        downloadBuilder.setSilentDownload(false);

        //在service运行一个前台通知
        downloadBuilder.setRunOnForegroundService(true);

        downloadBuilder.setShowNotification(true);
        downloadBuilder.setNotificationBuilder(createCustomNotification());
        downloadBuilder.setDirectDownload(false);
        downloadBuilder.setShowDownloadingDialog(false);
        // The APK is named after the app and written to the shared Downloads directory, which is
        // why storage permission is requested first.
        downloadBuilder.setApkName(mContext.getResources().getString(R.string.app_name));
        downloadBuilder.setDownloadAPKPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        downloadBuilder.executeMission(mContext);
    }


    /**
     * Holds the builder of the most recent update attempt; each call to updateVersion replaces it.
     */
    private DownloadBuilder downloadBuilder;

    /**
     * Copies the server's download link and description into the library's dialog data; the
     * description reaches the custom dialog as the versionBundle content.
     */
    private UIData crateUIData(VersionBean data) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(data.getDownUri());
        uiData.setContent(data.getDesc());

        return uiData;
    }

    /**
     * isForpdate receives the is_force value: 1 gives the cancel button the exit label, and any
     * other value gives it the cancel label.
     */
    private CustomVersionDialogListener createCustomDialogTwo(int isForpdate) {
        return (context, versionBundle) -> {
            // The layout must contain views with these ids; otherwise findViewById returns null
            // and the setText calls below throw.
            CheckVersionDialog baseDialog = new CheckVersionDialog(context, R.style.CheckVersionDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            Button btn_cannel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            textView.setText(versionBundle.getContent());
            btn_cannel.setText(isForpdate == 1 ? "退出" : "取消");
            // Taps outside the dialog do not dismiss it, so the user has to answer through its
            // buttons.
            baseDialog.setCanceledOnTouchOutside(false);

            return baseDialog;
        };
    }


    /**
     * Used by the foreground download service for its progress notification; the ticker, title and
     * text are fixed and do not change with the server response.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.icon_launcher)
                .setTicker("速证通")
                .setContentTitle("正在下载...")
                .setContentText(getString(R.string.custom_content_text));
    }

    /**
     * Run by the force-update listener registered in updateVersion, and only for a mandatory
     * update.
     */
    private void forceUpdate() {
        finish();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_main_tab_1, R.id.ll_main_tab_2, R.id.ll_main_tab_3, R.id.ll_main_tab_4})
    public void onViewClicked(View view) {
        // Each tab container maps to its index from 0 to 3; any other view id falls through and is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_main_tab_1:
                setTabSelection(0);
                break;
            case R.id.ll_main_tab_2:
                setTabSelection(1);
                break;
            case R.id.ll_main_tab_3:
                setTabSelection(2);
                break;
            case R.id.ll_main_tab_4:
                setTabSelection(3);
                break;
        }
    }


    /**
     * Example: the first tap on tab 2 (index 1) finds nothing tagged tag_category, hides the home
     * fragment, adds a new CategoryFragment and highlights tab 2; a later tap on it only hides the
     * others and shows that same instance, so its state is kept.
     */
    private void setTabSelection(int index) {
        // Every tab returns to the unselected look first, so only the chosen tab is highlighted
        // after the switch.
        resetBtn();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Looking the fragments up by tag each time, rather than trusting the fields, keeps them
        // in step with the fragments the manager actually holds.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME);
        categoryFragment = (CategoryFragment) fragmentManager.findFragmentByTag(TAG_CATEGORY);
        wordFragment = (WordFragment) fragmentManager.findFragmentByTag(TAG_WORD);
        meFragment = (MeFragment) fragmentManager.findFragmentByTag(TAG_ME);

        // 隐藏所有Fragment
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }

        // An index outside 0 to 3 matches no case, leaving every fragment hidden and every tab
        // unselected.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    // 如果HomeFragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_main_container, homeFragment, TAG_HOME);
                } else {
                    // 如果HomeFragment不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }
                ivMainTab1.setImageResource(R.mipmap.icon_home_select);
                tvMainTab1.setTextColor(Color.parseColor("#009FED"));
                break;
            case 1:
                if (categoryFragment == null) {
                    // 如果CategoryFragment为空，则创建一个并添加到界面上
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.fl_main_container, categoryFragment, TAG_CATEGORY);
                } else {
                    // 如果CategoryFragment不为空，则直接将它显示出来
                    transaction.show(categoryFragment);
                }
                ivMainTab2.setImageResource(R.mipmap.icon_category_select);
                tvMainTab2.setTextColor(Color.parseColor("#009FED"));
                break;
            case 2:
                if (wordFragment == null) {
                    // 如果WordFragment为空，则创建一个并添加到界面上
                    wordFragment = new WordFragment();
                    transaction.add(R.id.fl_main_container, wordFragment, TAG_WORD);
                } else {
                    // 如果WordFragment不为空，则直接将它显示出来
                    transaction.show(wordFragment);
                }
                ivMainTab3.setImageResource(R.mipmap.icon_word_select);
                tvMainTab3.setTextColor(Color.parseColor("#009FED"));
                break;
            case 3:
                if (meFragment == null) {
                    // 如果MeFragment为空，则创建一个并添加到界面上
                    meFragment = new MeFragment();
                    transaction.add(R.id.fl_main_container, meFragment, TAG_ME);
                } else {
                    // 如果MeFragment不为空，则直接将它显示出来
                    transaction.show(meFragment);
                }
                ivMainTab4.setImageResource(R.mipmap.icon_me_select);
                tvMainTab4.setTextColor(Color.parseColor("#009FED"));
                break;
        }

        // All the hides, adds and shows above take effect together through this single commit.
        transaction.commit();
    }


    /**
     * Sets the unselected icon and text color on all four tabs; setTabSelection then highlights
     * one of them.
     */
    private void resetBtn() {
        ivMainTab1.setImageResource(R.mipmap.icon_home_select_un);
        ivMainTab2.setImageResource(R.mipmap.icon_category_select_un);
        ivMainTab3.setImageResource(R.mipmap.icon_word_select_un);
        ivMainTab4.setImageResource(R.mipmap.icon_me_select_un);
        tvMainTab1.setTextColor(Color.parseColor("#636363"));
        tvMainTab2.setTextColor(Color.parseColor("#636363"));
        tvMainTab3.setTextColor(Color.parseColor("#636363"));
        tvMainTab4.setTextColor(Color.parseColor("#636363"));
    }

    /**
     * Set by the first back press and cleared 2500 ms later; a second press while it is set closes
     * the screen.
     */
    private boolean mIsExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a back press at 0 ms sets the flag and shows a toast; another at 1000 ms
        // finishes the activity; a press at 3000 ms comes after the reset, so it counts as a first
        // press again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                mIsExit = true;
                ToastUtil.show("再按一次退出程序");
                // The Handler is created here on the UI thread, so the reset runs on the same
                // thread that reads the flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2500);
            }
            // Returning true consumes every back press, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
