/*
 * Binds VIP benefit cards with an image, title, amount text and description. Images are cropped to
 * fill the view and then rounded by 8 dp, with a placeholder while loading, using RequestOptions
 * built once in the constructor. The card's background and border colours are applied through
 * CardUtils on every bind.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.VipBenefit;
import com.brilezo.nmgairport.utils.CardUtils;

import java.util.List;

import app.baseandroid.common.utils.AppUtils;
import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * vip列表
 */
public class VipAdapter extends RecyclerAdapter<VipBenefit> {

    /**
     * These are the same #AARRGGBB values the flight list uses, partly transparent gray for the
     * background and border.
     */
    private int cardBackgroundColor = Color.parseColor("#30C5C5C5");
    private int cardBorderColor = Color.parseColor("#11E0E0E0");
    private RequestOptions requestOptions;

    public VipAdapter(Context context, List<VipBenefit> data) {
        super(context, data);
        // Transformations in a MultiTransformation run in order. CenterCrop first fills the target
        // size, and the corners are then rounded on the cropped bitmap; in the reverse order the
        // crop could cut the rounded corners off.
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(AppUtils.dpToPxInt(8.0F, context)));
        requestOptions = RequestOptions.bitmapTransform(transformation);
        requestOptions.placeholder(R.drawable.icon_vip_h_default);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vip_layout;
    }

    @Override
    public void bindView(View view, int position) {
        CardView cardView = ViewHolders.findView(view, R.id.cv_item);
        ImageView ivVip = ViewHolders.findView(view, R.id.iv_vip);
        TextView tvName = ViewHolders.findView(view, R.id.tv_name);
        TextView tvCost = ViewHolders.findView(view, R.id.tv_cost);
        TextView tvDescr = ViewHolders.findView(view, R.id.tv_descr);

        // The colours are applied on every bind, so a reused card always gets them.
        CardUtils.applyColors(cardView, cardBackgroundColor, cardBorderColor);

        VipBenefit data = getItems().get(position);
        // Each bind starts a new Glide load for this ImageView, with the placeholder showing until
        // the picture arrives.
        Glide.with(context)
                .load(data.getW_PicPath())
                .apply(requestOptions)
                .into(ivVip);

        tvName.setText(data.getTitle());
        tvCost.setText(data.getAmountText());
        tvDescr.setText(data.getDescribe());
    }
}
