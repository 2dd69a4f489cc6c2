/*
 * Fades in the toolbar background as the pull-to-refresh scroll view scrolls, and can also show or
 * hide the toolbar at the same threshold.
 */
package com.brilezo.nmgairport.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilezo.nmgairport.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.swipe.ResourceCompat;

public class ToolbarScrollHelper {

    public static void bindToolbarFade(Context context, boolean autoHideToolbar, PullToRefreshScrollView scrollView, Toolbar toolbar) {
        int toolbarColor = ResourceCompat.getColor(context, R.color.color_theme);
        scrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below 150 pixels of scroll the toolbar is fully transparent and, if
                // autoHideToolbar is set, invisible.
                if (scrollY >= 150) {
                    if (autoHideToolbar) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                    int alpha = Color.alpha(toolbarColor);
                    // Alpha ramps linearly over scrollY 150 to 300, then stays at the theme
                    // colour's own alpha; for example, scrollY 225 with alpha 255 gives 75 * 255 /
                    // 150 = 127.
                    int newAlpha = ((scrollY - 150) > 150 ? 150 : (scrollY - 150)) * alpha / 150;
                    int newColor = Color.argb(newAlpha, Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor));
                    toolbar
                            .setBackgroundColor(newColor);
                } else {
                    if (autoHideToolbar) {
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                    toolbar.setBackgroundColor(0);
                }
            }
        });
    }
}
