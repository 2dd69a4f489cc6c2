/*
 * Lists article summaries with title, hit count, add date and cover picture. Covers are loaded by
 * Glide with RequestOptions built once in the constructor, with 3 dp rounded corners and the
 * default_notice placeholder, and these options are shared by all rows.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.ArticleSummary;
import com.brilezo.nmgairport.utils.RoundedCornersTransformation;

import java.util.List;

import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.DateUtils;
import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 公告列表
 */
public class NoticeAdapter extends RecyclerAdapter<ArticleSummary> {

    private final RequestOptions requestOptions;

    public NoticeAdapter(Context context, List<ArticleSummary> data) {
        super(context, data);
        // The 3 dp radius is turned into pixels once, using the density of the constructor's
        // context.
        RoundedCornersTransformation bitmapTransformation = new RoundedCornersTransformation(context, AppUtils.dpToPxInt(3.0F, context));
        requestOptions = RequestOptions.bitmapTransform(bitmapTransformation);
        requestOptions.placeholder(R.mipmap.default_notice);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notice;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvTitle = ViewHolders.findView(view, R.id.tv_notice_title);
        TextView tvBrowse = ViewHolders.findView(view, R.id.tv_notice_browse);
        TextView tvDate = ViewHolders.findView(view, R.id.tv_notice_date);
        ImageView ivNotice = ViewHolders.findView(view, R.id.iv_notice);

        ArticleSummary article = getItems().get(position);
        tvTitle.setText(article.getTitle());
        // %d needs an integral value; if getHits returned another type, String.format would throw
        // IllegalFormatConversionException. For example, 128 hits shows as "128 浏览".
        tvBrowse.setText(String.format("%d 浏览", article.getHits()));
        // Shows the date only, year first, with no time of day.
        tvDate.setText(DateUtils.format(article.getAddTime(), "yyyy-MM-dd"));
        Glide.with(context)
                .load(article.getCover())
                .apply(requestOptions)
                .into(ivNotice);
    }
}
