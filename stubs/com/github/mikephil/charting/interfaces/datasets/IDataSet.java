// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): what charts and renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    void calcMinMax();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue, or null when empty. */
    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T e);

    /** Index of the entry closest to xValue, or -1 when empty. */
    int getEntryIndex(float xValue);

    boolean addEntry(T e);

    /** Removes all entries. */
    void clear();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    Typeface getValueTypeface();

    boolean isVisible();
}
