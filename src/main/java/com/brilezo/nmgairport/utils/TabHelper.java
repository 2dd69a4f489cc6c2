/*
 * Builds selectable tabs from a list of items in one of two ways. For a plain LinearLayout it
 * inflates one view per item and keeps them in tabViews, with a TabHolder as each view's tag. It
 * marks the selection itself by disabling the chosen tab and showing its guide line. For a design
 * TabLayout it adds native tabs and a listener that reports selections to the adapter and bolds
 * the selected title. The TabAdapter supplies each title and receives each selection.
 */
package com.brilezo.nmgairport.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.baseandroid.common.utils.CollectionUtils;

public class TabHelper<T> {

    private Activity activity;
    private List<View> tabViews = new ArrayList<>();
    /**
     * An index into tabViews; -1 means nothing has been selected yet.
     */
    private int selectedIndex = -1;

    public TabHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bundles an item with the views that show its title and its selection indicator, and is
     * stored as the tab view's tag.
     */
    class TabHolder<T> {
        public View tabView;
        public TextView titleView;
        public View guideView;
        public T item;
    }

    private TabHolder getTabHolder(int index) {
        // Out-of-range indexes, including the initial -1, yield null, so selectTab skips clearing
        // or marking.
        if (index < 0 || index >= tabViews.size()) {
            return null;
        }
        Object objTag = tabViews.get(index).getTag();
        if (objTag == null) {
            return null;
        }
        return (TabHolder) objTag;
    }

    public static <T> TabHelper create(Activity activity) {
        return new TabHelper<>(activity);
    }

    private void selectTab(int position, TabAdapter adapter) {
        // 取消上一个选中标记
        TabHolder lastHolder = getTabHolder(selectedIndex);
        if (lastHolder != null) {
            lastHolder.tabView.setEnabled(true);
            lastHolder.titleView.setEnabled(true);
            lastHolder.guideView.setVisibility(View.INVISIBLE);
        }
        // 选中当前标记
        TabHolder currentHolder = getTabHolder(position);
        if (currentHolder != null) {
            // Selection is shown by disabling the tab and its title and showing the guide view;
            // clearing a selection reverses all three.
            currentHolder.tabView.setEnabled(false);
            currentHolder.titleView.setEnabled(false);
            currentHolder.guideView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.onTabSelected(position, currentHolder.item);
            }
        }
        // The index is stored even when no holder exists at that position, so an out-of-range
        // index leaves nothing marked.
        selectedIndex = position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public TextView getTabTextView(TabLayout.Tab tab) {
        try {
            // Reads TabLayout's private view and textView fields by reflection. If either lookup
            // fails, the exception is caught and null is returned, so callers skip the typeface
            // change.
            Field fldView = tab.getClass().getDeclaredField("view");
            fldView.setAccessible(true);
            View tabView = (View) fldView.get(tab);

            Field fldText = tabView.getClass().getDeclaredField("textView");
            fldText.setAccessible(true);
            return (TextView) fldText.get(tabView);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void setupTabs(int selectedTabIndex, LinearLayout tabLayout, List<T> items, TabAdapter<T> adapter) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Old tab views are removed so a repeated setup does not stack duplicates; other children
        // of the layout are kept.
        for (View oldTab : tabViews) {
            tabLayout.removeView(oldTab);
        }
        tabViews.clear();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // 添加标签
            View tabView = View.inflate(activity, R.layout.title_tab, null);
            tabViews.add(tabView);
            TabHolder<T> holder = new TabHolder<>();
            holder.tabView = tabView;
            holder.titleView = tabView.findViewById(R.id.tv_notice_title);
            holder.guideView = tabView.findViewById(R.id.v_notice_guide);
            holder.item = item;
            if (adapter != null) {
                holder.titleView.setText(adapter.getTitle(item));
            }
            tabView.setTag(holder);
            // Zero width with a weight of 1 splits the row equally among the tabs.
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            int position = i;
            tabView.setOnClickListener((view) -> {
                selectTab(position, adapter);
            });
        }
        // Selecting the initial tab also calls the adapter, so setup delivers a first selection
        // unless the index is out of range.
        selectTab(selectedTabIndex, adapter);
    }

    public void setupTabs(TabLayout tabLayout, List<T> items, TabAdapter<T> adapter) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        tabLayout.removeAllTabs();
        // Old listeners are cleared so a repeated setup does not report each selection twice.
        tabLayout.clearOnTabSelectedListeners();
        // The listener is added before the tabs because TabLayout selects the first tab added, and
        // that selection must reach the adapter.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (adapter != null) {
                    int position = tab.getPosition();
                    // Looks up the list passed to this setup call, so tab positions must match its
                    // order.
                    T item = items.get(position);
                    adapter.onTabSelected(position, item);
                }
                TextView tvTab = getTabTextView(tab);
                if (tvTab != null) {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTab = getTabTextView(tab);
                if (tvTab != null) {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < items.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            T item = items.get(i);
            if (adapter != null) {
                tab.setText(adapter.getTitle(item));
            }
            tabLayout.addTab(tab);
        }
    }

    public void setupTabs(LinearLayout tabLayout, List<T> items, TabAdapter<T> adapter) {
        setupTabs(0, tabLayout, items, adapter);
    }

    public interface TabAdapter<T> {
        public String getTitle(T item);

        public void onTabSelected(int position, T item);
    }

}
