/*
 * Keeps shared LiveData for VIP status, device lists, settlement results and sport settings, and
 * exposes methods that start backend requests and return results through caller callbacks. Most
 * public methods build a small parameter map or take values from their inputs. They then launch a
 * coroutine in viewModelScope and pass everything, callbacks included, to a request helper, so
 * results always arrive after the method has returned. getDevice reads whatever list
 * myDeviceListBean currently holds, without going to the network. The endReportData path writes
 * settlementBean, and getAiConfig can deliver a configuration twice, once from bundled assets and
 * once from the network.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.cc.control.bean.DeviceBean
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.bean.AiConfigBean
import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.common.bean.CheckInActivitiesBean
import com.evvevik.common.bean.DeviceConnectLastBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.bean.EquipmentTypeBean
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.bean.IotTrainDataBean
import com.evvevik.common.bean.RateKcalConfigBean
import com.evvevik.common.bean.SettlementBean
import com.evvevik.common.bean.SportPrepareBean
import com.evvevik.common.bean.SportsSettingsBean
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.calorie.CourseCalorieAccumulator
import com.evvevik.common.log.MeritSettlementSls
import com.v.log.util.log
import com.v.log.util.logI
import com.v.log.util.logSave
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests run in viewModelScope, so any still running are cancelled when this ViewModel is
 * cleared, and their callbacks never fire.
 */
class CommonViewModel : BaseViewModel() {


    var firstBindBean = MutableLiveData<FirstBindBean>()

    @JvmField
    var isJyStatus = MutableLiveData<Boolean>()

    /**
     * 是否是vip
     */
    @JvmField
    var isVip = MutableLiveData<Boolean>()

    /**
     * The parameter shadows the field, so this. is needed to reach the LiveData; value assignment
     * requires the main thread.
     */
    fun setIsVip(isVip: Boolean) {
        this.isVip.value = isVip
    }

    fun setJyStatus(isJy: Boolean) {
        isJyStatus.value = isJy
    }


    var mSportPrepareId = MutableLiveData<SportPrepareBean>()

    /**
     * 最近一次结算结果（orderStatus 为 "2" 时训练费用未结清）
     */
    val settlementBean = MutableLiveData<SettlementBean>()

    var deviceLastBean = MutableLiveData<MutableList<DeviceConnectLastBean>>()


    /**
     * 继续训练弹窗 默认不弹窗
     */
    var continueSportDialogShow = MutableLiveData(false)

    /**
     *  我的设备列表
     */
    val myDeviceListBean = MutableLiveData<DeviceListBean>()
    var newBindDeviceName:String =""
    var selectBluetoothName:String =""
    /**
     * Null until switchProduct or a direct assignment sets it; getDevice neither reads nor updates
     * it.
     */
    var currentHomeDevice:DeviceListBean.Records? = null

    /**
     * 获取运动设置项
     */
    val sportsSettingsBean = MutableLiveData<ArrayList<SportsSettingsBean>>()

    /**
     *  获取个人信息
     */
    fun getUserData(onSuccess: ((UserInfoBean)->Unit)?=null, onError:(()->Unit)?=null){
        // Returns at once; the user data reaches the caller only later, through onSuccess or
        // onError.
        viewModelScope.launch {
            requestUserData(2, true, true, onSuccess, onError)
        }
    }

    /**
     *  绑定上传设备
     */
    fun connectDevice(bean: DeviceConnectBean, onError: (Throwable) -> Unit = {}, success: (DeviceBean) -> Unit) {
        // Takes characteristicValue from the first characteristic whose characteristicProperties
        // equals this fixed UUID; if none matches or its value is null, the serial number becomes
        // an empty string.
        val serialNumber = bean.characteristic.find { it.characteristicProperties == "00002a25-0000-1000-8000-00805f9b34fb" }?.characteristicValue?:""
        // The full bean is logged before the request is launched, so the log entry exists even if
        // the coroutine is cancelled.
        bean.toString().logSave()
        viewModelScope.launch {
            connectDeviceRequest(2, true, success, true, bean, serialNumber, onError)

        }
    }

