/*
 * Holds a landmark identification, a count stored as Double, and an image string, all defaulted.
 */
package com.evvevik.share.bean

data class TrainingLandmarkBean(
    val identification: String = "",// 地标标识
    val num: Double = 0.0,// 获取个数
    val img: String = ""//照片
)
