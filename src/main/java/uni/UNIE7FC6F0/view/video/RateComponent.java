/*
 * Builds a guide-view overlay from layer_rate with a caller-chosen label on its tv_next text, and
 * returns fixed anchor, fit-position and offset values to the library.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class RateComponent implements Component {
    /**
     * Default label kept when the no-argument constructor is used.
     */
    private String nextStr = "下一步";

    public RateComponent(String nextStr) {
        this.nextStr = nextStr;
    }

    public RateComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The inflated root must be a ConstraintLayout that contains tv_next, or the cast or
        // setText throws; the label is applied again on every getView call.
        ConstraintLayout ll = (ConstraintLayout) inflater.inflate(R.layout.layer_rate, null);
        TextView tv_next = (TextView) ll.findViewById(R.id.tv_next);
        tv_next.setText(nextStr);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        //x轴偏移量
        return 4;
    }

    @Override
    public int getYOffset() {
        //y轴偏移量
        return -2;
    }
}