    /**
     *  获取last设备
     */
    fun getLastDevice(onSuccess: ((List<DeviceConnectLastBean>)->Unit)?=null, onError:(() -> Unit)?=null){
        viewModelScope.launch {
            // Generic types are erased at runtime, so this cast always succeeds; readers of
            // deviceLastBean still expect a MutableList<DeviceConnectLastBean> in it.
            @Suppress("UNCHECKED_CAST")
            requestLastDevice(2, true, deviceLastBean as MutableLiveData<Any>, true, onSuccess, onError)
        }
    }

    /**
     * 清除绑定设备信息
     */
    fun updateHeartDevice(name:String){
        val heartRateBean =  HeartDeviceManager.getLastDeviceInfo()
        // Clears stored data only when a device is stored and its name equals name exactly; a null
        // record or a different name leaves it untouched, e.g. stored "HR-01" with name "HR-02"
        // does nothing.
        if (heartRateBean!=null&&heartRateBean.name == name){
            "清除数据".log("updateHeartDevice")
            HeartDeviceManager.removeDeviceInfo()
        }

    }

    fun getDeviceList(
        type: String = "",
        oneType: String = "",
        onError: ((Throwable)->Unit)?=null,
        onSuccess: ((DeviceListBean)->Unit)?=null
    ) {

        // Empty type and oneType defaults are sent as empty strings rather than left out, and size
        // is fixed at 1000 on every call.
        val params = mapOf(
            "productId" to oneType,
            "productType" to type,
            "size" to 1000
        )
        // useOnError is non-null; a missing onError becomes an empty lambda, so callers that need
        // to react to failure must pass one.
        val useOnError: (Throwable) -> Unit = onError ?: { }
        viewModelScope.launch {
            // A fresh MutableLiveData is passed rather than myDeviceListBean, so anything the
            // helper stores in that holder is not visible through this class's fields.
            requestDeviceList(2, true, this@CommonViewModel, MutableLiveData(), true, useOnError, params, this@CommonViewModel, onSuccess)
        }
    }

    /**
     *  获取器械类型列表
     */
    fun getEquipmentList(onSuccess: (List<EquipmentTypeBean>) -> Unit) {
        viewModelScope.launch {
            // as? only checks that the result is a List; a null or non-list result reaches
            // onSuccess as emptyList() instead of throwing.
            @Suppress("UNCHECKED_CAST")
            EquipmentListRequestBlock(2, true, this@CommonViewModel, MutableLiveData(), { onSuccess(it as? List<EquipmentTypeBean> ?: emptyList()) }, true).request()
        }
    }

    /**
     * 获取签到活动id
     */
    fun getCheckInActivities(equipmentId:String,  onSuccess:(CheckInActivitiesBean, RateKcalConfigBean)->Unit){
        // An empty equipmentId returns before any request, and onSuccess is never called.
        if (equipmentId.isEmpty()) return
        viewModelScope.launch {
            requestCheckInActivities<CheckInActivitiesBean>(2, false, true, equipmentId, this@CommonViewModel, onSuccess)
        }
    }

    /**
     *  从缓存中获取设备
     * @param string:productId 或者mac地址
     */
    fun getDevice(string :String):DeviceListBean.Records?{
       //首先在缓存中获取，查找不到不用接口去查找
        myDeviceListBean.value?.let { bean->
            bean.records.forEach {
                // One string is compared against both productId and mac, and the first record in
                // list order wins; e.g. with records A (productId "5") and B (mac "5"),
                // getDevice("5") returns A.
                if (it.productId == string || it.mac == string){
                    return it
                }
            }
        }
        // Also reached when myDeviceListBean has no value yet, so a cache that was never filled
        // always yields null.
        return null

    }

    fun switchProduct(bean: DeviceListBean.Records){
        currentHomeDevice = bean
    }


