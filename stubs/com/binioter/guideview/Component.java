// Replacement of GuideView (com.binioter.guideview): a view shown beside the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_CENTER = 16;
    int FIT_START = 32;
    int FIT_END = 48;

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_TOP = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    View getView(LayoutInflater inflater);

    /** Side of the target the view sits on (ANCHOR_*). */
    int getAnchor();

    /** Alignment along that side (FIT_*). */
    int getFitPosition();

    /** Offsets in dp. */
    int getXOffset();

    int getYOffset();
}
