/*
 * Supplies a guide-overlay step built from the view_guide_events layout. getView inflates it and
 * keeps tvSubmit so a listener can be attached. Like CourseScreenGuide, it sits below the
 * highlighted target, end-aligned, shifted by -30 horizontally and 10 vertically.
 */
package uni.UNIE7FC6F0.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class EventsGuide implements Component {
    TextView tvSubmit;

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_events, null);
        tvSubmit = ll.findViewById(R.id.tvSubmit);
        return ll;
    }

    /**
     * Precondition: getView has already been called; otherwise tvSubmit is null and this throws a
     * NullPointerException.
     */
    public void setSubmitClickListener(View.OnClickListener listener){
        tvSubmit.setOnClickListener(listener);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return -30;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
