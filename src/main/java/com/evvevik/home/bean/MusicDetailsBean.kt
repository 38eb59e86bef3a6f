/*
 * Holds a course's details as immutable data in three nested levels: the top bean carries a list
 * of catalogue entries, and each entry carries a list of course links. Every property has a
 * default, so each class can be built with no arguments, and each compares by value through its
 * generated equals.
 */
package com.evvevik.home.bean

/**
 * classTime is a String defaulting to "0", while courseTime is an Int defaulting to 0. Both list
 * properties have non-null types and default to empty lists.
 */
data class MusicDetailsBean(
    val id:String="",
    val name: String="",
    val equipmentName: String="",
    val cover: String="",
    val isVip: Int=0,
    val equipmentId: String="",
    val courseDetailIcon: String="",
    val difficultyName: String="",
    val courseTime: Int=0,
    val introduce: String="",
    val expectedData: String="",
    val topData: String="",
    val isFree: Int=0,
    val classTime: String="0",
    val courseCataloguePOS: List<CourseCataloguePOS> = listOf(),
    val tags: List<String> = listOf()
) {
    /**
     * hotWords is typed List<Any>, so its elements have no declared type and must be cast before
     * use.
     */
    data class CourseCataloguePOS(
        val id: String="",
        val name: String="",
        val describeInfo: String="",
        val kcal: Double=0.0,
        val time: Int=0,
        val beginTime: Int=0,
        val endTime: Int=0,
        val courseLinks: List<CourseLink> = listOf(),
        val hotWords: List<Any> = listOf(),
        val isContinue: Int=0
    ) {
        /**
         * beginTime, sustainTime and endTime are stored as separate Ints, and nothing here checks
         * how they relate.
         */
        data class CourseLink(
            val id: String="",
            val catalogueId: String="",
            val name: String="",
            val crux: String="",
            val beginTime: Int=0,
            val sustainTime: Int=0,
            val endTime: Int=0,
            val minNum: Int=0,
            val maxNum: Int=0,
            val adviseNum: Int=0,
            val slopeNum: Int=0,
            val distance: Int=0,
            val kcal: Int=0,
            val isExistFlame: Int=0
        )
    }
}
