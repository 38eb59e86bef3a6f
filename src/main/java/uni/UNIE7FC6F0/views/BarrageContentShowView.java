package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

/**
 * Barrage column of the coach page: the coach's messages and the lines the user sends, the latest
 * at the bottom, at most five. The owner's ON_DESTROY clears the column.
 */
public class BarrageContentShowView extends LinearLayout implements LifecycleObserver {

    private static final int MAX_LINES = 5;

    public BarrageContentShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the given messages in place of the current ones. */
    public void setData(List<String> messages) {
        removeAllViews();
        if (messages != null) {
            for (String message : messages) {
                sendBarrage(message);
            }
        }
    }

    public void sendBarrage(String content) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setText(content);
        addView(line);
        if (getChildCount() > MAX_LINES) {
            removeViewAt(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        removeAllViews();
    }
}
