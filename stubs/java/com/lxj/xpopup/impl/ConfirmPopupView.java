/*
 * Part of the XPopup stand-in (see XPopup): a title, a text and the cancel and confirm buttons;
 * either button closes the box and calls its listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends BasePopupView {

    protected final LinearLayout body;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText,
                            CharSequence confirmBtnText, boolean isHideCancel) {
        super(context);
        int pad = XPopupUtils.dp2px(context, 16);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        addView(body);
        tvTitle = text(title, 18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(content, 15);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        body.addView(tvTitle);
        body.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tvCancel = text(TextUtils.isEmpty(cancelBtnText) ? "取消" : cancelBtnText, 16);
        tvConfirm = text(TextUtils.isEmpty(confirmBtnText) ? "确定" : confirmBtnText, 16);
        tvConfirm.setTextColor(Color.parseColor("#009FED"));
        tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        body.addView(buttons);
        tvCancel.setOnClickListener(v -> {
            // In this stub the box closes before onCancel runs, while the XPopup library calls
            // onCancel first and then dismisses.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> onConfirmClick());
    }

    private TextView text(CharSequence text, int sp) {
        TextView tv = new TextView(getContext());
        int pad = XPopupUtils.dp2px(getContext(), 8);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    @Override
    protected void onCreate() {
        if (popupInfo.isDarkTheme) {
            tvTitle.setTextColor(Color.WHITE);
            tvContent.setTextColor(Color.WHITE);
            tvCancel.setTextColor(Color.LTGRAY);
        }
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    protected void onConfirmClick() {
        // This stub dismisses on every confirm and only then calls onConfirm; the XPopup library
        // calls onConfirm first and dismisses only when the popup's autoDismiss option is on, an
        // option this stub's PopupInfo does not have.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
