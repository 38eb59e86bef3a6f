/*
 * Groups the int-coded enums that describe a scale. Each constant keeps its code in type, read
 * through getType(), and that code is what PPDeviceModel's int fields store and what PPUtil
 * compares. No lookup from a code back to its constant exists here, so converting a stored int
 * means scanning values().
 */
package com.norveto.ppscale.vo;

/**
 * 设备类型定义
 */
public class PPScaleDefine {
    /** 重量精度 */
    public enum PPDeviceAccuracyType {
        PPDeviceAccuracyTypeUnknow(0),
        PPDeviceAccuracyTypePoint01(1),
        /**
         * Code 2 is the value PPUtil checks to print two decimals.
         */
        PPDeviceAccuracyTypePoint005(2);

        private final int type;

        PPDeviceAccuracyType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 体脂计算方式: 4 电极交流 / 8 电极交流 */
    public enum PPDeviceCalcuteType {
        /**
         * Codes run from 0 to 11 in declaration order, so each code equals its ordinal.
         */
        PPDeviceCalcuteTypeUnknow(0),
        PPDeviceCalcuteTypeInScale(1),
        PPDeviceCalcuteTypeDirect(2),
        PPDeviceCalcuteTypeAlternate(3),
        PPDeviceCalcuteTypeAlternate8(4),
        PPDeviceCalcuteTypeNeedNot(5),
        PPDeviceCalcuteTypeAlternate4_0(6),
        PPDeviceCalcuteTypeAlternate4_1(7),
        PPDeviceCalcuteTypeAlternate8_0(8),
        PPDeviceCalcuteTypeAlternate8_1(9),
        PPDeviceCalcuteTypeAlternate8_2(10),
        PPDeviceCalcuteTypeAlternate8_3(11);

        private final int type;

        PPDeviceCalcuteType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 功能位 */
    public enum PPDeviceFuncType {
        /**
         * Each code is a distinct power of two, so features combine into one int with | and are
         * tested with &. For example, 1|2|128 = 131.
         */
        PPDeviceFuncTypeWeight(1),
        PPDeviceFuncTypeFat(2),
        PPDeviceFuncTypeHeartRate(4),
        PPDeviceFuncTypeHistory(8),
        PPDeviceFuncTypeSafe(16),
        PPDeviceFuncTypeBMDJ(32),
        PPDeviceFuncTypeBaby(64),
        PPDeviceFuncTypeWifi(128);

        private final int type;

        PPDeviceFuncType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 供电方式 */
    public enum PPDevicePowerType {
        PPDevicePowerTypeUnknow(0),
        /**
         * Code 1 is PPDeviceModel's default devicePower.
         */
        PPDevicePowerTypeBattery(1),
        PPDevicePowerTypeSolar(2),
        PPDevicePowerTypeCharge(3);

        private final int type;

        PPDevicePowerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
