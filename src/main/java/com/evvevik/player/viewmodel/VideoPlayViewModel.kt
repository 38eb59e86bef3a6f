/*
 * Backs the player screen for video, live, live-record and music courses. Each public method
 * builds a parameter map and launches a coroutine in viewModelScope that calls a request helper;
 * that helper writes into one of the MutableLiveData fields or runs a callback. getData starts the
 * chain: for LIVE and LIVE_RECORD, requestLive loads the live info and passes it to
 * getCoursePlanBean. Music plans go through requestCoursePlan, which publishes through initData
 * into videoPlayInit and coursePlanBean. resistanceMappingGeneration is shared state:
 * getDeviceProperty advances it, and the device course-plan request carries the value it read.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.player.R
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.DeviceIconBean
import com.evvevik.player.bean.DeviceTrainDataBean
import com.evvevik.player.bean.FatBurnBean
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.bean.RankingBean
import com.evvevik.player.bean.RankingMyConsumeBean
import com.evvevik.player.bean.SportsDataBean
import com.evvevik.player.bean.VideoMallBean
import com.evvevik.player.bean.VideoPlayInit
import com.evvevik.player.bean.VideoPlayerGradientBean
import com.evvevik.player.bean.VideoStatusBean
import com.evvevik.player.bean.VipVideoBean
import com.evvevik.player.utils.TrainTypeEnum
import com.v.log.util.logD
import kotlinx.coroutines.launch

/**
 * All LiveData here is public and mutable. Launched requests run independently, so nothing orders
 * the results of two calls unless a callback chains them.
 */
class VideoPlayViewModel : BaseViewModel() {

    /**
     * Only initData posts this. It pairs the PlayDetails with a CoursePlanBean, which is null when
     * none was given.
     */
    val videoPlayInit: MutableLiveData<VideoPlayInit> = MutableLiveData()

    /**
     * Filled by getCourseShowConfig.
     */
    var sportsDataBean = MutableLiveData<SportsDataBean>()
    var deviceDetailBean = MutableLiveData<DeviceDetailBean>()

    /**
     * fetchHeartDeviceUserRelForRecorded reads this value to decide whether a repeat request can
     * be skipped.
     */
    var heartDeviceUserRelDetail = MutableLiveData<HeartDeviceUserRelDetailBean>()

    var fatBurnMerit = MutableLiveData<Double>()

    var sumMerit = MutableLiveData<Double>()

    /**
     * Target of getDeviceIcon.
     */
    var deviceIconBean = MutableLiveData<DeviceIconBean>()

    /**
     * Target of getExitFeedbackBean.
     */
    var exitFeedbackBean = MutableLiveData<List<String>>()

    /**
     * Both ranking endpoints in getRankingBean post into this one LiveData, so observers cannot
     * tell which endpoint produced a value.
     */
    val rankingBean: MutableLiveData<RankingBean> = MutableLiveData()
    val rankingMyConsumeBean: MutableLiveData<RankingMyConsumeBean> = MutableLiveData()

    /**
     * initData posts a plan here when it gets one. getDeviceProperty posts null when
     * oneLevelTypeId is "8", so observers must handle a null value.
     */
    val coursePlanBean: MutableLiveData<CoursePlanBean> = MutableLiveData()

    val deviceTrainBean: MutableLiveData<DeviceTrainBO> = MutableLiveData()

    var incrementData: MutableLiveData<IncrementalBean> = MutableLiveData()

    /**
     * getLinkBurnRate and toBurnSettlement both write here, so the value is whichever response
     * arrived last.
     */
    var fatBurnBean = MutableLiveData<FatBurnBean>()

    var isAutoControl = MutableLiveData<Int>()

    /**
     * Filled by getLiveRecordBarrage.
     */
    var bulletMessages = MutableLiveData<List<SocketLiveBarrageBean.BulletMessage>>()

    var parentBean = MutableLiveData<CoursePlanBean.CourseCataloguePOS>()

    var mode: MutableLiveData<Int> = MutableLiveData()

