/*
 * Settings screen with an about-us link, an update check and logout. The update check asks the
 * server for the latest version code and compares it with the installed one. Only when the
 * server's code is newer does it request storage permission and configure the version-check
 * library's download builder with the server's URL, description, a custom dialog and a
 * notification. Logout goes through a confirmation dialog built once in init. Its confirm button
 * runs the logout request, and on success the stored preferences are reset and LoginActivity opens
 * in a fresh task.
 */
package com.app.skz.activity.my;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.app.skz.R;
import com.app.skz.SkzApp;
import com.app.skz.activity.login.LoginActivity;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.VersionBean;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.app.skz.view.dialog.CheckVersionDialog;
import com.app.skz.view.dialog.LoginOutDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    /**
     * Built again on every granted update check, and null before the first one.
     */
    private DownloadBuilder downloadBuilder;
    /**
     * Created in init, so a click on rl_logout depends on init having run.
     */
    private LoginOutDialog loginOutDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void init() throws Exception {
        tvTitle.setText("设置");
        initLogoutDialog();
    }

    private void initLogoutDialog() {
        // Both buttons end by dismissing the dialog. Only tv_confirm sends the logout request; any
        // other id just closes the dialog.
        loginOutDialog = new LoginOutDialog(this, "确定要退出吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_confirm:
                        logout();
                        break;
                }
                loginOutDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.ll_back,R.id.rl_about_us,R.id.rl_logout,R.id.rl_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(mContext,AboutUsActivity.class));
                break;
            case R.id.rl_logout:
                loginOutDialog.show();
                break;
            case R.id.rl_version:
                getVersion();
                break;
        }
    }

    /**
     * Sends an empty parameter map, so this request carries no student id or token.
     */
    private void getVersion() {
        HashMap<String, String> params = new HashMap<>();
        getHttpService().appVersion(params).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VersionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<VersionBean> versionBeanBasicModel) {
                        VersionBean data = versionBeanBasicModel.getData();

                        // Example: server version 12 against installed code 11 leads to the
                        // permission request. A server version of 11 or lower shows the up-to-date
                        // toast.
                        if (data.getVersion() > SkzApp.getInstance().getVersionCode())
                        {
                            getPermissions(data);
                        }else {
                            ToastUtil.show("已经是最新版版啦");
                        }
                    }
                });
    }

    private void getPermissions(VersionBean data) {

        XXPermissions.with(mContext)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // downloadOnly builds the update flow from the UIData of this response, so
                        // no second version request is made.
                        downloadBuilder = AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        crateUIData(data)
                                );

                        // When is_force is 1, forceUpdate is registered as the library's
                        // force-update listener, and calling it finishes this screen. Any other
                        // value leaves no such listener.
                        if (data.getIs_force() == 1)
                        {
                            downloadBuilder
                                    .setForceUpdateListener( () ->  forceUpdate());
                        }
                        downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(data.getIs_force()));

                        // Settings for the download: it is not silent, runs in a foreground
                        // service with a notification, asks before downloading and shows no
                        // progress dialog. The APK takes the app_name string as its name and is
                        // saved in the public Downloads folder.
                        downloadBuilder.setSilentDownload(false);
                        downloadBuilder.setRunOnForegroundService(true);
                        downloadBuilder.setShowNotification(true);
                        downloadBuilder.setNotificationBuilder(createCustomNotification());
                        downloadBuilder.setDirectDownload(false);
                        downloadBuilder.setShowDownloadingDialog(false);
                        downloadBuilder.setApkName(mContext.getResources().getString(R.string.app_name) );
                        downloadBuilder.setDownloadAPKPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());

                        // Starts the flow with the settings above, so every setter has to be
                        // called before this line.
                        downloadBuilder.executeMission(mContext);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // For a permanent refusal the toast is shown first and then the app's
                        // permission settings open. Otherwise only a failure toast appears.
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
    /**
     * The title comes from the update_title resource; the download URL and the body text come from
     * the server response.
     */
    private UIData crateUIData(VersionBean data) {

        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(data.getDownUri());
        uiData.setContent(data.getDesc());
        return uiData;
    }

    /**
     * Shows CheckVersionDialog with custom_dialog_two_layout. The message is the bundle's content,
     * which is the desc set in crateUIData. The cancel button's text depends on whether isForce is
     * 1. A touch outside does not close the dialog, so the user has to press a button.
     */
    private CustomVersionDialogListener createCustomDialogTwo(int isForce) {
        return (context, versionBundle) -> {
            CheckVersionDialog baseDialog = new CheckVersionDialog(context, R.style.CheckVersionDialog,R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id
                    .tv_msg);
            Button cancel = baseDialog.findViewById(R.id
                    .versionchecklib_version_dialog_cancel);

            textView.setText(versionBundle.getContent());
            cancel.setText(isForce == 1 ? "退出":"取消");
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }
    /**
     * Notification shown while the APK downloads in the foreground service. It uses the launcher
     * icon, rings, and takes its body text from the custom_content_text resource.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.icon_launcher)
                .setTicker("速证通")
                .setContentTitle("正在下载...")
                .setContentText(getString(R.string.custom_content_text));
    }

    private void forceUpdate() {
        //不升级则关闭当前页面
        finish();
    }


    /**
     * Posts student id and token. On success it shows the server's msg, calls
     * PreferencesUtils.setEmpty, and then starts LoginActivity. A failed request leaves the stored
     * values and this screen as they were.
     */
    private void logout() {
        Map<String,String> param = new HashMap<>();
        param.put("student_id", PreferencesUtils.userId());
        param.put("token",PreferencesUtils.token());
        getHttpService().login_out(param).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this,true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        PreferencesUtils.setEmpty();
                        Intent intent = new Intent();
                        //清除activity栈，将当前activity of task信息转移到新的activity，新的activity成了最底下的一个
                        intent.setClass(SetActivity.this, LoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with
                        // FLAG_ACTIVITY_NEW_TASK. Combined, they remove this screen and every
                        // activity beneath it, so Back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }
}