    fun getIsFirstBind(onSuccess:((FirstBindBean)->Unit)?=null){
        viewModelScope.launch {
            // Named arguments leave every other helper parameter at its default.
            requestFirstBind(dialog = true, onSuccess = onSuccess)
        }

    }
    /**
     *  获取设备信息
     */
    fun getIotTrainData(equipmentId:String,isDelay:Boolean,onSuccess:((IotTrainDataBean)->Unit)?=null){
        viewModelScope.launch {
            requestIotTrainData(2, false, true, isDelay, equipmentId, onSuccess)
        }
    }

    /**
     *  用于发送心率数据
     * @param blueName 蓝牙名字
     * @param rate 心率值
     */
    fun pushHeartData(rate: String, deviceId: String, source:String = "1", battery: String, blueName: String, sourceId: String="") {
        viewModelScope.launch {
            // The request object is built and run at once through its invoke operator; source
            // defaults to "1" and sourceId to an empty string when callers omit them.
            PushHeartDataRequest(2, false, this@CommonViewModel, true, rate, deviceId, source, battery, blueName, sourceId)()
        }
    }

    /**
     *  请求接口上报，运动数据上报
     */
    fun reportData(
        json: JSONObject,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        viewModelScope.launch {
            reportDataRequest(2, true, this@CommonViewModel, true, json, onSuccess, onFailure)
        }
    }

    /**
     *  结束上报
     */
    fun endReportData(
        json: JSONObject,
        onSuccess: ((SettlementBean)->Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        calorieTotals: CourseCalorieAccumulator.Totals? = null,
    ) {
        // Overwrites totalKcal inside the caller's own json before both the upload and the
        // request, so both see the accumulated total; if json has no trainingIncrementData object,
        // the safe call skips the write.
        calorieTotals?.let { t ->
            json.getJSONObject("trainingIncrementData")?.put("totalKcal", t.totalKcal)
        }
        // Runs synchronously on the caller's thread, before the settlement request is launched.
        MeritSettlementSls.upload(json, calorieTotals)
        viewModelScope.launch {
            // postValue can be called from any thread but applies the value later on the main
            // thread, so onSuccess may run before observers of settlementBean see the same bean.
            endReportData(0, true, false, json, { bean ->
                settlementBean.postValue(bean)
                onSuccess?.invoke(bean)
            }, onFailure)
        }
    }


    /**
     *  请求接口上报，运动数据上报
     */
    fun preDataReport(
        param: Map<String, Any>,
        onSuccess: ((String)->Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        viewModelScope.launch {
            preDataReportRequest(2, true, true, param, onSuccess, onFailure)
        }
    }

    /**
     * 上报空结束
     */
    fun emptyReport(
        json: JSONObject,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            emptyReportRequest(2, true, true, json, onSuccess, onFailure)
        }
    }

    /**
     *  获取设置项接口
     */
    fun getSportsSettingsBean(onSuccess: ((ArrayList<SportsSettingsBean>) -> Unit)?) {
        viewModelScope.launch {
            sportsSettingsRequest(2, true, true, onSuccess)
        }
    }

    /**
     *  课程结束上传数据
     */
    fun courseEndData(
        param: Map<String, Any>,
        onSuccess: ((DeviceTrainEndNewBean) -> Unit)?,
        onError: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            courseEndDataRequest(2, true, true, param, onSuccess, onError)
        }
    }


    /**
     *  获取用户还未结算列表
     */
    fun getHasNotSettlement(
        onSuccess: ((String) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            // Only onSuccess is forwarded to the request helper.
            requestHasNotSettlementString(2, true, true, onSuccess)
        }
    }


