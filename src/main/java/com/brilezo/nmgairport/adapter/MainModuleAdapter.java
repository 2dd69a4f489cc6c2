/*
 * Fills a grid of module entries: each cell shows an icon that Glide loads from the IconItem's
 * resId, plus the item's text. Cells at positions 0 and 3 get the left and right edge background
 * drawables.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.IconItem;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 主页模块索引
 */
public class MainModuleAdapter extends RecyclerAdapter<IconItem> {

    public MainModuleAdapter(Context context, List<IconItem> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_main_grid;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView imageView = ViewHolders.findView(view, R.id.main_grid_itemIcon);
        TextView infoTv = ViewHolders.findView(view, R.id.main_grid_itemInfo);

        IconItem item = getItems().get(position);
        // Glide is given the Android resource id directly as the load source.
        Glide.with(context)
                .load(item.resId)
                .into(imageView);

        infoTv.setText(item.text);

        // Only positions 0 and 3 set a background here; other positions keep the background their
        // view already has.
        switch (position) {
            case 0:
                view.setBackgroundResource(R.drawable.item_module_left_bg);
                break;

            case 3:
                view.setBackgroundResource(R.drawable.item_module_right_bg);
                break;
        }
    }
}
