/*
 * Training types, each with an integer mode code: 1, 2, 6, 20 and 7.
 */
package com.evvevik.devicedatareport

/**
 * 训练类型
 */
enum class TrainType(var mode: Int,) {
    COURSE_TRINA(1),
    FREE_TRAIN(2),
    VIDEO_TRAIN(6),
    GAME_TRAIN(20),
    FREE_PATH(7),
}
