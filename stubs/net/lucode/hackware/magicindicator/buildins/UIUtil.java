// Stand-in for net.lucode.hackware:MagicIndicator, which no registry serves (see README): own code, called members only.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's UIUtil (the library is not served by any registry).
 */
public class UIUtil {

    /** dp to whole pixels for this screen's density, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
