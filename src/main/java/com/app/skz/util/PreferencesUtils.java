/*
 * Reads and writes single values in one private preferences file named by SKZ, plus shortcuts for
 * the session and subject keys named in Const.SharePre. Each getter returns "", 0 or false when
 * the key was never written, and setEmpty writes empty strings rather than removing the keys, so
 * afterwards userId() and token() return the same as on a fresh install.
 */
package com.app.skz.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.skz.SkzApp;
import com.app.skz.http.Const.SharePre;

public class PreferencesUtils {
    /**
     * Public and not final, and read on every call, so reassigning it moves all later reads and
     * writes to a different file.
     */
    public static String SKZ = "skz";

    public static String getSharePreStr(Context context, String stringID) {

        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);

        return sp.getString(stringID, "");
    }

    public static int getSharePreInt(Context context, String intID) {
        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);
        return sp.getInt(intID, 0);
    }

    public static boolean getSharePreBoolean(Context context, String intID) {
        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);
        return sp.getBoolean(intID, false);
    }

    public static void putSharePre(Context context, String stringID, String conent) {

        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);
        // commit writes synchronously and returns only after the value is stored, so a read right
        // after this call sees it; the caller's thread waits for the disk write.
        sp.edit().putString(stringID, conent).commit();
    }

    public static void putSharePre(Context context, String stringID, int conent) {

        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);
        sp.edit().putInt(stringID, conent).commit();
    }

    public static void putSharePre(Context context, String stringID, Boolean conent) {

        SharedPreferences sp = context.getSharedPreferences(SKZ, Activity.MODE_PRIVATE);
        sp.edit().putBoolean(stringID, conent).commit();
    }

    public static String userId() {
        return getSharePreStr(SkzApp.getInstance(), SharePre.user_id);
    }
    public static String token() {
        return getSharePreStr(SkzApp.getInstance(), SharePre.token);
    }

    public static String getTikuSubjectName() {
        return getSharePreStr(SkzApp.getInstance(), SharePre.tiku_subject_name);
    }

    public static String getTikuSubjectId() {
        return getSharePreStr(SkzApp.getInstance(), SharePre.tiku_subject_id);
    }

    public static String getKefu() {
        return getSharePreStr(SkzApp.getInstance(), SharePre.kefu_url);
    }

    public static void setEmpty() {
        putSharePre(SkzApp.getInstance(), SharePre.user_id, "");
        putSharePre(SkzApp.getInstance(), SharePre.token, "");
    }
}
