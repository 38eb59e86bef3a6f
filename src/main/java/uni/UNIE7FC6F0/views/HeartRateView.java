/*
 * Shows a heart-rate reading with an animated icon and a bpm label, styled by one of four status
 * codes. setConnectStatus stores the status and restyles the icon, text colour and size. setRate
 * paints a reading red when it falls inside the range from setScope and blue otherwise, and
 * ignores readings while connecting. A tap acts on the current status: a toast when connected,
 * nothing while connecting, opening Bluetooth or starting a heart connection when unconnected, and
 * opening device search when unbound. setCallBack supplies the callback and activity that the
 * unconnected and unbound taps need.
 */
package uni.UNIE7FC6F0.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lorlerel.interfaces.BluetoothCallBack;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

public class HeartRateView extends LinearLayout {

    public static final int HEART_CONNECTED = 0;
    public static final int HEART_CONNECTING = 1;
    public static final int HEART_UNCONNECT = 2;
    public static final int UNBIND = 3;

    /**
     * The icons are not styled for this status until setConnectStatus is first called, since init
     * does not call it.
     */
    private int heartStatus = HEART_UNCONNECT;
    /**
     * Both are 0 until setScope. Past setRate's early return the rate is never 0, so every reading
     * shows blue until a range is set.
     */
    private int min = 0, max = 0;
    private Activity activity;

    /**
     * 连接心跳回调
     */
    private BluetoothCallBack callBack;

    /**
     * 设置连接心跳设备回调
     *
     * @param callBack callBack
     * @param activity activity
     */
    public void setCallBack(BluetoothCallBack callBack, Activity activity) {
        this.callBack = callBack;
        this.activity = activity;
    }

    LinearLayout layoutRoot;
    TextView tvBpmNum, tvBpm;
    ImageView ivHeartRate;

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        // Inflating with this as the parent places the layout's views inside this LinearLayout.
        View inflate = View.inflate(getContext(), R.layout.view_heart_rate, this);

        layoutRoot = inflate.findViewById(R.id.layoutRoot);
        tvBpmNum = inflate.findViewById(R.id.tvBpmNum);
        ivHeartRate = inflate.findViewById(R.id.ivHeartRate);
        tvBpm = inflate.findViewById(R.id.tvBpm);

        layoutRoot.setOnClickListener(v -> {
            switch (heartStatus) {
                case HEART_CONNECTED:
                    ToastUtils.show("已连接心率设备");
                    break;
                case HEART_CONNECTING:

                    break;
                case HEART_UNCONNECT:
                    // With Bluetooth off a tap only asks to turn it on and the status stays
                    // unconnected, so another tap is needed to start connecting.
                    if (ClientManager.getInstance().isBluetoothClosed()) {
                        ClientManager.getInstance().openBluetooth();
                    } else { //查找心率
                        // The status changes before the connect call, so setRate ignores readings
                        // until some caller sets a new status.
                        setConnectStatus(HEART_CONNECTING);
                        if (callBack != null)
                            ClientManager.getInstance().connectHeart(App.getInstance().getHeartMac(), "100", callBack);
                    }
                    break;
                case UNBIND:
                    if (activity != null) {
                        SearchEquipmentActivity.startActivityForResult(activity, ActivityFrom.DeviceTrain, "100", "");
                    }
                    break;
            }
        });


        typedArray.recycle();
    }


    public void setConnectStatus(int status) {
        this.heartStatus = status;
        // For a code outside the four constants imgDrawable stays 0, so the guard below skips all
        // styling, although heartStatus has already been stored.
        int imgDrawable = 0, colorRes = 0, fontSize = 0;
        String mBpmTitle = "";

        switch (status) {
            case HEART_CONNECTED:
                imgDrawable = R.mipmap.gif_heart_blue;
                colorRes = R.color.blue_51;
                mBpmTitle = " bpm";
                fontSize = 13;
                // A connected view shows "--" until the first non-zero setRate.
                tvBpmNum.setText("--");
                break;
            case HEART_CONNECTING:
                imgDrawable = R.mipmap.gif_heart_connecting;
                colorRes = R.color.white;
                mBpmTitle = "";
                fontSize = 10;
                tvBpmNum.setText("连接中...");
                break;
            // UNBIND looks the same as unconnected; the two differ only in what a tap does.
            case UNBIND:
            case HEART_UNCONNECT:
                imgDrawable = R.mipmap.heart_unconnect;
                colorRes = R.color.white_50;
                mBpmTitle = " bpm";
                fontSize = 13;
                tvBpmNum.setText("--");
                break;
        }

        if (imgDrawable > 0) {
            tvBpm.setText(mBpmTitle);
            Glide.with(this).load(imgDrawable).into(ivHeartRate);
            tvBpmNum.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            // The value is read as sp, so 13 and 10 scale with the user's font setting.
            tvBpmNum.setTextSize(fontSize);
            tvBpm.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }

    }

    /**
     * progressValue wins whenever it is non-zero: setRate(80, 72) shows 80, setRate(0, 72) shows
     * 72, and setRate(0, 0) resets the display.
     */
    public void setRate(int progressValue, int number) {
        if (heartStatus == HEART_CONNECTING) return;
        int rate = progressValue == 0 ? number : progressValue;
        if (progressValue == 0 && number == 0) {
            // Reapplying the current status restores its icon and colours after any red or blue
            // reading.
            setConnectStatus(heartStatus);
            tvBpmNum.setText("--");
            return;
        }
        // Both ends are inclusive: with setScope(60, 120), readings of 60 and 120 show red and 121
        // shows blue.
        boolean isNormal = rate >= min && rate <= max;

        Glide.with(this).load(isNormal ? R.mipmap.gif_heart_red : R.mipmap.gif_heart_blue).into(ivHeartRate);

        tvBpmNum.setText(String.valueOf(rate));
        tvBpmNum.setTextColor(ContextCompat.getColor(getContext(), isNormal ? R.color.red_ff53 : R.color.blue_51));
        tvBpm.setTextColor(ContextCompat.getColor(getContext(), isNormal ? R.color.red_ff53 : R.color.blue_51));
    }

    public void setScope(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
