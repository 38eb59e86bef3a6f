/*
 * Holds a flat set of optional text, number and flag values in an immutable data class with no
 * logic of its own.
 */
package com.evvevik.motion.model

/**
 * Every property is a nullable val that defaults to null, so callers can pass any subset as named
 * arguments: MotionDetailBean(id = "7") leaves all the others null. The generated equals, hashCode
 * and copy cover every property, and readers must null-check each value before use.
 */
data class MotionDetailBean(
    val id: String? = null,
    val name: String? = null,
    val nameAudio: String? = null,
    val type: Int? = null,
    val part: String? = null,
    val deviceRequired: Boolean? = null,
    val productId: String? = null,
    val productName: String? = null,
    val cover: String? = null,
    val introduce: String? = null,
    val duration: Int? = null,
    val motionCount: Int? = null,
    val oneMotionTime: Int? = null,
    val secondPerTime: Int? = null,
    val kcalPerTime: Double? = null,
    val status: Int? = null,
    val broadcastRequired: Boolean? = null,
    val broadcastMode: Int? = null,
    val broadcastSound: Int? = null,
    val followAloneVideoId: String? = null,
    val followAloneVideo: String? = null,
    val introduceVideoId: String? = null,
    val introduceVideo: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val updateId: String? = null,
    val updateTime: String? = null,
    val coachId: String? = null,
    val coachName: String? = null,
    val coachAvatar: String? = null,
    val coachIntroduce: String? = null,
    val coachFollowStatus: Int? = null,
    val motionCollectStatus: Int? = null
)
