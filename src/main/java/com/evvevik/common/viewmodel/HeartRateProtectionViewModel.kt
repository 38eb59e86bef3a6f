/*
 * Loads and saves the heart rate protection settings through the user-setting endpoint and exposes
 * them in settingsInfo. saveSettings normalizes the two switches, shows the new values at once,
 * posts them, and on success calls getSettingsInfo. getSettingsInfo parses the reply, normalizes
 * it, copies it into the app-wide user info, records it as confirmedSettings and publishes it.
 * When the fetched switches need repair, getSettingsInfo saves the normalized values back, which
 * causes another fetch once that save succeeds. Both calls run on viewModelScope with the same
 * retry loop, where a server error becomes a VBAppException passed to error.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HeartRateProtectionSettingsBean
import com.evvevik.common.bean.HeartRateProtectionSettingsRequest
import com.evvevik.common.bean.HeartRateProtectionSwitchPolicy
import com.evvevik.common.bean.toSettingsRequest
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HeartRateProtectionViewModel : BaseViewModel(){

    /**
     * Holds what the screen shows: the optimistic value while a save runs, otherwise the last
     * normalized fetch. It is written with setValue from viewModelScope coroutines, which run on
     * the main dispatcher.
     */
    val settingsInfo = MutableLiveData<HeartRateProtectionSettingsBean>()

    // The last settings fetched from the server, restored when a save fails.
    private var confirmedSettings: HeartRateProtectionSettingsBean? = null

    /**
     * Sends the settings to the server. The switch flags in both the shown bean and the posted map
     * come from the normalized request, while the bean's profile fields are taken from params as
     * passed.
     */
    fun saveSettings(params: HeartRateProtectionSettingsRequest){
        val normalizedParams = HeartRateProtectionSwitchPolicy.normalize(params)
        // Max/reserve rate are not part of the request, so the current values are kept.
        val previousBean = settingsInfo.value

        // Show the new settings right away. User info is only updated once the settings
        // are fetched again after a successful save; on failure the last fetched value is
        // restored, or fetched from the server if there was none.
        settingsInfo.value = HeartRateProtectionSettingsBean(
            normalizedParams.heartRateProtectionRemind,
            normalizedParams.heartRateProtectionAuto,
            params.gender,
            params.birthday,
            params.height,
            params.weight,
            params.restRate,
            previousBean?.maxRate ?: 0,
            previousBean?.reserveRate ?: 0
        )

        // Allows up to three attempts. retryNum starts at 0 and the loop continues while it is at
        // most retry (2). A success sets it to 3 to leave the loop, and on failure it takes
        // whatever value error returns.
        viewModelScope.launch {
            val retry = 2
            val dialog = false
            val showErrorToast = true
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // Posts the normalized values keyed by field name. A thrown network error ends
                    // this attempt in onFailure.
                    val string = Network.instance.post(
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
                    coroutineScope {
                        // The envelope is read with data as a raw String, so the payload can be
                        // decoded afterwards according to the expected type.
                        val response = JSON.parseObject<Any>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<Boolean>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<Boolean>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var dataString: String? = null
                            if (response.data != null) {
                                // Only data that isJson accepts is decoded as a Boolean. Otherwise
                                // result.data stays null and the text is kept in dataString for
                                // the fallback below.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any>(response.data.toString(), type) as Boolean
                                }
                                dataString = response.data.toString()
                            }
                            // Stops the retry loop
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Data that is missing or not JSON is converted from its plain text
                            result.data ?: when (type) {
                                // Since type is the Boolean type, matching reaches the Boolean
                                // case. Plain text "true" gives true, any other text gives false,
                                // and missing data gives false.
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> dataString?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> dataString?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> dataString ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> dataString?.toBoolean() ?: false
                                else -> JSON.parseObject<Boolean>(dataString.toString(), type)
                            } as Boolean
                            // Refreshes from the server so that settingsInfo, confirmedSettings
                            // and the user info reflect what was actually stored.
                            getSettingsInfo()
                        } else {
                            // Reports the first caller outside the coroutine machinery
                            val element = Throwable().stackTrace.firstOrNull {
                                // Frames whose class name contains kotlinx.coroutines or
                                // requestDefault are skipped. If no frame is left, the location
                                // passed on is "Unknown".
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            // Thrown inside runCatching, so it reaches onFailure the same way as a
                            // network or parse failure.
                            throw VBAppException(
                                response.responseCode,
                                response.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The lambda undoes the optimistic update. If nothing was fetched before,
                    // the current values are fetched instead.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {
                        // The property is read into a local so that the null check and the
                        // assignment see the same value.
                        val confirmed = confirmedSettings
                        if (confirmed == null) {
                            getSettingsInfo()
                        } else {
                            settingsInfo.value = confirmed
                        }
                    }
                }
            }
        }

    }

    /**
     * Copies the profile and rate values into the shared user info bean in place, so other readers
     * of CommonApp's bean see them without fetching again. Gender is stored as sex. In this class
     * it is called only after a successful fetch.
     */
    fun updateUserInfo(info: HeartRateProtectionSettingsBean) {
        CommonApp.instance.getUserInfoBean().apply {
            userBasicDataDTO.sex = info.gender
            userBasicDataDTO.birthday = info.birthday
            userHealthDataDTO.height = info.height
            userHealthDataDTO.weight = info.weight
            userHealthDataDTO.restRate = info.restRate
            userHealthDataDTO.maxRate = info.maxRate
            userHealthDataDTO.reserveRate = info.reserveRate
        }
    }

    /**
     * Fetches the stored settings using the same three-attempt loop as saveSettings. Nothing is
     * published until a response decodes into a bean.
     */
    fun getSettingsInfo(){
        viewModelScope.launch {
            val retry = 2
            val dialog = false
            val showErrorToast = true
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val string = Network.instance.get("/user/user-setting/heart-rate-protection")
                    coroutineScope {
                        val response = JSON.parseObject<Any>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<HeartRateProtectionSettingsBean>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<HeartRateProtectionSettingsBean>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var dataString: String? = null
                            if (response.data != null) {
                                // JSON data is decoded straight into the settings bean.
                                if (isJson(response.data as String)) {
                                    result.data = JSON.parseObject<Any>(
                                        response.data.toString(),
                                        type
                                    ) as HeartRateProtectionSettingsBean
                                }
                                dataString = response.data.toString()
                            }
                            // Stops the retry loop
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // Data that is missing or not JSON is converted from its plain text
                            val settings = result.data ?: when (type) {
                                // The bean type matches none of the listed types, so non-JSON data
                                // falls to the else branch and is parsed from its text.
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> dataString?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> dataString?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> dataString ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> dataString?.toBoolean() ?: false
                                else -> JSON.parseObject<HeartRateProtectionSettingsBean>(dataString.toString(), type)
                            } as HeartRateProtectionSettingsBean
                            // The switches are normalized before anything else sees the fetched
                            // settings.
                            val data = HeartRateProtectionSwitchPolicy.normalize(settings)
                            updateUserInfo(data)
                            // Only a successful fetch sets confirmedSettings, which a failed save
                            // restores.
                            confirmedSettings = data
                            settingsInfo.value = data
                            // Repair is judged on the raw switch values from the server, not the
                            // normalized ones. When repair is needed, the normalized data is saved
                            // back, and that save's success fetches again.
                            if (HeartRateProtectionSwitchPolicy.needsRepair(
                                    settings.heartRateProtectionRemind,
                                    settings.heartRateProtectionAuto
                                )
                            ) {
                                saveSettings(data.toSettingsRequest())
                            }
                        } else {
                            // Reports the first caller outside the coroutine machinery
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                response.responseCode,
                                response.responseMsg,
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    // The lambda does nothing, so a failed fetch changes no state here except
                    // retryNum.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) {
                    }
                }
            }
        }
    }
}
