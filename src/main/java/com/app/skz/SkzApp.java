package com.app.skz;

import android.app.Application;

public class SkzApp extends Application {

    private static SkzApp instance;

    public static SkzApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
