/*
 * Lets app dialogs subclass OverlayDialog through a small set of names. OverlayDialog's init hook
 * is routed to the abstract initViews, so subclasses fill their views there, not in init. Typed
 * view lookup and window helpers wrap findViewTyped, the window's decor view and setDismissible.
 */
package zp.baseandroid.view.overlay;

import android.content.Context;
import android.view.View;

/**
 * An OverlayDialog under the names the app's dialogs use: it shows itself when constructed and
 * runs initViews() then.
 */
public abstract class BaseDialog extends OverlayDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract void initViews();

    /**
     * Subclasses override initViews instead; init only forwards to it, so it runs whenever
     * OverlayDialog calls init.
     */
    @Override
    public void init() {
        initViews();
    }

    /**
     * findView infers its return type from the assignment; getView below returns a plain View, and
     * both use findViewTyped.
     */
    public <T extends View> T findView(int id) {
        return findViewTyped(id);
    }

    public View getView(int id) {
        return findViewTyped(id);
    }

    /**
     * Padding between the window's edges and the content, in pixels.
     */
    public void setWindowPadding(int padding) {
        // The same value is set on all four sides of the decor view.
        getWindow().getDecorView().setPadding(padding, padding, padding, padding);
    }

    /**
     * Whether the back key and outside touches close the dialog.
     */
    public void setBackCancelable(boolean cancelable) {
        setDismissible(cancelable);
    }
}
