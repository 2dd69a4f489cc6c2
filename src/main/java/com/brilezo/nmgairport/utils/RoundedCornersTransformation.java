/*
 * A Glide bitmap transformation that centre-crops an image to the target size, then draws it into
 * a bitmap with rounded corners. The corner radius is given in dp and converted to pixels once, in
 * the constructor.
 */
package com.brilezo.nmgairport.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    public RoundedCornersTransformation(Context context, int dp) {
        super();
        // Uses the system display density, not the passed context; for example, 8 dp at density
        // 3.0 gives a 24-pixel radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private float radius;
    private Bitmap roundCorners(BitmapPool pool, Bitmap toTransform) {
        if(toTransform==null){
            return null;
        }
        // A pooled ARGB_8888 bitmap of the same size is reused when one is available; otherwise a
        // new one is allocated.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The CLAMP shader paints the source pixels through the rounded rectangle, so only the
        // area inside the rounded corners receives image pixels.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool,TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }
}
