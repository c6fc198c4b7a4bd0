/*
 * Part of the XPopup stand-in (see XPopup): a popup's callback.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
