/*
 * Checks the update flow from both of its entry points. The first test denies the storage request
 * made at MainActivity start-up and expects the permanent-denial toast plus a jump to the
 * app-details settings page. It then grants storage from SetActivity, expects the update dialog
 * with its release notes, taps commit, and waits for the APK to be written to the public Downloads
 * folder. The second test first raises the installed versionCode to 2. The version check then
 * shows the already-latest toast, and neither activity asks for any permission.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.app.skz.activity.my.SetActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A newer version asks for storage, shows the update dialog and downloads the APK; the installed one is not offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerVersionIsDownloadedOnceStorageIsGranted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric records the permission request but never answers it, so the result is fed
        // back by hand with the recorded request code: two results, both denied.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> "被永久拒绝授权，请手动授予存储权限".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, the app is expected to have opened its own application-details settings
        // page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // SetActivity is built as a second activity. Tapping rl_version starts the check again, so
        // a new permission request must appear on this activity, not on main.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_version));
        waitFor(() -> shadowOf(settings).getLastRequestedPermission() != null);
        asked = shadowOf(settings).getLastRequestedPermission();
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The wait requires a dialog that both exists and is showing, not merely one that was
        // created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化题库体验", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.versionchecklib_version_dialog_cancel)).getText().toString());

        // Commit is expected to dismiss the dialog and start the download. The next assertion
        // confirms the dismissal.
        click(dialog.findViewById(R.id.versionchecklib_version_dialog_commit));
        assertFalse(dialog.isShowing());
        // The expected path is the public Downloads folder plus 速证通.apk, so the app must set both
        // the download path and the apk name to match.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "速证通.apk");
        waitFor(() -> apk.length() > 0);
        // The wait above only proves the file is non-empty. Reading it as text and finding
        // skz-2.apk ties its content to the download that was expected.
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath())).contains("skz-2.apk"));
    }

    @Test
    public void installedVersionIsNotOfferedAgain() throws Exception {
        // Editing the shadow's mutable package info changes what the app reads as its own
        // versionCode. Setting it to 2 before launch means no newer version is on offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.app.skz").versionCode = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_version));
        waitFor(() -> "已经是最新版版啦".equals(ShadowToast.getTextOfLatestToast()));
        // Both nulls show that no storage request was made, either at start-up or from the
        // settings screen.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(settings).getLastRequestedPermission());
    }
}
