/*
 * Gives the banner widget a Glide-backed image loader that shows a default placeholder while each
 * image loads.
 */
package com.brilezo.nmgairport.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilezo.nmgairport.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so any model Glide accepts can be used.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.mipmap.default_notice)).into(imageView);
    }
}
