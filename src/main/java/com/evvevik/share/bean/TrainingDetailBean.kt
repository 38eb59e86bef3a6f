/*
 * Holds one training record's summary as immutable values, with a nested course description and
 * two max/avg chart summaries. Every property has a default, so an instance can be built with no
 * arguments.
 */
package com.evvevik.share.bean

/**
 * The three nested objects default to empty instances but are typed nullable, so readers must
 * still null-check them.
 */
data class TrainingDetailBean(
    val trainId: String = "",
    val type: Int = 0,
    val title: String = "",
    val equipmentId: String = "",
    val modelId: String = "",
    val takeTime: Long = 0L,
    val kcal: Double = 0.0,
    val rateKcal: Double = 0.0,
    val distance: Double = 0.0,
    val num: Double = 0.0,
    val rate: String = "",
    val courseShare: CourseShare? = CourseShare(),
    val speedRateDTO: SpeedRateDTO? = SpeedRateDTO(),
    val dataDTO: DataDTO? = DataDTO(),
    val createTime: String = ""
) {
    data class CourseShare(
        val id: String = "",
        val name: String = "",
        val cover: String = "",
        val equipmentType: Int = 0,
        val equipmentId: Int = 0,
        val tagIcon: String = "",
        val type: Int = 0,
        val kcal: Int = 0,
        val gradeDesc: String = "",
        val isVip: Int = 0,
        val isFree: Int = 0,
        val courseTime: Int = 0,
        val status: Int = 0,
        val coachId: String = "",
        val coachAvatar: String = "",
        val coachName: String = "",
        val raceStatus: Int = 0,
        val channel: Int = 0
    )

    /**
     * Its chartData is non-null, so only the outer speedRateDTO reference needs a null check.
     */
    data class SpeedRateDTO(
        val chartData: ChartData = ChartData()
    ) {
        data class ChartData(
            val max: String = "",
            val avg: String = ""
        )
    }

    /**
     * Both this object and its chartData are nullable; max and avg are strings, so numeric use
     * must parse them.
     */
    data class DataDTO(
        val chartData: ChartData? = ChartData()
    ) {
        data class ChartData(
            val max: String = "",
            val avg: String = ""
        )
    }
}
