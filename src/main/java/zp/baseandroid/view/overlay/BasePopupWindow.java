/*
 * Adapts OverlayPopupWindow for app popups. Its init hook runs the subclass's initViews, and its
 * target id comes from getContentViewId, which subclasses override to pick the child that
 * OverlayPopupWindow works on.
 */
package zp.baseandroid.view.overlay;

import android.content.Context;
import android.view.View;

/**
 * An OverlayPopupWindow under the names the app's popups use: initViews() runs in the constructor,
 * and getContentViewId() names the animated child.
 */
public abstract class BasePopupWindow extends OverlayPopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    public abstract void initViews();

    @Override
    public void init() {
        initViews();
    }

    /**
     * The animated child's id; 0 animates the whole content view.
     */
    public int getContentViewId() {
        return 0;
    }

    /**
     * getTargetId is the OverlayPopupWindow hook; subclasses override getContentViewId instead and
     * leave this method alone.
     */
    @Override
    public int getTargetId() {
        return getContentViewId();
    }

    public <T extends View> T findView(int id) {
        return findViewTyped(id);
    }
}
