package com.zenretor.bhBodyComposition;

/**
 * 性別, 以 ordinal 傳給原生庫(0 女, 1 男)
 */
public enum BhSex {
    FEMALE,
    MALE
}
