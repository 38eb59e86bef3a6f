/*
 * Shows a heart-rate indicator made of an icon loaded through Glide and a text line, both inside
 * an inflated layout and restyled by connection status. Callers push state through
 * setConnectStatus or setBpm, and setBpm falls back to the status look when the reading is zero.
 * Taps on the root layout go to a single AffirmOnclickListener.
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

import cn.lorlerel.interfaces.AffirmOnclickListener;

import com.bumptech.glide.Glide;

import java.text.MessageFormat;

import yd.superplayer.R;

public class HeartRateNewView extends LinearLayout implements View.OnClickListener {
    private AffirmOnclickListener affirmOnclickListener;

    /**
     * This overloads View's setter: it stores the listener that onClick invokes, and it does not
     * register a View listener.
     */
    public void setOnClickListener(AffirmOnclickListener affirmOnclickListener) {
        this.affirmOnclickListener = affirmOnclickListener;
    }

    /**
     * HEART_UNCONNECT and UNBIND produce the same icon, color and text.
     */
    public static final int HEART_CONNECTED = 0;
    public static final int HEART_CONNECTING = 1;
    public static final int HEART_UNCONNECT = 2;
    public static final int UNBIND = 3;

    LinearLayout layoutRoot;
    ImageView ivHeartRate;
    TextView tvBpm;

    public HeartRateNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HeartRateNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        // Attaching the inflated layout to this view lets the following findViewById calls resolve
        // its children.
        inflate(getContext(), R.layout.view_heart_rate_new, this);
        layoutRoot = findViewById(R.id.layoutRoot);
        ivHeartRate = findViewById(R.id.ivHeartRate);
        tvBpm = findViewById(R.id.tvBpm);

        layoutRoot.setOnClickListener(this);
        obtainStyledAttributes.recycle();
    }

    public void setConnectStatus(int status) {
        // A bg of 0 marks an unrecognised status; the check below then leaves the icon and color
        // unchanged.
        int bg = 0;
        int textColor = 0;
        switch (status) {
            case HEART_CONNECTED:
                // The connected case sets no text, so the previous text stays.
                bg = R.mipmap.gif_heart_blue;
                textColor = R.color.blue_51;
                break;
            case HEART_CONNECTING:
                bg = R.mipmap.gif_heart_connecting;
                textColor = R.color.white;
                tvBpm.setText("连接中...");
                break;
            case HEART_UNCONNECT:
            case UNBIND:
                bg = R.mipmap.heart_unconnect;
                textColor = R.color.white_50;
                tvBpm.setText("未连接");
                break;
        }
        if (bg > 0) {
            Glide.with(this).load(bg).into(ivHeartRate);
            tvBpm.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
    }

    // 设置心率
    public void setBpm(int status, int nBpm) {
        // A zero reading counts as no data. For example, setBpm(HEART_CONNECTING, 0) shows the
        // connecting icon, but "--" overwrites the connecting text.
        if (nBpm == 0) {
            setConnectStatus(status);
            tvBpm.setText("--");
        } else {
            // A nonzero reading ignores status, so 72 displays as "心率72" with the current icon and
            // color.
            tvBpm.setText(MessageFormat.format("心率{0}", nBpm));
        }
    }

    @Override
    public void onClick(View view) {
        if (affirmOnclickListener != null) {
            affirmOnclickListener.Affirm();
        }
    }
}
