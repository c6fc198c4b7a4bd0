/*
 * Base for the app's activities. onCreate sets the layout from getLayout, binds the views and then
 * calls init. Subclasses make requests through getHttpService and apply, and open screens with
 * launch.
 */
package com.app.skz.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.skz.http.HttpManager;
import com.app.skz.http.HttpService;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets the layout, binds the views with ButterKnife, then runs init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate before init runs, so subclasses can use it from init onward.
     */
    protected Activity mContext;

    protected abstract int getLayout();

    protected abstract void init() throws Exception;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // The views are bound after setContentView because ButterKnife looks them up in the layout
        // that has just been set.
        ButterKnife.bind(this);
        // Any exception from init is printed and swallowed, so the activity stays open with only
        // part of its setup done.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HttpService getHttpService() {
        // Every call goes to HttpManager.get(), so all screens share whatever service it returns.
        return HttpManager.get().getHttpService();
    }

    /**
     * Requests run on the io scheduler and their replies arrive on the main thread.
     */
    public <T> ObservableTransformer<T, T> apply() {
        // The work is subscribed on the io scheduler and its results are observed on the Android
        // main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
