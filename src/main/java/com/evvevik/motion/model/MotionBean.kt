package com.evvevik.motion.model

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and any missing value falls back to an empty string, zero or an empty list. Flags such as isVip,
 * isCollect and isTraining are Ints, not Booleans. bodyParts holds untyped elements. MotionBean,
 * Coach and Section do not implement Serializable; only Step and Detail do.
 */
data class MotionBean (
    val id : String = "",
    val name : String = "",
    val introduce : String = "",
    val content : String = "",
    val cover : String = "",
    val grade : Int = 0,
    val gradeDesc : String = "",
    val categoryId : String = "",
    val categoryName : String = "",
    val mode : Int = 0,
    val courseTime : Int = 0,
    val kcal : Int = 0,
    val isVip : Int = 0,
    val bodyParts : List<Any> = listOf(),
    val isCollect : Int = 0,
    val isTraining : Int = 0,
    val trainingNum : Int = 0,
    val trainingAvatars : List<String> = listOf(),
    val coachList : List<Coach> = listOf(),
    val sections : List<Section> = listOf(),
    ) {

    /**
     * Holds a coach's id, name, avatar and introduction, with the same empty-string defaults as
     * the enclosing class.
     */
    data class  Coach (
        val coachId : String = "",
        val name : String = "",
        val avatar : String = "",
        val introduce : String = "",
        )

    data class Muscle (
        val id : String = "",
        val code : String = "",
        val name : String = "",
        )

    /**
     * Holds an ordered list of steps under one id and name; its steps default to an empty list,
     * never null.
     */
    data class Section (
        val id : String = "",
        val name : String = "",
        val steps : List<Step> = listOf(),
        ) {

        /**
         * sectionId is the only var and the only nullable String here, so it can be reassigned
         * after construction. Because it is a data class property, changing it also changes equals
         * and hashCode, so a Step should not be mutated while it is a key in a hash-based
         * collection.
         */
        data class Step (
            val id : String = "",
            val resourceId : String = "",
            val name : String = "",
            val type : String = "",
            val countMode : String = "",
            val duration : Int = 0,
            val targetValue : Int = 0,
            val detail : Detail? = null,
            var sectionId : String? = "",
            ) : Serializable {

            /**
             * Implements Serializable because Step holds it as a field, and serializing a Step
             * with a non-null detail would otherwise throw NotSerializableException.
             */
            data class Detail (
                val id : String = "",
                val name : String = "",
                val nameAudio : String = "",
                val type : Int = 0,
                val part : String = "",
                val productId : String = "",
                val productName : String = "",
                val cover : String = "",
                val introduce : String = "",
                val duration : Int = 0,
                val motionCount : Int = 0,
                val oneMotionTime : Int = 0,
                val secondPerTime : Int = 0,
                val kcalPerTime : Double = 0.0,
                val status : Int = 0,
                val broadcastMode : Int = 0,
                val broadcastRequired : Boolean = false,
                val broadcastSound : Int = 0,
                val followAloneVideoId : String = "",
                val followAloneVideo : String = "",
                val introduceVideoId : String = "",
                val introduceVideo : String = "",
                val createId : String = "",
                val createTime : String = "",
                val updateId : String = "",
                val updateTime : String = "",
                val coachId : String = "",
                val coachName : String = "",
                val coachAvatar : String = "",
                val coachIntroduce : String = "",
                val coachFollowStatus : Int = 0,
                val motionCollectStatus : Int = 0,
            ) : Serializable
        }
    }
}
