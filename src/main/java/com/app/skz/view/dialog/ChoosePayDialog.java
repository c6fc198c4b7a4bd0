/*
 * A dialog for picking one of two payment methods. Tapping either option row runs onClick, which
 * stores the choice in pay_type and moves the checked icon to that row. The confirm button goes
 * straight to the caller's listener, which can read getPay_type. Cancel only dismisses.
 */
package com.app.skz.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.skz.R;

public class ChoosePayDialog extends Dialog implements View.OnClickListener {

    private Drawable checkedImg;
    private Drawable uncheckedImg;
    private Drawable aliImg;
    private Drawable wxImg;
    private TextView tv_ali_pay,tv_wx_pay;
    /**
     * This starts at 1 without touching the icons, so the rows show whatever the layout sets until
     * one is tapped.
     */
    private int pay_type = 1;//1:支付宝支付，2:微信支付


    public ChoosePayDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.layout_choose_pay_dialog);
        aliImg = context.getResources().getDrawable(R.mipmap.icon_zhifb);
        checkedImg = context.getResources().getDrawable(R.mipmap.icon_check_blue);
        uncheckedImg = context.getResources().getDrawable(R.mipmap.icon_check_black);
        wxImg = context.getResources().getDrawable(R.mipmap.icon_wx);
        // setCompoundDrawables draws nothing without bounds, so all four icons get bounds here,
        // each sized to the checked icon's minimum size.
        checkedImg.setBounds(0, 0, checkedImg.getMinimumWidth(), checkedImg.getMinimumHeight());
        uncheckedImg.setBounds(0, 0, checkedImg.getMinimumWidth(), checkedImg.getMinimumHeight());
        aliImg.setBounds(0, 0, checkedImg.getMinimumWidth(), checkedImg.getMinimumHeight());
        wxImg.setBounds(0, 0, checkedImg.getMinimumWidth(), checkedImg.getMinimumHeight());
        tv_ali_pay = findViewById(R.id.tv_ali_pay);
        tv_ali_pay.setOnClickListener(this);
        tv_wx_pay = findViewById(R.id.tv_wx_pay);
        tv_wx_pay.setOnClickListener(this);

        findViewById(R.id.text_cancel).setOnClickListener(this);
        // Confirm is not handled by onClick, so this dialog does not dismiss itself on confirm;
        // the caller's listener decides.
        findViewById(R.id.text_confirm).setOnClickListener(listener);

    }


    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(), once the window exists: centred, full
        // width with 50px padding on each side, and height fitting the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(50, 0, 50, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            dismiss();
        } else if (id == R.id.tv_ali_pay) {
            pay_type = 1;
            tv_ali_pay.setCompoundDrawables(aliImg, null, checkedImg, null);
            tv_wx_pay.setCompoundDrawables(wxImg, null, uncheckedImg, null);
        } else if (id == R.id.tv_wx_pay) {
            pay_type = 2;
            tv_ali_pay.setCompoundDrawables(aliImg, null, uncheckedImg, null);
            tv_wx_pay.setCompoundDrawables(wxImg, null, checkedImg, null);
        }
    }
}