    /**
     *  查询设备详情
     */
    fun getDeviceDetail(
        equipmentName: String,
        deviceType: String,
        onSuccess: (DeviceDetailBean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The parameter map is built inside the coroutine; equipmentName is sent as equipName and
        // deviceType as oneLevelTypeId.
        viewModelScope.launch {
            val param = mapOf(
                "equipName" to equipmentName,
                "oneLevelTypeId" to deviceType
            )
            requestDeviceDetail(2, true, onSuccess, true, onError, param)
        }

    }


    /**
     * 首页结算
     */
    fun settlementHome(onSuccess: (() -> Unit)? = null,onFailure: (() -> Unit)? = null) {
        viewModelScope.launch {
            // The helper receives onFailure before onSuccess, the reverse of this method's
            // parameter order.
            settlementHomeRequest(2, true, true, onFailure, onSuccess)
        }
    }


    /**
     *  AI 功能配置
     */
    fun getAiConfig(onSuccess: (AiConfigBean) -> Unit) {
        // Reads the bundled config off the main thread, then calls onSuccess back on
        // viewModelScope's main dispatcher, independently of the network request below.
        viewModelScope.launch {
            val res = loadConfigFromAssets()
            onSuccess.invoke(res)
        }
        // Both paths can call onSuccess, in either order, so callers must accept a second
        // configuration replacing the first; this try only catches exceptions thrown while
        // starting the network request, not failures in the asset coroutine.
        try {
            vbRequestDefault({ fetchAiConfig() }, AiConfigSuccessHandler(onSuccess), AiConfigErrorHandler)
        }  catch (e:Exception){
            "获取本地aiConfig失败".log()
        }

    }


    private suspend fun loadConfigFromAssets(): AiConfigBean {
        // withContext moves the asset read to the IO pool and returns the parsed bean to the
        // calling dispatcher.
        return withContext(Dispatchers.IO) {
            loadAiConfigFromAssets()
        }
    }


    /**
     *  获取ai分析报告
     */
    fun getAnalysisReport(
        date: String,
        onSuccess: (String) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        viewModelScope.launch {

            analysisReportRequest(this@CommonViewModel, 2, true, true, date, onSuccess, onError)
        }

    }

    /**
     * 获取ai的code
     */

    fun getAiBenefitCode(
        onSuccess: (Int) -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch {
            requestAiBenefitCode(2, true, true, onSuccess, onError)
        }
    }

    /**
     * 判断用户A计划是否包含当前课程
     */
    fun checkAiPlanCourse(
        taskType: String = "1",
        targetId: String,
        onSuccess: (CheckAiPlanCourseBean) -> Unit
    ) {
        viewModelScope.launch {
            checkAiPlanCourseRequest(0, true, onSuccess, true, taskType, targetId)
        }
    }

    /**
     * 查询A计划内容
     */

    fun getTrainingPlanInfo(
        onSuccess: (TrainingPlanInfoBean) -> Unit,
        onError: (() -> Unit)? = null,
        tag: Int = 0,
        retryCount: Int = 0,
        maxRetry: Int = 2,
    ) {
        viewModelScope.launch {
            // retryCount, maxRetry and tag are forwarded unchanged, and the same onError is handed
            // to the helper in two argument positions.
            requestTrainingPlanInfo(2, true, true, retryCount, maxRetry, this@CommonViewModel, onError, onSuccess, tag, onError)
        }
    }


    /**
     * A计划升级
     */

    fun aiPlanUpgrade(
        onSuccess: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            // The same onSuccess callback is passed in two argument positions of the request
            // object.
            AiPlanUpgradeRequestLambda(2, false, this@CommonViewModel, onSuccess, true, onSuccess).run()
        }
    }

    /**
     *  获取喝水记录
     */
    fun getDrinkTake(date: String,onSuccess: (String)->Unit){
        viewModelScope.launch {
            drinkTakeRequest(2, true, true, onSuccess, date)
        }
    }

    /**
     *  连接心率带
     */
    fun connectHeartDevice(bean: DeviceSearchBean, onSuccess: (() -> Unit)?, onError: (() -> Unit)?){
        viewModelScope.launch {
            connectHeartDeviceRequest<Any?>(2, true, true, bean, onSuccess, onError)
        }
    }

    /**
     *  获取消息中心数量
     */
    fun getMessageNum(onSuccess: (String) -> Unit) {
        viewModelScope.launch {
            requestMessageNum(2, true, true, onSuccess)
        }

    }

    /**
     *  添加饮水记录
     */
    fun addDrinkRecord(date:String,success: ()->Unit){
        // Every call records a fixed waterIntake of 200 at the given date string; the caller
        // cannot choose the amount.
        val param = mapOf(
            "waterIntake" to 200,
            "recordTime" to date
        )
        viewModelScope.launch {
            addDrinkRecordRequest(2, true, true, param, success)
        }
    }


