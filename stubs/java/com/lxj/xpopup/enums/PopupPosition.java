/*
 * Part of the XPopup stand-in (see XPopup): where a popup stands against its atView.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
