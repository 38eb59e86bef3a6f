/*
 * Gives the guide-view library an overlay inflated from layer_tv, with fixed anchor, fit-position
 * and offset values.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class TvComponent implements Component {
    public TvComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_tv, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    /**
     * Only the x offset differs from RateComponent: 44 here versus 4 there, with the same anchor,
     * fit position and y offset.
     */
    @Override
    public int getXOffset() {
        //x轴偏移量
        return 44;
    }

    @Override
    public int getYOffset() {
        //y轴偏移量
        return -2;
    }
}
