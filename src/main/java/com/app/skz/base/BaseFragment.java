/*
 * Base for the app's fragments. onCreateView inflates getLayout, and onViewCreated binds the
 * views, calls init and then runs any pending OnLoadListener once. Subclasses make requests
 * through getHttpService and apply.
 */
package com.app.skz.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.app.skz.http.HttpManager;
import com.app.skz.http.HttpService;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Inflates the layout, binds the views with ButterKnife and runs init() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    /**
     * A load asked for before the fragment was attached; it runs once the view is ready.
     */
    protected OnLoadListener mOnLoadListener;

    /**
     * Callback run after init, the first time the fragment's view has been created.
     */
    public interface OnLoadListener {
        void onLoadEnd();
    }

    protected abstract int getLayout();

    protected abstract void init();

    /**
     * The listener is only stored here. Even when the view already exists, it waits for the next
     * onViewCreated.
     */
    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before init so that init can use the bound fields.
        ButterKnife.bind(this, view);
        init();
        if (mOnLoadListener != null) {
            // The field is cleared before the call, so the listener runs only once, and a listener
            // set inside onLoadEnd is kept for a later view creation.
            OnLoadListener listener = mOnLoadListener;
            mOnLoadListener = null;
            listener.onLoadEnd();
        }
    }

    public HttpService getHttpService() {
        return HttpManager.get().getHttpService();
    }

    public <T> ObservableTransformer<T, T> apply() {
        // Like BaseActivity.apply: subscribed on io and observed on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
