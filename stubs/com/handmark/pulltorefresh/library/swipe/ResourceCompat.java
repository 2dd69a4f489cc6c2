// Stand-in for the pull-to-refresh fork's resource helper (com.handmark.pulltorefresh.library.swipe,
// not served): the colour of a colour resource.
package com.handmark.pulltorefresh.library.swipe;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceCompat {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
