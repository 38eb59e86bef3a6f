/*
 * Twelve codes, ordinals 0 to 11: 6 is IMPEDANCE_TWO_LEGS and 11 is IMPEDANCE_TRUNK.
 */
package com.zenretor.bhBodyComposition;

/**
 * getBodyComposition() 的返回碼, 以序號對應
 */
public enum BhErrorType {
    NONE,
    AGE,
    HEIGHT,
    WEIGHT,
    SEX,
    PEOPLE_TYPE,
    IMPEDANCE_TWO_LEGS,
    IMPEDANCE_RIGHT_ARM,
    IMPEDANCE_LEFT_ARM,
    IMPEDANCE_RIGHT_LEG,
    IMPEDANCE_LEFT_LEG,
    IMPEDANCE_TRUNK
}
