/*
 * Opens pickers for sex, birthday, height and weight on one Activity. Each picker is preselected
 * with the caller's current value, or with a default when that value is blank, and the chosen
 * value goes back as a string through onPicked. Sex and birthday use the shared option and
 * year-month-day pickers. Height and weight use their own dialogs, whose callbacks only forward a
 * value when status is 1.
 */
package com.evvevik.heartrate.dialog

import android.app.Activity
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.dialog.HeightPickerDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.common.utils.vbOnYearMonthDayPicker
import java.util.Calendar

class HeartAssessmentInfoPickerHelper(
    private val context: Activity
) {

    fun showSexPicker(
        currentSex: String,
        onPicked: (String) -> Unit
    ) {
        context.vbOnConstellationPicker(
            arrayListOf("男", "女"),
            "请选择性别",
            "",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    onPicked(item)
                }
            }
        ).apply {
            // Selects 女 only on an exact match; any other value, blank included, selects 男.
            setSelectedItem(if (currentSex == "女") "女" else "男")
            show()
        }
    }

    fun showBirthdayPicker(
        currentBirthday: String,
        onPicked: (String) -> Unit
    ) {
        context.vbOnYearMonthDayPicker(
            onPickListener = { y, m, d ->
                onPicked(String.format("%s-%s-%s", y, m, d))
            }
        ).apply {
            // A blank birthday skips parsing and uses the current calendar with the fixed default
            // year, month and day set below.
            val calendar = currentBirthday.takeIf { it.isNotBlank() }
                ?.let { it.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1) }
                ?: Calendar.getInstance().apply {
                    set(Calendar.YEAR, 2000)
                    set(Calendar.MONTH, Calendar.JANUARY)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
            // Calendar months count from zero, so 1 is added: January, stored as 0, is selected as
            // month 1.
            setSelectedItem(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
            show()
        }
    }

    fun showHeightPicker(
        currentHeight: String,
        onPicked: (String) -> Unit
    ) {
        HeightPickerDialog(context) { _, status, value ->
            if (status == 1) {
                // Removes ".0" from the dialog value, so "170.0" becomes "170". Callbacks with any
                // other status are dropped.
                onPicked(value.replace(".0", ""))
            }
        }.apply {
            // A blank height opens the dialog at 170.
            setValue(currentHeight.ifBlank { "170" })
            show()
        }
    }

    fun showWeightPicker(
        currentWeight: String,
        onPicked: (String) -> Unit
    ) {
        WeightPickerDialog(context) { _, status, value ->
            if (status == 1) {
                onPicked(value.replace(".0", ""))
            }
        }.apply {
            // A blank weight opens the dialog at 70. The value is cleaned up the same way as
            // height.
            setValue(currentWeight.ifBlank { "70" })
            show()
        }
    }
}
