/*
 * Part of the AllenVersionChecker stand-in (see AllenVersionChecker): executeMission shows the
 * custom dialog; its cancel button closes it and, when a force listener is set, tells it; its
 * commit button downloads downloadUrl to downloadAPKPath/apkName.apk, with a notification when
 * asked for.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final String CHANNEL = "version_download";

    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private boolean showNotification = true;
    private boolean directDownload;
    private String apkName = "update";
    private String downloadAPKPath;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    /**
     * The argument is ignored in this stub; in the library, silent download fetches the APK in the
     * background before the dialog shows.
     */
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        return this;
    }

    /**
     * Ignored in this stub; the library runs the download in a foreground service when this is
     * true.
     */
    public DownloadBuilder setRunOnForegroundService(boolean runOnForegroundService) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    /**
     * Ignored in this stub, which never shows a progress dialog; the library can show one while
     * the download runs.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public void executeMission(Context context) {
        if (directDownload || customVersionDialogListener == null) {
            download(context);
            return;
        }
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        String pkg = context.getPackageName();
        View cancel = dialog.findViewById(context.getResources().getIdentifier("versionchecklib_version_dialog_cancel", "id", pkg));
        View commit = dialog.findViewById(context.getResources().getIdentifier("versionchecklib_version_dialog_commit", "id", pkg));
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        commit.setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        dialog.show();
    }

    /**
     * Unlike the library, which opens the installer once the file is downloaded, this stub only
     * updates the notification text.
     */
    private void download(Context context) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        File apk = new File(downloadAPKPath, apkName + ".apk");
        notify(app, notificationBuilder.contentText);
        new Thread(() -> {
            String text;
            try {
                save(uiData.getDownloadUrl(), apk);
                text = "下载完成：" + apk.getName();
            } catch (IOException e) {
                text = "下载失败";
            }
            String done = text;
            main.post(() -> notify(app, done));
        }).start();
    }

    private static void save(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void notify(Context context, String text) {
        if (!showNotification) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(notificationBuilder.icon)
                .setTicker(notificationBuilder.ticker)
                .setContentTitle(notificationBuilder.contentTitle)
                .setContentText(text)
                .build());
    }
}
