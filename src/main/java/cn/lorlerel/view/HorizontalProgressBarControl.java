/*
 * Horizontal progress bar drawn by hand in onDraw rather than through the stock ProgressBar
 * drawable. The constructor reads styled attributes into colours, heights, text sizes, margins and
 * an optional indicator bitmap, and builds the paints. onLayout then stores the usable track
 * width, which onDraw scales by progress/max to place every element. Each draw lays down, in
 * order, the caption and numeric value, the optional indicator icon, the unreached track, the
 * reached track and a ball image at the progress point. recycle frees the bitmaps and drops the
 * paints.
 */
package cn.lorlerel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.lorlerel.R;

public class HorizontalProgressBarControl extends ProgressBar {

    protected static final int VISIBLE = 0;
    protected Paint mPaint = new Paint();
    /**
     * Usable track width in pixels; it is 0 until the first onLayout, so every progress position
     * computes to 0 before then.
     */
    protected int mRealWidth;
    protected int mTextColor = 0xFFFC00D1;
    /**
     * These dp/sp defaults are computed in field initializers, which run after the superclass
     * constructor, and attribute values read later may replace them.
     */
    protected int mTextSize = sp2px(10);
    protected int mTextOffset = dp2px(10);
    protected int progressRadius = dp2px(10);
    protected int mReachedProgressBarHeight = dp2px(2);
    protected int mReachedBarColor = 0xFFFC00D1;
    protected int mUnReachedBarColor = 0xFFD3D6DA;
    protected int mUnReachedProgressBarHeight = dp2px(2);
    protected float progress_text_margin = dp2px(2);
    protected float progress_margin = dp2px(2);
    private RectF progressRect;
    private Bitmap progress_indicator_icon; // 指示的进度标
    private Bitmap bmp;
    private String progress_text_content = "";
    private int progress_text_content_color = 0x80ffffff;
    private int progress_text_content_size = 12; // 指示文字大小
    private boolean progress_indicator_text = true; // 指示文字是否显示
    private Paint paintContent, paintProgress, paintBgProgress;
    private int progress_text_progress_size = 12; // 进度文字大小
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 10;

