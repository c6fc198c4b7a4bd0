/*
 * Runs a fragment's onLoadEnd once, at the moment it is first shown inside a pager. The page index
 * comes from the ARG_POSITION argument: page 0 loads on its first onResume, and other pages load
 * when setUserVisibleHint reports them visible. If such a page becomes visible before it is added,
 * loading is deferred through the BaseFragment load listener. isLoaded keeps the work from running
 * twice.
 */
package com.app.skz.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    boolean isLoaded;
    int position = 0;
    public static final String ARG_POSITION = "position";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only warns with a toast when the position argument is absent; it does not stop creation.
        if (getArguments() == null || getArguments().containsKey(ARG_POSITION) == false) {
            Toast.makeText(getActivity(), "BaseLazyLoadFragment 必需和ViewPager结合使用，并传入positoon", Toast.LENGTH_SHORT).show();
        }
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded == false && position == 0) {
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoadEnd();
                mOnLoadListener = null;
            }
            onLoadEnd();
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the fragment is attached and before onCreate has
        // read the position, so the position is read here as well.
        if (!isAdded() && getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
        if (isVisibleToUser && !isLoaded && position != 0) {
            if (!isAdded()) {
                // Not yet added, so the views may not exist; the load is handed to the listener,
                // which marks the fragment loaded when it fires.
                setOnLoadListener(new OnLoadListener() {
                    @Override
                    public void onLoadEnd() {
                        BaseLazyLoadFragment.this.onLoadEnd();
                        isLoaded = true;
                    }
                });
            } else {
                onLoadEnd();
                isLoaded = true;
            }
        }
    }

    public abstract void onLoadEnd();
}
