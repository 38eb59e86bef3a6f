/*
 * Lists three training modes, each carrying an Int value from 0 to 2.
 */
package com.evvevik.common.bean

enum class TrainingTypeEnum(val value:Int) {
    /**
     * 默认云训的状态
     */
    TRAINING_DEFAULT(0),
    /**
     * 功率测试的状态
     */
    TRAINING_POWER_TEST(1),
    /**
     * 云听音乐
     */
    TRAINING_MUSIC(2);
}