    /**
     * 心率预警配置，由 [getHeartRateWarning] 写入。
     */
    var heartWarningBean: MutableLiveData<HeartRateWarningBean> = MutableLiveData()

    /** 由 [heartRateWarningPopup] 写入。 */
    var heartWarningPopBean: MutableLiveData<String> = MutableLiveData()

    /**
     * Target of adjustHeartRateWarning.
     */
    var adjustResult: MutableLiveData<String> = MutableLiveData()

    var deviceList: MutableLiveData<List<DeviceListBean.Records>> = MutableLiveData()

    /**
     * Filled by getMall, which only getData triggers.
     */
    var mallBean = MutableLiveData<List<VideoMallBean>>()

    /**
     * Filled by getVipPrice.
     */
    var cheapestData = MutableLiveData<CheapestBean>()

    /**
     * A fixed list of four VIP benefit entries: title, a two-line subtitle split by \n, an icon
     * resource and a tag string. It is built once per ViewModel and never fetched.
     */
    val listData: List<VipVideoBean> = listOf(
        VipVideoBean("更加专业的指导", "专业教练团队在线互动\n随时答疑解惑", R.mipmap.p_vip_icon_1, "tese1"),
        VipVideoBean("更加科学的减脂", "2000+精选课程\n专业的减脂训练计划", R.mipmap.p_vip_icon_2, "tese2"),
        VipVideoBean("更加有趣的竞技", "实景挑战、主题IP课程\n挑战活动随心选", R.mipmap.p_vip_icon_3, "tese3"),
        VipVideoBean("专享福利的社群", "社区相互监督\n健身路上找群搭子", R.mipmap.p_vip_icon_4, "tese4")
    )

    //避免重复请求同一设备 relId
    private var lastFetchedHeartDeviceRelId: String? = null

    /**
     * In this class only getDeviceProperty increments this counter. Each getDeviceProperty call
     * and the device getCoursePlanBean overload read its current value and pass that along.
     * Example: two getDeviceProperty calls in a row carry 1 and 2, and a later getCoursePlanBean
     * call carries 2.
     */
    var resistanceMappingGeneration: Long = 0L

    /**
     * The when picks the detail request for the training type. Any enum value not listed skips the
     * detail request. getMall and getSetting sit outside the when, so they run for every type.
     */
    fun getData(aliPlayerEnum: TrainTypeEnum, courseId: String) {
        when (aliPlayerEnum) {
            // VIDEO uses its own detail request and never shows the loading dialog.
            TrainTypeEnum.VIDEO -> viewModelScope.launch {
                getDataRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false, courseId = courseId, aliPlayerEnum = aliPlayerEnum)
            }

            // Live and live-record share getDataRequest2, which calls requestLive with courseId as
            // the live video id.
            TrainTypeEnum.LIVE, TrainTypeEnum.LIVE_RECORD -> viewModelScope.launch {
                getDataRequest2(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false, courseId = courseId, aliPlayerEnum = aliPlayerEnum)
            }

            // MUSIC uses its own detail request.
            TrainTypeEnum.MUSIC -> viewModelScope.launch {
                getDataRequest3(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false, courseId = courseId, aliPlayerEnum = aliPlayerEnum)
            }

            else -> {}
        }

