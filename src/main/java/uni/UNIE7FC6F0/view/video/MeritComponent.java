/*
 * Supplies the guide-view library, through its Component interface, with an overlay inflated from
 * layer_merit plus fixed anchor, fit-position and offset values; it holds no state.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class MeritComponent implements Component {
    public MeritComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_merit, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -5;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
