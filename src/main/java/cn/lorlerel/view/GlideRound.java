/*
 * Glide bitmap transformation that center-crops the loaded image to the requested size and then
 * redraws it with rounded corners. transform hands the cropped bitmap to roundCrop. roundCrop
 * paints it through a clamped BitmapShader onto a pooled ARGB_8888 bitmap of the same size, so any
 * shape filled with that paint shows the image's pixels. Corners flagged in the boolean fields are
 * squared off again after the rounded draw.
 */
package cn.lorlerel.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角裁剪
 */
public class GlideRound extends BitmapTransformation {
    /**
     * Corner radius in pixels, used both for the rounded rectangle and as the side of the square
     * that refills a flagged corner.
     */
    private float radius = 0f;
    private boolean top_right = false;
    private boolean top_left = false;
    private boolean below_right = false;
    private boolean below_left = false;

    public GlideRound(int radius) {
        this.radius = radius;
    }

    /**
     * Keeps the bottom corners passed as true square; note that the argument order is right first,
     * then left.
     */
    public GlideRound(int radius, boolean below_right, boolean below_left) {
        this.radius = radius;
        this.below_left = below_left;
        this.below_right = below_right;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each flagged corner is painted over with a radius-sized square through the same shader,
        // so the image fills that corner again; e.g. radius 20 on a 200x100 bitmap fills x
        // 180..200, y 80..100 for the bottom-right corner.
        if (top_left) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (top_right) {
            canvas.drawRect(source.getWidth() - radius, 0, source.getWidth(), radius, paint);
        }
        if (below_left) {
            canvas.drawRect(0, source.getHeight() - radius, radius, source.getHeight(), paint);
        }
        if (below_right) {
            canvas.drawRect(source.getWidth() - radius, source.getHeight() - radius, source.getWidth(), source.getHeight(), paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Built from the class name and the radius rounded to the nearest int, so radius 12.6 ends in
     * 13; the corner flags do not take part.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
