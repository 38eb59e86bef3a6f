/*
 * Eight codes, ordinals 0 to 7; reordering them changes their meaning.
 */
package com.zenretor.bh1BodyComposition;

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
    IMPEDANCE_TWO_ARMS
}
