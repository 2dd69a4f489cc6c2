/*
 * Builds a RecyclerView divider whose look comes from a drawable resource the caller names.
 */
package zp.baseandroid.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A RecyclerView divider drawn with the given drawable.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        // setDrawable replaces the theme divider that the super constructor set up, so the given
        // resource is what gets drawn.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
