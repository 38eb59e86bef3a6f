// Replacement of BackgroundLibrary (com.noober.background): a radio button whose background and
// text colour follow its checked state, from the bl_* attributes of the layout.
package com.noober.background.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.noober.background.drawable.DrawableCreator;

import com.noober.background.R;

public class BLRadioButton extends AppCompatRadioButton {

    public BLRadioButton(Context context) {
        this(context, null);
    }

    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // Only the corner radius, stroke, solid and checked or unchecked solid and text colours
        // are read; other bl_ attributes the library supports, such as gradients or pressed-state
        // colours, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BLRadioButton);
        float radius = a.getDimension(R.styleable.BLRadioButton_bl_corners_radius, 0);
        float strokeWidth = a.getDimension(R.styleable.BLRadioButton_bl_stroke_width, -1);
        int strokeColor = a.getColor(R.styleable.BLRadioButton_bl_stroke_color, 0);
        int solid = a.getColor(R.styleable.BLRadioButton_bl_solid_color, 0);
        if (a.hasValue(R.styleable.BLRadioButton_bl_checked_solid_color)
                || a.hasValue(R.styleable.BLRadioButton_bl_solid_color)) {
            int checked = a.getColor(R.styleable.BLRadioButton_bl_checked_solid_color, solid);
            int unchecked = a.getColor(R.styleable.BLRadioButton_bl_unChecked_solid_color, solid);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_checked}, shape(checked, radius, strokeWidth, strokeColor));
            states.addState(new int[]{}, shape(unchecked, radius, strokeWidth, strokeColor));
            setBackground(states);
        }
        if (a.hasValue(R.styleable.BLRadioButton_bl_checked_textColor)) {
            int checked = a.getColor(R.styleable.BLRadioButton_bl_checked_textColor, getCurrentTextColor());
            int unchecked = a.getColor(R.styleable.BLRadioButton_bl_unChecked_textColor, getCurrentTextColor());
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{checked, unchecked}));
        }
        a.recycle();
    }

    private static android.graphics.drawable.Drawable shape(int color, float radius, float strokeWidth, int strokeColor) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setSolidColor(color).setCornersRadius(radius);
        if (strokeWidth >= 0) {
            builder.setStrokeWidth(strokeWidth).setStrokeColor(strokeColor);
        }
        return builder.build();
    }
}
