/*
 * Converts dp to pixels by density: 10 dp at 2.5 gives 25.
 */
package com.fenrofen.base.util;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
