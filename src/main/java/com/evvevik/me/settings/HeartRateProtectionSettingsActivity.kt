/*
 * Shows and edits heart-rate protection settings: a reminder switch, an automatic-protection
 * switch, and the user's gender, birthday, height, weight and resting heart rate. The activity
 * closes itself unless HeartRateSafetyModeResolver reports NEW_PROTECTION. On each resume it asks
 * the view model for the settings, which come back through settingsInfo and are drawn by
 * renderSettingsInfo. Both switch states are kept in fields and mirrored into MMKV under
 * per-account keys, so the toggles show cached values before any reply arrives. Every edit builds
 * a full request from currentSettingsRequest, overrides one field and passes it to saveSettings.
 */
package com.evvevik.me.settings

import android.view.View
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.HeartRateProtectionSettingsBean
import com.evvevik.common.bean.HeartRateProtectionSettingsRequest
import com.evvevik.common.bean.HeartRateProtectionSwitchPolicy
import com.evvevik.common.dialog.HeightPickerDialog
import com.evvevik.common.dialog.InputTypeDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.common.utils.vbOnYearMonthDayPicker
import com.evvevik.me.R
import com.evvevik.me.databinding.MActivityHeartRateProtectionSettingsBinding
import com.evvevik.me.viewmodel.HeartRateProtectionSettingsViewModel
import com.v.base.VBActivity
import java.util.Calendar

