/*
 * Binds a layout whose root RelativeLayout holds an included title bar and fourteen views found by
 * id, among them a banner, a pull-to-refresh scroll view, three RecyclerViews, a TabLayout and a
 * ViewFlipper, each exposed as a field. The title bar gets its own TitleBarBinding, held as a
 * contained child. invalidateAll() marks both bindings dirty, hasPendingBindings() checks this
 * binding and then the child, and executeBindings() clears this flag before running the child's
 * pass. With no variables or observed fields, a rebind pass only clears flags.
 */
package com.brilezo.nmgairport.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.pullrefresh.TipsView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;

public class HomeBinding extends ViewDataBinding {

    /**
     * Sized 16 to match the bindings array; only one entry, the header, is registered below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView btnNoticeMore;
    @NonNull
    public final FrameLayout btnPushMore;
    @NonNull
    public final TextView btnVipSelectionMore;
    @Nullable
    public final TitleBarBinding appHeader;
    @NonNull
    public final LinearLayout lytHomeNotice;
    @NonNull
    public final LinearLayout lytNoticeType;
    @NonNull
    public final LinearLayout lytPush;
    @NonNull
    public final RecyclerView mainModuleRecyclerview;
    @NonNull
    public final PullToRefreshScrollView mainScrollview;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView noticeRecyclerview;
    @NonNull
    public final TipsView noticeTipsview;
    @NonNull
    public final RecyclerView selectionRecyclerview;
    @NonNull
    public final TabLayout tlNoticeType;
    @NonNull
    public final ViewFlipper vfNoticeScroll;
    private long mDirtyFlags = -1L;

    static {
        // Registers one include inside the root (slot 0), tagged app_header; its binding lands in
        // slot 1 and its layout is R.layout.app_header.
        sIncludes.setIncludes(0, new String[]{"app_header"}, new int[]{1}, new int[]{R.layout.app_header});
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 2 to 15, so the array holds 1 root + 1 header + 14 views = 16.
        sViewsWithIds.put(R.id.main_scrollview, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.main_module_recyclerview, 4);
        sViewsWithIds.put(R.id.lyt_push, 5);
        sViewsWithIds.put(R.id.vf_notice_scroll, 6);
        sViewsWithIds.put(R.id.btn_push_more, 7);
        sViewsWithIds.put(R.id.btn_vip_selection_more, 8);
        sViewsWithIds.put(R.id.selection_recyclerview, 9);
        sViewsWithIds.put(R.id.lyt_home_notice, 10);
        sViewsWithIds.put(R.id.tl_notice_type, 11);
        sViewsWithIds.put(R.id.lyt_notice_type, 12);
        sViewsWithIds.put(R.id.btn_notice_more, 13);
        sViewsWithIds.put(R.id.notice_recyclerview, 14);
        sViewsWithIds.put(R.id.notice_tipsview, 15);
    }

    public HomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks root once and fills the 16 slots from sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[3];
        this.btnNoticeMore = (TextView) bindings[13];
        this.btnPushMore = (FrameLayout) bindings[7];
        this.btnVipSelectionMore = (TextView) bindings[8];
        this.appHeader = (TitleBarBinding) bindings[1];
        // Slot 1 holds a binding, not a view; marking it contained makes this binding its
        // container, so the header's rebind requests are passed up here.
        setContainedBinding(this.appHeader);
        this.lytHomeNotice = (LinearLayout) bindings[10];
        this.lytNoticeType = (LinearLayout) bindings[12];
        this.lytPush = (LinearLayout) bindings[5];
        this.mainModuleRecyclerview = (RecyclerView) bindings[4];
        this.mainScrollview = (PullToRefreshScrollView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeRecyclerview = (RecyclerView) bindings[14];
        this.noticeTipsview = (TipsView) bindings[15];
        this.selectionRecyclerview = (RecyclerView) bindings[9];
        this.tlNoticeType = (TabLayout) bindings[11];
        this.vfNoticeScroll = (ViewFlipper) bindings[6];
        // Stores this binding on root; it and the invalidateAll() below come after every
        // assignment, because invalidateAll() dereferences appHeader.
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    // true while this binding or the included header still has dirty flags
    @Override
    public boolean hasPendingBindings() {
        // This binding's own flag is read under the lock; the header is asked only when that flag
        // is 0, and outside the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work for the header alone, for example after only the header was
        // invalidated.
        if (appHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this binding and the included header as dirty
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it.
            mDirtyFlags = 2;
        }
        // One call here thus leaves both bindings pending.
        appHeader.invalidateAll();
        // Requested after both flags are set, so the scheduled pass finds both dirty.
        requestRebind();
    }

    // clears the dirty flags and passes on to the included header
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under one lock, so an invalidateAll() arriving afterwards leaves its
            // flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass; afterwards both flags are 0 and
        // hasPendingBindings() returns false.
        executeBindingsOn(appHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so any variableId returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
