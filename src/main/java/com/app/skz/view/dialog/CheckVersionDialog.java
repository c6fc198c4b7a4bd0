/*
 * A dialog that shows the given layout as its whole content and does not cancel on touches outside
 * it.
 */
package com.app.skz.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class CheckVersionDialog extends Dialog{



    private int res;



    public CheckVersionDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
