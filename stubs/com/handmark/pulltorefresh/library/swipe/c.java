// Stand-in for the pull-to-refresh fork's colour helper, under the obfuscated name its callers use
// (com.handmark.pulltorefresh.library.swipe.c, not served): a(context, id) is the colour of a
// colour resource.
package com.handmark.pulltorefresh.library.swipe;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class c {

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
