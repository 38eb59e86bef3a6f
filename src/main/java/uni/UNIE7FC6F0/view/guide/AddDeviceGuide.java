/*
 * Supplies one step of a guide overlay for the binioter guideview library. getView inflates the
 * view_guide_add_device layout and keeps its tvSubmit button. The four getters tell the library to
 * place that view below the highlighted target, aligned to its end, shifted by -15 horizontally
 * and 30 vertically.
 */
package uni.UNIE7FC6F0.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;

import uni.UNIE7FC6F0.R;

public class AddDeviceGuide implements Component {
    TextView tvSubmit;

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_guide_add_device, null);
        tvSubmit = ll.findViewById(R.id.tvSubmit);
        return ll;
    }

    /**
     * tvSubmit is assigned only inside getView, so call this after the view has been inflated;
     * before that it throws a NullPointerException.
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
        return -15;
    }

    @Override
    public int getYOffset() {
        return 30;
    }
}
