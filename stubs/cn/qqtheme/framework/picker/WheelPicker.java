// Replacement of AndroidPicker (cn.qqtheme.framework): base of the pickers, holding the look of
// their wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup<View> {

    public interface OnCancelListener {
        void onCancel();
    }

    protected int textSize = 16;
    protected int textColorNormal = 0xFFAFAFAF;
    protected int textColorFocus = 0xFF0288CE;
    protected float lineSpaceMultiplier = 2.5f;
    protected int offset = 2;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    protected int labelMarginEnd;
    protected Typeface typeface;
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    private OnCancelListener onCancelListener;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** Focused and normal text colours. */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Space in px between a wheel and the next one. */
    public void setLabelMarginEnd(int px) {
        labelMarginEnd = px;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
    }

    @Override
    protected void onCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    /** A wheel with this picker's look. */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheel.setOffset(offset);
        wheel.setCycleDisable(cycleDisable);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setDividerConfig(dividerConfig);
        if (typeface != null) {
            wheel.setTypeface(typeface);
        }
        return wheel;
    }
}
