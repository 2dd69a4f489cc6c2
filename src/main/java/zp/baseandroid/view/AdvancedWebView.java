/*
 * Only the two-argument constructor exists, the one layout inflation calls, so creating this view
 * from code needs an AttributeSet.
 */
package zp.baseandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The base library's WebView, inflated from layouts.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
