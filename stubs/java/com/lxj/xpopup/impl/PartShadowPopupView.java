/*
 * Part of the XPopup stand-in (see XPopup): a full-width popup placed right under its atView.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected boolean isCard() {
        return false;
    }
}
