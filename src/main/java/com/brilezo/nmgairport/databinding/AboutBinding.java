package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

/**
 * Binding for a layout with a RelativeLayout root and three views found by id, with no includes.
 */
public class AboutBinding extends ViewDataBinding {

    /**
     * No includes, so the id slots start at 1 rather than 2.
     */
    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAllright;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvVersion;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_allright, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    public AboutBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots are the root (0) and the three ids (1 to 3).
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAllright = (TextView) bindings[1];
        this.tvTips = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[2];
        a(root);
        // rebind dirty notifications
        h();
    }

    // true while this binding still has dirty flags
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks this binding as dirty
    public void h() {
        synchronized (this) {
            // Any non-zero value keeps c() true until b() resets it.
            mDirtyFlags = 1;
        }
        e();
    }

    // clears the dirty flags
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under one lock, so a concurrent h() is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
