/*
 * Part of the XPopup stand-in (see XPopup): a confirm box with a text field, whose text goes to
 * the listener on confirm.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    public final EditText etInput;
    private final OnInputConfirmListener listener;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                 CharSequence hint, OnInputConfirmListener listener) {
        super(context, title, content, null, null, false);
        this.listener = listener;
        etInput = new EditText(context);
        // This stub leaves the cursor at the start of the preset text, while the library puts it
        // at the end.
        etInput.setText(inputContent);
        etInput.setHint(hint);
        etInput.setSingleLine();
        body.addView(etInput, 2);
    }

    @Override
    protected void onConfirmClick() {
        dismiss();
        if (listener != null) {
            listener.onConfirm(etInput.getText().toString().trim());
        }
    }
}
