package com.zenretor.bh1BodyComposition;

/**
 * 用戶類型, 以 ordinal 傳給原生庫(0 普通, 1 運動員)
 */
public enum BhPeopleType {
    NORMAL,
    ATHLETE
}
