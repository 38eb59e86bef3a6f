/*
 * Backs a route-training screen with LiveData holders that the launched request helpers write
 * into. getData starts the map, course-display-config and device-property requests in parallel,
 * and then starts checkSuccess. checkSuccess does not wait for those requests to finish: it checks
 * the holders after a fixed delay and posts the result to dataInit. Separate calls fetch, show or
 * adjust heart-rate warnings, pick a random distance for each equipment id and choose a greeting
 * from the current hour. The file-level suppression covers the casts of nullable-typed holders to
 * the non-null or Any? types the helpers take.
 */
@file:Suppress("UNCHECKED_CAST")

package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.player.bean.RouteTrainMapBean
import com.evvevik.player.bean.SportsDataBean
import com.v.base.utils.vbGetRandomNumber
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouteTrainViewModel : BaseViewModel() {
    var incrementData = MutableLiveData<IncrementalBean?>()
    var deviceList = MutableLiveData<List<DeviceListBean.Records>?>();
    var sportsDataBean = MutableLiveData<SportsDataBean?>();
    var deviceDetailBean = MutableLiveData<DeviceDetailBean?>();
    val deviceTrainBean = MutableLiveData<DeviceTrainBO?>()
    val routeTrainMapBean = MutableLiveData<RouteTrainMapBean?>()
    val dataInit = MutableLiveData<Boolean>() //初始化结果
    val userEntry = MutableLiveData<Boolean>()
    var heartWarningPopBean = MutableLiveData<String?>();
    var adjustResult = MutableLiveData<String?>()
    var heartWarningBean = MutableLiveData<HeartRateWarningBean?>()

    fun getData(equipInfoName: String, equipTypeId: String, mapId: String) {

        // 并发调用不同接口获数据
        getMapBean(mapId)
        getCourseShowConfig(equipInfoName, equipTypeId)
        getDeviceProperty(equipInfoName, equipTypeId)
        // This must be called after the three request launches, because it reads whatever they
        // have stored by the time its delay ends.
        checkSuccess()
    }

    private fun getCourseShowConfig(equipInfoName: String, equipTypeId: String) {
        val param = mapOf(
            "equipInfoName" to equipInfoName,
            "equipTypeId" to equipTypeId,
            "hiddenResistanceSwitch" to 1
        )
        // The hiddenResistanceSwitch entry is always sent as 1, and the map is copied into a
        // mutable map because the helper takes that type.
        viewModelScope.launch { courseShowConfigRequest(2, false, sportsDataBean as MutableLiveData<SportsDataBean>, true, param.toMutableMap()) }
    }

    private fun getDeviceProperty(equipName: String, oneLevelTypeId: String) {
        val param = mapOf(
            "equipName" to equipName,
            "oneLevelTypeId" to oneLevelTypeId
        )
        // requestDeviceProperty posts the bean to deviceDetailBean.
        viewModelScope.launch { requestDeviceProperty(2, false, true, param) }
    }

    fun heartRateWarningPopup(onSuccess: (t: String?) -> Unit, onError: (errMsg: Throwable) -> Unit) {
        // heartWarningPopBean is cast to a non-null String holder. This unchecked cast is allowed
        // only because of the file-level suppression.
        viewModelScope.launch { HeartRateWarningPopupRequest(2, false, this@RouteTrainViewModel, heartWarningPopBean as MutableLiveData<String>, onSuccess, true, onError).run() }
    }

    fun getHeartRateWarning() {
        viewModelScope.launch { RouteTrainViewModelHeartRateWarningRequest(2, false, this@RouteTrainViewModel, heartWarningBean as MutableLiveData<Any?>, true).run() }
    }

    fun adjustHeartRateWarning(isOpen: Int, threshold: Int, onSuccess: (t: String?) -> Unit, onError: (errMsg: Throwable) -> Unit) {
        val param = mapOf(
            "isOpen" to isOpen,
            "threshold" to threshold
        )
        // The caller's onSuccess is wrapped in a lambda, and isOpen is passed twice: once inside
        // param and once as its own argument.
        viewModelScope.launch {
            adjustHeartRateWarningRequest(
                2, true, this@RouteTrainViewModel, adjustResult, true, onError, param.toMutableMap(),
                {
                    onSuccess(it)
                },
                isOpen
            )
        }
    }

    private fun getMapBean(mapId: String) {
        val param = mapOf("id" to mapId)
        viewModelScope.launch {
            requestRouteTrainMap(2, false, routeTrainMapBean as MutableLiveData<RouteTrainMapBean>, true, param)
        }
    }

    // 随机距离范围取决于设备类型
    fun getRandomDistance(equipmentId: String): Int {
        // Each id sets only the upper bound passed to vbGetRandomNumber. For example, "5" passes 0
        // and 28. Any id not listed here uses the same 0 to 10 range as "2".
        return when (equipmentId) {
            "1" -> vbGetRandomNumber(0, 18)
            "2" -> vbGetRandomNumber(0, 10)
            "5" -> vbGetRandomNumber(0, 28)
            "6" -> vbGetRandomNumber(0, 18)
            else -> vbGetRandomNumber(0, 10)
        }
    }

    /** 运动文案：根据当前时间判断 **/
    fun getWorkoutMessage():String {
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY) // 24小时制，结果为 0~23

        // Hours 0 to 8 count as early, so 8:59 still gets the early message. Hours 21 to 23 count
        // as late, so 21:30 gives hour 21 and the late message. Hours 9 to 20 fall through to the
        // default message.
        return when (hour) {
            in 0..8 -> "今天来这么早，想必健身狂魔说的就是你～"
            in 21..23 -> "这么晚还在运动，今天又能睡个好觉了～"
            else -> "主角总是压轴登场，先开始热身吧～"
        }
    }

    private fun checkSuccess() {
        viewModelScope.launch {
            // After 3000 ms, dataInit gets true only if all four holders are non-null. A response
            // that arrives after this check still leaves dataInit set to false.
            delay(3000)
            if (sportsDataBean.value != null && deviceDetailBean.value != null && routeTrainMapBean.value != null && deviceList.value != null) {
                dataInit.postValue(true)
            } else {
                dataInit.postValue(false)
            }
        }
    }
}
