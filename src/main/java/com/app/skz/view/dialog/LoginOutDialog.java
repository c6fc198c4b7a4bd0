/*
 * A confirm dialog showing the given message. Cancel and confirm both go to one caller listener,
 * which tells them apart by view id and must dismiss the dialog itself.
 */
package com.app.skz.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.skz.R;

public class LoginOutDialog extends Dialog {

    private TextView tv_content;


    public LoginOutDialog(Context context,String content, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_login_out);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    @Override
    public void show() {
        // Layout is set after super.show(): centred, full width less 50px padding on each side,
        // and height wrapping the content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(50, 0, 50, 0);
        getWindow().setAttributes(params);
    }
}
