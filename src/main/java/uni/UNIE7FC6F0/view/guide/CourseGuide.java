/*
 * Supplies a guide-overlay step built from the view_guide_course layout. getView inflates it and
 * keeps tvSubmit so a listener can be attached. The getters place the view above the highlighted
 * target, aligned to its start, with no horizontal shift and 30 vertically.
 */
package uni.UNIE7FC6F0.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class CourseGuide implements Component {
    TextView tvSubmit;

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_course, null);
        tvSubmit = ll.findViewById(R.id.tvSubmit);
        return ll;
    }

    /**
     * Works only after getView has run. Each getView call inflates a new layout and replaces
     * tvSubmit, so a listener set earlier stays on the old button.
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
        return 0;
    }

    @Override
    public int getYOffset() {
        return 30;
    }
}
