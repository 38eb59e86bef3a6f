/*
 * Holds the home screen's state as LiveData fields and fills them from network requests launched
 * in viewModelScope, each helper posting its result into one field. getDeviceSelect loads the
 * user's devices, picks the current device into currentDeviceBean and then calls getData with that
 * device's productId, which starts every section request at once, so results arrive in any order.
 * A separate gate holds back the home marketing dialogs. requestHomeMarketingDialogs registers one
 * callback, which runs at once if markHeartOverviewSettled has already run, or else when
 * markHeartOverviewSettled runs later.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.MetaDataUtils
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.CourseSeriesBean
import com.evvevik.home.bean.HomeCoursePopularBean
import com.evvevik.home.bean.HomeKingKongBean
import com.evvevik.home.bean.HomeMotionBean
import com.evvevik.home.bean.HomeSportTargetBean
import com.evvevik.home.bean.IpCourseFormatBean
import com.evvevik.home.bean.JCourseBean
import com.evvevik.home.bean.LiveCourseBean
import com.evvevik.home.bean.NewComerBean
import com.evvevik.home.bean.RecommendPlanBean
import com.v.log.util.log
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {
    /**
     * Filled by the request for the first position code in getKingGangData; kingGangBigBean gets
     * the second.
     */
    var kingGangLittleBean: MutableLiveData<HomeKingKongBean> = MutableLiveData()
    var kingGangBigBean: MutableLiveData<HomeKingKongBean> = MutableLiveData()
    var liveCourseBean: MutableLiveData<ArrayList<LiveCourseBean>> = MutableLiveData()
    var topPicBean: MutableLiveData<CourseThemeListBean> = MutableLiveData()

    // 测评信息
    var rateQuestionUserInfoBean: MutableLiveData<RateQuestionUserInfoBean> = MutableLiveData()

    //人时榜
    var rankingBean: MutableLiveData<List<HomeCoursePopularBean>> = MutableLiveData()
    var bannerBean: MutableLiveData<AdvertBean> = MutableLiveData()

    //今日目标
    var todayGoalBean: MutableLiveData<HomeSportTargetBean> = MutableLiveData()

    //判断是否是季享卡用户
    var mIsJy: MutableLiveData<Boolean> = MutableLiveData()

    //季享卡用户的课程
    var mJyCourseBean: MutableLiveData<JCourseBean> = MutableLiveData()
    /**
     * Set only by getDeviceSelect, and null when no device was chosen; getRankingBean reads its
     * brandType and getTopPicReceive reads its productId.
     */
    var currentDeviceBean = MutableLiveData<DeviceListBean.Records>()

    // 心率概览就绪后才可弹出营销弹窗
    @Volatile
    var heartOverviewSettled = false

    // 是否需要调整训练计划
    @Volatile
    var pendingHeartPlanAdjust = false

    // 仅弹一次，防止重复入列
    @Volatile
    var homeMarketingDialogsStarted = false
    @Volatile
    var homeMarketingDialogsShown = false

    /**
     * Doubles as the lock for the gate flags; entries are never removed, so each later
     * markHeartOverviewSettled call runs the registered callback again.
     */
    private val homeDialogGateCallbacks = mutableListOf<() -> Unit>()

    /**
     * Records the settled state before running the callbacks, so a requestHomeMarketingDialogs
     * call made while they run sees heartOverviewSettled as true.
     */
    fun markHeartOverviewSettled(needAdjustPlan: Boolean) {
        heartOverviewSettled = true
        pendingHeartPlanAdjust = needAdjustPlan
        notifyHomeDialogGateCallbacks()
    }

    /**
     * Only the first call ever registers its callback; later calls return at once and their
     * onReady is dropped, even if it differs.
     */
    fun requestHomeMarketingDialogs(onReady: () -> Unit) {
        val shouldStart = synchronized(homeDialogGateCallbacks) {
            if (homeMarketingDialogsStarted) {
                false
            } else {
                homeMarketingDialogsStarted = true
                homeDialogGateCallbacks.add(onReady)
                true
            }
        }
        if (!shouldStart) return
        // If the overview is not settled yet, onReady waits in the list until
        // markHeartOverviewSettled runs it.
        if (heartOverviewSettled) {
            onReady()
        }
    }

    private fun notifyHomeDialogGateCallbacks() {
        // Copies the list under the lock so the callbacks run outside it and may call back into
        // this gate without blocking.
        val callbacks = synchronized(homeDialogGateCallbacks) {
            homeDialogGateCallbacks.toList()
        }
        callbacks.forEach { it() }
    }

    var deviceList = MutableLiveData<DeviceListBean>()
    var newComerBean = MutableLiveData<NewComerBean>()
    var refreshExpireTime = MutableLiveData<String>()
    var ipCourseBean = MutableLiveData<ArrayList<IpCourseFormatBean>>()

    var locationVideoBean = MutableLiveData<LiveActionBean>()
    var aiPlan = MutableLiveData<Boolean>()
    var heartRateCardVisible = MutableLiveData<Boolean>()
    var recommendPlanBean = MutableLiveData<ArrayList<RecommendPlanBean>>()
    var serverBean = MutableLiveData<Boolean>()
    var homeMotionBean = MutableLiveData<HomeMotionBean>()

    fun setJStatus(isJy: Boolean) {
        mIsJy.value = isJy
    }

    /**
     * getScaleUserList reads deviceList, so that field should be filled before this runs, as
     * getDeviceSelect does.
     */
    fun getData(productId: String) {
        getBannerBean(productId)
        getJyCourseBean(productId)
        getRankingBean(productId)
        getTopPicBean(productId)
        getScaleUserList()
        getKingGangData(productId)
        getNewComer()
        getIpCourseData()

        getLocationVideoBean(productId)
        getLiveCourseBean(productId)
        getRecommendPlan()
        getMemberServer()
        getMotionBean()
    }

    fun getUserData() {
        aiPlan.postValue(true)
        getTodayGoal()
    }

    private fun getNewComer() {
        viewModelScope.launch {
            requestNewComer(2, false, newComerBean, true)
        }
    }

    //季享卡的赛事课程
    private fun getJyCourseBean(productId: String) {
        // Only users with vipType 30 trigger the request; everyone else gets an empty JCourseBean
        // at once. Setting it through value means this branch must run on the main thread.
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
            val body = mapOf(
                "current" to 1,
                "size" to 5,
                "product" to arrayOf(productId)
            )
            viewModelScope.launch {
                @Suppress("UNCHECKED_CAST")
                jyCourseBeanRequest(2, false, mJyCourseBean as MutableLiveData<JCourseBean?>, true, body)
            }
        } else {
            mJyCourseBean.value = JCourseBean()
        }
    }

    fun setClickRefreshExpireTime() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            requestRefreshExpireTime(refreshExpireTime as MutableLiveData<String?>, 2, false, true)
        }
    }

    private fun getKingGangData(productId: String) {
        //金刚位
        val deviceId = MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")
        // A missing or empty CHANNEL_NAME meta-data value is sent as an empty market string.
        val channelType = if (deviceId.isNullOrEmpty()) "" else deviceId

        // An empty productId is sent as "0", e.g. getData("") asks for productId "0".
        val baseMap = mapOf(
            "channel" to "lanvoria_app",
            "productId" to if (productId.isEmpty()) "0" else productId,
            "market" to channelType
        )

        // 根据 vipType 选择 positionCode
        val positionCodes = if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
            // The vipType 30 list and the other list each hold two codes, one for each target
            // field.
            listOf(
                "home_recommend_resource_crazy_first_click",   // 第一项
                "home_recommend_resource_crazy_second_Ai_click" // 第二项
            )
        } else {
            listOf(
                "home_recommend_resource_first_click",         // 第一项
                "home_recommend_resource_second_Ai_click"      // 第二项
            )
        }

        // Starts one request per position code, and each request gets its own copy of baseMap.
        // Index 0 writes to kingGangLittleBean and index 1 writes to kingGangBigBean.
        positionCodes.forEachIndexed { index, positionCode ->
            val body = baseMap.toMutableMap().apply {
                put("positionCode", positionCode) // 动态替换 positionCode
            }
            val targetBean = if (index == 0) kingGangLittleBean else kingGangBigBean

            viewModelScope.launch {
                @Suppress("UNCHECKED_CAST")
                KingGangRequestBlock(2, false, this@HomeViewModel, targetBean as MutableLiveData<Any?>, true, body)(this)
            }
        }
    }

    private fun getLiveCourseBean(equipmentId: String) {
        // The same list instance is passed in both list positions of the request.
        val bookCourseList = ArrayList<LiveCourseBean>()

        viewModelScope.launch {
            liveCourseRequest(2, false, this@HomeViewModel, true, equipmentId, bookCourseList, this@HomeViewModel, bookCourseList)
        }
    }

    private fun getTopPicBean(productId: String) {
        val body = mutableMapOf<String, List<String>>()
        // With no productId the body has no equipmentIds key.
        if (productId.isNotEmpty()) {
            body["equipmentIds"] = listOf(productId)
        }
        viewModelScope.launch {
            TopPicBeanRequest(2, false, this@HomeViewModel, topPicBean, true, body).run()
        }
    }

    /**
     * 主题课程卡里点选（领取）一节课 [item] 后：当前器材的主题列表重新拉取，卡片按服务端的新状态刷新
     */
    fun getTopPicReceive(@Suppress("UNUSED_PARAMETER") item: CourseThemeListBean.Record.ThemeCoursePOS) {
        // The item is not read; the whole theme list is fetched again for the current device, or
        // with an empty id if no device is selected.
        getTopPicBean(currentDeviceBean.value?.productId.orEmpty())
    }

    private fun getBannerBean(productId: String) {
        viewModelScope.launch {
            requestBanner(2, false, this@HomeViewModel, bannerBean, true, this@HomeViewModel, productId)
        }
    }

    private fun getRankingBean(productId: String) {
        // A device with brandType 2 gets an empty ranking list and no request; when no device is
        // selected, the request still runs.
        if (currentDeviceBean.value?.brandType == 2) {
            rankingBean.value = ArrayList()
        } else {
            viewModelScope.launch {
                requestRanking(2, false, rankingBean, true, productId)
            }
        }

    }

    fun getHealthUserInfo() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            requestHealthUserInfo(2, false, rateQuestionUserInfoBean as MutableLiveData<RateQuestionUserInfoBean?>, true)
        }
    }

    /**
     * Returns true when the list is null or empty, or when every device has productId "100" or
     * "41". For example ["41","100"] gives true, while ["41","1"] gives false.
     */
    fun needBuyDevice(): Boolean {
        val deviceList = CommonApp.mCommonViewModel.deviceLastBean.value
        return if (deviceList.isNullOrEmpty()){
            true
        }else {
            deviceList.all {
                it.productId == "100" || it.productId == "41"
            }
        }
    }

    /**
     * 根据产品ID确定广告位标识符
     */
    internal fun getAdvertBanner(productId: String): String {
        // Any id not listed, including an empty one, maps to the default home banner code.
        return when (productId) {
            "1" -> "spinning_banner_click"
            "2" -> "running_banner_click"
            "5" -> "rowing_banner_click"
            "6" -> "eliptical_banner_click"
            "9" -> "fasciagun_banner_click"
            "10" -> "ropeskipping_banner_click"
            "11" -> "power_banner_click"
            "12" -> "kettlebell_banner_click"
            else -> "home_recommend_banner_click" // 默认值
        }
    }

    //获取运动目标
    private fun getTodayGoal() {
        viewModelScope.launch {
            getTodayGoalRequest(2, false, todayGoalBean, false)
        }
    }

    private fun getScaleUserList() {
        // Returns false, and so skips the request, while deviceList is still unset.
        if (isHasScaleDevice()) {
            viewModelScope.launch {
                requestScaleUserList(2, false, true)
            }
        }
    }

    //用户当前的设备
    fun getDeviceSelect() {
        // Clears the pending Bluetooth selection whenever a new bind name is present, so the loop
        // below falls back to picking the first productType 1 device.
        if (CommonApp.mCommonViewModel.newBindDeviceName.isNotEmpty()) {
            ("新设备有值 " + CommonApp.mCommonViewModel.newBindDeviceName).log()
            CommonApp.mCommonViewModel.selectBluetoothName = ""
            CommonApp.mCommonViewModel.newBindDeviceName = ""
        }
        // The first callback loads home data with no product id; the second receives the device
        // list.
        CommonApp.mCommonViewModel.getDeviceList("", "", {
            getData("")
        }) {
            deviceList.value = it

            if (it.records.isNotEmpty()) {
                // With a selected Bluetooth name, the loop stops at the first device whose
                // bluetoothName matches; if none matches, currentDeviceBean keeps its previous
                // value. Without a name, each device that is not productType 1 resets the
                // selection to null until the first productType 1 device. For example, types [2,1]
                // select the second device, and types [2,3] end with null.
                for (device in it.records) {
                    if (CommonApp.mCommonViewModel.selectBluetoothName.isNotEmpty()) {
                        if (CommonApp.mCommonViewModel.selectBluetoothName == device.bluetoothName) {
                            currentDeviceBean.value = device
                            CommonApp.mCommonViewModel.switchProduct(device)
                            break
                        }
                    } else {
                        if (device.productType == 1) {
                            currentDeviceBean.value = device
                            CommonApp.mCommonViewModel.switchProduct(device)
                            break
                        } else {
                            currentDeviceBean.value = null
                            CommonApp.mCommonViewModel.currentHomeDevice = null
                        }
                    }
                }
            } else {
                currentDeviceBean.value = null
                CommonApp.mCommonViewModel.currentHomeDevice = null
            }

            // Runs after selection, so every section is fetched for the chosen product, or with ""
            // if there is none.
            getData(currentDeviceBean.value?.productId ?: "")
        }
    }

    //是否有体脂称设备
    fun isHasScaleDevice(): Boolean {
        // A productId of "41" here marks a scale device; an unset list counts as false.
        return deviceList.value?.records?.any { it.productId == "41" } == true
    }


    /**
     * Sorts in place by ascending seq; the strict comparison keeps equal seq values in their
     * original order. For lists of size 0 or 1 the outer range is empty, so nothing happens.
     */
    internal fun bubbleSort(arr: java.util.ArrayList<CourseSeriesBean.Package.ProductCourse.Course>) {
        val n = arr.size
        for (i in 0 until n - 1) {
            for (j in 0 until n - i - 1) {
                if (arr[j].seq > arr[j + 1].seq) {
                    // swap arr[j] and arr[j + 1]
                    val temp = arr[j]
                    arr[j] = arr[j + 1]
                    arr[j + 1] = temp
                }
            }
        }
    }


    //当前位置练习视频
    private fun getLocationVideoBean(equipTypeId: String) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            LocationVideoBeanRequest(2, false, this@HomeViewModel, locationVideoBean as MutableLiveData<Any>, true, equipTypeId).execute()
        }
    }

    /**
     * 获取推荐计划
     *
     */
    private fun getRecommendPlan() {
        viewModelScope.launch {
            requestRecommendPlan(2, false, recommendPlanBean, true)
        }
    }


    private fun getMemberServer() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            memberServerRequest(2, false, serverBean as MutableLiveData<Any?>, true)
        }
    }

    private fun getMotionBean() {
        viewModelScope.launch {
            motionBeanRequest(2, true, false, homeMotionBean)
        }
    }

    /**
     * 调整心率训练计划
     */
    fun adjustHeartPlan(
        isAdjust: Boolean,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = { }
    ) {
        // Both callbacks default to no-ops, so callers can omit either one.
        viewModelScope.launch {
            adjustHeartPlanRequest(2, false, true, isAdjust, onSuccess, onError)
        }
    }

    private fun getIpCourseData() {
        viewModelScope.launch {
            requestIpCourseBean(2, false, this@HomeViewModel, true)
        }
    }

    //生成课程
    fun getCourseMake(courseId: String, operation: Int, onSuccess: ((String) -> Unit)) {
        viewModelScope.launch {
            // A null result reaches onSuccess as an empty string.
            requestCourseMake(2, false, { onSuccess(it.orEmpty()) }, true, courseId, operation)
        }
    }

}
