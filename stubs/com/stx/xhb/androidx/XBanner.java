// Replacement of XBanner (com.stx.xhb.androidx): a ViewPager banner that pages through the items
// it is given (looping when asked), auto-plays, shows dots and reports clicks with the item.
package com.stx.xhb.androidx;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /** Fills a page view for an item. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int LOOP_FACTOR = 1000;

    private final ViewPager pager;
    private final LinearLayout points;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseBannerInfo> items = new ArrayList<>();
    private int itemLayout;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private boolean handLoop;
    private boolean pointsVisible = true;
    private int autoPlayTime = 5000;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (isLooping()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                handler.postDelayed(this, autoPlayTime);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only these four attributes are read. The library's other XBanner attributes, such as
            // those for the indicator drawables or the title tips, have no effect in this stub,
            // and no item title is ever shown.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XBanner);
            autoPlay = a.getBoolean(R.styleable.XBanner_isAutoPlay, autoPlay);
            autoPlayTime = a.getInt(R.styleable.XBanner_AutoPlayTime, autoPlayTime);
            pointsVisible = a.getBoolean(R.styleable.XBanner_pointsVisibility, pointsVisible);
            handLoop = a.getBoolean(R.styleable.XBanner_isHandLoop, handLoop);
            a.recycle();
        }
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(points, lp);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !items.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % items.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (items.isEmpty()) {
                    return;
                }
                int real = position % items.size();
                selectPoint(real);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setBannerData(List<? extends BaseBannerInfo> data) {
        setBannerData(0, data);
    }

    /** Each page is inflated from layoutResId (0: a full-size ImageView). */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> data) {
        itemLayout = layoutResId;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        if (isLooping()) {
            int middle = LOOP_FACTOR / 2 * items.size();
            pager.setCurrentItem(middle, false);
        }
        selectPoint(0);
        restartAutoPlay();
    }

    public int getRealCount() {
        return items.size();
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }

    /** Loop by hand swiping even without auto play. */
    public void setHandLoop(boolean handLoop) {
        this.handLoop = handLoop;
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        points.setVisibility(visible && items.size() > 1 ? VISIBLE : GONE);
    }

    public void setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(true, transformer.create());
    }

    /** Shows the item at the given real position. */
    public void setBannerCurrentItem(int position, boolean smooth) {
        if (items.isEmpty() || position < 0 || position >= items.size()) {
            return;
        }
        int current = pager.getCurrentItem();
        int target = current - current % items.size() + position;
        pager.setCurrentItem(target, smooth);
    }

    private boolean isLooping() {
        return items.size() > 1 && (autoPlay || handLoop);
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && items.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        points.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(dot, lp);
        }
        points.setVisibility(pointsVisible && items.size() > 1 ? VISIBLE : GONE);
    }

    private void selectPoint(int real) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == real ? Color.WHITE : 0x80FFFFFF);
            points.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? items.size() * LOOP_FACTOR : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = position % items.size();
            View view;
            if (itemLayout != 0) {
                view = LayoutInflater.from(getContext()).inflate(itemLayout, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = image;
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            BaseBannerInfo model = items.get(real);
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, real);
                }
            });
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, view, real);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
