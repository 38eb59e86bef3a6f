/*
 * Builds report parameters from the fetched device details and the fragment's live action, and
 * stores them in DeviceDataReport. It then requests a training id, opening the live page on
 * success or showing a toast on failure.
 */
package com.evvevik.home

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.PrepareReportParam

/**
 * 获取设备详情后的回调：填充上报参数并预生成训练id
 */
internal class ProductDeviceInfoCallback(
    private val homeFragment: HomeNewFragment,
    private val productId: String
) : (DeviceDetailBean) -> Unit {

    override fun invoke(deviceBean: DeviceDetailBean) {
        val param = PrepareReportParam()
        param.trainingType = 6
        val records = homeFragment.mLiveActionBean
        // Without a live action bean, courseId keeps PrepareReportParam's own value.
        if (records != null) {
            param.courseId = records.id
        }
        param.productId = deviceBean.parentId
        param.productModelId = deviceBean.id
        param.equipmentInfoId = deviceBean.equipmentInfoId
        DeviceDataReport.setSportMainParam(param)

        //预生成训练id，成功后进入直播页，失败提示
        DeviceDataReport.prepareReportId(
            ProductLiveStartCallback(
                productId,
                homeFragment
            ), PreGenerateFailedToastCallback
        )
    }
}
