/*
 * Converts dp to pixels: 10 dp at density 2.75 gives 27.5, and adding 0.5 then truncating gives
 * 28.
 */
package com.app.skz.util;

import android.content.Context;

public class Dp2px {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
