/*
 * Draws a horizontal progress bar. It has a rounded grey track, a filled part up to the current
 * progress, and a ball image at the end of the fill. The progress number sits above the ball and a
 * text label sits below it. The constructor reads sizes and colours from layout attributes once.
 * onLayout works out the usable track width, and onDraw places everything relative to that width
 * and the view's vertical middle.
 */
package com.yd.lorlerel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.yd.lorlerel.R;

public class HorizontalProgressBarWithNumber1 extends ProgressBar {
    /**
     * Defaults marked sp or dp are converted to pixels when the fields below are initialised; the
     * colour values are ARGB.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;//sp
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;//dp
    private static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;//dp
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 10;//dp

    protected static final int VISIBLE = 0x0;

    protected Paint mPaint = new Paint();

    /**
     * These initializers run after the ProgressBar constructor and before obtainStyledAttributes,
     * which overwrites them with any values given in the layout.
     */
    protected int mTextColor = DEFAULT_TEXT_COLOR;
    protected int mTextSize = sp2px(DEFAULT_TEXT_SIZE);

    protected int mTextOffset = dp2px(DEFAULT_SIZE_TEXT_OFFSET);

    protected int progressRadius = dp2px(10);

    protected int mReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
    protected int mReachedBarColor = DEFAULT_TEXT_COLOR;
    protected int mUnReachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;
    protected int mUnReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);

    protected int mRealWidth;
    protected float progress_text_margin =dp2px(2);
    protected float progress_margin =dp2px(2);
    private RectF RectF;

    private Bitmap bmp;

    private String progress_text_content = "";
    private int progress_text_content_color = 0x80FFFFFF;
    private int progress_text_content_size = 12;
    private int progress_text_progress_size = 12;


    private Paint paintContent= new Paint();
    private Paint paintProgress = new Paint();
    private Paint paintBgProgress =new Paint();




    public HorizontalProgressBarWithNumber1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(attrs);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);


    }

    public HorizontalProgressBarWithNumber1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //计算进度条实际宽度（去掉内边距和左右边距）
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For example, a 300px view with 10px padding on each side and a 20px margin gives 300 -
        // 10 - 10 - 40 = 240px of track.
        mRealWidth = (int) (getMeasuredWidth() - getPaddingRight() - getPaddingLeft()-progress_margin*2);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber1);

        mTextColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber1_progress_text_color1, DEFAULT_TEXT_COLOR);
        mTextSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_text_size1, mTextSize);

        mReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber1_progress_reached_color1, mTextColor);
        mUnReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber1_progress_unreached_color1, DEFAULT_COLOR_UNREACHED_COLOR);
        mReachedProgressBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_reached_bar_height1, mReachedProgressBarHeight);
        mUnReachedProgressBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_unreached_bar_height1, mUnReachedProgressBarHeight);

        mTextOffset = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_text_offset1, mTextOffset);
        // Without a radius attribute, the corner radius falls back to mTextOffset's value.
        progressRadius = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_radius, mTextOffset);
        progress_text_content = ta.getString(R.styleable.HorizontalProgressBarWithNumber1_progress_text_content);
        if (progress_text_content == null) {
            progress_text_content = "";
        }
        // These text sizes are plain integers that become sp through sp2px below; the progress
        // number defaults to 20 when unset.
        progress_text_content_size = ta.getInteger(R.styleable.HorizontalProgressBarWithNumber1_progress_text_content_size, 12);
        progress_text_progress_size = ta.getInteger(R.styleable.HorizontalProgressBarWithNumber1_progress_text_progress_size, 20);
        // These fallbacks are 20 raw pixels, because getDimension returns its default value
        // unconverted.
        progress_text_margin = ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_text_margin, 20);
        progress_margin = ta.getDimension(R.styleable.HorizontalProgressBarWithNumber1_progress_margin, 20);

        paintContent.setColor(progress_text_content_color);
        paintContent.setTextSize(sp2px(progress_text_content_size));
        paintContent.setAntiAlias(true);

        paintProgress.setColor(Color.WHITE);
        paintProgress.setTextSize(sp2px(progress_text_progress_size));
        paintProgress.setAntiAlias(true);

        paintBgProgress.setAntiAlias(true);


        ta.recycle();
    }


    //绘制进度条
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so y = 0 is the top edge
        // of the track and negative y lies above it.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        float radio = getProgress() * 1.0f / getMax();
        // With progress 50 of max 100 and a 240px track, radio is 0.5 and the fill ends 120px in;
        // every element is then shifted right by progress_margin.
        float progressPosX = (int) (mRealWidth * radio);

        float content = paintContent.measureText(progress_text_content);
        // ascent is negative, so the absolute value of this sum serves as the label's height when
        // placing its baseline.
        float textHeight = (paintContent.descent() + paintContent.ascent());

        float progress = paintProgress.measureText("" + getProgress());
        float textHeightProgress = (paintProgress.descent() + paintProgress.ascent());

        // The label is centred on the fill's end, and its baseline sits below the track by the
        // text margin plus twice that height plus the bar height.
        canvas.drawText(progress_text_content, progressPosX - content / 2 + progress_margin, progress_text_margin + Math.abs(textHeight) * 2 + mUnReachedProgressBarHeight, paintContent);

        // The number is centred the same way, with its baseline above the track by the text margin
        // plus the bar height.
        canvas.drawText(""+getProgress(), progressPosX - progress / 2 + progress_margin, -progress_text_margin-mUnReachedProgressBarHeight, paintProgress);

        // draw unreached bar
        RectF = new RectF(progress_margin, 0, mRealWidth + progress_margin, mUnReachedProgressBarHeight);
        mPaint.setColor(mUnReachedBarColor);
        canvas.drawRoundRect(RectF, progressRadius, progressRadius, mPaint);


        // draw reached bar
        RectF = new RectF(progress_margin, 0, progressPosX + progress_margin, mUnReachedProgressBarHeight);
        // Both rectangles use the unreached bar height, and the fill is drawn only when its end
        // lies past zero.
        if (progressPosX > 0) {
            mPaint.setColor(mReachedBarColor);
            canvas.drawRoundRect(RectF, progressRadius, progressRadius, mPaint);
        }


        //更新进度条 气泡
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progress_ball);

        // The ball's box is square, sized by the bitmap width and centred on the fill's end. Using
        // width - width/2 for the lower half keeps odd widths whole: width 25 spans -12 to +13
        // around the bar height.
        RectF = new RectF(progressPosX - bmp.getWidth() / 2 + progress_margin, -bmp.getWidth() / 2 + mUnReachedProgressBarHeight
                , progressPosX + bmp.getWidth() / 2+progress_margin, bmp.getWidth() - bmp.getWidth() / 2 +mUnReachedProgressBarHeight);

        canvas.drawBitmap(bmp, null, RectF, paintBgProgress);

        canvas.restore();

    }

    /**
     * Both helpers truncate the scaled value toward zero, so 1dp at density 1.5 yields 1px.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Releases the ball bitmap and drops the paints. onDraw uses those paints, so call this only
     * once the view will not be drawn again.
     */
    public void recycle(){

        if (bmp!=null){

            bmp.recycle();
            bmp=null;
        }
        RectF=null;
        paintContent = null;
        paintProgress = null;
        paintBgProgress =null;


    }


}
