/*
 * Turns each ready-made line into a white text item in one horizontal row. Each setData call
 * replaces the previous items. A tap hands that item's object to whichever listener is set at tap
 * time.
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;

/**
 * Row of the ready-made lines a user can send on the coach page; a tap on one hands it to the
 * listener.
 */
public class BarrageContentView extends LinearLayout {

    public interface BarrageContentViewSendListener {
        void onSend(CoachBarrageDataBean.InteractInfosDTO dto);
    }

    private BarrageContentViewSendListener listener;

    public BarrageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBarrageContentViewSendListener(BarrageContentViewSendListener listener) {
        this.listener = listener;
    }

    /**
     * data must not be null; an empty list leaves the row empty.
     */
    public void setData(List<CoachBarrageDataBean.InteractInfosDTO> data) {
        removeAllViews();
        for (CoachBarrageDataBean.InteractInfosDTO dto : data) {
            TextView item = new TextView(getContext());
            item.setTextColor(Color.WHITE);
            // Shows only the item's name, while the listener receives the whole object.
            item.setText(dto.getName());
            item.setOnClickListener(v -> {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onSend(dto);
                }
            });
            addView(item);
        }
    }
}
