/*
 * Requests a training summary for a time cycle and equipment, then turns it into five labelled
 * rows for the home screen, published through trainBean. getTrain passes a network call and a
 * handler to BaseViewModel's request, and the handler builds the rows in a fixed display order.
 * switchProduct sends a device-user relation id to the server.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeTodayGoalBean
import com.evvevik.home.bean.TrainBean
import kotlin.math.roundToInt

class HomeDeviceViewModel : BaseViewModel() {

    var trainBean: MutableLiveData<ArrayList<HomeTodayGoalBean>> = MutableLiveData()

    /**
     * The equipmentId default is an empty string, and it is still sent as a key in the request.
     */
    fun getTrain(timeCycle: Int, equipmentId: String = "") {
        request<TrainBean>({ Network.instance.post("/user/train-detail/v1/training", mapOf(
                        "timeCycle" to timeCycle,
                        "equipmentId" to equipmentId
        )) }, { data ->
            val tData = ArrayList<HomeTodayGoalBean>().apply {
                // Only the weight row passes a third value, the trend, alongside its number.
                add(HomeTodayGoalBean("体重变化(公斤)", "${data.bodyDataOverview.weightTrendValue}", data.bodyDataOverview.weightTrend))
                add(HomeTodayGoalBean("运动消耗(千卡)", data.kcal.formatKcal()))
                // 运动时长 秒 → 分钟
                add(HomeTodayGoalBean("运动时长(分钟)", (data.takeTime.toFloat() / 60f).roundToInt().toString()))
                add(HomeTodayGoalBean("运动距离(公里)", data.distance.formatDistance()))
                add(HomeTodayGoalBean("运动天数(天)", "${data.trainingDays}"))
            }
            // postValue can publish from a non-main thread, and observers receive the whole list
            // at once.
            trainBean.postValue(tData)
        }, showErrorToast = true)
    }

    fun switchProduct(deviceUserRelId:String){
        request<Boolean>({ Network.instance.get("/app/product-model/switchProduct", mapOf("deviceUserRelId" to deviceUserRelId)) }, {        })
    }
}
