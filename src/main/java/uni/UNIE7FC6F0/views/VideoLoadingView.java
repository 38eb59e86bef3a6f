/*
 * Shows a loading overlay: the constructors inflate a layout into this view, and its text view
 * starts with the loading string. Callers can later replace that text with the loading string
 * followed by their own message, or hide the loading_layout section.
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.MessageFormat;

import uni.UNIE7FC6F0.R;

/**
 * 视频准备加载界面，用于显示加载提示文字
 */
public class VideoLoadingView extends RelativeLayout {
    private static final String TAG = VideoLoadingView.class.getSimpleName();
    /**
     * The net_speed text view found in init; both text-setting methods write to it.
     */
    private TextView mLoadPercentView;

    public VideoLoadingView(Context context) {
        super(context);
        init();
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext().getApplicationContext();
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the root, the layout's children are attached here, so findViewById on
        // the result searches them.
        View view = inflater.inflate(R.layout.alivc_dialog_loading, this);
        mLoadPercentView = (TextView) view.findViewById(R.id.net_speed);
        mLoadPercentView.setText(R.string.alivc_loading);
    }

    public void updateLoadingPercent(int percent,String msg) {
        String text = getContext().getString(R.string.alivc_loading);
        // Joins the two parts with one space: a loading text L and a msg of "2MB/s" give "L
        // 2MB/s".
        text = MessageFormat.format("{0} {1}", text,msg);
        mLoadPercentView.setText(text);
    }

    /**
     * Hides only loading_layout and leaves the rest of the overlay shown.
     */
    public void setOnlyLoading(){
        findViewById(R.id.loading_layout).setVisibility(GONE);
    }
}
