// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): what the line renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {
    LineData getLineData();

    /** Formats the values drawn over the data. */
    DefaultValueFormatter getDefaultValueFormatter();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
