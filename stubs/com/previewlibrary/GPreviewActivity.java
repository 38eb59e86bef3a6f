// Replacement of ZoomPreviewPicture (com.previewlibrary): pages through the images it is started
// with, showing "n/total" for the Number indicator. Subclasses may give their own layout; the
// first ViewPager in it is used, or one is added.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    private final List<IThumbViewInfo> images = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indicator;

    /** Layout of the screen; 0 uses a plain black pager. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        } else {
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            setContentView(root);
        }
        ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (list != null) {
            for (Parcelable p : list) {
                images.add((IThumbViewInfo) p);
            }
        }
        ViewGroup content = findViewById(android.R.id.content);
        viewPager = findPager(content);
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            viewPager.setId(View.generateViewId());
            content.addView(viewPager, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.newInstance(images.get(position).getUrl());
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // Only the Number indicator is drawn here; the library's Dot indicator type shows nothing
        // in this stub, and a single image never gets an indicator.
        if (getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) == GPreviewBuilder.IndicatorType.Number
                && images.size() > 1) {
            indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
            content.addView(indicator, lp);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showPosition(position);
                }
            });
        }
        int position = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0),
                images.size() - 1));
        viewPager.setCurrentItem(position, false);
        showPosition(position);
    }

    private void showPosition(int position) {
        if (indicator != null) {
            indicator.setText((position + 1) + "/" + images.size());
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the preview. */
    public void transformOut() {
        // The library animates the current image back towards its thumbnail before closing; this
        // stub finishes at once, with no transition.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }
}