class HeartRateProtectionSettingsActivity :
    VBActivity<MActivityHeartRateProtectionSettingsBinding, HeartRateProtectionSettingsViewModel>(),
    View.OnClickListener {

    /**
     * These flags, not the bean, are what currentSettingsRequest sends. The initial true is
     * replaced from MMKV in initData and from the server reply in renderSettingsInfo.
     */
    private var reminderEnabled = true
    /**
     * Only takes effect while the reminder is on. renderSwitches draws it off whenever
     * reminderEnabled is false, and onClick ignores taps on it then.
     */
    private var autoProtectionEnabled = true

    private val sexPicker: OptionPicker by lazy {
        // Built on first use. The first label maps to gender 1 and any other pick to 2, the same
        // codes renderSettingsInfo displays.
        vbOnConstellationPicker(arrayListOf("男", "女"), "请选择性别", "",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    clearRateUserInfoCache()
                    mViewModel.saveSettings(
                        currentSettingsRequest().copy(gender = if (item == "男") 1 else 2)
                    )
                }
            }
        )
    }

    private val birthdayPicker: DatePicker by lazy {
        vbOnYearMonthDayPicker { year, month, day ->
            clearRateUserInfoCache()
            mViewModel.saveSettings(
                currentSettingsRequest().copy(birthday = "$year-$month-$day")
            )
        }
    }

    private val heightDialog: HeightPickerDialog by lazy {
        HeightPickerDialog(this) { _, btnIndex, value ->
            if (btnIndex == 1) {
                clearRateUserInfoCache()
                mViewModel.saveSettings(currentSettingsRequest().copy(height = value.toFloat()))
            }
        }
    }

    private val weightDialog: WeightPickerDialog by lazy {
        WeightPickerDialog(this) { _, btnIndex, value ->
            if (btnIndex == 1) {
                clearRateUserInfoCache()
                mViewModel.saveSettings(currentSettingsRequest().copy(weight = value.toFloat()))
            }
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed title and bottom-line flag, always showing the fixed screen title
        // with no bottom line.
        super.toolBarTitle("心率保护设置", titleColor, false, resLeft, listenerLeft)
        return true
    }

    override fun initData() {
        val mode = HeartRateSafetyModeResolver.resolve()
        // Outside NEW_PROTECTION mode the screen finishes before binding, so no listener or switch
        // state is set up.
        if (mode != HeartRateSafetyMode.NEW_PROTECTION) {
            finish()
            return
        }

        // Hands this activity, which implements View.OnClickListener, to the layout's v variable.
        mDataBinding.v = this
        // The cached switches are applied and drawn before any server reply, so the toggles start
        // from their last known state.
        applyLocalSwitchCache()
        renderSwitches()
    }

    override fun createObserver() {
        mViewModel.settingsInfo.observe(this) { info ->
            renderSettingsInfo(info)
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the mode check so no fetch is made outside NEW_PROTECTION mode.
        if (HeartRateSafetyModeResolver.resolve() != HeartRateSafetyMode.NEW_PROTECTION) return
        // Runs on every resume. The reply reaches renderSettingsInfo through the observer
        // registered in createObserver.
        mViewModel.getSettingsInfo()
    }

    internal fun renderSettingsInfo(info: HeartRateProtectionSettingsBean) {
        // Server values pass through the switch policy. The normalized pair is written back to
        // MMKV, so the next initData starts from it.
        val normalized = HeartRateProtectionSwitchPolicy.normalize(info)
        reminderEnabled = normalized.heartRateProtectionRemind
        autoProtectionEnabled = normalized.heartRateProtectionAuto
        mmkvSet(reminderSettingKey(), reminderEnabled)
        mmkvSet(autoProtectionSettingKey(), autoProtectionEnabled)
        renderSwitches()

        // Gender 1 and 2 get labels. Any other code, including 0, shows the not-set text.
        mDataBinding.rowSex.tvValue.text = when (info.gender) {
            1 -> "男"
            2 -> "女"
            else -> "未设置"
        }
        mDataBinding.rowBirthday.tvValue.text =
            info.birthday?.takeIf { it.isNotBlank() } ?: "未设置"
        // For example, 175.0 shows "175cm", 175.5 shows "175.5cm", and 0 or less shows the not-set
        // text.
        mDataBinding.rowHeight.tvValue.text = info.height.toMetricText("cm")
        mDataBinding.rowWeight.tvValue.text = info.weight.toMetricText("kg")
        mDataBinding.rowRestingHeartRate.tvValue.text = info.restRate.toHeartRateText()
        mDataBinding.tvMaxHeartRate.text = info.maxRate.toHeartRateText()
        mDataBinding.tvReserveHeartRate.text = info.reserveRate.toHeartRateText()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivProtectionReminder.id -> {
                // Turning the reminder on also turns auto protection on, and turning it off forces
                // auto off. Both keys are written before the save, so the cache matches the
                // request.
                reminderEnabled = !reminderEnabled
                if (reminderEnabled) {
                    autoProtectionEnabled = true
                    mmkvSet(reminderSettingKey(), reminderEnabled)
                    mmkvSet(autoProtectionSettingKey(), autoProtectionEnabled)
                    renderSwitches()
                    mViewModel.saveSettings(currentSettingsRequest())
                } else {
                    autoProtectionEnabled = false
                    mmkvSet(reminderSettingKey(), reminderEnabled)
                    mmkvSet(autoProtectionSettingKey(), autoProtectionEnabled)
                    renderSwitches()
                    mViewModel.saveSettings(currentSettingsRequest())
                }
            }
            mDataBinding.ivAutoProtection.id -> {
                // The auto toggle is locked while the reminder is off, matching its off icon in
                // renderSwitches.
                if (!reminderEnabled) return
                autoProtectionEnabled = !autoProtectionEnabled
                mmkvSet(autoProtectionSettingKey(), autoProtectionEnabled)
                renderSwitches()
                mViewModel.saveSettings(currentSettingsRequest())
            }
            mDataBinding.rowSex.root.id -> {
                // Preselects the second label only for gender 2. Any other value, including unset,
                // preselects the first.
                sexPicker.setSelectedItem(if (getSettingsInfo().gender == 2) "女" else "男")
                sexPicker.show()
            }
            mDataBinding.rowBirthday.root.id -> {
                // A blank birthday is treated like null.
                val birthday = getSettingsInfo().birthday?.takeIf { it.isNotBlank() }
                val calendar = if (birthday != null) {
                    // If the stored string does not parse with DEL_FORMAT_DATE1, the picker opens
                    // on 1 January 2000, as it does for a missing birthday. Calendar months are
                    // zero-based, hence set(2000, 0, 1) and the +1 passed to the picker.
                    birthday.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1) ?: Calendar.getInstance().apply {
                        set(2000, 0, 1)
                    }
                } else {
                    Calendar.getInstance().apply { set(2000, 0, 1) }
                }
                birthdayPicker.setSelectedItem(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                birthdayPicker.show()
            }
            mDataBinding.rowHeight.root.id -> {
                // A height of 0 or less opens the dialog at "170", and a weight at "70". Positive
                // values pass through Float.toString, so 172.0 becomes "172.0".
                heightDialog.setValue(getSettingsInfo().height.validOrDefault("170"))
                heightDialog.show()
            }
            mDataBinding.rowWeight.root.id -> {
                weightDialog.setValue(getSettingsInfo().weight.validOrDefault("70"))
                weightDialog.show()
            }
            mDataBinding.rowRestingHeartRate.root.id -> {
                showRestingHeartRateDialog()
            }
        }
    }

    private fun showRestingHeartRateDialog() {
        // A resting rate of 0 or less leaves the input empty instead of showing "0".
        val currentValue = getSettingsInfo().restRate
            .takeIf { it > 0 }
            ?.toString()
            ?: ""
        InputTypeDialog(this) { value, _ ->
            clearRateUserInfoCache()
            // The entered text is converted to Int and saved as restRate. The dialog is given the
            // range 40..100 and its message.
            mViewModel.saveSettings(currentSettingsRequest().copy(restRate = value.toInt()))
        }.setContent("请输入静息心率", "静息心率(40~100)", "bpm")
            .setType(1)
            .setValue(currentValue)
            .setValueRange(
                40..100,
                "静息心率必须在40-100之间"
            )
            .show()
    }

    internal fun currentSettingsRequest(): HeartRateProtectionSettingsRequest =
        HeartRateProtectionSwitchPolicy.normalize(
            getSettingsInfo().let { info ->
                HeartRateProtectionSettingsRequest(
                    heartRateProtectionRemind = reminderEnabled,
                    heartRateProtectionAuto = autoProtectionEnabled,
                    gender = info.gender,
                    birthday = info.birthday,
                    height = info.height,
                    weight = info.weight,
                    restRate = info.restRate
                )
            }
        )

    private fun getSettingsInfo(): HeartRateProtectionSettingsBean {
        // Until the first server reply arrives, this falls back to the app's cached user profile
        // combined with the current switch fields.
        return mViewModel.settingsInfo.value ?: HeartRateProtectionSettingsBean(
            heartRateProtectionRemind = reminderEnabled,
            heartRateProtectionAuto = autoProtectionEnabled,
            gender = CommonApp.instance.userInfoBean.userBasicDataDTO.sex,
            birthday = CommonApp.instance.userInfoBean.userBasicDataDTO.birthday,
            height = CommonApp.instance.userInfoBean.userHealthDataDTO.height,
            weight = CommonApp.instance.userInfoBean.userHealthDataDTO.weight,
            restRate = CommonApp.instance.userInfoBean.userHealthDataDTO.restRate,
            maxRate = CommonApp.instance.userInfoBean.userHealthDataDTO.maxRate,
            reserveRate = CommonApp.instance.userInfoBean.userHealthDataDTO.reserveRate
        )
    }

    private fun applyLocalSwitchCache() {
        // Missing keys default to true, so a fresh account starts with both switches on. The auto
        // value is normalized against the reminder and written back.
        reminderEnabled = mmkvGet(reminderSettingKey(), true)
        autoProtectionEnabled = HeartRateProtectionSwitchPolicy.normalizeAuto(
            remind = reminderEnabled,
            auto = mmkvGet(autoProtectionSettingKey(), true)
        )
        mmkvSet(autoProtectionSettingKey(), autoProtectionEnabled)
    }

    private fun renderSwitches() {
        mDataBinding.ivProtectionReminder.setImageResource(
            if (reminderEnabled) R.drawable.base_icon_check_on
            else R.drawable.base_icon_check_off
        )
        // The auto icon is on only when both flags are true.
        mDataBinding.ivAutoProtection.setImageResource(
            if (reminderEnabled && autoProtectionEnabled) R.drawable.base_icon_check_on
            else R.drawable.base_icon_check_off
        )
    }

    internal fun clearRateUserInfoCache() {
        // The key is the prefix plus the raw account id. Profile edits clear it before saving, but
        // switch toggles do not.
        SPUtils.RemoveValue("sp_rate_user_info" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
    }

    private fun reminderSettingKey(): String =
        "MMKV_HEART_RATE_PROTECTION_REMINDER_${currentAccountId()}"

    private fun autoProtectionSettingKey(): String =
        "MMKV_HEART_RATE_AUTO_PROTECTION_${currentAccountId()}"

    /**
     * A null or blank account id maps to "guest", so all such sessions share one pair of MMKV
     * keys.
     */
    private fun currentAccountId(): String =
        CommonApp.instance.userInfoBean
            .userBasicDataDTO
            .accountId
            ?.takeIf { it.isNotBlank() }
            ?: "guest"

    private fun Float.toMetricText(suffix: String): String {
        if (this <= 0f) return "未设置"
        // `this % 1f == 0f` detects whole numbers, so the ".0" is dropped only for them.
        return if (this % 1f == 0f) "${toInt()}$suffix" else "$this$suffix"
    }

    private fun Float.validOrDefault(defaultValue: String): String =
        if (this > 0f) toString() else defaultValue

    /**
     * Rates of 0 or less show "--" instead of a bpm value.
     */
    private fun Int.toHeartRateText(): String =
        if (this > 0) "${this}bpm" else "--"
}
