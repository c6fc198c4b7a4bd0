/*
 * Holds the running Application in a static field that onCreate sets, so getInstance returns null
 * before onCreate has run. getVersionCode reads this package's versionCode from the PackageManager
 * and rethrows NameNotFoundException as an unchecked exception.
 */
package com.app.skz;

import android.app.Application;
import android.content.pm.PackageManager;

public class SkzApp extends Application {

    private static SkzApp instance;

    public static SkzApp getInstance() {
        return instance;
    }

    /** The installed versionCode, which the server's version is compared with. */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
