/*
 * Suspend wrappers that turn a RequestType into its retry count and pass the rest of their
 * arguments, mostly unchanged, to a per-endpoint helper. That helper is a view-model member, a
 * top-level function, or a request object that is built and then run. The wrappers keep no state
 * of their own. Several take a result holder as MutableLiveData<Any>, or with a non-null element
 * type, and cast it unchecked to the type the helper declares. Because of erasure that cast never
 * fails here, so a wrong element type only shows up where a stored value is read. Only
 * getCoursePlanBean3 and finishSportRequest are not suspend functions.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.DeviceIconBean
import com.evvevik.player.bean.DeviceTrainDataBean
import com.evvevik.player.bean.FatBurnBean
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.bean.RankingBean
import com.evvevik.player.bean.SportsDataBean
import com.evvevik.player.bean.VideoMallBean
import com.evvevik.player.utils.TrainTypeEnum
import kotlinx.coroutines.coroutineScope

/**
 * How a player request is made. [Item] is a single request with the retry budget of
 * BaseViewModel.request (two retries, so at most three attempts).
 */
enum class RequestType(val retry: Int) {
    /**
     * Every wrapper reads only type.retry from its RequestType. With Item as the sole entry, each
     * call in this file runs with a retry budget of 2.
     */
    Item(2)
}

// The player's request entry points: each takes the request type (retry budget), whether to show
// the loading dialog, the view model, the result holder, whether failures are toasted
// (isHandleResponse), and the request's own arguments, and runs the request helper of its endpoint.

/** Video course detail (/course/detail). */
internal suspend fun getDataRequest1(
    type: RequestType, isShowDialog: Boolean, vm: VideoPlayViewModel, isHandleResponse: Boolean,
    courseId: String, aliPlayerEnum: TrainTypeEnum
) = RequestLoop(type.retry, isShowDialog, vm, isHandleResponse, courseId, vm, aliPlayerEnum).run()

/** Music (free training) detail (/course/free-training/detail). */
internal suspend fun getDataRequest3(
    type: RequestType, isShowDialog: Boolean, vm: VideoPlayViewModel, isHandleResponse: Boolean,
    courseId: String, aliPlayerEnum: TrainTypeEnum
) = vm.requestFreeTrainDetail(type.retry, isShowDialog, isHandleResponse, courseId, vm, aliPlayerEnum, courseId)

/** Success step of the play-URL request: keeps the URLs and initialises the player or loads the plan. */
internal fun getCoursePlanBean3(bean: PlayDetails, isPlan: Boolean, vm: VideoPlayViewModel, courseId: String) =
    CoursePlanGradientHandler(bean, isPlan, vm, courseId)

/** Course plan for the connected device's model (course/play). */
internal suspend fun getCoursePlanBeanRequest2(
    type: RequestType, isShowDialog: Boolean, model: BaseViewModel, isHandleResponse: Boolean,
    map: Map<String, Any>, generation: Long, vm: VideoPlayViewModel, bean: DeviceDetailBean, isStair: Boolean,
    myGeneration: Long, bean1: DeviceDetailBean
) = CoursePlanRequestRunner(type.retry, isShowDialog, model, isHandleResponse, map, generation, vm, bean, isStair, myGeneration, bean1)
    .request()

/**
 * map.toMutableMap() hands the helper a new mutable copy, so any entries the helper adds or
 * changes never reach the caller's map.
 */
internal suspend fun getCourseShowConfigRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<SportsDataBean>,
    isHandleResponse: Boolean, map: Map<String, Any>
) = vm.courseShowConfigRequest(type.retry, isShowDialog, liveData, isHandleResponse, map.toMutableMap())

/**
 * Two view models go in: vm as a BaseViewModel and vm1 as the VideoPlayViewModel. All thirteen
 * arguments are positional, so if DevicePropertyRequest's constructor order changes, this call
 * must change with it.
 */
internal suspend fun getDevicePropertyRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean,
    error: (Throwable) -> Unit, map: Map<String, Any?>, generation: Long, vm1: VideoPlayViewModel,
    onSuccess: (Boolean) -> Unit, equipName: String, playerEnum: TrainTypeEnum, oneLevelTypeId: String, courseId: String
) = DevicePropertyRequest(
    type.retry, isShowDialog, vm, isHandleResponse, error, map, generation, vm1, onSuccess, equipName, playerEnum,
    oneLevelTypeId, courseId
).run()

