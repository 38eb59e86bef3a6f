/*
 * Loads heart-rate homepage data for one equipment ID and publishes it through LiveData.
 * getHomepageData hands `request` a block that reads from the repository held by
 * HeartRateHostRegistry. On success it posts the bean paired with the requested ID. onComplete
 * runs on success, on error, or when the ID is blank.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartHomepageBean

/**
 * 心率首页 ViewModel，负责按设备 ID 请求首页数据。
 */
class HeartHomeViewModel : BaseViewModel() {

    /** 首页接口结果回调，包含请求时的设备 ID 和解析后的首页数据。 */
    data class HeartHomepageResult(
        val equipmentId: String,
        val bean: HeartHomepageBean
    )

    /**
     * Each posted value carries the requested equipment ID, so observers can match the bean to its
     * device.
     */
    val homepageResult = MutableLiveData<HeartHomepageResult>()

    fun getHomepageData(equipmentId: String, onComplete: () -> Unit = {}) {
        // A blank ID such as "" or "  " sends no request but still calls onComplete.
        if (equipmentId.isBlank()) {
            onComplete()
            return
        }
        request<HeartHomepageBean>(
            block = {
                repository().getHomepage(equipmentId)
            },
            success = {
                homepageResult.postValue(
                    HeartHomepageResult(equipmentId = equipmentId, bean = it)
                )
                onComplete()
            },
            error = { onComplete() }
        )
    }

    /** 从宿主注册表中取当前的心率数据仓库，未注册时抛出异常。 */
    private fun repository(): HeartRateRepository =
        HeartRateHostRegistry.current()?.repository
            ?: error("HeartRateHostRegistry is not installed")
}