    public HorizontalProgressBarControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarControl(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        obtainStyledAttributes(attrs);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // E.g. measured width 500, padding 16 on each side and progress_margin 10 give 500 - 16 -
        // 16 - 20 = 448.
        mRealWidth = (int) (getMeasuredWidth() - getPaddingRight() - getPaddingLeft() - progress_margin * 2);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        // Unset attributes fall back to the current field values, so the dp defaults survive; the
        // reached colour falls back to the text colour just read, and progressRadius falls back to
        // mTextOffset.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarControl);
        mTextColor = ta.getColor(R.styleable.HorizontalProgressBarControl_progress_text_color1, DEFAULT_TEXT_COLOR);
        mTextSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_text_size1, mTextSize);
        mReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarControl_progress_reached_color1, mTextColor);
        mUnReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarControl_progress_unreached_color1, DEFAULT_COLOR_UNREACHED_COLOR);
        mReachedProgressBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_reached_bar_height1, mReachedProgressBarHeight);
        mUnReachedProgressBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_unreached_bar_height1, mUnReachedProgressBarHeight);
        mTextOffset = (int) ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_text_offset1, mTextOffset);
        progressRadius = (int) ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_radius, mTextOffset);
        progress_indicator_text = ta.getBoolean(R.styleable.HorizontalProgressBarControl_progress_indicator_text, true);
        String content = ta.getString(R.styleable.HorizontalProgressBarControl_progress_text_content);
        if (content != null) {
            progress_text_content = content;
        }
        int resId = ta.getResourceId(R.styleable.HorizontalProgressBarControl_progress_indicator_icon, 0);
        if (resId != 0) {
            progress_indicator_icon = BitmapFactory.decodeResource(getResources(), resId);
        }
        // The text sizes are plain integers that are converted as sp below, while the margin
        // defaults of 20 and 0 are raw pixels.
        progress_text_content_size = ta.getInteger(R.styleable.HorizontalProgressBarControl_progress_text_content_size, 12);
        progress_text_progress_size = ta.getInteger(R.styleable.HorizontalProgressBarControl_progress_text_progress_size, 20);
        progress_text_margin = ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_text_margin, 20);
        progress_margin = ta.getDimension(R.styleable.HorizontalProgressBarControl_progress_margin, 0);
        // The caption paint uses the fixed half-transparent white and the value paint opaque
        // white; paintBgProgress is only used for bitmaps.
        paintContent = new Paint();
        paintContent.setColor(progress_text_content_color);
        paintContent.setTextSize(sp2px(progress_text_content_size));
        paintContent.setAntiAlias(true);
        paintProgress = new Paint();
        paintProgress.setColor(0xFFFFFFFF);
        paintProgress.setTextSize(sp2px(progress_text_progress_size));
        paintProgress.setAntiAlias(true);
        paintBgProgress = new Paint();
        paintBgProgress.setAntiAlias(true);
        ta.recycle();
    }

    /**
     * Takes effect on the next onDraw, since no redraw is requested here.
     */
    public void setContent(String content) {
        progress_text_content = content;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();// 保存画布状态
        if (progress_indicator_text) {
            // With captions on, the origin moves to the left padding and the vertical middle, so
            // the value text lands above y 0 and the caption below it; otherwise drawing starts at
            // the view's top-left corner.
            canvas.translate(getPaddingLeft(), getHeight() / 2);
        }
        // E.g. progress 30 of max 100 on a 448 px track gives progressPosX (int) 134.4 = 134.
        float radio = getProgress() * 1.0f / getMax();
        int progressPosX = (int) (mRealWidth * radio);
        // ascent is negative and descent positive, so this sum is negative; its absolute value,
        // doubled, pushes the caption below the bar.
        float offset = paintContent.descent() + paintContent.ascent();
        String text = getProgress() + "";
        float textWidth = paintProgress.measureText(text);
        if (progress_indicator_text) {
            // 指示文字
            float contentWidth = paintContent.measureText(progress_text_content);
            // Each text is centred on the progress point by subtracting half its measured width,
            // then shifted by progress_margin to match the track's start.
            canvas.drawText(progress_text_content, progressPosX - contentWidth / 2 + progress_margin, progress_text_margin + Math.abs(offset) * 2 + mUnReachedProgressBarHeight, paintContent);
            // 进度值
            canvas.drawText(getProgress() + "", progressPosX - textWidth / 2 + progress_margin, -progress_text_margin - mUnReachedProgressBarHeight, paintProgress);
        }
        int margin = 0;
        if (progress_indicator_icon != null) {// 刷新进度标
            int width = progress_indicator_icon.getWidth();
            int height = progress_indicator_icon.getHeight();
            // While progressPosX is below the icon width, the icon is pinned to x 0..width; after
            // that its right edge follows the progress point. E.g. with width 40, position 134
            // gives 94+m..134+m, and position 20 gives 0..40.
            progressRect = new RectF((progressPosX < width) ? 0 : (progressPosX - width + progress_margin), 0, (progressPosX < width) ? width : (progressPosX + progress_margin), height);
            canvas.drawBitmap(progress_indicator_icon, null, progressRect, paintBgProgress);
            // Shifts the tracks down by the icon height plus one track height, so they sit below
            // the icon.
            margin = height + mUnReachedProgressBarHeight;
        }
        progressRect = new RectF(progress_margin, margin + mUnReachedProgressBarHeight,
                mRealWidth + progress_margin, margin);
        // The full-width unreached track is drawn first so that the reached part drawn next covers
        // its left end.
        mPaint.setColor(mUnReachedBarColor);
        canvas.drawRoundRect(progressRect, progressRadius, progressRadius, mPaint);
        progressRect = new RectF(progress_margin, margin, progressPosX + progress_margin, mUnReachedProgressBarHeight + margin);
        // Skipped at zero progress, where the reached rectangle would have no width.
        if (progressPosX > 0) {
            mPaint.setColor(mReachedBarColor);
            canvas.drawRoundRect(progressRect, progressRadius, progressRadius, mPaint);
        }
        if (progress_indicator_text) {// 圆球
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_ball);
            int offsetBall = bmp.getWidth() / 2;
            // The ball is centred horizontally on the progress point and offset vertically by half
            // its width plus the track height; its width sets both dimensions.
            progressRect = new RectF(progressPosX - offsetBall + progress_margin, -offsetBall + mUnReachedProgressBarHeight, progressPosX + offsetBall + progress_margin, bmp.getWidth() - offsetBall + mUnReachedProgressBarHeight);
            canvas.drawBitmap(bmp, null, progressRect, paintBgProgress);
        }
        // Undoes the translate so it does not carry into later drawing on this canvas.
        canvas.restore();
    }

    protected int dp2px(int dp) {
        // The cast truncates, e.g. 10 dp at density 2.75 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }

    /**
     * 设置bar的指示标
     *
     * @param resId 资源id
     */
    public void setIndicatorIcon(int resId) {
        // Takes effect on the next onDraw; no redraw is requested here.
        progress_indicator_icon = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 回收内存
     */
    public void recycle() {
        // Since onDraw uses paintContent and paintProgress, which are set to null below, this must
        // only be called once the view will not draw again.
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
        if (progress_indicator_icon != null) {
            progress_indicator_icon.recycle();
            progress_indicator_icon = null;
        }
        progressRect = null;
        paintContent = null;
        paintProgress = null;
        paintBgProgress = null;
    }
}
