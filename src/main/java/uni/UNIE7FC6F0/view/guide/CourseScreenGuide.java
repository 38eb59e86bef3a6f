/*
 * Supplies a guide-overlay step built from the view_guide_course_screen layout. getView inflates
 * it and keeps tvSubmit for setSubmitClickListener. The getters place the view below the
 * highlighted target, aligned to its end, shifted by -30 horizontally and 10 vertically.
 */
package uni.UNIE7FC6F0.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class CourseScreenGuide implements Component {
    TextView tvSubmit;

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_course_screen, null);
        tvSubmit = ll.findViewById(R.id.tvSubmit);
        return ll;
    }

    /**
     * Needs getView to have run first, because tvSubmit is null until then and this call would
     * throw a NullPointerException.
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
