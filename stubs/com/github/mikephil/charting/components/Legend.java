// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): the legend of a chart (not drawn by this replacement; callers switch it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