/**
 * The cast to MutableLiveData<String> is unchecked. Callers must only pass a holder whose readers
 * expect String; otherwise a ClassCastException appears where a value is read, not on this line.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun setFollowRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, map: Map<String, Any>
) = vm.requestFollow(type.retry, isShowDialog, data as MutableLiveData<String>, isHandleResponse, map)

/**
 * The cast to a nullable element type is needed because MutableLiveData is invariant:
 * MutableLiveData<DeviceIconBean> is not a MutableLiveData<DeviceIconBean?>, and the helper
 * declares the nullable form.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun getDeviceIconRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<DeviceIconBean>,
    isHandleResponse: Boolean, map: Map<String, Any>
) = coroutineScope {
    // The value of requestDeviceIcon becomes the value of coroutineScope. coroutineScope returns
    // only after every coroutine launched in this block has finished, and it rethrows a failure
    // from any of them to the caller.
    requestDeviceIcon(type.retry, isShowDialog, vm, liveData as MutableLiveData<DeviceIconBean?>, isHandleResponse, map)
}

/**
 * success receives a String. The data holder is cast unchecked to MutableLiveData<String>, under
 * the same caveat as setFollowRequest.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun getShareRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, map: Map<String, Any>, success: (String) -> Unit
) = ShareRequestBlock(type.retry, isShowDialog, vm, data as MutableLiveData<String>, isHandleResponse, map, success).run()

/**
 * The map keeps nullable values and goes to ExitFeedbackRequest without a copy or a cast. Results
 * land in a list of strings.
 */
internal suspend fun getExitFeedbackBeanRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<List<String>>,
    isHandleResponse: Boolean, map: Map<String, Any?>
) = ExitFeedbackRequest(type.retry, isShowDialog, vm, liveData, isHandleResponse, map).request()

/**
 * data is passed on still typed as MutableLiveData<Any>, with no cast. onSuccess and onFailed are
 * forwarded unchanged.
 */
internal suspend fun pushExitFeedbackRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, map: Map<String, Any?>, onSuccess: () -> Unit, onFailed: () -> Unit
) = vm.pushExitFeedbackRequest(type.retry, isShowDialog, data, isHandleResponse, map, onSuccess, onFailed)

/** Ranking of an ordinary course (/course/training-rank). */
internal suspend fun getRankingBeanRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<RankingBean>,
    isHandleResponse: Boolean, map: Map<String, Any>
) = vm.requestRanking(type.retry, isShowDialog, liveData, isHandleResponse, map)

/** Ranking of the other course types (/user/training/rank). */
internal suspend fun getRankingBeanRequest2(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<RankingBean>,
    isHandleResponse: Boolean, map: Map<String, Any>
) = vm.requestRankingWithRetry(type.retry, isShowDialog, liveData, isHandleResponse, map)

/**
 * requestDataCompensation takes the view model first and the retry count second, unlike the
 * wrapper's own order. success and error are forwarded as they are.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun dataCompensationRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, map: Map<String, Any>, success: () -> Unit, error: () -> Unit
) = requestDataCompensation(vm, type.retry, isShowDialog, data as MutableLiveData<String>, isHandleResponse, map, success, error)

/**
 * The trailing () calls the HeartRateWarningRequest object's invoke operator. This request takes
 * no parameter map.
 */
internal suspend fun getHeartRateWarningRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<HeartRateWarningBean>,
    isHandleResponse: Boolean
) = HeartRateWarningRequest(type.retry, isShowDialog, vm, liveData, isHandleResponse)()

/** The error text is not used: failures go to [error]. */
internal suspend fun heartRateWarningPopupRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<String>,
    success: (String) -> Unit, isHandleResponse: Boolean, error: (Throwable) -> Unit, errorMsg: String?
) = HeartRateWarningPopupRequest(type.retry, isShowDialog, vm, liveData, { success(it ?: "") }, isHandleResponse, error).run()

/**
 * vm is passed twice, once as the receiver and once as an argument. The map is copied with
 * toMutableMap. The String holder is cast to its nullable form because MutableLiveData is
 * invariant.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun adjustHeartRateWarningRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<String>,
    isHandleResponse: Boolean, error: (Throwable) -> Unit, errorMsg: String?, map: Map<String, Any>,
    success: (String) -> Unit, isOpen: Int
) = vm.adjustHeartRateWarningRequest(
    type.retry, isShowDialog, vm, liveData as MutableLiveData<String?>, isHandleResponse, error, map.toMutableMap(), success, isOpen
)

/**
 * The helper's order differs from the wrapper's: isHandleResponse moves ahead of the ids, and
 * liveData moves after linkId. courseId, equipmentId, modelId and linkId are all String, so the
 * compiler would not catch two of them being swapped.
 */
internal suspend fun getLinkBurnRateRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<FatBurnBean>,
    isHandleResponse: Boolean, courseId: String, equipmentId: String, modelId: String, linkId: String,
    success: (FatBurnBean) -> Unit
) = vm.requestLinkBurnRate(type.retry, isShowDialog, isHandleResponse, courseId, equipmentId, modelId, linkId, liveData, success)

