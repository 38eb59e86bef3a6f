/*
 * Fetches the data center's training, body, equipment, health, advert and red-dot data, and places
 * each answer in the LiveData field the screen observes. Most methods hand an apiService call and
 * a target field to the inherited request helper. getTrainData and getBodyData instead pass this
 * view model to parse helpers that fill the tile lists. Every call builds its own request map, so
 * the LiveData fields are the only state calls share.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.HealthBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.api.apiService
import com.evvevik.me.bean.BodyDataChartBean
import com.evvevik.me.bean.DataCenterBodyBean
import com.evvevik.me.bean.DataCenterSportBean
import com.evvevik.me.bean.EquipmentBean
import com.evvevik.me.bean.TrainChartBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 数据中心
 */
class DataCenterViewModel : BaseViewModel() {

    //训练数据
    var trainChartBean = MutableLiveData<List<TrainChartBean>>()

    //体质数据
    var bodyDataChartBean = MutableLiveData<BodyDataChartBean>()

    //设备
    var equipmentBean = MutableLiveData<ArrayList<EquipmentBean>>()

    var dataCenterSportBean = MutableLiveData<ArrayList<DataCenterSportBean>>()

    var dataCenterBodyBean = MutableLiveData<ArrayList<DataCenterBodyBean>>()

    var advertBean = MutableLiveData<AdvertBean>()

    var healthBean = MutableLiveData<HealthBean>()

    /**
     * clearCenterDot never writes this field, so it keeps its old value until getDataCenterDot
     * runs again.
     */
    var dataCenterDot = MutableLiveData<Boolean>()

    /**
     * 获取训练数据
     */
    fun getTrainData(timeCycle: Int, beginDate: String, endDate: String, equipmentId: String) {
        // A new map per call means an earlier call's parameters never carry over into the next
        // request.
        val body = mutableMapOf<String, Any>()
        // timeCycle is left out when it equals 5. With 5 the body holds only beginDate, endDate
        // and equipmentId; any other value, such as 2, adds a fourth key.
        if (timeCycle != 5) {
            body["timeCycle"] = timeCycle
        }

        body["beginDate"] = beginDate
        body["endDate"] = endDate
        body["equipmentId"] = equipmentId
        // The answer is a TrainBean; parseTrainData turns it into the five tiles and posts them to
        // dataCenterSportBean. Observers see only the latest value if several arrive before dispatch.
        request(false) { parseTrainData(apiService.getTrainData(body), Ref.IntRef(), 2, false, this@DataCenterViewModel) }
    }

    /**
     * 获取训练数据趋势图
     */
    fun getTrainDetailChart(
        timeCycle: Int,
        beginDate: String,
        endDate: String,
        equipmentId: String,
    ) {
        val body = mutableMapOf<String, Any>()
        // Same omission rule as getTrainData, so both training requests send matching bodies for
        // the same inputs.
        if (timeCycle != 5) {
            body["timeCycle"] = timeCycle
        }
        body["beginDate"] = beginDate
        body["endDate"] = endDate
        body["equipmentId"] = equipmentId
        // The field itself is passed as request's target, so observers of trainChartBean receive
        // the chart list.
        val trainDetailChart = this.trainChartBean
        request({ apiService.getTrainDetailChart(body) }, trainDetailChart)
    }


    /**
     * 获取体质数据
     */
    fun getBodyData(timeCycle: Int, beginDate: String, endDate: String) {
        // Unlike the training requests, timeCycle is sent for every value, 5 included. The work
        // runs in viewModelScope.launch, so it is cancelled when the view model is cleared.
        val body = mutableMapOf<String, Any>()
        body["timeCycle"] = timeCycle
        body["beginDate"] = beginDate
        body["endDate"] = endDate
        // The answer is a BodyDataBean; getBodyDataRequest parses it into the tiles of dataCenterBodyBean.
        viewModelScope.launch { getBodyDataRequest(2, false, this@DataCenterViewModel, true, body) }
    }

    /**
     * 获取体质趋势图
     */
    fun getBodyChartData(
        timeCycle: Int,
        beginDate: String,
        endDate: String,
        indicatorType: Int,
    ) {
        val body = mutableMapOf<String, Any>()
        body["timeCycle"] = timeCycle
        body["beginDate"] = beginDate
        body["endDate"] = endDate
        // indicatorType is passed through unchanged as the fourth key.
        body["indicatorType"] = indicatorType
        val bodyChartData = this.bodyDataChartBean
        request({ apiService.getBodyChartData(body) }, bodyChartData)

    }


    /**
     * 获取设备列表
     */
    fun getEquipmentList() {
        val equipmentList = this.equipmentBean
        request({ apiService.getEquipmentList() }, equipmentList)
    }

    /**
     * 获取健康数据
     */
    fun getHealthBean(version: String) {
        // version goes straight into the service call without a request map.
        val healthBeanMutable = this.healthBean
        request({ apiService.getHealthBean(version) }, healthBeanMutable)
    }

    /**
     * This is the only fetch that takes no parameters and has no doc comment. Its answer goes to
     * advertBean.
     */
    fun getAdvert() {
        val advertBeanMutable = this.advertBean
        request({ apiService.getAdvert() }, advertBeanMutable)
    }

    /**
     * 获取数据中心红点状态
     */
    fun getDataCenterDot() {
        val dataCenterDotMutable = this.dataCenterDot
        request({ apiService.getDataCenterDot() }, dataCenterDotMutable)
    }

    /**
     * 清除数据中心红点
     */
    fun clearCenterDot() {
        // No LiveData is passed here, only the String type argument, so the reply updates no field
        // in this class.
        request<String>({ apiService.clearCenterDot() })
    }
}
