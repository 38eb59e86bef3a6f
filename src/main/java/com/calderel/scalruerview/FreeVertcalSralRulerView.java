/*
 * Draws a vertical picker with one row per string in data, lets the user drag it, and reports the
 * index of the row under the center line to a listener. Rows are mHeight/mTotalLine pixels tall.
 * mOffset stays between mMaxOffset and 0, and row i sits on the center line when mOffset is -i
 * times the row height. setDate supplies the rows, and until it is called onDraw and onSizeChanged
 * return early. While the finger moves, changeMoveAndValue shifts and clamps the offset and
 * updates mValue. On release, countMoveEnd snaps the offset to the nearest row.
 */
package com.calderel.scalruerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calderel.scalruerview.utils.DrawUtil;
import com.calderel.scalruerview.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class FreeVertcalSralRulerView extends View {

    /**
     * Receives the center row index after every drag step, on release, and on each setScrollValue
     * call.
     */
    public interface OnValueChangeListener {
        public void onValueChange(int value);
    }

    private OnValueChangeListener mListener;

    private int mHeight;

    private int mWidth;

    private int textColor = 0x80222222;
    private int linColor = 0x80222222;
    /**
     * This holds the resource id of the selector image, and 0 means no image.
     */
    private int bimapId = 0;

    private float mTextHeight;

    private Paint mLinePaint;

    private TextPaint mTextPaint;

    private Scroller mScroller;

    /**
     * 滚动的状态标尺
     */
    private float mOffset;

    /**
     * 计算过渡态的y值
     */
    private int mMove;

    /**
     * line的总数量
     */
    private int mTotalLine;

    /**
     * This is the most negative offset allowed, -(mHeight - rowHeight), which puts the last row on
     * the center line. With 600 px and 12 rows it is -550, or -11 * 50.
     */
    private int mMaxOffset;

    /**
     * 每次触摸屏幕的坐标记录
     */
    private int mLastY;

    /**
     * line的最大绘制长度
     */
    private int mMaxLineLength;

    /**
     * line的粗度
     */
    private int mLineWidth;

    /**
     * line跟数字的margin
     */
    private int mTextMarginRight;

    private float textSize;

    /**
     * This is the index of the row nearest the center line, rounded from the offset.
     */
    private int mValue;

    private Bitmap selectorBitmap;
    private RectF rectF;
    private Paint bitmapPaint;
    private int selectorLine;
     private float labeltextsize;
   private int linemagin;
    /**
     * These are the row texts, one per row, and rows whose text is "0" draw no number.
     */
    private String[] data=new String[0];

    /**
     * Keys are row indices, and each value is drawn as an extra label to the right of that row.
     */
    private HashMap<Integer,String> labelMap=new HashMap<>();

    /**
     * onDraw sets this from an integer division, so leftover pixels are unused: 600 px over 7 rows
     * gives 85 px rows and a 5 px gap.
     */
    private float itemHeight = 0.0F;

    private VelocityTracker mVelocityTracker;

    private int mMinVelocity;

    public FreeVertcalSralRulerView(Context context) {
        this(context, null);
    }

    public FreeVertcalSralRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * The map is kept by reference, so later changes the caller makes appear on the next draw.
     */
    public void setLabelMap(HashMap<Integer,String> map)
   {
       this.labelMap=map;

   }
   /**
    * This unit is appended to the "自定义" caption when data[0] is "0".
    */
   private String until="";
    public void setDate(String[]data, int value,String unit){
       this.until=unit;
         setDate(data,value);
     }
    /**
     * data needs at least two entries, since onDraw reads data[length-2] for every row. The offset
     * uses whole pixels per row: with mHeight 600 and 12 entries, value 3 gives mOffset -150.
     * Before the first layout mHeight is 0, so the offset stays 0. A later size change recomputes
     * it in onSizeChanged.
     */
    public void setDate(String[]data,int value){
        this.data=data;
        this.mTotalLine=data.length;
        mValue = value;
        mOffset=-value*(mHeight/mTotalLine);
        mMaxOffset=-(mHeight - mHeight/mTotalLine);
        postInvalidate();
    }
    /**
     * 滚动指定距离
     */
    public void setScrollValue(int incrementValue) {
        // The move is measured from the top, because the offset is reset first. With 50 px rows, 3
        // gives mMove 150 and mOffset -150, so mValue becomes 3, and the result is then clamped to
        // the valid range.
        mMove = mHeight/mTotalLine * (incrementValue);
        mOffset = 0;
        changeMoveAndValue();
    }

    /**
     * This replaces the -1 "absent" marker with defaults for line width, text margin and text size
     * only. Other attributes keep -1 when they are not set.
     */
    private void attresCorrection(){
        if (mLineWidth == -1)  mLineWidth = DrawUtil.dip2px(1);
        if ( mTextMarginRight == -1)  mTextMarginRight = DrawUtil.dip2px(11);
        if (textSize==-1) textSize = DrawUtil.sp2px(16);
    }

    private void init(Context context, AttributeSet attrs) {
        // DrawUtil receives the application context before the dip2px and sp2px conversions below.
        DrawUtil.resetDensity(context.getApplicationContext());
        mScroller = new Scroller(context);
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();


        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VertcalSralRulerView);

            mLineWidth = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_linheight, -1);
            selectorLine = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_selectorLine,  -1);
            mMaxLineLength = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_maxlinlenght,  -1);
            mTextMarginRight = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_textmarglin,  -1);
            linemagin = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_linemagin,  -1);
            textSize = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_textsize,  -1);
            labeltextsize = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_labeltextsize,  -1);
            linColor = a.getColor(R.styleable.VertcalSralRulerView_lincolor,  0x80222222);
            textColor = a.getColor(R.styleable.VertcalSralRulerView_textcolor,  0x80222222);
           bimapId = a.getResourceId(R.styleable.VertcalSralRulerView_selectorImage, 0);

               // The bitmap is decoded once here, and onDraw decodes it again if recycle() has
               // freed it.
               if(bimapId!=0){
                   selectorBitmap= BitmapFactory.decodeResource(this.getResources(),bimapId);
               }

            // The TypedArray is recycled only after all values have been read from it.
            a.recycle();
            attresCorrection();
        }else {
            // Without attributes, mMaxLineLength, linemagin and labeltextsize keep their field
            // default of 0.
            mLineWidth=  DrawUtil.dip2px(1);
            mTextMarginRight = DrawUtil.dip2px(11);
            textSize =DrawUtil.sp2px(16);
        }

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/BeBas.ttf");
        mTextPaint.setTypeface(tf);

        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);
        // This is measured once at the main text size and used to center each row's number
        // vertically.
        mTextHeight =TextUtil.measureHeight(mTextPaint);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(linColor);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no rows the offset cannot be computed, because it divides by mTotalLine.
        if (mTotalLine==0){
            return;
        }
        // Zero sizes are ignored, so the previous dimensions stay. The offset is recomputed from
        // mValue for the new row height. With 600 px and 12 rows, mMaxOffset -550 centers the
        // last row.
        if (w > 0 && h > 0) {
            mWidth=w;
            mHeight=h;
        }
        //最顶端的值
        mOffset = -mValue*(mHeight/mTotalLine);
        //可滚动最大的数值
        mMaxOffset=-(mHeight - mHeight/mTotalLine);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and EXACTLY both take the spec sizes as they are. UNSPECIFIED keeps the current
        // size, which is 0 before the first layout.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                  mHeight = heightSize;
                  mWidth = widthSize;
                break;
            case MeasureSpec.EXACTLY:
                 mHeight = heightSize;
                mWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                mHeight = this.getHeight();
                mWidth=this.getWidth();
                break;
        }
        mTextPaint.setTextSize(textSize);
            setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTotalLine==0){
            return;
        }

            itemHeight=mHeight/mTotalLine;

              // This center line is where the selected row settles and where the selector bitmap
              // is drawn.
              final  int half=mHeight/2;
                //开始画线
                 for (int i = 0; i < mTotalLine; i++) {

                    // Row i is centered on half when mOffset is -i*itemHeight.
                    float lineY=half+mOffset+i*itemHeight;
                    // This shifts the value up half a row, so lineY becomes the row's top edge.
                    // With half 300, offset 0 and 50 px rows, row 0 spans 275 to 325.
                    lineY = lineY-(itemHeight / 2);



                    mLinePaint.setColor(linColor);
                    mLinePaint.setAntiAlias(true);
                    mLinePaint.setStrokeWidth(mLineWidth);
                    mLinePaint.setStrokeCap(Paint.Cap.ROUND);
                    // The selected row's text gets a fixed highlight color, and every other row
                    // uses textColor.
                    mTextPaint.setColor(mValue==i?0xFF17D2E3:textColor);
                    float magin=mTextPaint.measureText(data[i]);
                    // The width of the second-to-last entry is a shared horizontal reference, so
                    // labels on every row line up in one column.
                    float labledatamagin = mTextPaint.measureText(data[data.length-2]);


                    // The tick sits near mid-row: with itemHeight 50 and mLineWidth 3 it is at
                    // lineY + 3 + 23.5. It runs from linemagin to linemagin + mMaxLineLength.
                    canvas.drawLine(linemagin, mLineWidth + lineY + (itemHeight  - mLineWidth) / 2, linemagin+mMaxLineLength, mLineWidth + lineY+ (itemHeight  - mLineWidth) / 2, mLinePaint);
                    if (!data[i].equals("0")){
                        // The number is centered horizontally on the view, and its baseline
                        // centers mTextHeight within the row.
                        canvas.drawText(data[i],mWidth/2-magin/2,lineY+mTextHeight+(itemHeight -mTextHeight)/2-mLineWidth,mTextPaint);
                    }


                    //写刻度对应的值
                    for(Map.Entry<Integer,String> entry:labelMap.entrySet()){
                        if (i==entry.getKey()) {
                            mTextPaint.setTextSize(labeltextsize);
                            canvas.drawText(entry.getValue(), mWidth / 2 + (labledatamagin / 2)+linemagin/2,lineY+TextUtil.measureHeight((mTextPaint))+ (itemHeight - TextUtil.measureHeight(mTextPaint)) / 2-mLineWidth, mTextPaint);
                            mTextPaint.setTextSize(textSize);
                        }
                    }

                    // Row 0 always gets the "自定义" caption. If data[0] is "0", the caption is
                    // centered with the unit. Otherwise it is placed right of center by the width
                    // of the last entry.
                    if(i==0){
                        mTextPaint.setTextSize(labeltextsize);
                        if(data[0].equals("0")){
                             canvas.drawText("自定义"+until, mWidth / 2 -mTextPaint.measureText("自定义"+until)/2,lineY+TextUtil.measureHeight((mTextPaint))+ (itemHeight - TextUtil.measureHeight(mTextPaint)) / 2, mTextPaint);
                        }else{
                            canvas.drawText("自定义", mWidth / 2 + (mTextPaint.measureText(data[data.length-1])) +linemagin/2,lineY+TextUtil.measureHeight((mTextPaint))+ (itemHeight - TextUtil.measureHeight(mTextPaint)) / 2, mTextPaint);
                        }

                        mTextPaint.setTextSize(textSize);
                    }


                }
        // The bitmap is decoded again after recycle(), as long as a resource id is known.
        if ( (selectorBitmap == null || selectorBitmap.isRecycled()) && bimapId != 0) {
            selectorBitmap = BitmapFactory.decodeResource(this.getResources(),  bimapId);
        }
        if (selectorBitmap != null) {
            // The bitmap is drawn at its natural size, centered vertically on the center line,
            // with its left edge at linemagin - mLineWidth/3.
            rectF = new RectF(linemagin-mLineWidth/3,half-selectorBitmap.getHeight()/2,linemagin-mLineWidth/3+selectorBitmap.getWidth(),half+selectorBitmap.getHeight()/2);
            canvas.drawBitmap(selectorBitmap, null,rectF, bitmapPaint);
        }

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int y = (int) event.getY();

        // The tracker is obtained on the first event of a gesture and released on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running scroll and clears the pending move.
                mScroller.forceFinished(true);
                mLastY = y;
                mMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // This delta is per event, because mLastY is updated after each move. Moving the
                // finger up gives a positive mMove, a more negative offset, and a higher index.
                mMove = mLastY - y;
                changeMoveAndValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 计算手指松开后的y轴偏移速度
                mMove = mLastY - y;
                countMoveEnd();
                countVelocityTracker();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Returning here skips the mLastY update, since countMoveEnd has already reset it.
                return false;
        }
        mLastY = y;
        return true;
    }

    private void countVelocityTracker() {
        // The units argument 500 makes the velocity pixels per 500 ms, which is then compared with
        // the system minimum fling speed.
        mVelocityTracker.computeCurrentVelocity(500);
        float yVelocity = mVelocityTracker.getYVelocity();
        if (Math.abs(yVelocity) > mMinVelocity) {
            int initialY = (int) yVelocity;
            mScroller.fling(0, 0, 0, initialY, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * This applies the last delta, clamps, and then snaps to a whole row. With 50 px rows, an
     * offset of -130 gives 2.6, which rounds to 3, so the offset becomes -150.
     */
    private void countMoveEnd() {
        mOffset -= mMove;
        if (mOffset  <= mMaxOffset) {
            mOffset =mMaxOffset;
        } else if (mOffset >= 0) {
            mOffset = 0;
        }

        // Both are cleared so the next gesture starts fresh.
        mLastY = 0;
        mMove = 0;

       int  bestIndex = Math.round(Math.abs(mOffset)/(mHeight/mTotalLine));
        mValue = bestIndex;
        mOffset =-bestIndex*(mHeight/mTotalLine);
        notifyValueChange();
        postInvalidate();
    }



    /**
     * mValue is rounded to the nearest row, but the offset is left unsnapped so the rows follow
     * the finger. Hitting either bound clears mMove and stops the scroller.
     */
    private void changeMoveAndValue() {
        mOffset -= mMove;
        if (mOffset  <= mMaxOffset) {
            mOffset =mMaxOffset;
            mMove = 0;
            mScroller.forceFinished(true);
        } else if (mOffset>= 0) {
            mOffset = 0;
            mMove = 0;
            mScroller.forceFinished(true);
        }

        mValue = Math.round(Math.abs(mOffset)/(mHeight/mTotalLine));
        notifyValueChange();
        postInvalidate();
    }

    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mValue);
        }
    }
    /**
     * This frees the selector bitmap and velocity tracker and drops the three paint references.
     */
    public void recycle(){
        if (selectorBitmap != null) {
            selectorBitmap.recycle();
            selectorBitmap = null;
        }
        rectF=null;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }

        mTextPaint=null;
        bitmapPaint=null;
        mLinePaint=null;

    }


}
