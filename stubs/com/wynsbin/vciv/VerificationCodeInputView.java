// Replacement of VerificationCodeInputView (com.wynsbin.vciv): a row of code boxes filled from one
// hidden input; reports each change and the complete code.
package com.wynsbin.vciv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeInputView extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private final TextView[] boxes;
    private final EditText input;
    private final Drawable boxBackground;
    private final Drawable focusBackground;
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int number = 4;
        int textColor = Color.BLACK;
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        int width = (int) (40 * density);
        int height = (int) (40 * density);
        int spacing = (int) (10 * density);
        Drawable background = null;
        Drawable focus = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView);
            number = a.getInt(R.styleable.VerificationCodeInputView_vciv_et_number, number);
            textColor = a.getColor(R.styleable.VerificationCodeInputView_vciv_et_text_color, textColor);
            textSize = a.getDimension(R.styleable.VerificationCodeInputView_vciv_et_text_size, textSize);
            width = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_width, width);
            height = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_height, height);
            spacing = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_spacing, spacing);
            background = a.getDrawable(R.styleable.VerificationCodeInputView_vciv_et_background);
            focus = a.getDrawable(R.styleable.VerificationCodeInputView_vciv_et_foucs_background);
            a.recycle();
        }
        boxBackground = background != null ? background : box(0xFFE0E0E0, density);
        focusBackground = focus != null ? focus : boxBackground;

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        boxes = new TextView[number];
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(textColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            if (i > 0) {
                lp.leftMargin = spacing;
            }
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        input = new EditText(context);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCode("");
    }

    private static Drawable box(int strokeColor, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setStroke((int) density, strokeColor);
        d.setCornerRadius(4 * density);
        return d;
    }

    private void showCode(String code) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            Drawable bg = (i == Math.min(code.length(), boxes.length - 1) ? focusBackground : boxBackground)
                    .getConstantState().newDrawable().mutate();
            boxes[i].setBackground(bg);
        }
        if (listener == null) {
            return;
        }
        if (code.length() == boxes.length) {
            listener.onComplete(code);
        } else {
            listener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
