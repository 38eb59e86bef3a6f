/*
 * A Glide target that shows a loaded bitmap and then changes its ImageView's height so the picture
 * keeps its aspect ratio at the view's current width.
 */
package uni.UNIE7FC6F0.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView imageView) {
        super(imageView);
        target = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();

        //高度的缩放比例：
        float ynum = (float)(target.getWidth() * 0.1) / (float)(width * 0.1);

        //根据ImageView控件的宽和图片的高设置Layoutparams
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The 0.1 factors cancel, so the scale is view width divided by bitmap width. Example: a
        // 1080-wide view and a 540×300 bitmap give a scale of 2.0 and a height of 600. A view that
        // has not been measured yet (width 0) gets height 0.
        int newHeight = (int) (height * ynum);
        lp.height = newHeight;
        target.setLayoutParams(lp);
    }
}