        // The mall status is "1" only for LIVE. LIVE_RECORD and all other types send an empty
        // string.
        getMall(courseId, if(aliPlayerEnum == TrainTypeEnum.LIVE) "1" else "")
        // Launched alongside the detail request, with no ordering between them.
        getSetting()
    }

    /**
     * Maps the training type to courseResourceType: LIVE and LIVE_RECORD give "1", VIDEO "2",
     * MUSIC "3", and any other value falls back to "2", the same as VIDEO.
     */
    private fun getVideoPlayUrlBean(aliPlayerEnum: TrainTypeEnum, courseId: String, onSuccess: (bean: VideoPlayerGradientBean) -> Unit) {
        val courseResourceType: String = when (aliPlayerEnum) {
            TrainTypeEnum.LIVE, TrainTypeEnum.LIVE_RECORD -> "1"
            TrainTypeEnum.VIDEO -> "2"
            TrainTypeEnum.MUSIC -> "3"
            else -> "2"
        }

        // onSuccess is passed straight to the request, so the caller decides what happens with the
        // play URL bean.
        viewModelScope.launch {
            getVideoPlayUrlBeanRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                isHandleResponse = false,
                courseId = courseId,
                courseResourceType = courseResourceType,
                onSuccess = onSuccess
            )
        }
    }

    /**
     * MUSIC courses fetch their plan from course/play with isNewVersion and type both set to 1.
     * Every other type first looks up the play URL and continues in the callback that
     * getCoursePlanBean3 builds.
     */
    fun getCoursePlanBean(aliPlayerEnum: TrainTypeEnum, bean: PlayDetails, courseIdId: String, isPlan: Boolean) {
        if (aliPlayerEnum == TrainTypeEnum.MUSIC) {
            val map = mapOf(
                "courseId" to courseIdId,
                "isNewVersion" to 1,
                "type" to 1
            )
            viewModelScope.launch {
                getCoursePlanBeanRequest1(
                    RequestType.Item,
                    isShowDialog = false,
                    this@VideoPlayViewModel,
                    isHandleResponse = false,
                    map = map,
                    bean = bean
                )
            }
        } else {
            // getCoursePlanBean3 runs now, before the URL request starts, to build the callback.
            // It receives the details, isPlan, this ViewModel and the course id.
            getVideoPlayUrlBean(aliPlayerEnum, courseIdId, getCoursePlanBean3(bean, isPlan, this, courseIdId))
        }
    }

    /**
     * Device variant of the plan lookup. It sends the same map as the music branch plus modelId.
     * It reads the generation counter but does not increment it, so it carries the value set by
     * the latest getDeviceProperty.
     */
    fun getCoursePlanBean(bean: DeviceDetailBean, courseIdId: String, modelId: String, isStair: Boolean) {
        // 捕获本次请求生成号，请求结束后与当前 generation 比对
        val myGeneration = resistanceMappingGeneration
        // isNewVersion and type are fixed at 1, matching the music plan request.
        val map = mapOf(
            "courseId" to courseIdId,
            "isNewVersion" to 1,
            "type" to 1,
            "modelId" to modelId
        )

        viewModelScope.launch {
            getCoursePlanBeanRequest2(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                isHandleResponse = false,
                map = map,
                generation = myGeneration,
                vm = this@VideoPlayViewModel,
                bean = bean,
                isStair = isStair,
                myGeneration = myGeneration,
                bean1 = bean
            )
        }

    }

    /**
     * Uses postValue, so it can be called from a request coroutine. A null coursePlanBean leaves
     * the previous coursePlanBean value untouched. Only videoPlayInit then carries the null.
     */
    fun initData(playDetails: PlayDetails, coursePlanBean: CoursePlanBean? = null) {
        videoPlayInit.postValue(VideoPlayInit(playDetails, coursePlanBean))
        if (coursePlanBean != null) {
            this.coursePlanBean.postValue(coursePlanBean)
        }
    }

    /**
     * hiddenResistanceSwitch is always sent as 1. The result lands in sportsDataBean.
     */
    fun getCourseShowConfig(equipInfoName: String, equipTypeId: String) {
        val map = mapOf(
            "equipInfoName" to equipInfoName,
            "equipTypeId" to equipTypeId,
            "hiddenResistanceSwitch" to 1
        )
        viewModelScope.launch {
            getCourseShowConfigRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.sportsDataBean,
                isHandleResponse = false,
                map = map
            )
        }
    }

    /**
     * 录播页：补全心率设备信息。
     */
    fun fetchHeartDeviceUserRelForRecorded(deviceUserRelId: String) {
        // A blank id returns before the cache key is updated.
        if (deviceUserRelId.isBlank()) return
        // A call is skipped only when the id matches the last one and a result is already present.
        // Example: "A" fetches, "A" again is skipped, then "B" fetches. If A's first request left
        // the value null, calling "A" again fetches again.
        if (deviceUserRelId == lastFetchedHeartDeviceRelId && heartDeviceUserRelDetail.value != null) {
            return
        }
        // The key is stored before the request finishes. A second call with the same id made while
        // the value is still null therefore sends another request.
        lastFetchedHeartDeviceRelId = deviceUserRelId
        viewModelScope.launch {
            fetchHeartDeviceUserRelForRecordedRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                isHandleResponse = false,
                deviceUserRelId = deviceUserRelId,
                vm = this@VideoPlayViewModel
            )
        }
    }

    /**
     * Increments the generation first, so its own request carries a higher number than any request
     * started before it. The error callback is required; onSuccess defaults to a no-op.
     */
    fun getDeviceProperty(
        playerEnum: TrainTypeEnum,
        courseId: String,
        equipName: String,
        oneLevelTypeId: String,
        onSuccess: ((isStep: Boolean) -> Unit) = {},
        error: ((Throwable) -> Unit)
    ) {
        resistanceMappingGeneration++
        val myGeneration = resistanceMappingGeneration
        // Only for oneLevelTypeId "8" is the posted course plan cleared to null before the
        // request.
        if (oneLevelTypeId == "8") {
            coursePlanBean.postValue(null)
        }

        // Only equipName and oneLevelTypeId go into the map. playerEnum and courseId travel to the
        // request as separate arguments.
        val map = mapOf(
            "equipName" to equipName,
            "oneLevelTypeId" to oneLevelTypeId
        )
        viewModelScope.launch {
            getDevicePropertyRequest(
                type = RequestType.Item,
                isShowDialog = false,
                vm = this@VideoPlayViewModel,
                isHandleResponse = false,
                error = error,
                map = map,
                generation = myGeneration,
                vm1 = this@VideoPlayViewModel,
                onSuccess = onSuccess,
                equipName = equipName,
                playerEnum = playerEnum,
                oneLevelTypeId = oneLevelTypeId,
                courseId = courseId
            )
        }
    }

    /**
     * No callback is taken. The response is posted into a LiveData created for this call alone,
     * and isHandleResponse is true.
     */
    fun setFollow(coachId: String, operation: Int) {
        val map = mapOf(
            "coachId" to coachId,
            "operation" to operation
        )

        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            setFollowRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = true,
                map = map
            )
        }
    }

    /**
     * The equipment id is the only parameter; the result goes to deviceIconBean.
     */
    fun getDeviceIcon(equipmentId: String) {
        val map = mapOf("equipmentId" to equipmentId)
        viewModelScope.launch {
            getDeviceIconRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.deviceIconBean,
                isHandleResponse = false,
                map = map
            )
        }
    }

    /**
     * Sends the course id with the fixed AppConstant.URL_COURSE_DETAILS. The token reaches the
     * caller through success.
     */
    fun getShare(id: String, success: (token: String) -> Unit) {
        val map = mapOf(
            "id" to id,
            "url" to AppConstant.URL_COURSE_DETAILS,
        )
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            getShareRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                map = map,
                success = success
            )
        }
    }

    /**
     * type defaults to 1, the same default pushExitFeedback uses.
     */
    fun getExitFeedbackBean(type: Int = 1) {
        val map = mapOf("type" to type)
        viewModelScope.launch {
            getExitFeedbackBeanRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.exitFeedbackBean,
                isHandleResponse = false,
                map = map
            )
        }
    }

    /**
     * success is passed as both onSuccess and onFailed, so the caller's follow-up runs whether or
     * not the upload worked.
     */
    fun pushExitFeedback(courseId: String, content: String, type: Int = 1, success: () -> Unit) {
        val map = mapOf(
            "courseId" to courseId,
            "content" to content,
            "type" to type
        )
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            pushExitFeedbackRequest1(RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                map = map,
                onSuccess = success,
                onFailed = success
            )
        }
    }

    /**
     * courseType 1 uses the first ranking request and any other value uses the second. Empty
     * equipmentId and modelId are still sent as keys with empty values.
     */
    fun getRankingBean(courseType: Int, id: String, type: Int = 2, equipmentId: String = "", modelId: String = "") {
        //排行榜
        val map = mapOf(
            "courseId" to id,
            "type" to type,
            "equipmentId" to equipmentId,
            "modelId" to modelId
        )

        if(courseType == 1) {
            viewModelScope.launch {
                getRankingBeanRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, this@VideoPlayViewModel.rankingBean, isHandleResponse = false, map = map)
            }
        } else {
            viewModelScope.launch {
                getRankingBeanRequest2(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, this@VideoPlayViewModel.rankingBean, isHandleResponse = false, map = map)
            }
        }
    }

    /**
     * A null map returns at once, and neither success nor error is called.
     */
    fun dataCompensation(map: Map<String, Any>? = null, success: () -> Unit, error: () -> Unit) {
        map?: return
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            dataCompensationRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, data, isHandleResponse = false, map = map, success, error)
        }
    }

    /**
     * The positional false is isHandleResponse. The result goes to heartWarningBean.
     */
    fun getHeartRateWarning() {
        viewModelScope.launch {
            getHeartRateWarningRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.heartWarningBean,
                false,
            )
        }
    }

    /**
     * The result is both posted to heartWarningPopBean and handed to onSuccess. errorMsg is null.
     */
    fun heartRateWarningPopup(onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            heartRateWarningPopupRequest1(
                type = RequestType.Item,
                isShowDialog = false,
                vm = this@VideoPlayViewModel,
                liveData = this@VideoPlayViewModel.heartWarningPopBean,
                success = onSuccess,
                isHandleResponse = false,
                error = onError,
                errorMsg = null,
            )
        }
    }

    /**
     * 修改「提醒开关/阈值」。
     */
    fun adjustHeartRateWarning(isOpen: Int, threshold: Int, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        // Both values go into the request map. isOpen is also passed to the request separately.
        val map = mapOf(
            "isOpen" to isOpen,
            "threshold" to threshold,
        )
        viewModelScope.launch {
            adjustHeartRateWarningRequest1(
                type = RequestType.Item,
                isShowDialog = false,
                vm = this@VideoPlayViewModel,
                liveData = this@VideoPlayViewModel.adjustResult,
                isHandleResponse = true,
                error = onError,
                errorMsg = null,
                map = map,
                success = onSuccess,
                isOpen = isOpen,
            )
        }
    }


    // 关联燃脂设备
    fun getLinkBurnRate(courseId: String, equipmentId: String, modelId: String, linkId: String, success: (bean: FatBurnBean) -> Unit) {
        // The four ids go as separate arguments rather than in a map. success receives the
        // FatBurnBean, which is also posted to fatBurnBean.
        viewModelScope.launch {
            getLinkBurnRateRequest(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, this@VideoPlayViewModel.fatBurnBean, isHandleResponse = false,
                courseId = courseId, equipmentId = equipmentId, modelId = modelId, linkId = linkId, success = success
            )
        }
    }

    // 结算燃脂
    fun toBurnSettlement(map: HashMap<String, Any>){
        // The caller's HashMap is passed through unchanged, and the result overwrites fatBurnBean.
        viewModelScope.launch {
            toBurnSettlementRequest(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, this@VideoPlayViewModel.fatBurnBean, isHandleResponse = false, map = map)
        }
    }

    /**
     * 获取直录播弹幕
     */
    fun getLiveRecordBarrage(courseId: String, startTime: Long, endTime: Int = 30) {
        // Fetches bullet messages starting at startTime. endTime defaults to 30, and the result
        // goes to bulletMessages.
        viewModelScope.launch {
            getLiveRecordBarrageRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.bulletMessages,
                isHandleResponse = false,
                courseId = courseId,
                startTime = startTime,
                endTime = endTime
            )
        }
    }

    /**
     * 发送直录播弹幕
     */
    fun addLiveRecordBarrage(courseId: String, time: Long, content: String) {
        // Fire-and-forget: no callback, and the response lands in a LiveData local to this call.
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            addLiveRecordBarrageRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                courseId = courseId,
                time = time,
                content = content
            )
        }
    }

    /**
     * Filled by finishSport.
     */
    var deviceTrainEndBean = MutableLiveData<DeviceTrainEndNewBean>()

    /**
     * 运动数据上报
     * @param bean 运动数据上报bean
     */
    fun addDeviceData(bean: DeviceTrainDataBean, type: Int, onSuccess: (msg: String) -> Unit, onError: () -> Unit) {
        // Serializes the whole bean to a string only for the "reportSport" debug log. The request
        // itself receives the bean object.
        val json = JSONObject()
        json["trainingType"] = bean.trainingType
        val jsonString: String = JSON.toJSONString(bean)

        jsonString.logD("reportSport")
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            addDeviceDataRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                bean = bean,
                onSuccess,
                onError
            )
        }
    }

    /**
     * The end-of-training result is posted to deviceTrainEndBean. onSuccess or onError then tells
     * the caller how it went.
     */
    fun finishSport(map: Map<String, Any?>, onSuccess: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            finishSportRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                deviceTrainEndBean,
                isHandleResponse = false,
                map = map,
                onSuccess,
                onError
            )
        }
    }

    /**
     * success is passed as both onSuccess and onFailed, so the caller always moves on.
     */
    fun finishCoursePlanSport(courseId: String, success: () -> Unit) {
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            finishCoursePlanSportRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                courseId = courseId,
                onSuccess = success,
                onFailed = success
            )

        }
    }

    /**
     * onBack is passed as both the success and the error handler, so a failed close report still
     * lets the player exit.
     */
    fun closePlayer(courseId: String, playTime: Int, playStatus: TrainTypeEnum, onBack: () -> Unit) {
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            closePlayerRequest1(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                data,
                isHandleResponse = false,
                courseId = courseId,
                playTime = playTime,
                playStatus = playStatus,
                onBack = onBack,
                onError = onBack
            )
        }
    }

    /**
     * status is "1" for live courses and empty otherwise, as chosen in getData.
     */
    private fun getMall(courseId : String, status:String = "") {
        viewModelScope.launch {
            getMallRequest(
                RequestType.Item,
                isShowDialog = false,
                this@VideoPlayViewModel,
                this@VideoPlayViewModel.mallBean,
                isHandleResponse = false,
                courseId = courseId,
                status = status
            )
        }
    }

    /**
     * 获取vip价格
     */
    fun getVipPrice() {
        // isHandleResponse is true here, unlike most calls in this class.
        viewModelScope.launch {
            getVipPriceRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, this@VideoPlayViewModel.cheapestData, isHandleResponse = true,)
        }
    }

    /**
     * 获取播放状态
     */
    fun getVideoStatus(courseId: String, onSuccess: (data: VideoStatusBean) -> Unit) {
        viewModelScope.launch {
            getVideoStatusRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, onSuccess, isHandleResponse = false, courseId = courseId, onSuccess = onSuccess)
        }
    }

    /**
     * 获取设置
     */
    private fun getSetting() {
        viewModelScope.launch {
            getSettingRequest(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false)
        }
    }

    /**
     * type defaults to 2; operation must be given.
     */
    fun setSetting(type: Int = 2, operation: Int) {
        viewModelScope.launch {
            setSettingRequest1(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false, type =  type, operation = operation)
        }
    }

    /**
     * Sends no parameters.
     */
    fun setChallengeResultRelative() {
        viewModelScope.launch {
            setChallengeResultRelativeRequest(RequestType.Item, isShowDialog = false, this@VideoPlayViewModel, isHandleResponse = false)
        }
    }

    /** Publishes the device detail once its course plan is posted, unless a newer mapping started. */
    suspend fun loadCoursePlanDetail(generation: Long, deviceDetail: DeviceDetailBean) =
        DeviceDetailDelay(generation, this, deviceDetail)()

    /** Live / live-record detail: the course id is the live video's id. */
    private suspend fun getDataRequest2(
        type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean,
        courseId: String, aliPlayerEnum: TrainTypeEnum
    ) = requestLive(type.retry, isShowDialog, isHandleResponse, courseId, aliPlayerEnum, courseId)

    /** Music course plan (course/play). */
    private suspend fun getCoursePlanBeanRequest1(
        type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean,
        map: Map<String, Any>, bean: PlayDetails
    ) = requestCoursePlan(type.retry, isShowDialog, isHandleResponse, map, bean)

    /**
     * Retry loop for the music course plan. The counter starts at 0 and loops while it is at most
     * retry. A success pushes the counter past retry. After a failure, the value returned by error
     * becomes the next counter. The response is first read with data as a raw string, so it can be
     * checked for JSON before becoming a CoursePlanBean.
     */
    private suspend fun requestCoursePlan(retry: Int, dialog: Boolean, showErrorToast: Boolean, map: Map<String, Any>, details: PlayDetails) {
        var i = 0
        while (i <= retry) {
            try {
                if (dialog) {
                    // The loading dialog is requested on every attempt, not only the first.
                    loadingChange.showDialog.postValue("")
                }
                // A GET to course/play with the map built in getCoursePlanBean.
                val jsonStr = Network.getInstance().get("course/play", map)
                coroutineScope {
                    // Parsing data as String? keeps the raw payload for the isJson check.
                    val dataoriginal = JSON.parseObject<ApiResponse<String?>>(jsonStr, object : TypeReference<ApiResponse<String?>>() {
                    }.getType()) as ApiResponse<String?>
                    val dataTemp: ApiResponse<CoursePlanBean> = ApiResponse<CoursePlanBean>()

                    // att holds the raw payload text for the fallback conversion below.
                    var att: Any? = null
                    val type: Type = object : TypeReference<CoursePlanBean>() {}.getType()
                    // A failed status skips this block and reaches the throw, which the catch
                    // turns into another attempt.
                    if (dataoriginal.isSuccess()) {
                        val any = dataoriginal.getData()
                        if (any != null) {
                            // A non-JSON payload leaves dataTemp's data null, but att still keeps
                            // the text.
                            if (isJson(any)) {
                                dataTemp.setData(
                                    JSON.parseObject<CoursePlanBean>(
                                        any.toString(),
                                        type
                                    ) as CoursePlanBean
                                )
                            }
                            att = any.toString()
                        }
                        dataTemp.setStatus(dataoriginal.getResponseCode())
                        dataTemp.setMessage(dataoriginal.getResponseMsg())
                        // Setting the counter past retry ends the while loop after this block
                        // returns.
                        i = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // If JSON parsing gave nothing, dataType below is always CoursePlanBean's
                        // type. None of the Int, Long, String or Boolean branches can match, so
                        // the else branch re-parses att.
                        var data = dataTemp.getData()
                        if (data == null) {
                            // No JSON payload: convert the raw value according to the target type
                            val dataType: Type = object : TypeReference<CoursePlanBean>() {}.getType()
                            data = when (dataType) {
                                object : TypeReference<MutableLiveData<Int>>() {}.getType(),
                                object : TypeReference<Int>() {}.getType() -> att?.toString()?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.getType(),
                                object : TypeReference<Long>() {}.getType() -> att?.toString()?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.getType(),
                                object : TypeReference<String>() {}.getType() -> att?.toString() ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.getType(),
                                object : TypeReference<Boolean>() {}.getType() -> att?.toString()?.toBoolean() ?: false
                                else -> {
                                    val parsed: Any = JSON.parseObject<Any>(att.toString(), dataType)
                                    parsed
                                }
                            } as CoursePlanBean
                        }
                        // Posts videoPlayInit and coursePlanBean through initData with the parsed
                        // plan.
                        initData(details, data)
                        // Leaves only the coroutineScope block. The loop then ends because the
                        // counter is already past retry.
                        return@coroutineScope
                    }
                    // 获取当前方法名
                    var method = Throwable()
                        .getStackTrace()

                        .firstOrNull { !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")) }
                        ?.let {
                            "${it.className}.${it.methodName}()"
                        } ?: "Unknown"
                    // The caller label is the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, or "Unknown". The exception goes to
                    // the catch below.
                    throw VBAppException(dataoriginal.getResponseCode(), dataoriginal.getResponseMsg(), method)
                }
            } catch (e: Throwable) {
                // error returns the next counter value, so it alone decides whether another
                // attempt follows. The trailing lambda is empty.
                i = error(retry, i, showErrorToast, dialog, e, {
                })
            }
        }
    }

    //直播
    private suspend fun requestLive(
        reTry: Int,
        showDialog: Boolean,
        showErrorToast: Boolean,
        liveVideoId: String,
        aliPlayerEnum: TrainTypeEnum,
        courseId: String
    ) {
        // Same retry shape as requestCoursePlan: the loop runs while retryNum is at most reTry,
        // and success pushes retryNum past reTry.
        var retryNum = 0
        while (retryNum <= reTry) {
            try {
                if (showDialog){
                    loadingChange.showDialog.postValue("")
                }
                // getDataRequest2 passes the same value for liveVideoId and courseId.
                val singleBack = Network.getInstance().get(
                    "/app/LiveVideoController/getLiveVideoinfo", mapOf(
                    Pair(
                        "liveVideoId",
                        liveVideoId
                    )
                ))
                coroutineScope {
                    // The data field stays a raw string here so it can be checked for JSON before
                    // it becomes a LiveAndLiveRecordDetailsBean.
                    val response = JSON.parseObject(
                        singleBack,ApiResponseStringType().getType()) as ApiResponse<String>
                    val type = object : TypeReference<LiveAndLiveRecordDetailsBean>() {}.type

                    // On success the details are parsed, cast to PlayDetails and passed to
                    // getCoursePlanBean with isPlan true. That call starts the course plan step
                    // for the live course.
                    if (response.isSuccess) {
                        val apiPagerResponse = ApiResponse<LiveAndLiveRecordDetailsBean>()
                        apiPagerResponse.status = response.responseCode
                        apiPagerResponse.message = response.responseMsg
                        var data = response.data
                        if (data != null) {
                            // A non-JSON payload leaves apiPagerResponse.data null, which leads to
                            // the fallback below.
                            if (data.isJson()) {
                                apiPagerResponse.data = JSON.parseObject<Any?>(
                                    data,
                                    type
                                ) as LiveAndLiveRecordDetailsBean
                            }
                        }
                        // a successful response ends the retry loop
                        retryNum = reTry + 1
                        if (showDialog){
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // dataType is always LiveAndLiveRecordDetailsBean's type, so none of the
                        // primitive branches can match, and the raw string is parsed again in the
                        // else branch.
                        if (apiPagerResponse.data == null) {
                            apiPagerResponse.data =
                                when (val dataType = object : TypeReference<LiveAndLiveRecordDetailsBean>() {}.type) {
                                    MutableLiveDataIntType().getType(), IntType().getType() -> {
                                        data?.toInt() ?: 0
                                    }
                                    MutableLiveDataLongType().getType(), LongType().getType() -> {
                                        data?.toLong() ?: 0L
                                    }
                                    MutableLiveDataStringType().getType(), StringType().getType() ->
                                        data ?: ""
                                    MutableLiveDataBooleanType().getType(), BooleanType().getType() -> {
                                        data?.toBoolean() ?: false
                                    }
                                    else -> JSON.parseObject<Any>(data.toString(), dataType)   // 数据类的实例对象
                                } as LiveAndLiveRecordDetailsBean
                        }
                        //课程处理
                        getCoursePlanBean(
                            aliPlayerEnum,
                            apiPagerResponse.data!! as PlayDetails,
                            courseId,
                            true
                        )

                    } else {
                        // The exception carries the response code, the message and the first
                        // caller frame outside kotlinx.coroutines and requestDefault. It is caught
                        // below like a network failure.
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg,
                            Throwable().stackTrace
                                .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                                ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
                    }
                }
            } catch (e: Throwable) {
                // The value returned by error becomes retryNum and decides whether the loop runs
                // again.
                retryNum = error(reTry, retryNum, showErrorToast, showDialog, e) {

                }
            }
        }
    }
}