    /**
     *  获取健康记录
     */
    fun getHealthRecord(onSuccess: (String, String)->Unit){
        // current is fixed at 1 and size at 10 on every call, so the caller cannot ask for other
        // records.
        val param = mapOf(
            "current" to 1,
            "size" to 10
        )
        viewModelScope.launch {
            healthRecordRequest<String>(2, true, true, param, onSuccess)
        }
    }



    /**
     *  编辑用户信息
     */
    fun updateUserData(map: HashMap<String, String>, success: ()->Unit){
        // An empty map sends no request and calls success synchronously, before this method
        // returns.
        if (map.isEmpty()) {
            success.invoke()
            return
        }
        viewModelScope.launch {
            updateUserDataRequest(2, true, true, map, success)
        }
    }

    /**
     *  搜索心率带是否有绑定后台
     */
    fun searchMrkHeart(bluetoothName: String, onSuccess: (DeviceSearchBean) -> Unit, onError: () -> Unit){
        // productId is fixed at "100" and showBindDevice at 1; only the Bluetooth name varies, and
        // the map is logged before it is sent.
        val param = mutableMapOf(
            "bluetoothName" to bluetoothName,
            "productId" to "100",
            "showBindDevice" to 1
        )
        "搜索心率接口数据::$param".logI()
        viewModelScope.launch {
           searchMrkHeartRequest(2, false, this@CommonViewModel, true, param, onSuccess, onError)
        }
    }

    /**
     *   获取上传设备的ID
     *   @param mac : 蓝牙mac地址 ，onSuccess：只有一个回调，即拿到ID给返回值回调
     */
    fun getDeviceId(mac : String,onSuccess: ((String) -> Unit)?){
        // This fetches the unfiltered device list and returns the deviceId of the first record
        // whose mac equals the given mac. If nothing matches, it returns "". If the request fails,
        // onSuccess is never called, because getDeviceList replaces a missing onError with a
        // no-op.
        getDeviceList{
            // A null list or null records is treated like no match and ends in onSuccess("").
            it?.records?.forEach {
                if (it.mac == mac){
                    onSuccess?.invoke(it.deviceId)
                    // The labelled return leaves only the lambda, which skips the fallback call
                    // below, so onSuccess runs exactly once per delivered list.
                    return@getDeviceList
                }
            }
            onSuccess?.invoke("")
        }
    }

    fun unBindDevice(deviceRelId:String,onSuccess: (Boolean) -> Unit,onError:(Throwable)->Unit){
        // The relation id is sent as deviceUserRelId, the single parameter of the unbind request.
        val params = mapOf("deviceUserRelId" to deviceRelId)
        viewModelScope.launch {
            UnBindDeviceRequest(2, true, this@CommonViewModel, true, onError, params, onSuccess).run()
        }
    }

    /**
     *  获取用户升级和勋章接口
     */
    fun getUpgradeAndMedalData(success: (ArrayList<UpgradeAndMedalBean>) -> Unit){
        viewModelScope.launch {
            requestUpgradeAndMedalData(2, true, success, true)
        }
    }


    /**
     * 打卡课程
     */
    fun getCourseMake(courseId:String,operation:Int,onSuccess: (String)->Unit){
        viewModelScope.launch {
            courseMakeRequest(2, true, true, courseId, operation, onSuccess)
        }
    }


    fun getRateKcalConfig( checkInActivitiesBean: CheckInActivitiesBean,onSuccess: (CheckInActivitiesBean, RateKcalConfigBean) -> Unit) {
        viewModelScope.launch {
            // The wrapper calls onSuccess only when both values are non-null; the second callback
            // slot gets an empty lambda, and checkInActivitiesBean is passed in two argument
            // positions.
            rateKcalConfigRequest(2, true, false, { a, r -> if (a != null && r != null) onSuccess(a, r) }, checkInActivitiesBean, { _, _ -> }, checkInActivitiesBean)
        }
    }



}
