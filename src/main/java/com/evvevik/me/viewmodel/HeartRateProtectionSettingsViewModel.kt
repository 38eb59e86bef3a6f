package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.HeartRateProtectionSettingsBean
import com.evvevik.common.bean.HeartRateProtectionSettingsRequest
import com.evvevik.common.bean.HeartRateProtectionSwitchPolicy
import com.evvevik.common.bean.toSettingsRequest
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

class HeartRateProtectionSettingsViewModel : BaseViewModel() {
    val settingsInfo = MutableLiveData<HeartRateProtectionSettingsBean>()

    // The last settings loaded from the server, restored when a save fails.
    private var confirmedSettings: HeartRateProtectionSettingsBean? = null

    fun saveSettings(params: HeartRateProtectionSettingsRequest) {
        val normalizedParams = HeartRateProtectionSwitchPolicy.normalize(params)
        // Carries maxRate and reserveRate into the optimistic bean, since the request has no such
        // fields; they fall back to 0 when nothing has loaded yet.
        val rollbackValue = settingsInfo.value
        // Show the new values right away; the last loaded ones come back if saving fails
        settingsInfo.value = HeartRateProtectionSettingsBean(
            normalizedParams.heartRateProtectionRemind,
            normalizedParams.heartRateProtectionAuto,
            params.gender,
            params.birthday,
            params.height,
            params.weight,
            params.restRate,
            rollbackValue?.maxRate ?: 0,
            rollbackValue?.reserveRate ?: 0
        )
        request<Boolean>({
            Network.instance.post(
                "/user/user-setting/heart-rate-protection",
                mapOf(
                    "heartRateProtectionRemind" to normalizedParams.heartRateProtectionRemind,
                    "heartRateProtectionAuto" to normalizedParams.heartRateProtectionAuto,
                    "gender" to normalizedParams.gender,
                    "birthday" to normalizedParams.birthday,
                    "height" to normalizedParams.height,
                    "weight" to normalizedParams.weight,
                    "restRate" to normalizedParams.restRate
                )
            )
        }, {
            // Reload so maxRate and reserveRate, which this request does not send, match the
            // server.
            getSettingsInfo()
        }, {
            // With no loaded value to restore, reload from the server instead.
            val confirmed = confirmedSettings
            if (confirmed == null) {
                getSettingsInfo()
            } else {
                settingsInfo.value = confirmed
            }
        })
    }

    fun getSettingsInfo() {
        request<HeartRateProtectionSettingsBean>({
            Network.instance.get("/user/user-setting/heart-rate-protection")
        }, { bean ->
            val data = HeartRateProtectionSwitchPolicy.normalize(bean)
            // Mirror the loaded values into the app-wide user info so it matches this screen.
            val userInfoBean = CommonApp.instance.userInfoBean
            userInfoBean.userBasicDataDTO.sex = data.gender
            userInfoBean.userBasicDataDTO.birthday = data.birthday
            userInfoBean.userHealthDataDTO.height = data.height
            userInfoBean.userHealthDataDTO.weight = data.weight
            userInfoBean.userHealthDataDTO.restRate = data.restRate
            userInfoBean.userHealthDataDTO.maxRate = data.maxRate
            userInfoBean.userHealthDataDTO.reserveRate = data.reserveRate
            confirmedSettings = data
            settingsInfo.value = data
            // Write the normalized switches back when the server holds an inconsistent combination
            if (HeartRateProtectionSwitchPolicy.needsRepair(
                    bean.heartRateProtectionRemind,
                    bean.heartRateProtectionAuto
                )
            ) {
                // Saving reloads on success, so this repeats until the server returns switches
                // that need no repair.
                saveSettings(data.toSettingsRequest())
            }
        }, {
        })
    }

}
