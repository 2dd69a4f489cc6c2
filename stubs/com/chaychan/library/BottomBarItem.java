// Stand-in for a tab of the bottom bar library (com.chaychan.library, not served): a LinearLayout
// that holds the tab's icon and text as children given in XML; setStatus(true) marks it selected,
// which its children show through state_selected drawables and colours.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only calls setSelected; the library swaps icon and text colour.
 */
public class BottomBarItem extends LinearLayout {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(boolean isSelected) {
        setSelected(isSelected);
    }
}
