/*
 * Defines three plain constants with no fields or methods.
 */
package com.scwang.smart.refresh.layout.constant;

/**
 * 二楼状态
 */
public enum TwoLevelState {
    /**
     * Declaration order sets ordinal values: RUN 0, CLOSE 1, OPEN 2.
     */
    RUN,
    CLOSE,
    OPEN,
}
