// Replacement of Android-PickerView (com.bigkoo.pickerview): a bottom dialog with year / month /
// day / hour / minute / second wheels kept within the given range; submit reports the date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder b;
    private final int[] values = new int[6];
    private final int[] lows = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private Dialog dialog;
    private TextView submitView;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        setDate(builder.date);
    }

    /** The date the wheels show; null means now. */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = get(c, i);
        }
        if (dialog != null) {
            refreshFrom(0);
        }
    }

    public void show() {
        build();
        refreshFrom(0);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static int get(Calendar c, int field) {
        return field == 1 ? c.get(Calendar.MONTH) + 1 : c.get(FIELDS[field]);
    }

    private boolean limited(int field) {
        return field < 3 || b.limitTimeByRangDate;
    }

    /** True when every shown, limited wheel before field sits on the bound's value. */
    private boolean onBound(Calendar bound, int field) {
        for (int g = 0; g < field; g++) {
            if (b.type[g] && limited(g) && values[g] != get(bound, g)) {
                return false;
            }
        }
        return true;
    }

    private int[] range(int field) {
        int min;
        int max;
        switch (field) {
            case 0:
                min = b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900;
                max = b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100;
                break;
            case 1:
                min = 1;
                max = 12;
                break;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                min = 1;
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        if (field > 0 && limited(field)) {
            if (b.startDate != null && onBound(b.startDate, field)) {
                min = Math.max(min, get(b.startDate, field));
            }
            if (b.endDate != null && onBound(b.endDate, field)) {
                max = Math.min(max, get(b.endDate, field));
            }
        }
        return new int[]{min, Math.max(min, max)};
    }

    /** Clamps the values from field on and refills their wheels. */
    private void refreshFrom(int field) {
        for (int i = field; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            int[] r = range(i);
            values[i] = Math.max(r[0], Math.min(r[1], values[i]));
            lows[i] = r[0];
            List<String> items = new ArrayList<>();
            for (int v = r[0]; v <= r[1]; v++) {
                items.add(i >= 3 ? String.format(Locale.US, "%02d", v) : String.valueOf(v));
            }
            wheels[i].setItems(items, values[i] - r[0]);
        }
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        android.content.Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(b.titleBgColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = text(b.cancelText, b.cancelColor, b.subCalSize, pad);
        TextView title = text(b.titleText, b.titleColor, b.titleSize, pad);
        submitView = text(b.submitText, b.submitColor, b.subCalSize, pad);
        cancel.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            dismiss();
            if (b.listener != null) {
                // The stub gives the listener the submit button. Android-PickerView instead passes
                // the view that was handed to show(View), and this stub has no show(View).
                b.listener.onTimeSelect(selectedCalendar().getTime(), submitView);
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pad * 4));
        top.addView(title, new LinearLayout.LayoutParams(0, pad * 4, 1));
        top.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pad * 4));
        root.addView(top);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(b.contentTextSize);
            wheel.setTextColor(b.textColorOut, b.textColorCenter);
            // In the stub the spacing is 1.5 times the builder's multiplier and the visible count
            // is capped at 7. Android-PickerView passes both builder values to its wheels
            // unchanged.
            wheel.setLineSpaceMultiplier(b.lineSpacingMultiplier * 1.5f);
            wheel.setVisibleItemCount(Math.min(b.itemVisibleCount, 7));
            wheel.setCycleDisable(!b.cyclic);
            wheel.setDividerConfig(new WheelView.DividerConfig().setColor(b.dividerColor).setAlpha(255).setRatio(0f));
            // Each wheel gets its label, but the stub never reads centerLabel, dividerType,
            // textXOffset or wheelViewCenter from the builder. Android-PickerView applies these to
            // its wheels.
            wheel.setLabel(b.labels[i]);
            wheel.setOnItemSelectListener(index -> {
                values[field] = lows[field] + index;
                refreshFrom(field + 1);
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(b.dialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private Calendar selectedCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private TextView text(String text, int color, int sp, int pad) {
        TextView view = new TextView(b.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
