/*
 * Stand-in for the AllenVersionChecker update library (not served by any registry here):
 * downloadOnly(UIData) gives a DownloadBuilder, whose executeMission shows the app's own update
 * dialog and, on its commit button, downloads the APK. Only what the app calls.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker instance = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return instance;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
