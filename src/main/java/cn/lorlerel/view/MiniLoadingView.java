/*
 * Progress bar that adds no behaviour of its own; both constructors pass straight to ProgressBar,
 * so its look comes from the given attributes and style.
 */
package cn.lorlerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The small spinning indicator of MiniLoadingDialog.
 */
public class MiniLoadingView extends ProgressBar {

    public MiniLoadingView(Context context) {
        super(context);
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
