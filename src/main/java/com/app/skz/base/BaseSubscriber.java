/*
 * Base RxJava Observer for requests: subclasses implement onDoNext for accepted values and may
 * override onResultError or onFailure. The constructors decide whether a loading dialog is created
 * and shown at once, and the terminal callbacks close it. For status codes 6 and 8 the stored
 * login is also cleared and the app returns to the login screen.
 */
package com.app.skz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.app.skz.R;
import com.app.skz.SkzApp;
import com.app.skz.activity.login.LoginActivity;
import com.app.skz.bean.BasicModel;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.app.skz.view.dialog.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Optional loading dialog, closed on onNext, onError or onComplete. BasicModel responses with a
 * status other than 1 go to onResultError instead of onDoNext; both failures end in onFailure.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";

    DialogUtils mDialog;

    public BaseSubscriber(Context context) {
        mDialog = new DialogUtils(context, R.style.CustomDialog);
        mDialog.show();
    }

    /**
     * Shows a dialog only when isShowLoading is true; its context comes from a Fragment's
     * getContext or from the Activity itself.
     */
    public BaseSubscriber(Object object, boolean isShowLoading) {
        if (isShowLoading) {
            if (object instanceof Fragment) {
                mDialog = new DialogUtils(((Fragment) object).getContext(), R.style.CustomDialog);
            } else if (object instanceof Activity) {
                mDialog = new DialogUtils(((Context) object), R.style.CustomDialog);
            }
            mDialog.show();
        }
    }

    /**
     * Creates no dialog, which is why each callback checks mDialog for null before dismissing.
     */
    public BaseSubscriber() {

    }

    /**
     * The Disposable is not kept, so a subscription cannot be cancelled through this class.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (mDialog != null)
            mDialog.dismiss();
        // Values that are not BasicModel, and BasicModel with status 1, go straight to onDoNext.
        if (t != null && t instanceof BasicModel) {
            BasicModel basicModel = (BasicModel) t;
            if (basicModel.getStatus() != 1) {
                onResultError(basicModel.getStatus(), basicModel.getMsg());
                return;
            }
        }
        // An exception thrown by onDoNext is printed here and does not reach onError, so onFailure
        // is not called for it.
        try {
            onDoNext(t);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    protected void onResultError(int status, String msg) {
        //统一处理错误码
        ToastUtil.show(msg);

        // Stored user_id and token are overwritten with empty strings, and LoginActivity starts in
        // a fresh, cleared task; NEW_TASK is needed because it is started from the application
        // context.
        if (status == 6 || status == 8) {//清除登录信息并跳转到登录页面
            PreferencesUtils.putSharePre(SkzApp.getInstance(), "user_id","");
            PreferencesUtils.putSharePre(SkzApp.getInstance(),"token","");
            Intent intent = new Intent(SkzApp.getInstance().getApplicationContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SkzApp.getInstance().getApplicationContext().startActivity(intent);
        }
        onFailure();
    }

    protected abstract void onDoNext(T t);

    /**
     * Runs after a refused reply or a stream error, so a caller can undo what it did before the
     * request (a page counter, a spinner).
     */
    protected void onFailure() {
    }

    @Override
    public void onError(Throwable e) {
        if (mDialog != null)
            mDialog.dismiss();
        Log.e("zlg", "错误====" + e.getMessage());
        onFailure();
    }


    /**
     * Normal completion only closes the dialog; onFailure is not called.
     */
    @Override
    public void onComplete() {
        if (mDialog != null)
            mDialog.dismiss();
    }
}
