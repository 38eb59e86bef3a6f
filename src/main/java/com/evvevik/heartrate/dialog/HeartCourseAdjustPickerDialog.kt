/*
 * Shows single-choice pickers that adjust a heart-rate course: training duration, course
 * difficulty and exercise type. Each function turns its option list into display strings, opens
 * the picker on the entry matching the current value and hands the picked option back through
 * onConfirm. An empty option list shows nothing, and onConfirm is not called.
 */
package com.evvevik.heartrate.dialog

import android.app.Activity
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.heartrate.bean.HeartCourseDetailsBean

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class HeartCourseAdjustPickerDialog private constructor() {

    companion object {

        /**
         * Durations are in seconds; the callback receives the chosen duration in seconds, not the
         * minute label.
         */
        fun showDurationPicker(
            activity: Activity,
            durations: ArrayList<Int>,
            selectedDuration: Int,
            onConfirm: (Int) -> Unit
        ) {
            if (durations.isEmpty()) return
            // Labels use integer division, so 300 becomes 5 minutes and 90 becomes 1 minute; two
            // durations in the same minute get the same label.
            val items = ArrayList(durations.map { "${it / 60}分钟" })
            val picker = activity.vbOnConstellationPicker(
                items,
                "训练时长",
                "",
                object : OptionPicker.OnOptionPickListener() {
                    override fun onOptionPicked(index: Int, item: String) {
                        // If the picker reports an index outside the list, the current selection
                        // is returned unchanged.
                        val duration = durations.getOrNull(index) ?: selectedDuration
                        onConfirm(duration)
                    }
                }
            )
            // indexOf gives -1 when selectedDuration is not in the list, and coercing it to 0
            // opens the picker on the first entry.
            picker.setSelectedIndex(durations.indexOf(selectedDuration).coerceAtLeast(0))
            picker.show()
        }

        /**
         * The whole OptionalGrade object is returned, while matching for the initial selection
         * uses only its grade field.
         */
        fun showCourseDetailLevelPicker(
            activity: Activity,
            levelOptions: ArrayList<HeartCourseDetailsBean.CourseMode.OptionalGrade>,
            selectedGrade: Int,
            onConfirm: (HeartCourseDetailsBean.CourseMode.OptionalGrade) -> Unit
        ) {
            if (levelOptions.isEmpty()) return
            val items = ArrayList(levelOptions.map { it.gradeDesc })
            val picker = activity.vbOnConstellationPicker(
                items,
                "课程难度",
                "",
                object : OptionPicker.OnOptionPickListener() {
                    override fun onOptionPicked(index: Int, item: String) {
                        // An out-of-range index falls back to the first option, unlike the
                        // duration picker, which keeps the current value.
                        val option = levelOptions.getOrNull(index) ?: levelOptions.first()
                        onConfirm(option)
                    }
                }
            )
            // If no option has the selected grade, the picker starts on the first row.
            val index = levelOptions.indexOfFirst { it.grade == selectedGrade }.coerceAtLeast(0)
            picker.setSelectedIndex(index)
            picker.show()
        }

        fun showExerciseModePicker(
            activity: Activity,
            sceneOptions: ArrayList<HeartCourseDetailsBean.CourseMode.OptionalScene>,
            selectedScene: Int,
            onConfirm: (Int) -> Unit
        ) {
            if (sceneOptions.isEmpty()) return
            val items = ArrayList(sceneOptions.map { it.displaySceneName })
            val picker = activity.vbOnConstellationPicker(
                items,
                "运动类型",
                "",
                object : OptionPicker.OnOptionPickListener() {
                    override fun onOptionPicked(index: Int, item: String) {
                        val option = sceneOptions.getOrNull(index) ?: sceneOptions.first()
                        // Only the scene code is passed on, even though the picker lists
                        // displaySceneName.
                        onConfirm(option.scene)
                    }
                }
            )
            // An unmatched selectedScene leaves the first scene highlighted.
            val index = sceneOptions.indexOfFirst { it.scene == selectedScene }.coerceAtLeast(0)
            picker.setSelectedIndex(index)
            picker.show()
        }
    }
}
