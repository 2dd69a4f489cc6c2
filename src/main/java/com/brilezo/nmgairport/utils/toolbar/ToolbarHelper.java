/*
 * Styles a toolbar and a separate title TextView supplied by the caller. Every entry point funnels
 * into configure, which shows the toolbar, sets its background, may install a back button that
 * finishes the activity, and then sets the title text and colour.
 */
package com.brilezo.nmgairport.utils.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

/**
 * Toolbar初始化工具类
 */
public class ToolbarHelper {

    private Activity activity;
    private TextView titleText;
    private Toolbar toolbar;

    public ToolbarHelper(Activity activity, Toolbar toolbar, TextView title) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.titleText = title;
    }

    /**
     * backBtn has three states. Null leaves the navigation icon and listener as they were, true
     * picks the white back icon and false the black one. Either non-null value makes a tap on the
     * icon finish the activity.
     */
    public void configure(int bgColor, Boolean backBtn, String titleStr, int textColor) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(bgColor);
        if (backBtn != null) {
            toolbar.setNavigationIcon(backBtn ? R.mipmap.icon_back_white : R.mipmap.icon_back_black);
            toolbar.setNavigationOnClickListener(view -> activity.finish());
        }
        setTitle(titleStr, textColor);
    }

    public void setupTitle(Boolean backBtn, String titleStr) {
        configure(Color.TRANSPARENT, backBtn, titleStr, Color.WHITE);
    }

    public void showTitle(String s, int color) {
        configure(Color.TRANSPARENT, null, s, color);
    }

    public void setTitle(String s, int titleColor) {
        titleText.setText(s);
        titleText.setTextColor(titleColor);
    }
}
