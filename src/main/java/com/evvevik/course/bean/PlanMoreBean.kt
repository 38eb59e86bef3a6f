/*
 * Wraps a list of plan records. Every property has an empty or zero default, so both classes can
 * be built with no arguments, and only vipType is fixed once built.
 */
package com.evvevik.course.bean

data class PlanMoreBean(
	val records: List<Record> = emptyList(),
) {
	data class Record(
		val vipType: Int = 0,
		var id: String = "",
		var title: String = "",
		var subtitle: String = "",
		var equipmentTypeName: String = "",
		var equipmentTypeIcon: String = "",
		var mainFigure: String = "",
		var difficulty: String = "",
		var planningCycle: String = "",
		var courseTagList: List<String> = emptyList(),
		var themeName: String = "",
		var themeCover: String = "",
	)
}
