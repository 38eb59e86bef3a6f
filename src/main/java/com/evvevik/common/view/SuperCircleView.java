/*
 * Custom view that draws a ring gauge: a faint full background circle, a sweep-gradient arc that
 * starts at the top and runs clockwise for mSelectRing degrees, and optionally a white dot at the
 * arc's end. The constructor reads sizes, colors and flags from XML attributes. onLayout derives
 * the square arc bounds from the view height. onDraw draws the background, the colored arc and the
 * dot in that order, because the colored-arc step rotates the canvas and the dot relies on that
 * rotation.
 */
package com.evvevik.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evvevik.common.R;
import com.evvevik.common.utils.DisplayUtil;

public class SuperCircleView extends View {
    private float mRingWidth;
    private float dotWidth;
    private int mRingNormalColor;
    private int mSelect;
    private int mSelectAngle;
    private boolean isShowSelect = false;
    private boolean showDot;
    private int mViewWidth;
    private int mViewHeight;
    private float ringRadius;
    private float dotRadius;
    private Paint mPaint;
    private Paint dotPaint;
    private RectF mRectF;
    private Paint ringNormalPaint;
    private Paint ringColorPaint;
    private float mRingAngleWidth;//每段圆环占的角度
    private int[] color_2 = new int[]{0xff44d7f6,0xff61daff,0xffd46c8f,0xffff4c70};

    private float[] positions = new float[]{0f, 0.5f, 0.75f, 1f};

    /**
     * Sweep of the colored arc and the angular position of the dot, in degrees; onDraw compares it
     * against mSelect.
     */
    private int mSelectRing = 0;

    public void setSelect(int select) {
        mSelectRing = select ;
        invalidate();
    }

    /**
     * Only stores the value: mRingAngleWidth picks it up on the next onLayout, and no redraw is
     * requested.
     */
    public void setSelectCount(int select) {
        this.mSelect = select;
    }

    public void setShowSelect(boolean select) {
        this.isShowSelect = select;
        invalidate();
    }

    /**
     * The shader is rebuilt from this array on each draw, so new colors show on the next redraw;
     * SweepGradient needs at least two colors.
     */
    public void setColor(int[] color_2) {
        this.color_2 = color_2;
    }

    public SuperCircleView(Context context) {
        this(context, null);
    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        // The ring stroke defaults to 4 dp converted with DisplayUtil.dp2px, while the dot width
        // default of 4 is taken as raw pixels.
        mRingWidth = typedArray.getDimension(R.styleable.SuperCircleView_ring_width, DisplayUtil.dp2px(4f));
        dotWidth = typedArray.getDimension(R.styleable.SuperCircleView_dot_width,4);

        ringRadius = mRingWidth / 2;
        dotRadius = dotWidth / 2;
        mSelect = typedArray.getInteger(R.styleable.SuperCircleView_select, 7);
        mSelectAngle = typedArray.getInteger(R.styleable.SuperCircleView_selec_angle, 3);
        mRingNormalColor = typedArray.getColor(R.styleable.SuperCircleView_ring_normal_color, context.getResources().getColor(R.color.white_20));
        isShowSelect = typedArray.getBoolean(R.styleable.SuperCircleView_is_show_select, false);
        showDot = typedArray.getBoolean(R.styleable.SuperCircleView_show_dot,false);
        mSelectRing = typedArray.getInt(R.styleable.SuperCircleView_ring_color_select,0);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.BUTT);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(dotWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);


        // A plain View subclass skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        //绘制普通环的画笔
        ringNormalPaint = new Paint(mPaint);
        ringNormalPaint.setStyle(Paint.Style.STROKE);
        ringNormalPaint.setStrokeWidth(mRingWidth);
        ringNormalPaint.setColor(mRingNormalColor);

        //绘制彩色环的画笔
        ringColorPaint = new Paint(mPaint);
        ringColorPaint.setStyle(Paint.Style.STROKE);
        ringColorPaint.setStrokeWidth(mRingWidth);
        // Round caps give the colored arc rounded ends; the background ring keeps the butt cap
        // from mPaint.
        ringColorPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        // Integer arithmetic: with the defaults of 7 and 3 this is (360 - 21) / 7 = 339 / 7 = 48
        // degrees; mSelect must be nonzero or this throws ArithmeticException.
        mRingAngleWidth = (360 - mSelectAngle * mSelect) / mSelect;
        // Both axes use the height, giving a square anchored at the top-left and inset by ring
        // width plus dot radius; with height 100, ring width 8 and dot width 4 it is (10, 10, 90,
        // 90).
        mRectF = new RectF(mRingWidth + dotRadius, mRingWidth + dotRadius,
                mViewHeight - mRingWidth - dotRadius, mViewHeight - mRingWidth -dotRadius);
    }

    private DisplayMetrics getScreenWidth() {
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE) ;
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when isShowSelect is set and mSelectRing exceeds mSelect.
        if (!isShowSelect || mSelectRing <= mSelect) {
            drawNormalRing(canvas);
            drawColorRing(canvas);
            drawDot(canvas);
        }

    }

    private void drawDot(Canvas canvas) {
        if (!showDot) {
            return;
        }
        // The dot sits at angle mSelectRing on the rotated canvas, so it lands at the arc's end;
        // its radius is half the width (integer division) minus ringRadius and dotWidth, e.g.
        // width 100, ring 8, dot 4 gives 50 - 4 - 4 = 42.
        float x = (float) (mViewHeight / 2 + (mViewWidth / 2-ringRadius-dotWidth) * Math.cos(Math.toRadians(mSelectRing)));
        canvas.drawPoint(x, (float) (mViewHeight / 2 + (mViewWidth / 2-ringRadius-dotWidth) * Math.sin(Math.toRadians(mSelectRing))), dotPaint);
    }

    private void drawColorRing(Canvas canvas) {
        // Rotating by -90 degrees about the center moves angle 0 from three o'clock to the top;
        // the rotation is not undone, so drawDot measures its angle in the same frame.
        canvas.rotate(-90f,mViewHeight/2,mViewHeight/2);

        // Null positions spread the colors evenly around the circle, starting from the rotated
        // zero at the top.
        ringColorPaint.setShader(new SweepGradient(mViewHeight / 2, mViewHeight / 2, color_2, null));
        if (!isShowSelect) {
            // With isShowSelect set, only the background ring and the dot appear.
            canvas.drawArc(mRectF, 0, mSelectRing, false, ringColorPaint);
        }
    }

    private void drawNormalRing(Canvas canvas) {
        // Drawn before the rotation, so start angle 270 is the top and the 360-degree sweep closes
        // the circle.
        canvas.drawArc(mRectF, 270, 360, false, ringNormalPaint);
    }
}
