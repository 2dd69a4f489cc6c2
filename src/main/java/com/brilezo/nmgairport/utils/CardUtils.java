/*
 * Colours a CardView's background and draws a rounded border over its content. init must run first
 * to set the border width.
 */
package com.brilezo.nmgairport.utils;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;

/**
 * 列表卡片的背景色与边框色
 */
public class CardUtils {

    private static int borderWidth;

    /**
     * Border width of 1dp in pixels, taken once at app start.
     */
    public static void init() {
        // Rounds the system density to whole pixels, so density 2.75 gives 3 px. Before init runs
        // the width stays 0.
        borderWidth = Math.round(Resources.getSystem().getDisplayMetrics().density);
    }

    public static void applyColors(CardView cardView, int bgColor, int borderColor) {
        cardView.setCardBackgroundColor(bgColor);
        GradientDrawable border = new GradientDrawable();
        // The border copies the card's corner radius so that it follows the rounded corners, and
        // each call makes a new drawable.
        border.setCornerRadius(cardView.getRadius());
        border.setStroke(borderWidth, borderColor);
        cardView.setForeground(border);
    }
}
