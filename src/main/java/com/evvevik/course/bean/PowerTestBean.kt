/*
 * Describes one course as a tree of values: the top-level record holds a list of catalogues, and
 * each catalogue holds its own units and video resources. Every property has a default, so each
 * class can be built with no arguments, and any field left out becomes an empty string, zero or an
 * empty list. All four are data classes, so equality, hashing and copy come from their constructor
 * properties.
 */
package com.evvevik.course.bean

/**
 * Flags such as isDelete, isFree and isVip are plain Ints, so callers compare them to numbers. The
 * nested list is declared non-null and defaults to empty.
 */
data class PowerTestBean(
    val activityId: String = "",
    val catalogues: List<Catalogue> = listOf(),
    val channel: Int = 0,
    val classTime: Int = 0,
    val courseTime: Int = 0,
    val cover: String = "",
    val createId: String = "",
    val createTime: String = "",
    val crowd: String = "",
    val distance: Float = 0f,
    val freeTime: String = "",
    val grade: Int = 0,
    val id: String = "",
    val introduce: String = "",
    val isDelete: Int = 0,
    val isFree: Int = 0,
    val isTra: Int = 0,
    val isVip: Int = 0,
    val kcal: Int = 0,
    val liveTime: String = "",
    val modelId: String = "",
    val musicName: String = "",
    val name: String = "",
    val part: String = "",
    val productId: String = "",
    val robotNum: Int = 0,
    val seq: Int = 0,
    val speed: Float = 0f,
    val status: Int = 0,
    val taboo: String = "",
    val trainId: String = "",
    val type: Int = 0,
    val updateId: String = "",
    val updateTime: String = ""
) {
    /**
     * beginTime is the only var here. Because it is a constructor property, reassigning it changes
     * this catalogue's equals and hashCode, so a catalogue should not be mutated while it is a key
     * in a hash-based collection.
     */
    data class Catalogue(
        val createId: String = "",
        val createTime: String = "",
        val describeInfo: String = "",
        val id: String = "",
        val isDelete: Int = 0,
        val kcal: Float = 0f,
        val name: String = "",
        val remark: String = "",
        val seq: Int = 0,
        var beginTime: Int = 0,
        val sustainTime: Int = 0,
        val title: String = "",
        val units: List<Unit> = listOf(),
        val updateId: String = "",
        val updateTime: String = "",
        val videoResources: List<VideoResource> = listOf()
    ) {
        /**
         * Inside Catalogue the simple name Unit means this nested class, not kotlin.Unit. endTime
         * is a var that takes part in equality and hashing, as beginTime does.
         */
        data class Unit(
            val adviseNum: Int = 0,
            val beginDesc: String = "",
            var endTime: Int = 0,
            val catalogueId: String = "",
            val createId: String = "",
            val createTime: String = "",
            val crux: String = "",
            val distance: Float = 0f,
            val id: String = "",
            val isDelete: Int = 0,
            val kcal: Float = 0f,
            val maxNum: Int = 0,
            val minNum: Int = 0,
            val musicName: String = "",
            val musicTime: Int = 0,
            val name: String = "",
            val remark: String = "",
            val seq: Int = 0,
            val slopeNum: Int = 0,
            val sustainTime: Int = 0,
            val updateId: String = "",
            val updateTime: String = ""
        )

        /**
         * Size, duration, bitrate, width and height are Strings, so any arithmetic on them needs
         * an explicit parse first.
         */
        data class VideoResource(
            val bitrate: String = "",
            val bucket: String = "",
            val createId: String = "",
            val createTime: String = "",
            val definition: String = "",
            val duration: String = "",
            val encrypt: Int = 0,
            val format: String = "",
            val fps: String = "",
            val height: String = "",
            val id: String = "",
            val isDelete: Int = 0,
            val jobId: String = "",
            val name: String = "",
            val no: String = "",
            val provider: Int = 0,
            val size: String = "",
            val status: Int = 0,
            val type: Int = 0,
            val updateId: String = "",
            val updateTime: String = "",
            val url: String = "",
            val width: String = ""
        )
    }
}
