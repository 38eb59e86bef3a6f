// Replacement of AndroidPicker (cn.qqtheme.framework): year / month / day wheels within a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;

    public interface OnDatePickListener {
    }

    /** Parts are passed without leading zeros, e.g. "1990", "3", "7". */
    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private OnDatePickListener onDatePickListener;
    private WheelView yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    /**
     * The mode argument is ignored here, so the picker always shows year, month and day wheels; in
     * AndroidPicker the mode chooses the wheels, for example year and month only, or month and day
     * only.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Month is 1-based. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (yearView != null) {
            // Already shown once: move the wheels to the new date.
            selectedYear = clampYear(selectedYear);
            yearView.setSelectedIndex(selectedYear - startYear);
            fillMonths(false);
            fillDays(false);
        }
    }

    /** When true, turning the year or month wheel moves the lower wheels back to their first item. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    private int clampYear(int year) {
        return Math.max(startYear, Math.min(endYear, year));
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, max) : max;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private void fillMonths(boolean reset) {
        int first = firstMonth(selectedYear);
        int last = lastMonth(selectedYear);
        selectedMonth = reset ? first : Math.max(first, Math.min(last, selectedMonth));
        monthView.setItems(range(first, last), selectedMonth - first);
    }

    private void fillDays(boolean reset) {
        int first = firstDay(selectedYear, selectedMonth);
        int last = lastDay(selectedYear, selectedMonth);
        selectedDay = reset ? first : Math.max(first, Math.min(last, selectedDay));
        dayView.setItems(range(first, last), selectedDay - first);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearView = createWheelView();
        monthView = createWheelView();
        dayView = createWheelView();
        yearView.setLabel(yearLabel);
        monthView.setLabel(monthLabel);
        dayView.setLabel(dayLabel);
        for (WheelView wheel : new WheelView[]{yearView, monthView, dayView}) {
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (wheel != dayView) {
                lp.setMarginEnd(labelMarginEnd);
            }
            layout.addView(wheel, lp);
        }
        selectedYear = clampYear(selectedYear);
        yearView.setItems(range(startYear, endYear), selectedYear - startYear);
        fillMonths(false);
        fillDays(false);
        yearView.setOnItemSelectListener(index -> {
            selectedYear = startYear + index;
            fillMonths(resetWhileWheel);
            fillDays(resetWhileWheel);
        });
        monthView.setOnItemSelectListener(index -> {
            selectedMonth = firstMonth(selectedYear) + index;
            fillDays(resetWhileWheel);
        });
        dayView.setOnItemSelectListener(index -> selectedDay = firstDay(selectedYear, selectedMonth) + index);
        return layout;
    }

    @Override
    protected void onSubmit() {
        // The month and day reach the listener unpadded, e.g. "3" and "7"; AndroidPicker's date
        // picker pads them to two digits, e.g. "03" and "07".
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selectedYear), String.valueOf(selectedMonth), String.valueOf(selectedDay));
        }
    }
}
