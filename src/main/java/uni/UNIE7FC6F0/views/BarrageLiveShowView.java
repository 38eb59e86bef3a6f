package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import uni.UNIE7FC6F0.view.webscoket.BarrageBean;

/**
 * Barrage column of the live screens: the latest messages ("nickname：content", system messages
 * (type 3) as plain text), at most five, above a button that asks the screen to open the send
 * dialog. Messages older than three seconds of video go with removeThreeBeforeBarrage; the owner's
 * ON_DESTROY clears the column.
 */
public class BarrageLiveShowView extends LinearLayout implements LifecycleObserver {

    public interface CallBack {
        void onSendClick();
    }

    private static final int MAX_LINES = 5;
    private final LinearLayout lines;
    private final TextView sendButton;
    private CallBack callBack;

    public BarrageLiveShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lines = new LinearLayout(context);
        lines.setOrientation(VERTICAL);
        addView(lines);
        sendButton = new TextView(context);
        sendButton.setTextColor(Color.WHITE);
        // A finger-sized entry (48dp high), its words centred in it.
        sendButton.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        sendButton.setGravity(Gravity.CENTER_VERTICAL);
        sendButton.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onSendClick();
            }
        });
        addView(sendButton);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setBarrageBtText(String text) {
        sendButton.setText(text);
    }

    public void sendBarrage(BarrageBean.BulletMessage message) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setText(message.getMsg_type() == 3 ? message.getContent() : message.getNickname() + "：" + message.getContent());
        line.setTag(message.getBulletTime());
        lines.addView(line);
        if (lines.getChildCount() > MAX_LINES) {
            lines.removeViewAt(0);
        }
    }

    /** Drops the messages sent more than three seconds before second [seconds] of the video. */
    public void removeThreeBeforeBarrage(int seconds) {
        for (int i = lines.getChildCount() - 1; i >= 0; i--) {
            if ((int) lines.getChildAt(i).getTag() < seconds - 3) {
                lines.removeViewAt(i);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        lines.removeAllViews();
    }
}
