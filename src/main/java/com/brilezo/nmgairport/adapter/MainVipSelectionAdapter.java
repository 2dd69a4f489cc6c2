/*
 * Shows a grid of VIP benefit images, each loaded by Glide from getW_PicPath with rounded corners
 * and a default drawable while loading. The RequestOptions are built once in the constructor and
 * reused on every bind, so all cells share the same transformation and placeholder.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.VipBenefit;
import com.brilezo.nmgairport.utils.RoundedCornersTransformation;

import java.util.List;

import app.baseandroid.common.utils.AppUtils;
import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 精选列表
 */
public class MainVipSelectionAdapter extends RecyclerAdapter<VipBenefit> {

    /**
     * Built once so bindView does not create a new transformation for each cell.
     */
    private final RequestOptions requestOptions;

    public MainVipSelectionAdapter(Context context, List<VipBenefit> data) {
        super(context, data);
        // The corner radius is 3 dp converted to whole pixels with the constructor's context, so
        // it follows that context's screen density.
        RoundedCornersTransformation bitmapTransformation = new RoundedCornersTransformation(context, AppUtils.dpToPxInt(3.0F, context));
        requestOptions = RequestOptions.bitmapTransform(bitmapTransformation);
        // The placeholder drawable is shown in the cell while the picture loads.
        requestOptions.placeholder(R.drawable.icon_vip_w_default);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_selection_grid_layout;
    }

    @Override
    public void bindView(View view, int position) {
        ImageView ivSelection = ViewHolders.findView(view, R.id.iv_selection);

        VipBenefit data = getItems().get(position);
        // Glide.with(context) ties the request to the adapter's context, not to the cell view.
        Glide.with(context)
                .load(data.getW_PicPath())
                .apply(requestOptions)
                .into(ivSelection);

    }
}
