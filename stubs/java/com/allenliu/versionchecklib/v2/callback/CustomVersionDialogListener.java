/*
 * Part of the AllenVersionChecker stand-in (see AllenVersionChecker): builds the app's own update
 * dialog, which holds the buttons versionchecklib_version_dialog_cancel and _commit.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
