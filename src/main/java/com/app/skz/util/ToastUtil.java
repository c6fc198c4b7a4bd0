/*
 * Shows a short toast using the application instance as its context, so no Activity is needed.
 */
package com.app.skz.util;

import android.widget.Toast;

import com.app.skz.SkzApp;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(SkzApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
