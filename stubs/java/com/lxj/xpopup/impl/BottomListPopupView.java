/*
 * Part of the XPopup stand-in (see XPopup): a title over a list of choices at the bottom of the
 * screen; a tap closes it and hands the choice to the listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class BottomListPopupView extends BottomPopupView {

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body);
        // This stub adds the title row even when the title is empty, while the library hides its
        // title view in that case.
        body.addView(row(title, Color.GRAY));
        for (int i = 0; i < data.length; i++) {
            int position = i;
            TextView item = row(data[i], Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            body.addView(item);
        }
    }

    private TextView row(CharSequence text, int color) {
        TextView tv = new TextView(getContext());
        int pad = XPopupUtils.dp2px(getContext(), 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }
}
