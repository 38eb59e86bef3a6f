/*
 * Shows a bottom dialog that asks for sex, birthday, height and weight before a heart-rate
 * assessment or course begins, with the fields filled first from the app's shared user info.
 * initData copies the stored values into the four public fields and draws each row. Tapping a row
 * opens a picker that is built on first use. The picker's callback writes its field and redraws
 * that row, and every redraw recomputes whether confirm is enabled. Confirm checks the same rule,
 * passes a map of the non-empty fields to onConfirm, then dismisses. Rows fall back to stored
 * values when a field is empty, so confirm can be allowed while the map lacks that key.
 */
package com.evvevik.heartrate.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.dialog.HeightPickerDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.common.utils.vbOnYearMonthDayPicker
import com.evvevik.common.utils.DateUtil
import com.evvevik.heartrate.databinding.HrDialogHeartAssessmentConfirmBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Float
import java.util.Calendar

class HeartAssessmentConfirmDialog(
    private val context: Activity,
    private val courseType: RouterConstant.RouterHeartCourseDetailsActivity.CourseType,
    private val onConfirm: (HashMap<String, String>) -> Unit,
) : VBDialog<HrDialogHeartAssessmentConfirmBinding>(context), View.OnClickListener {

    private val sexPicker by lazy {
        context.vbOnConstellationPicker(
            arrayListOf("男", "女"),
            "请选择性别",
            "",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    // Any picked item other than "男" is stored as 2.
                    sexValue = if (item == "男") 1 else 2
                    renderSex()
                }
            },
        )
    }

    private val heightDialog by lazy {
        HeightPickerDialog(context) { _: View, status: Int, content: String ->
            if (status == 1) {
                // Strips the trailing decimal the picker returns, so "170.0" is stored as "170".
                heightValue = content.replace(".0", "")
                renderHeight()
            }
        }
    }

    private val weightDialog by lazy {
        WeightPickerDialog(context) { _: View, status: Int, content: String ->
            if (status == 1) {
                weightValue = content.replace(".0", "")
                renderWeight()
            }
        }
    }

    private val birthdayPicker by lazy {
        context.vbOnYearMonthDayPicker { year: String, month: String, day: String ->
            birthdayValue = "%s-%s-%s".format(year, month, day)
            renderAge()
        }
    }

    /**
     * Read fresh on each access, so later checks and renders see the current shared bean rather
     * than a copy taken when the dialog opened.
     */
    private val userInfo: UserInfoBean
        get() = CommonApp.instance.userInfoBean

    /**
     * 0 means no sex chosen, and 1 and 2 come from the picker. The string fields use "" for unset.
     */
    var sexValue = 0
    var birthdayValue = ""
    var heightValue = ""
    var weightValue = ""

    override fun useDirection() = VBDialogOrientation.BOTTOM

    /**
     * syncFromUserInfo must run before renderAll, because the renders read the fields it fills.
     */
    override fun initData() {
        mDataBinding.v = this
        syncFromUserInfo()
        renderAll()
        renderConfirmState()
        setDialogCancelable(false)
        if (courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
            mDataBinding.tvTitle.text = "测评开始前\n请确认你的基本信息"
            mDataBinding.tvMsg.text = "我们会根据您的基本信息来定制测评教案"
        } else {
            mDataBinding.tvTitle.text = "开始上课前\n请确认你的基本信息"
            mDataBinding.tvMsg.text = "我们会根据您的基本信息来定制教案"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.viewSexClick.id,
            mDataBinding.layoutSex.id -> {
                // An unset sex (0) preselects "男".
                sexPicker.setSelectedItem(if (sexValue == 2) "女" else "男")
                sexPicker.show()
            }

            mDataBinding.viewAgeClick.id,
            mDataBinding.layoutAge.id -> {
                // An empty birthday opens the picker at 2000-1-1. Calendar.MONTH is zero-based,
                // hence the +1 when handing the month to the picker.
                val date = birthdayValue.ifEmpty { "2000-1-1" }.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1)
                birthdayPicker.setSelectedItem(
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH)
                )
                birthdayPicker.show()
            }

            mDataBinding.viewHeightClick.id,
            mDataBinding.layoutHeight.id -> {
                // With no height yet, the picker starts at 160 for sexValue 2 and at 170
                // otherwise.
                heightDialog.setValue(heightValue.ifEmpty { defaultHeight() })
                heightDialog.show()
            }

            mDataBinding.viewWeightClick.id,
            mDataBinding.layoutWeight.id -> {
                weightDialog.setValue(weightValue.ifEmpty { defaultWeight() })
                weightDialog.show()
            }

            mDataBinding.tvConfirm.id -> {
                // The button is already disabled when info is missing, but this check still guards
                // the callback.
                if (!hasRequiredInfo()) {
                    "请先完善性别、年龄、身高和体重".toast()
                    return
                }
                onConfirm(buildUpdateMap())
                dismiss()
            }
        }
    }

    private fun syncFromUserInfo() {
        sexValue = userInfo.userBasicDataDTO.sex
        birthdayValue = userInfo.userBasicDataDTO.birthday
        // Height is truncated to whole centimetres, so 172.6 becomes "172". A stored value of 0 or
        // less leaves the field "".
        heightValue = userInfo.userHealthDataDTO.height
            .takeIf { it > 0f }
            ?.toInt()
            ?.toString()
            .orEmpty()
        // Weight keeps its float text form, so 65.5 becomes "65.5" and 70 becomes "70.0".
        weightValue = userInfo.userHealthDataDTO.weight
            .takeIf { it > 0f }
            ?.toString()
            .orEmpty()
    }

    private fun renderAll() {
        renderSex()
        renderAge()
        renderHeight()
        renderWeight()
    }

    private fun renderSex() {
        val sex = when (sexValue) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
        mDataBinding.layoutSexValue.isVisible = sex.isNotEmpty()
        mDataBinding.tvSexValue.text = sex
        renderConfirmState()
    }

    private fun renderAge() {
        val age = when {
            // A birthday takes precedence over the stored age. The stored age is used only when no
            // birthday is set.
            birthdayValue.isNotEmpty() -> "${calculateAge(birthdayValue)}岁"
            userInfo.userBasicDataDTO.age > 0 -> "${userInfo.userBasicDataDTO.age}岁"
            else -> ""
        }
        mDataBinding.layoutAgeValue.isVisible = age.isNotEmpty()
        mDataBinding.tvAgeValue.text = age
        renderConfirmState()
    }

    /**
     * Each check also accepts a stored profile value. Confirm can therefore be enabled while a
     * field is still empty and left out of buildUpdateMap.
     */
    private fun hasRequiredInfo(): Boolean {
        return hasValidSex() && hasValidAge() && hasValidHeight() && hasValidWeight()
    }

    private fun hasValidSex(): Boolean {
        return sexValue == 1 || sexValue == 2
    }

    private fun hasValidAge(): Boolean {
        return birthdayValue.isNotEmpty() || userInfo.userBasicDataDTO.age > 0
    }

    private fun hasValidHeight(): Boolean {
        return heightValue.isNotEmpty() || userInfo.userHealthDataDTO.height > 0f
    }

    private fun hasValidWeight(): Boolean {
        return weightValue.isNotEmpty() || userInfo.userHealthDataDTO.weight > 0f
    }

    private fun renderHeight() {
        // When heightValue is empty and the stored height is 0 or less, ifEmpty yields null. The
        // suffix is then skipped and the row is hidden. With heightValue "" and a stored 168.4,
        // the row shows "168厘米".
        val height = heightValue.ifEmpty {
            userInfo.userHealthDataDTO.height
                .takeIf { it > 0f }
                ?.toInt()
                ?.toString()
        }?.plus("厘米")
        mDataBinding.tvHeightValue.text = height.orEmpty()
        mDataBinding.layoutHeightValue.isVisible = height.isNullOrEmpty().not()
        renderConfirmState()
    }

    private fun renderWeight() {
        // Same fallback as renderHeight. The stored weight is shown truncated to an integer only
        // while weightValue is empty.
        val weight = weightValue.ifEmpty {
            userInfo.userHealthDataDTO.weight
                .takeIf { it > 0f }
                ?.toInt()
                ?.toString()
        }?.plus("公斤")
        mDataBinding.tvWeightValue.text = weight.orEmpty()
        mDataBinding.layoutWeightValue.isVisible = weight.isNullOrEmpty().not()
        renderConfirmState()
    }

    /**
     * Called by every render, so the four renders in renderAll evaluate it four times. The colour
     * and alpha mirror the enabled state.
     */
    private fun renderConfirmState() {
        val ready = hasRequiredInfo()
        mDataBinding.tvConfirm.isEnabled = ready
        mDataBinding.tvConfirm.alpha = if (ready) 1f else 0.6f
        mDataBinding.tvConfirm.background = DrawableCreator.Builder()
            .setCornersRadius(26f.vbDp2px2Float())
            .setSolidColor(Color.parseColor(if (ready) "#16D2E3" else "#C7CDD4"))
            .build()
    }

    /**
     * Only fields the user or sync actually set are included. An unset sex (0) and empty strings
     * are omitted, and every value is sent as a string.
     */
    private fun buildUpdateMap(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            if (sexValue > 0) {
                put("sex", sexValue.toString())
            }
            if (birthdayValue.isNotEmpty()) {
                put("birthday", birthdayValue)
            }
            if (heightValue.isNotEmpty()) {
                put("height", heightValue)
            }
            if (weightValue.isNotEmpty()) {
                put("weight", weightValue)
            }
        }
    }

    /**
     * Defaults apply only when opening a picker and are never written to the fields.
     */
    private fun defaultHeight(): String {
        return if (sexValue == 2) "160" else "170"
    }

    private fun defaultWeight(): String {
        return if (sexValue == 2) "50" else "70"
    }

    /**
     * Counts whole years from the birthday, clamped to 0 for a future date. If parsing throws, it
     * falls back to the stored age.
     */
    private fun calculateAge(birthday: String): Int {
        return try {
            val date = birthday.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1)
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - date.get(Calendar.YEAR)
            // Compares month and day to see if this year's birthday has passed. For example, a
            // birthday on 11 March and today 10 March gives one year less than the year difference.
            if (today.get(Calendar.MONTH) < date.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < date.get(Calendar.DAY_OF_MONTH))
            ) {
                age -= 1
            }
            age.coerceAtLeast(0)
        } catch (t: Throwable) {
            userInfo.userBasicDataDTO.age
        }
    }
}