/**
 * The holder is widened to MutableLiveData<Any?> without a check. If the helper stores anything
 * other than a FatBurnBean or null, the failure surfaces in an observer that reads it as
 * FatBurnBean. The HashMap is passed itself, not a copy.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun toBurnSettlementRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<FatBurnBean>,
    isHandleResponse: Boolean, map: HashMap<String, Any>
) = vm.requestToBurnSettlement(type.retry, isShowDialog, liveData as MutableLiveData<Any?>, isHandleResponse, map)

/**
 * vm is both the receiver and an argument. startTime is a Long and endTime is an Int, and both are
 * forwarded without conversion.
 */
internal suspend fun getLiveRecordBarrageRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel,
    liveData: MutableLiveData<List<SocketLiveBarrageBean.BulletMessage>>, isHandleResponse: Boolean,
    courseId: String, startTime: Long, endTime: Int
) = vm.barrageRequest(type.retry, isShowDialog, vm, liveData, isHandleResponse, courseId, startTime, endTime)

/**
 * The data holder is cast unchecked to MutableLiveData<String>. time and content pass through
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun addLiveRecordBarrageRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, courseId: String, time: Long, content: String
) = vm.addLiveRecordBarrageRequest(type.retry, isShowDialog, data as MutableLiveData<String>, isHandleResponse, courseId, time, content)

/**
 * The AddDeviceDataRequest object is built and run right away. onSuccess receives a String, and
 * onError takes no argument.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun addDeviceDataRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, bean: DeviceTrainDataBean, onSuccess: (String) -> Unit, onError: () -> Unit
) = AddDeviceDataRequest(type.retry, isShowDialog, vm, data as MutableLiveData<String>, isHandleResponse, bean, onSuccess, onError).run()

/**
 * This wrapper is not a suspend function. The unchecked cast to Map<String, Any> does not remove
 * null values, so a null entry reaches a helper that declares non-null values. isHandleResponse
 * now comes before the map, and liveData comes after it.
 */
@Suppress("UNCHECKED_CAST")
internal fun finishSportRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<DeviceTrainEndNewBean>,
    isHandleResponse: Boolean, map: Map<String, Any?>, onSuccess: () -> Unit, onError: () -> Unit
) = vm.finishSport(type.retry, isShowDialog, isHandleResponse, map as Map<String, Any>, liveData, onSuccess, onError)

/**
 * data goes through still typed as MutableLiveData<Any>. Only courseId identifies what is
 * finished.
 */
internal suspend fun finishCoursePlanSportRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, courseId: String, onSuccess: () -> Unit, onFailed: () -> Unit
) = vm.finishCoursePlanSportRequest(type.retry, isShowDialog, data, isHandleResponse, courseId, onSuccess, onFailed)

/**
 * The holder is cast unchecked to MutableLiveData<String>. playTime (Int) and playStatus
 * (TrainTypeEnum) are forwarded as they are, followed by the onBack and onError callbacks.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun closePlayerRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, data: MutableLiveData<Any>,
    isHandleResponse: Boolean, courseId: String, playTime: Int, playStatus: TrainTypeEnum,
    onBack: () -> Unit, onError: () -> Unit
) = closePlayerRequest(type.retry, isShowDialog, vm, data as MutableLiveData<String>, isHandleResponse, courseId, playTime, playStatus, onBack, onError)

/**
 * requestDefault takes isHandleResponse before isShowDialog, the reverse of this wrapper's order.
 * Both are Boolean, and courseId and status are both String, so a swap would still compile.
 */
internal suspend fun getMallRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<List<VideoMallBean>>,
    isHandleResponse: Boolean, courseId: String, status: String
) = vm.requestDefault(type.retry, vm, liveData, isHandleResponse, isShowDialog, courseId, status)

/**
 * The cast to a nullable CheapestBean holder is needed because MutableLiveData is invariant. This
 * request takes no other arguments.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun getVipPriceRequest1(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, liveData: MutableLiveData<CheapestBean>,
    isHandleResponse: Boolean
) = vipPriceRequest(type.retry, isShowDialog, vm, liveData as MutableLiveData<CheapestBean?>, isHandleResponse)

/**
 * No result holder and no arguments are passed; only the retry count and the two flags go through.
 */
internal suspend fun getSettingRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean
) = vm.requestSetting(type.retry, isShowDialog, isHandleResponse)

/** [type] is the setting's type; the request type comes first. */
internal suspend fun setSettingRequest1(
    requestType: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean, type: Int, operation: Int
) = vm.setSettingRequest(requestType.retry, isShowDialog, isHandleResponse, type, operation)

/**
 * vm is passed as an argument, not as the receiver, and no result holder is given.
 */
internal suspend fun setChallengeResultRelativeRequest(
    type: RequestType, isShowDialog: Boolean, vm: BaseViewModel, isHandleResponse: Boolean
) = challengeResultRelativeRequest(type.retry, isShowDialog, vm, isHandleResponse)
