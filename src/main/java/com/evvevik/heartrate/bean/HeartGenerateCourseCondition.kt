/*
 * Holds the criteria offered for generating a course; every field defaults to an empty list or
 * zero, so an instance can be built without arguments.
 */
package com.evvevik.heartrate.bean

data class HeartGenerateCourseCondition(
    var sportTarget: List<SportTarget> = listOf(),
    var optionalGrade: List<OptionalGrade> = listOf(),
    var sportEquipment: List<SportEquipment> = listOf(),
    var minDuration: Int = 0,
    var maxDuration: Int = 0,
) {
    data class SportTarget(var code: Int = 0, var name: String = "")
    data class OptionalGrade(var grade: Int = 0, var gradeDesc: String = "")
    /**
     * Each equipment entry carries its own list of scenes.
     */
    data class SportEquipment(var equipmentId: Int = 0, var name: String = "", var scene: List<Scene> = listOf())
    data class Scene(var code: Int = 0, var name: String = "")
}
