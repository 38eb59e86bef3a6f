/*
 * Holds one popular course as a flat record. Every property defaults to an empty string or zero
 * and stays mutable after construction.
 */
package com.evvevik.course.bean

data class PopularCourseBean(
	var id: String = "",
	var name: String = "",
	var cover: String = "",
	var type: Int = 0,
	var distance: Int = 0,
	var courseTime: String = "",
	var grade: Int = 0,
	var gradeDesc: String = "",
	var kcal: Int = 0,
	var joinCount: Int = 0,
	var rankIcon: String = "",
	var coachName: String = "",
	var seq: Int = 0,
)
