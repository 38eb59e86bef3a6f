/*
 * Heart-rate widget: a LinearLayout that inflates a layout holding an animated heart image, the
 * bpm number, its unit and a fat-burn range label. setConnectStatus shows the device state, and
 * setBpm shows a live reading. A reading turns red when it falls inside the range stored by
 * setScope and blue outside it. A reading of 0 falls back to the status display. Taps on the root
 * layout go to an AffirmOnclickListener.
 */
package yd.superplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import cn.lorlerel.interfaces.AffirmOnclickListener;

import yd.superplayer.R;

public class HeartRateView extends LinearLayout implements View.OnClickListener {
    /**
     * 已连接
     */
    public final static int HEART_CONNECTED = 0;
    /**
     * 连接中
     */
    public final static int HEART_CONNECTING = 1;
    /**
     * 连接失败
     */
    public final static int HEART_UNCONNECT = 2;
    /**
     * 未绑定
     */
    public final static int UNBIND = 3;

    LinearLayout layoutRoot;
    TextView tvBpmNum, tvBpm, tvScope;
    ImageView ivHeartRate;
    /**
     * Both start at 0. Before setScope, every bpm other than 0 is out of range and shows blue.
     */
    private int min = 0, max = 0;

    private AffirmOnclickListener affirmOnclickListener;

    /**
     * This overloads View.setOnClickListener by parameter type and keeps its own listener. The
     * view's own click listener stays this object, set on layoutRoot.
     */
    public void setOnClickListener(AffirmOnclickListener affirmOnclickListener) {
        this.affirmOnclickListener = affirmOnclickListener;
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        View.inflate(getContext(), R.layout.view_heart_rate, this);
        layoutRoot = findViewById(R.id.layoutRoot);
        tvBpmNum = findViewById(R.id.tvBpmNum);
        ivHeartRate = findViewById(R.id.ivHeartRate);
        tvBpm = findViewById(R.id.tvBpm);
        tvScope = findViewById(R.id.tvScope);
        this.layoutRoot.setOnClickListener(this);
        ta.recycle();
    }

    /**
     * Each known status sets a heart image, a colour, a text size and a unit suffix. The
     * connecting state leaves the suffix empty so only the message shows.
     */
    public void setConnectStatus(int connectStatus) {
        String bpmstr = "";
        int gifResId = 0, color = 0, txtSize = 0;
        switch (connectStatus) {
            case HEART_CONNECTED:
                gifResId = R.mipmap.gif_heart_blue;
                tvBpmNum.setText("--");
                color = R.color.blue_51;
                txtSize = 16;
                bpmstr = " bpm";
                break;
            case HEART_CONNECTING:
                gifResId = R.mipmap.gif_heart_connecting;
                color = R.color.white;
                tvBpmNum.setText("连接中...");
                txtSize = 13;
                break;
            case HEART_UNCONNECT:
            case UNBIND:
                gifResId = R.mipmap.heart_unconnect;
                color = R.color.white_50;
                tvBpmNum.setText("--");
                txtSize = 16;
                bpmstr = " bpm";
                break;
        }
        // An unknown status leaves gifResId at 0, so nothing beyond the earlier text is changed.
        if (gifResId > 0) {
            tvBpm.setText(bpmstr);
            Glide.with(this).load(gifResId).into(ivHeartRate);
            tvBpmNum.setTextColor(ContextCompat.getColor(getContext(), color));
            // With no unit given, TextView reads this size as sp.
            tvBpmNum.setTextSize(txtSize);
            tvBpm.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setBpm(int connectStatus, int bpm) {
        // A zero reading is treated as no data. The status display is redrawn, and "--" is set
        // again after it.
        if (bpm == 0) {
            setConnectStatus(connectStatus);
            tvBpmNum.setText("--");
            return;
        }
        // The range is inclusive at both ends. With a scope of 120-150, 150 shows red and 151
        // shows blue.
        boolean isInRange = bpm >= min && bpm <= max;
        int gifResId = isInRange ? R.mipmap.gif_heart_red : R.mipmap.gif_heart_blue;
        Glide.with(this).load(gifResId).into(ivHeartRate);
        tvBpmNum.setText(String.valueOf(bpm));
        tvBpmNum.setTextColor(ContextCompat.getColor(getContext(), isInRange ? R.color.red_ff53 : R.color.blue_51));
        tvBpm.setTextColor(ContextCompat.getColor(getContext(), isInRange ? R.color.red_ff53 : R.color.blue_51));
    }

    public void setScope(int min, int max) {
        this.min = min;
        this.max = max;
        // Example: setScope(120, 150) shows "燃脂区间 120-150". The bounds are only read later, by
        // setBpm.
        tvScope.setText(String.format("燃脂区间 %s-%s", min, this.max));
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener has been set.
        if(this.affirmOnclickListener!=null)
            this.affirmOnclickListener.Affirm();
    }
}
