/*
 * A scrolling message panel that inflates tips_layout, with an icon, a message text and a reload
 * button. After the view is measured, the inner layout's minimum height is set to the view's
 * measured height. setTips chooses the icon and its size from the tip type, always sets the text,
 * and shows the reload button only when a click listener is given. The String-only overloads show
 * no icon.
 */
package com.brilezo.nmgairport.pullrefresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import app.baseandroid.common.utils.AppUtils;

public class TipsView extends ScrollView implements ITipsView {

    private Context context;
    private View iconView;
    private TextView tipsText;
    private TextView reloadButton;
    private LinearLayout tipsLayout;
    private View contentView;

    public TipsView(Context context) {
        super(context);
        init(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added as this ScrollView's single
        // child.
        contentView = LayoutInflater.from(context).inflate(R.layout.tips_layout, null);
        addView(contentView);
        tipsLayout = findView(R.id.reload_lyt);
        iconView = findView(R.id.reload_icon);
        tipsText = findView(R.id.reload_tips);
        reloadButton = findView(R.id.reload_btn);
        // The reload button stays hidden until setTips receives a listener.
        reloadButton.setVisibility(View.GONE);
        AppUtils.addOnMeasuredListener(this, new AppUtils.OnViewMeasuredListener() {
            @Override
            public void onMeasured(View view, int width, int height) {
                // The minimum height is set to the view's own measured height, so the tips block
                // fills the visible area.
                tipsLayout.setMinimumHeight(height);
            }
        });
        setVerticalScrollBarEnabled(false);
    }

    /**
     * contentView is assigned in init before any lookup, so lookups go through it. The Activity
     * lookup and the null result only apply while contentView is still null.
     */
    public <T extends View> T findView(int id) {
        if (contentView != null)
            return findViewIn(contentView, id);
        else if (context instanceof Activity)
            return (T) ((Activity) context).findViewById(id);
        return null;
    }

    public <T extends View> T findViewIn(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * 设置图标资源，并设置图标显示宽高
     * @param iconRes 图标资源id
     * @param w       宽（DP单位）
     * @param h       高（DP单位）
     */
    public void setIcon(int iconRes, int w, int h) {
        // The width and height are converted from dp to pixels. An iconRes of zero or less keeps
        // the current background but still resizes the icon and makes it visible.
        iconView.setVisibility(VISIBLE);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        ivParams.width = AppUtils.dpToPxInt(w, context);
        ivParams.height = AppUtils.dpToPxInt(h, context);
        if (iconRes > 0) {
            iconView.setBackgroundResource(iconRes);
        }
    }

    public void setTips(TipsType tipsType, String tips, OnClickListener listener) {
        // A null type or None hides the icon. The text and the button are still updated below.
        if (tipsType == null || tipsType == TipsType.None) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            // Empty uses a 150×100 dp icon and Error uses a 95×100 dp icon.
            switch (tipsType) {
                case Empty:
                    setIcon(R.mipmap.icon_no_data, 150, 100);
                    break;
                case Error:
                    setIcon(R.mipmap.icon_load_error, 95, 100);
                    break;
            }

        }
        tipsText.setText(tips);
        // Without a listener the button is hidden. A listener given earlier stays attached to the
        // hidden button.
        if (listener == null) {
            reloadButton.setVisibility(View.GONE);
        } else {
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setOnClickListener(listener);
        }
    }

    public void setTips(String tips) {
        setTips(null, tips, null);
    }

    public void setTips(String tips, OnClickListener listener) {
        setTips(null, tips, listener);
    }

    /**
     * 设置TipsView高度
     * @param height 高度像素
     */
    public void setTipsViewHeight(int height) {
        // The view must already have layout params, so it has to be added to a parent first.
        // Otherwise getLayoutParams returns null and this line throws.
        getLayoutParams().height = height;
        tipsLayout.setMinimumHeight(height);
    }

    /**
     * 设置顶部偏移量
     * @param offset 顶部偏移量
     */
    public void setTopOffset(int offset) {
        // Only the top padding is set. The left, right and bottom padding are reset to zero.
        tipsLayout.setPadding(0, offset, 0, 0);
    }
}
