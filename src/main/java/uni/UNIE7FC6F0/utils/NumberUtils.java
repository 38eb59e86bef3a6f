package uni.UNIE7FC6F0.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of shown values and Chinese numerals of counts.
 */
public class NumberUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** value rounded half up to scale decimals: (1.235f, 2) is 1.24. */
    public static float getFloatWithRound(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** A count below 100 in Chinese numerals: 3 is "三", 10 is "十", 12 is "十二", 25 is "二十五". */
    public static String getCH(int number) {
        if (number < 10) {
            return DIGITS[Math.max(number, 0)];
        }
        int tens = number / 10 % 10;
        int ones = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
