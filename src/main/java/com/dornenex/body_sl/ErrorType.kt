package com.dornenex.body_sl

/**
 * 体成分计算结果的错误类型, NONE 表示计算成功
 */
enum class ErrorType {
    NONE,
    AGE,
    HEIGHT,
    WEIGHT,
    SEX,
    IMPEDANCE
}
