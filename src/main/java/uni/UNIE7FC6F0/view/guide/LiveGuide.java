/*
 * Supplies a guide-overlay step built from the view_guide_live layout. getView inflates it and
 * keeps tvSubmit for a click listener. The getters place the view above the highlighted target,
 * start-aligned, shifted 15 horizontally with no vertical shift.
 */
package uni.UNIE7FC6F0.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class LiveGuide implements Component {
    TextView tvSubmit;

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_live, null);
        tvSubmit = ll.findViewById(R.id.tvSubmit);
        return ll;
    }

    /**
     * tvSubmit exists only after getView, and a later getView replaces it, so attach the listener
     * to the most recent inflation.
     */
    public void setSubmitClickListener(View.OnClickListener listener){
        tvSubmit.setOnClickListener(listener);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 15;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
