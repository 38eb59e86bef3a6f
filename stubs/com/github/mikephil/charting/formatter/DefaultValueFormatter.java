// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): the text of drawn values: a set number of decimals, with trailing zeros dropped unless the
// digits are final.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class DefaultValueFormatter {

    private int digits;
    private boolean finalDigits;
    private DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        setup(digits);
    }

    public void setup(int digits) {
        this.digits = digits;
        build();
    }

    /** True keeps all decimals, e.g. "62.0" rather than "62". */
    public void isFinalDigits(boolean finalDigits) {
        this.finalDigits = finalDigits;
        build();
    }

    private void build() {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append(finalDigits ? '0' : '#');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
