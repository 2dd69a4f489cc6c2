/*
 * Base class for centered dialogs whose layout and setup come from subclasses. Constructing it
 * shows the dialog at once, which drives onCreate: it inflates getLayoutId into contentView,
 * centers the window, clears its background, blocks cancel by outside touch and then calls init,
 * so views can be looked up from init onward. setSize, setDismissible and setAnimation then adjust
 * the already-shown window.
 */
package zp.baseandroid.view.overlay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import zp.baseandroid.R;

public abstract class OverlayDialog extends Dialog {
    protected Context context;
    protected View contentView;

    public OverlayDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    /**
     * Because onCreate runs inside this constructor chain, a subclass's getLayoutId and init
     * execute before that subclass's own field initializers and constructor body.
     */
    public OverlayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        super.show();// showing here runs onCreate while the dialog is being constructed
    }

    public abstract int getLayoutId();

    public abstract void init();

    public void setSize(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        // Zero or negative keeps the current dimension, so setSize(600, 0) changes only the width.
        if (width > 0) {
            params.width = width;
        }

        if (height > 0) {
            params.height = height;
        }

        getWindow().setAttributes(params);
    }

    public void setDismissible(boolean closeable) {
        setCancelable(closeable);
        setCanceledOnTouchOutside(closeable);
    }

    public void setAnimation(int animationResource){
        // Zero or negative falls back to the default center animation style.
        if(animationResource <= 0){
           animationResource = R.style.centerDialogAnim;
        }
        getWindow().setWindowAnimations(animationResource);
    }

    @Deprecated
    public <T> T findViewInternal(int id) {
        return (T) contentView.findViewById(id);
    }

    public <T extends View> T findViewTyped(int id) {
        return findViewInternal(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setCanceledOnTouchOutside(false);
        init();
    }
}
