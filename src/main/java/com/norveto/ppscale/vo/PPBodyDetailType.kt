/*
 * Nine body-type categories whose type codes run from 0 to 8 in declaration order, so each code
 * equals its ordinal.
 */
package com.norveto.ppscale.vo

/**
 * 身体类型
 */
enum class PPBodyDetailType(val type: Int) {
    LF_BODY_LEFT_THIN(0),
    LF_BODY_LEFT_THIN_MUSCLE(1),
    LF_BODY_LEFT_MUSCULAR(2),
    LF_BODY_LEFT_LACK_EXERCISE(3),
    LF_BODY_LEFT_STANDARD(4),
    LF_BODY_LEFT_STANDARD_MUSCLE(5),
    LF_BODY_LEFT_OBESE_FAT(6),
    LF_BODY_LEFT_FAT_MUSCLE(7),
    LF_BODY_LEFT_MUSCLE_FAT(8)
}
