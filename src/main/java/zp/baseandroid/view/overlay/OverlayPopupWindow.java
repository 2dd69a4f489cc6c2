/*
 * Full-screen popup over a tinted background, with content from a subclass layout, a view
 * animation on a target view and a fade of the background. The constructor inflates the layout,
 * runs init, then resolves the animated target from getTargetId. Each show method starts the enter
 * animation and fade-in before showing. dismiss instead plays the exit animation and fade-out and
 * calls dismissNow after animDuration ms, unless hasAnimation is false.
 */
package zp.baseandroid.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import zp.baseandroid.R;

public abstract class OverlayPopupWindow extends PopupWindow {
    protected View contentView;
    protected View animatedView;
    protected Context context;
    private final int backgroundColor= 0x96000000;
    /**
     * Used both as the delay in ms before the real dismiss and as the number of alpha steps in
     * animateAlpha.
     */
    private int animDuration = 200;
    private boolean dismissedByTouch = false;
    private boolean animating = false;


    public OverlayPopupWindow(Context context) {
        super(context);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setBackgroundColorValue(backgroundColor);
        setFocusable(true);
        // init runs before initTarget, so subclass views exist when the target id is looked up.
        init();
        initTarget();
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When outside touches are not enabled, events go to the content view's normal
                // handling and nothing dismisses.
                if(!isOutsideTouchable()) {
                    return contentView.onTouchEvent(event);
                }

                // Получаем MotionEvent object и координаты клика
                int action = event.getAction();
                int top = animatedView.getTop();
                int bot = animatedView.getBottom();
                int y = (int)event.getY();
                int x = (int)event.getX();

                if (action == MotionEvent.ACTION_UP) {
                    // A release outside the animated view's left, top, right and bottom bounds
                    // counts as a tap outside the panel and triggers dismiss.
                    if (y < top || y > bot || x < animatedView.getLeft() || x > animatedView.getRight()) {
                        // Если клик за пределами окна
                        dismiss();
                        dismissedByTouch = true;
                    }

                }
                return true;
            }
        });
    }

    private void animateAlpha(final boolean fadeOut){
        // With the default 200 the step is 1.275, so step 100 gives alpha 127 on fade-in and 255 -
        // 127.5, truncated to 127, on fade-out; the last step, 199, yields 253 or 1, never exactly
        // 255 or 0.
        final float alphaStep = 255/((float) animDuration);
        new Thread(){
            @Override
            public void run() {

                for(int i=0; i<animDuration; i++){
                    try {
                        final int step = i;
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int value = (int) (fadeOut ? 255 - alphaStep * step : alphaStep * step);
                                getBackground().setAlpha(value);
                            }
                        });

                        Thread.sleep(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void initTarget(){
        int targetId = getTargetId();
        // A positive id animates only that child; otherwise the whole content view is animated and
        // used for the outside-touch bounds.
        animatedView = targetId>0 ? contentView.findViewById(targetId) : contentView;
    }

    public abstract int getLayoutId();

    public void setBackgroundColorValue(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public int getEnterAnimation(){
        return R.anim.window_enter;
    }


    public int getExitAnimation(){
        return R.anim.window_exit;
    }

    public void startDismissAnimation(Context context){
        // Further dismiss calls during an exit animation are ignored until the delayed close has
        // run.
        if(animating){return;}
        animating = true;
        Animation animation = AnimationUtils.loadAnimation(context, getExitAnimation());
        animation.setFillAfter(true);
        animatedView.startAnimation(animation);
        animateAlpha(true);
        // The Handler binds to the calling thread's looper, so this must be called from a looper
        // thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissNow();
                animating = false;
            }
        }, animDuration);
    }

    @Override
    public void dismiss() {
        if (hasAnimation()){
            startDismissAnimation(context);
        }else{
            dismissNow();
        }
    }

    /**
     * Closes immediately through PopupWindow, skipping the exit animation and fade.
     */
    public void dismissNow(){
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if(hasAnimation()) {
            Animation animation = AnimationUtils.loadAnimation(context, getEnterAnimation());
            animatedView.startAnimation(animation);
            animateAlpha(false);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if(hasAnimation()) {
            Animation animation = AnimationUtils.loadAnimation(context, getEnterAnimation());
            animatedView.startAnimation(animation);
            animateAlpha(false);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if(hasAnimation()) {
            Animation animation = AnimationUtils.loadAnimation(context, getEnterAnimation());
            animatedView.startAnimation(animation);
            animateAlpha(false);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Deprecated
    public <T> T findViewInternal(int id) {
        return (T) contentView.findViewById(id);
    }

    public <T extends View> T findViewTyped(int id) {
        return findViewInternal(id);
    }

    public abstract void init();//Call findViewById in this method

    public int getTargetId() {
        return 0;
    }

    /**
     * Returning false makes every show skip the enter animation and makes dismiss close at once.
     */
    public boolean hasAnimation() {
        return true;
    }
}
