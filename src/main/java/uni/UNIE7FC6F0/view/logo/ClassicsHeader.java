/*
 * Supplies the pull-to-refresh header for SmartRefreshLayout. It shows a centred 35 dp image
 * loaded through Glide, and the header moves together with the content. The image is shown again
 * when the state returns to None or PullDownToRefresh, and hidden in onFinish, so it appears on
 * each new pull. Most of the other RefreshHeader callbacks are left empty.
 */
package uni.UNIE7FC6F0.view.logo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lorlerel.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import uni.UNIE7FC6F0.R;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;
    private TextView mHeaderText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the given XML attributes style the
        // header.
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(12.5f);
        mProgressView = new ImageView(context);
        // Adds the image as the only child, 35 dp wide and high.
        addView(mProgressView, DisplayUtil.dp2px(35), DisplayUtil.dp2px(35));
        // Glide loads the drawable resource into the image view.
        Glide.with(getContext()).load(R.drawable.refresh_transparent).into(mProgressView);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content while pulling, rather than
        // keeping it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Hides the image when refreshing ends. Returning 0 asks the layout to close the header
        // without an extra delay.
        mProgressView.setVisibility(GONE);
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, so onHorizontalDrag has nothing to handle.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Restores the image hidden by onFinish, so each new pull shows it again.
            case None:
            case PullDownToRefresh:
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                mHeaderText.setText("数据加载中...");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放开始刷新");
                break;
        }
    }

}
