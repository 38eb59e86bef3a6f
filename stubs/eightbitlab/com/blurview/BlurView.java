// Replacement of BlurView 1.x (eightbitlab.com.blurview): a FrameLayout that shows a blurred copy
// of what the root view draws behind it, under an overlay colour.
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private static final float SCALE = 8f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private int overlayColor;
    private float blurRadius = 16f;
    private Bitmap bitmap;
    private boolean capturing;
    // The root is drawn into the blur source before each frame, never while the root itself is
    // drawing (a nested root.draw would reuse the ancestors' child-order lists mid-draw).
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (!capturing && root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            updateBlur();
        }
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
            overlayColor = a.getColor(R.styleable.BlurView_blurOverlayColor, 0);
            a.recycle();
        }
    }

    /** Blurs what root draws, behind this view. */
    public BlurViewFacade setupWith(ViewGroup root, BlurAlgorithm algorithm) {
        this.root = root;
        this.algorithm = algorithm;
        if (isAttachedToWindow()) {
            root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) {
            root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // This view is being drawn into its own blur source: leave it out.
            return;
        }
        if (bitmap != null && algorithm != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        }
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    private void updateBlur() {
        int w = Math.max(1, (int) Math.ceil(getWidth() / SCALE));
        int h = Math.max(1, (int) Math.ceil(getHeight() / SCALE));
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        Canvas internal = new Canvas(bitmap);
        int[] self = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(rootLocation);
        internal.scale(1f / SCALE, 1f / SCALE);
        internal.translate(rootLocation[0] - self[0], rootLocation[1] - self[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
            frameClearDrawable.draw(internal);
        }
        capturing = true;
        try {
            root.draw(internal);
        } finally {
            capturing = false;
        }
        algorithm.blur(bitmap, blurRadius / SCALE * 2);
    }
}
