/*
 * Mutable holder of a course's status code and its actual live time.
 */
package uni.UNIE7FC6F0.bean

data class CourseStatusBean(
    var status: Int = 0,
    var actualLiveTime: String = "",
    var actualLiveTimestamp: Long = 0L,
)
