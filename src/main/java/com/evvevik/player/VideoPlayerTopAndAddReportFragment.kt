/*
 * Drives the overlay on top of the video player: a five-minute trial countdown and VIP banner,
 * short toast prompts, a "device not connected" hint, and periodic upload of device training data.
 * Player callbacks set the shared playback position (playTime, lengthTotal), and a coroutine tick
 * reads that position to report data. Short prompts are string codes "1" to "4" added to an
 * adapter and removed ten seconds later by lifecycleScope coroutines. The host must be a
 * VideoPlayerActivity, because mContext and activity are cast to it throughout. reportDeviceData
 * must supply a DeviceTrainDataBean before the tick reports anything, and finishSport ends
 * reporting and starts settlement.
 */
package com.evvevik.player

import com.evvevik.player.listener.deviceIsConnected
import com.evvevik.player.listener.aliPlayerView
import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.common.bean.RefreshUserBean
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.SpanUtils
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.player.bean.DeviceTrainDataBean
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.databinding.PFragmentToastItemBinding
import com.evvevik.player.databinding.PFragmentVideoPlayerAddReportBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.formattedTime
import com.evvevik.player.utils.getDeviceName
import com.evvevik.player.utils.playToast
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbVisible
import com.v.log.util.log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class VideoPlayerTopAndAddReportFragment :
    VideoPlayerFragment<PFragmentVideoPlayerAddReportBinding, VideoPlayViewModel>(),
    View.OnClickListener {

    /**
     * Handle of the repeating report coroutine; startReport and stopReport cancel it and null it
     * so that only one loop runs at a time.
     */
    private var reportJob: Job? = null
    /**
     * Latest sample stored by reportDeviceData; the report tick skips while this is null, so no
     * upload happens until a sample has arrived.
     */
    private var deviceTrainDataBean: DeviceTrainDataBean? = null

    /**
     * Resume position in seconds, copied from the course plan in the videoPlayInit observer;
     * showToast either seeks to it or offers it as the "2" prompt.
     */
    private var lastPlayTime = 0
    /**
     * Total media length in milliseconds from onPlayerProgressTotal, used to detect the last five
     * seconds of playback.
     */
    private var lengthTotal = 0L

    var videoTotalTime = 0

    /**
     * Seconds of training so far: wall-clock time since the first live init for LIVE, otherwise
     * the player position; sent with every report and stored in each sample.
     */
    private var playTime = 0
    /**
     * Copied from the course plan; 1 makes showToast seek straight to lastPlayTime instead of
     * offering the resume prompt.
     */
    private var isInterrupt = 0
    private var str1 = ""
    /**
     * Trial banner text; onPlayerProgressCurrent rewrites it and the one-second loop in setLoop
     * copies it into tvStr2.
     */
    var str2 = "05‘00’’试看"

    /**
     * Set on the first showToast call so that later onPlayerProgressTotal callbacks do not queue
     * the prompts again.
     */
    private var isShowToast = false

    /**
     * Makes the course-ending toast appear at most once per fragment.
     */
    private var hasToastTenTip = false


    /**
     * Close icon placed inline at the end of the spans; its bounds are set to 15dp square because
     * a drawable drawn inside text takes its size from its bounds.
     */
    private  val closeImg:Drawable by lazy {
        val dw = resources.getDrawable(R.mipmap.p_icon_close)
        dw.setBounds(0, 0, 15.vbDp2px2Int(), 15.vbDp2px2Int())
        dw
    }

    /**
     * Subscription of the one-second banner refresh; it is disposed when the trial ends, when the
     * user is a member, and in onDestroy.
     */
    private var mDispose: Disposable? = null


    /**
     * Added as a lifecycle observer in createObserver, so it receives this fragment's lifecycle
     * events.
     */
    val notDealNotSettlement:DealNotSettlement by lazy {
        DealNotSettlement(mContext)
    }

    /**
     * The first access attaches the adapter to recyclerView with a linear layout, so the list
     * exists only once a prompt, price or definition is first set.
     */
    private val mAdapter: MyAdapter by lazy {
        // vbLinear attaches a linear layout and returns the adapter.
        mDataBinding.recyclerView.vbLinear(MyAdapter(activity as VideoPlayerActivity,closeImg))
    }

    /**
     * Binds the fragment as layout variable v, so the layout can route clicks to onClick, and
     * posts a RefreshUserBean event.
     */
    override fun initData() {
        mDataBinding.v = this
        EventBus.getDefault().post(RefreshUserBean(true))
    }

    companion object {
        /**
         * Trial limit in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
         */
        const val COUNTTOTAL = 5 * 60 * 1000 //试看最大观看时间
    }

    /**
     * Registers every observer that ties view-model data and the "show_vip" bus to the UI; the
     * settlement result from finishSport arrives here through deviceTrainEndBean.
     */
    override fun createObserver() {
        lifecycle.addObserver(notDealNotSettlement)
        // Fed by the courseEndSettlement success callback in finishSport; a null value is ignored,
        // otherwise the activity shows its result view.
        mViewModel.deviceTrainEndBean.observe(this) {
            if (it == null) return@observe
            "此处走了".log("deviceTrainEndBean")
            (mContext as VideoPlayerActivity).showFoodView(it)
        }

        // Device details mean a device is now known, so the buy and disconnect hints are hidden
        // and the report loop is (re)started.
        mViewModel.deviceDetailBean.observe(this) {
            mDataBinding.tvBuyDevice.visibility = View.GONE
            mDataBinding.tvDisconnect.visibility = View.GONE
            startReport()
        }

        // Takes the resume data from the course plan before showToast runs; in the apply block an
        // unqualified playTime is the plan's field, while the qualified name is this fragment's
        // field.
        mViewModel.videoPlayInit.observe(this) {
            it.coursePlanBean?.apply {
                this@VideoPlayerTopAndAddReportFragment.isInterrupt = isInterrupt
                this@VideoPlayerTopAndAddReportFragment.lastPlayTime = playTime
            }
            if (it.playDetails is LiveAndLiveRecordDetailsBean) {
                // Live courses of equipment type "2" that do not support connection never produce
                // a deviceDetailBean, so reporting starts here; the tick also skips its connection
                // check for this equipment type.
                if (it.playDetails.equipmentType == "2" && it.playDetails.isSupportConnection == 0) {
                    //设备类型为"2"且不支持连接时，直接开启定时上报
                    startReport()
                }
                // The AI plan course check runs only when the entry came from an AI plan click;
                // the result goes to CheckAiPlanCourseCallback with this fragment and the init
                // data.
                if (AiManger.getIsAiPlanClick()) {
                    CommonApp.mCommonViewModel.checkAiPlanCourse(
                        targetId = it.playDetails.id,
                        onSuccess = CheckAiPlanCourseCallback(this, it)
                    )
                }

            }

        }

        // The cheapest VIP price reaches both the trial prompt (via the adapter) and the banner
        // text, then starts the one-second loop that keeps tvStr2 current.
        mViewModel.cheapestData.observe(this) {
            mAdapter.setVipDayPrice(it.dailyStartPrice)
            str1 = "低至¥${it.dailyStartPrice}起/天"
            mDataBinding.tvStr1.text = str1
            mDataBinding.tvStr2.text = str2
            // The banner click opens the VIP page with source "7"; on RESULT_OK the banner and the
            // activity's VIP view are hidden and playback resumes.
            mDataBinding.loopView.setOnClickListener {
                tagClick("btn_play_vip_open", "page_play", hashMapOf("course_id" to (activity as VideoPlayerActivity).courseId, "course_state" to getCourseState()))
                CommonApp.sourceVipFrom = "7"
                RouterConstant.RouterVIPActivity().go(mContext) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        mDataBinding.llVip.vbGone()
                        (mContext as VideoPlayerActivity).hideVipView()
                        (mContext as VideoPlayerActivity).onPlayerStart(true)
                    }
                }
            }
            setLoop()

        }


        // observeForever is not tied to the lifecycle, so this observer is removed by its key in
        // onDestroy; posting true shows the banner only for users who are not members and whose
        // vipType is not 30.
        LiveDataBus.with("show_vip").observeForever("VideoPlayerTopAndAddReportFragment") {
            if (it == true) {
                //会员不展示
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0 && CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30) {
                    mDataBinding.llVip.vbVisible()
                } else {
                    // Members get no banner, and stopping the loop keeps it from refreshing hidden
                    // text.
                    mDataBinding.llVip.vbGone()
                    mDispose?.dispose()
                }
            }
        }
    }

    /**
     * Disposes any earlier subscription first, so repeated price updates never leave two timers
     * running. Interval ticks come on an io thread, and lifecycleScope.launch moves the TextView
     * write to the main thread.
     */
    private fun setLoop() {
        mDispose?.dispose()
        mDispose = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS,
            Schedulers.io()
        ).subscribe {
            lifecycleScope.launch {
                mDataBinding.tvStr2.text = str2
            }
        }
    }

    /**
     * Runs on each progress tick: it updates the trial countdown, the play time used by reports,
     * and the end-of-course toast.
     */
    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        // The trial window is the first COUNTTOTAL ms; outside a trial the banner is hidden, and
        // past it the banner loop stops.
        if (lengthCurrent < COUNTTOTAL) {

            if ((activity as VideoPlayerActivity).infoFragment.isExperience) {
                // Example: at lengthCurrent = 61000 the remainder is 239000 ms, so getTime gives
                // 03'59" and str2 becomes 03'59" followed by the trial label.
                str2 = "${getTime(COUNTTOTAL - lengthCurrent)}试看"
            }else{
                mDataBinding.llVip.vbGone()
            }


        } else {
            mDispose?.dispose()
            mDataBinding.llVip.vbGone()

        }

        // Example for LIVE: now = 1000100000 ms and liveFirstInitTime = 1000000000 ms give 1000100
        // - 1000000 = 100 seconds, whatever the stream position is.
        if (videoPlayerListener.getAliPlayerView().playerEnum == TrainTypeEnum.LIVE) {
            playTime =
                ((System.currentTimeMillis() / 1000) - (videoPlayerListener.getAliPlayerView().liveFirstInitTime / 1000)).toInt()
        } else {
            playTime = (lengthCurrent / 1000).toInt()
        }

        // Live-record and video courses show the ending toast once the position is within 5000 ms
        // of lengthTotal; hasToastTenTip stops it from repeating on later ticks.
        if ((videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) && lengthCurrent > lengthTotal-5000L){
            if (!hasToastTenTip){
                hasToastTenTip =true
                "课程已结束，即将退出".playToast()
            }
        }


    }

    /**
     * Saves the length used by the ending check, requests the device list for the activity's
     * EQUIPMENT_ID and, unless the player is MUSIC, queues the start-of-course prompts once.
     */
    override fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int) {
        super.onPlayerProgressTotal(lengthTotal, formatTotal)
        this.lengthTotal = lengthTotal
        val mPlayerEnum = videoPlayerListener.getAliPlayerView().playerEnum
        CommonApp.mCommonViewModel.getDeviceList("",(mContext as VideoPlayerActivity).EQUIPMENT_ID,null) {
            // The device hint depends on the list result, so the MUSIC check is repeated inside
            // the callback using the type captured earlier.
            if (mPlayerEnum != TrainTypeEnum.MUSIC) {
                showDeviceToast(it.records)
            }
        }
        if (mPlayerEnum != TrainTypeEnum.MUSIC&&!isShowToast) {
            // 音乐类型不需要
            showToast(lengthTotal)
        }

    }

    /**
     * For video and live-record courses the pause icon is made visible when the zoom-in begins, so
     * it grows into view.
     */
    override fun onPlayerPause(isCommand: Boolean) {
        super.onPlayerPause(isCommand)
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD) {
            YoYo.with(Techniques.ZoomIn)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        mDataBinding.ivPause.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .playOn(mDataBinding.ivPause)
        }
    }

    /**
     * The reverse of onPlayerPause: the icon zooms out and is set to GONE only when the animation
     * ends, so the zoom stays visible while it runs.
     */
    override fun onPlayerStart(isCommand: Boolean) {
        super.onPlayerStart(isCommand)
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD) {
            YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mDataBinding.ivPause.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .playOn(mDataBinding.ivPause)
        }

    }
    /**
     * On a slow network, recommends the definition listed right after the currently checked one,
     * unless a "3" prompt is already showing.
     */
    override fun onPlayerLowNetwork() {
        super.onPlayerLowNetwork()
        mViewModel.videoPlayInit.value?.playDetails?.videoUrlBean?.items ?.let {
            for (s in mAdapter.data){
                if (s == "3"){
                    return
                }
            }
            for (item in it) {
                // Example: items [A (default), B, C] recommend B; a checked item at the end of the
                // list has no next item, so no prompt appears.
                if (item.defaultCheck&&it.lastIndexOf(item)<it.size-1) {
                    setRecommendDefinition(it[it.lastIndexOf(item)+1].definitionTitle, it[it.lastIndexOf(item)+1].definition)
                    mAdapter.addData("3")
                    // The prompt removes itself after 10 seconds unless the user dismissed it
                    // earlier.
                    lifecycleScope.launch {
                        delay(10 * 1000)
                        mAdapter.remove("3")
                    }
                }

            }
        }

    }

    /**
     * Shows the disconnect hint for courses that take a device: video courses always qualify, live
     * courses when isSupportConnection is nonzero, and any other detail type never.
     */
    fun showDeviceToast(records: MutableList<DeviceListBean.Records>) {
        val isSupport = if (mViewModel.videoPlayInit.value?.playDetails is LiveAndLiveRecordDetailsBean) {
            (mViewModel.videoPlayInit.value?.playDetails as LiveAndLiveRecordDetailsBean).isSupportConnection
        } else {
            0
        }
        val isVideoCourse = if (mViewModel.videoPlayInit.value?.playDetails is VideoDetailsBean) {
            1
        } else {
            isSupport
        }
        // A zero means no device applies, so neither hint is shown.
        if (isVideoCourse == 0) return
        // An empty list has nothing to buy-link to in this hint, so buy is hidden and only the
        // connect hint shows; a non-empty list shows the hint only while the device is
        // disconnected.
        if (records.isEmpty()) {
            showDisconnect()
            mDataBinding.tvBuyDevice.vbGone()
        } else if (!videoPlayerListener.deviceIsConnected) {
            showDisconnect()
        }
    }

    /**
     * Builds a span with a clickable "connect" part that asks the listener to open device
     * connection, and a close icon that hides the hint.
     */
    private fun showDisconnect() {
        SpanUtils.with(mDataBinding.tvDisconnect)
            .append("未连接${(mContext as VideoPlayerActivity).EQUIPMENT_ID.getDeviceName()}，")
            .setForegroundColor(mContext.resources.getColor(R.color.white))
            .append("点击去连接")
            .setClickSpan(Color.parseColor("#00E1F5"), true) {
                videoPlayerListener.setGoDeviceConnect()
            }
            .append(" ").appendImage(closeImg)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // INVISIBLE rather than GONE keeps the hint's space in the layout.
                    mDataBinding.tvDisconnect.visibility = View.INVISIBLE
                }
            })
            .create()
        mDataBinding.tvDisconnect.visibility = View.VISIBLE
    }

    /**
     * Queues the start-of-course prompts; isShowToast limits this to one call per fragment.
     */
    private fun showToast(lengthTotal: Long) {
        isShowToast = true
        // Trial users see prompt "1"; non-members also trigger a price request so the prompt and
        // banner can show a daily price. After 10 seconds the prompt is removed and non-members
        // get the banner through "show_vip".
        if ((mContext as VideoPlayerActivity).infoFragment.isExperience) {
            mAdapter.addData("1")
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0&&CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30) {
                mViewModel.getVipPrice()
            }
            lifecycleScope.launch {
                delay(10 * 1000)
                mAdapter.remove("1")
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0 &&CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30) {
                    LiveDataBus.with("show_vip").postValue(true)
                    mAdapter.setStateAndCourseId(getCourseState(), (activity as VideoPlayerActivity).courseId)
                }
            }
        }
        // Renewal prompt "4" appears for VIP courses when the member has 3 or fewer days left and
        // the flag stored under the account id is still true (it defaults to true); closing the
        // prompt stores false.
        if ((mContext as VideoPlayerActivity).infoFragment.getIsVipCourse() && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1 && CommonApp.instance.userInfoBean.memberInfoDataDTO.days <= 3 && mmkvGet(
                CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                true
            )
        ) {
            mAdapter.addData("4")
            lifecycleScope.launch {
                delay(10 * 1000)
                mAdapter.remove("4")
            }
        }

        // An interrupted plan course resumes by seeking straight to lastPlayTime * 1000 ms; trial
        // users are never moved.
        if (isInterrupt == 1&&!(mContext as VideoPlayerActivity).infoFragment.isExperience) {
            videoPlayerListener.aliPlayerView.playerSeekTo(lastPlayTime * 1000L)
        } else {
            // Otherwise the "2" prompt appears only for positions between 15% and 85% of the
            // course. Example: lengthTotal 1200000 ms is 1200 s, the window is 180..1020 s, and
            // lastPlayTime 600 qualifies.
            if (!(mContext as VideoPlayerActivity).infoFragment.isExperience&&lastPlayTime > lengthTotal / 1000 * 0.15 && lastPlayTime < lengthTotal / 1000 * 0.85) {
            mAdapter.setLastTime(lastPlayTime)
            mAdapter.addData("2")
            lifecycleScope.launch {
                delay(10 * 1000)
                mAdapter.remove("2")
            }
            }
        }
    }

    /**
     * Restarts the countdown-driven report loop in lifecycleScope. Each tick first feeds the
     * sample to DeviceDataReport.onLoopData and posts the resulting incremental data, then uploads
     * the sample with play time and merit values.
     */
    private fun startReport() {
        stopReport()
        // Ticks are skipped while playTime is not positive or no sample exists, and while the
        // device is disconnected unless the course equipment type is "2".
        reportJob = vbCountDownCoroutines(
            onTick = {
                if (playTime <= 0 || deviceTrainDataBean == null) return@vbCountDownCoroutines
                if (!videoPlayerListener.deviceIsConnected && (mContext as VideoPlayerActivity).courseEquipmentType != "2") return@vbCountDownCoroutines
                deviceTrainDataBean?.deviceTrainBO?.apply {
                    DeviceDataReport.onLoopData(this)
                    // incrementData is what isIsCompleted reads for device time.
                    mViewModel.incrementData.postValue(DeviceDataReport.mIncrementalBean)
                }

                deviceTrainDataBean?.deviceTrainBO?.apply {
                    // Missing merit values are sent as 0.0; a failed upload is only logged and the
                    // loop keeps running.
                    DeviceDataReport.setLinkId(linkId)
                        .setPlayTime(this@VideoPlayerTopAndAddReportFragment.playTime.toLong())
                        .setMeritRate(mViewModel.fatBurnMerit.value ?: 0.0)
                        .setSumMeritRate(mViewModel.sumMerit.value ?: 0.0)
                        .reportData(this, success = {
                        }, failure = {
                            "$it".log("reportData")
                        })
                }

            },
            scope = lifecycleScope
        )
    }

    /**
     * Posts true on "liveVideoChallengeReportSuccess" each time it runs, including the call at the
     * start of startReport, then cancels the loop.
     */
    private fun stopReport() {
        LiveDataBus.with("liveVideoChallengeReportSuccess").postValue(true)
        reportJob?.cancel()
        reportJob = null
    }

    /**
     * Stores the sample that the next report tick uploads. It stamps the current time, rate and
     * kcal onto the bean, and sets linkId only when the string is non-empty, since toLong would
     * throw on an empty string.
     */
    fun reportDeviceData(
        modelId: String,
        equipmentId: String,
        courseId: String,
        linkId: String,
        rateData: Int,
        rateKcal: Float,
        bean: DeviceTrainBO,
        isReport: Boolean = false
    ) {

        if (linkId.isNotEmpty()) {
            bean.linkId = linkId.toLong()
        }
        bean.timestamp = System.currentTimeMillis()

        bean.rate = rateData

        bean.rateKcal = rateKcal

        // Data type by player: LIVE and LIVE_RECORD give 1, VIDEO gives 6, and anything else, such
        // as MUSIC, gives 2.
        val dataType = when (videoPlayerListener.getAliPlayerView().playerEnum) {
            TrainTypeEnum.LIVE, TrainTypeEnum.LIVE_RECORD-> 1
            TrainTypeEnum.VIDEO -> 6
            else -> 2
        }
        deviceTrainDataBean = DeviceTrainDataBean(0, dataType, equipmentId, modelId, courseId, playTime, bean)
        // With isReport the sample is also passed straight to emptyTrainData, with no-op
        // callbacks.
        if (isReport) {
            deviceTrainDataBean?.deviceTrainBO?.let { DeviceDataReport.emptyTrainData(it, {}, {}) }
        }
    }

    /**
     * Ends a course: MUSIC players return at once; otherwise the activity's merit settlement runs,
     * reporting stops after 500 ms, and DeviceDataReport settles the course with rank data.
     */
    fun finishSport(
        modelId: String,
        equipmentId: String,
        courseId: String = "",
        matchDuration: Long = 0L,
        isCountRank: Int = 0,
        rank: String = ""
    ) {
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC) {
            return
        }
        //课程结束
        lifecycleScope.launch {
            // The activity can be gone when the coroutine runs, so the call is skipped then, and
            // the later cast uses as? to pass null instead of throwing.
            if (activity != null) {
                (activity  as VideoPlayerActivity).meritToSettlement()
            }

            delay(500)
            stopReport()

            // Success posts the result to deviceTrainEndBean, which the observer in createObserver
            // shows; failure is only logged.
            DeviceDataReport.setRank(rank)
                //是否参加排行
                .setIsCountLiveVideoRank(isCountRank)
                .setLiveVideoMatchDuration(matchDuration)
                .courseEndSettlement(
                    0,
                    { mViewModel.deviceTrainEndBean.postValue(it) },
                    { "$it".log("courseEndSettlement") },
                    (activity as? VideoPlayerActivity)?.recordedHeartRateInterventionSummary()
                )
        }

    }







    /**
     * Whether device time meets the AI plan target. It is false without a plan result, without
     * incremental data or with no video length. Example: videoTotalTime 30 gives 1800; deviceTime
     * 1500 gives progress 0.833; targetValue 80 gives 0.8, so it returns true.
     */
    fun isIsCompleted(): Boolean {
        if (checkAiPlanCourseBean == null || mViewModel.incrementData.value == null || videoTotalTime <= 0) return false
        //设备时长
        val deviceTime = mViewModel.incrementData.value?.mDeviceTime ?: 0L
        //视频时长
        val videoTime = videoTotalTime * 60f
        //实际进度
        val progress = deviceTime / videoTime
        val tgValue = checkAiPlanCourseBean!!.targetValue/100f
        "deviceTime:$deviceTime   videoTime:$videoTime  progress:$progress  tgValue:$tgValue   ${if (progress>=tgValue) "满足" else "不满足"}".log("aiplan")
        return progress >= tgValue
    }
    /**
     * Plan check result read by isIsCompleted; while it is null, isIsCompleted returns false.
     */
    var checkAiPlanCourseBean: CheckAiPlanCourseBean? = null

    /**
     * Renders each prompt code as one row of spanned text with a clickable action and a close
     * icon; removing the code from data removes its row.
     */
    class MyAdapter(val activity: VideoPlayerActivity,val closeImg:Drawable) :
        BaseQuickAdapter<String, BaseDataBindingHolder<PFragmentToastItemBinding>>(
            R.layout.p_fragment_toast_item, null
        ) {

        /**
         * Daily price shown in the non-vipType-30 version of prompt "1"; set by setVipDayPrice.
         */
        private var dayPrice = "0.0"
        /**
         * Resume position in seconds; multiplied by 1000 both for display and for the seek.
         */
        private var lastTime = 0
        /**
         * Course state sent with the VIP click tracking in prompt "1".
         */
        private var state = ""
        private var courseId = ""

        /**
         * Display name and value of the suggested definition for prompt "3"; the value is what
         * playerDownDefinition receives.
         */
        private var recommendDefinition = ""
        private var definition = ""


        /**
         * Builds the row text for one code; a code with no branch leaves the text unchanged, and
         * executePendingBindings applies the binding right away.
         */
        override fun convert(
            holder: BaseDataBindingHolder<PFragmentToastItemBinding>,
            item: String
        ) {
            val binding = holder.dataBinding
            binding?.apply {
                when (item) {
                    //试看
                    "1" -> {
                        // vipType 30 gets the plain trial wording and opens VIP with source "7";
                        // other users get the price wording and source "6".
                        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30){
                            SpanUtils.with(tvToastLeft)
                                .append("试看5分钟，观看完整课程请")
                                .setForegroundColor(context.resources.getColor(R.color.white))
                                .append("开通会员")
                                .setClickSpan(Color.parseColor("#F8B570"), true) {
                                    tagClick("btn_play_vip_open")
                                    CommonApp.sourceVipFrom = "7"
                                    RouterConstant.RouterVIPActivity().go(context) { resultCode, _ ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            activity.hideVipView()
                                            activity.onPlayerStart(true)
                                        }
                                    }
                                    remove("1")
                                }
                                .append(" ").appendImage(closeImg)
                                .setClickSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        remove("1")
                                    }
                                })
                                .create()
                        }else{
                            SpanUtils.with(tvToastLeft)
                                .setForegroundColor(context.resources.getColor(R.color.white))
                                .append("开通会员")
                                .setClickSpan(Color.parseColor("#F8B570"), true) {
                                    tagClick("btn_play_vip_open", "page_play", hashMapOf("course_id" to activity.courseId, "course_state" to state))
                                    CommonApp.sourceVipFrom = "6"
                                    RouterConstant.RouterVIPActivity().go(context) { resultCode, _ ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            activity.hideVipView()
                                            activity.onPlayerStart(true)
                                        }
                                    }
                                    remove("1")
                                }
                                .append("观看完整课程,")
                                .append("低至${dayPrice}起/天")
                                .appendImage(closeImg)
                                .setClickSpan(object : ClickableSpan() {
                                    // Closing this version of the prompt also posts "show_vip", so
                                    // the banner takes over from the dismissed prompt.
                                    override fun onClick(widget: View) {
                                        remove("1")
                                        LiveDataBus.with("show_vip").postValue(true)
                                    }
                                })
                                .create()
                        }

                    }
                    "2" -> {//观看历史
                        SpanUtils.with(tvToastLeft)
                            .append("上次播放至 ${lastTime.times(1000L).formattedTime()}，")
                            .setForegroundColor(context.resources.getColor(R.color.white))
                            .append("点击跳转")
                            .setClickSpan(Color.parseColor("#F8B570"), true) {
                                // Seeks to the saved position, then removes the prompt and logs
                                // the click.
                                activity.aliPlayerView.playerSeekTo(lastTime * 1000L)
                                remove("2")
                                tagClick("btn_play_click_skip", hashMapOf("course_id" to (context as VideoPlayerActivity).courseId))
                            }
                            .append(" ").appendImage(closeImg)
                            .setClickSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    remove("2")
                                }
                            })
                            .create()
                    }

                    "3" -> {//推荐切换清晰度
                        SpanUtils.with(tvToastLeft)
                            .append("清晰度不流畅，建议【${recommendDefinition}】观看，")
                            .setForegroundColor(context.resources.getColor(R.color.white))
                            .append("点击切换")
                            .setClickSpan(Color.parseColor("#F8B570"), true) {
                                // Switches to the suggested definition, then removes the prompt.
                                activity.playerDownDefinition(definition)
                                remove("3")
                            }
                            .append(" ").appendImage(closeImg)
                            .setClickSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    remove("3")
                                }
                            })
                            .create()
                    }

                    //会员续费提醒
                    "4" -> {
                        // Zero days left uses the "expires today" wording; otherwise the number of
                        // days is shown. Both branches log an exposure, open VIP with source "8"
                        // and remove the prompt only on RESULT_OK.
                        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.days == 0) {
                            tagExposure(
                                "page_play",
                                0,
                                hashMapOf("type" to "4"),
                                "btn_play_instruction_id_listing"
                            )
                            SpanUtils.with(tvToastLeft)
                                .append("会员今日到期，")
                                .setForegroundColor(context.resources.getColor(R.color.white))
                                .append("续费享受权益")
                                .setClickSpan(Color.parseColor("#F8B570"), true) {
                                    tagClick(
                                        "btn_play_instruction_id_click",
                                        "page_play",
                                        params = hashMapOf("type" to "4")
                                    )
                                    CommonApp.sourceVipFrom = "8"
                                    RouterConstant.RouterVIPActivity().go(context) { resultCode, _ ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            remove("4")
                                        }
                                    }
                                }
                                .append(" ").appendImage(closeImg)
                                .setClickSpan(object : ClickableSpan() {
                                    // Closing stores false under the account id, and that flag
                                    // stops showToast from queuing "4" again.
                                    override fun onClick(widget: View) {
                                        remove("4")
                                        mmkvSet(
                                            CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                                            false
                                        )
                                        tagClick(
                                            "btn_play_instruction_id_clickclose",
                                            "page_play",
                                            params = hashMapOf("type" to "4")
                                        )
                                    }
                                })
                                .create()
                        } else {
                            tagExposure("page_play", 0, hashMapOf("type" to "4"))
                            SpanUtils.with(tvToastLeft)
                                .append("会员权益还有${CommonApp.instance.userInfoBean.memberInfoDataDTO.days}天到期，")
                                .setForegroundColor(context.resources.getColor(R.color.white))
                                .append("点此续费")
                                .setClickSpan(Color.parseColor("#F8B570"), true) {
                                    tagClick(
                                        "btn_play_instruction_id_click",
                                        "page_play",
                                        params = hashMapOf("type" to "4")
                                    )
                                    CommonApp.sourceVipFrom = "8"
                                    RouterConstant.RouterVIPActivity().go(context) { resultCode, _ ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            remove("4")
                                        }
                                    }
                                }
                                .append(" ").appendImage(closeImg)
                                .setClickSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        mmkvSet(
                                            CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                                            false
                                        )
                                        remove("4")
                                        tagClick(
                                            "btn_play_instruction_id_clickclose",
                                            "page_play",
                                            params = hashMapOf("type" to "4")
                                        )
                                    }
                                })
                                .create()
                        }
                    }
                }
                executePendingBindings()
            }
        }

        /**
         * Stores tracking values used on the next click; it does not refresh rows.
         */
        fun setStateAndCourseId(state: String, courseId: String) {
            this.state = state
            this.courseId = courseId
        }

        /**
         * Only stores the value; showToast calls this before adding "2", so the new row renders
         * with it.
         */
        fun setLastTime(lastTime: Int) {
            this.lastTime = lastTime
        }

        /**
         * Refreshes all rows so a visible trial prompt shows the new price.
         */
        fun setVipDayPrice(price: String) {
            dayPrice = price
            notifyDataSetChanged()
        }

        /**
         * Stores the suggestion without refreshing; onPlayerLowNetwork calls it before adding "3".
         */
        fun setRecommendDefinition(definitionName: String, definition: String) {
            this.recommendDefinition = definitionName
            this.definition = definition
        }


    }

    /**
     * Reached through the layout binding set in initData: the banner opens VIP without setting
     * sourceVipFrom, and the pause icon calls playerDispose on the player view.
     */
    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.llVip.id -> {
                tagClick("btn_play_vip_open", "page_play", hashMapOf("course_id" to (activity as VideoPlayerActivity).courseId, "course_state" to getCourseState()))
                RouterConstant.RouterVIPActivity().go(mContext) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        mDataBinding.llVip.vbGone()
                        (mContext as VideoPlayerActivity).hideVipView()
                        (mContext as VideoPlayerActivity).onPlayerStart(true)
                    }
                }
            }
            mDataBinding.ivPause.id -> {
                videoPlayerListener.aliPlayerView.playerDispose()
            }
        }
    }

    /**
     * Formats milliseconds as minutes'seconds"; e.g. 239000 gives 3 min and 59 s, shown as 03'59".
     */
    private fun getTime(time: Long): String {
        return String.format("%02d'%02d\"", time / 1000 / 60, time / 1000 % 60)
    }

    /**
     * Course state for tracking: "living" for LIVE players, "recorded" for all others.
     */
    fun getCourseState() =
        when (videoPlayerListener.getAliPlayerView().playerEnum) {
            TrainTypeEnum.LIVE -> "living"
            else -> "recorded"
        }

    /**
     * Forwards the suggestion to the adapter; the first use also creates the adapter through the
     * lazy delegate.
     */
    private fun setRecommendDefinition(definitionName: String, definition: String) {
        mAdapter.setRecommendDefinition(definitionName, definition)
    }

    /**
     * Removes the forever observer by the key used in createObserver and stops the banner loop;
     * without this both would keep running after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.removeObserver("show_vip", "VideoPlayerTopAndAddReportFragment")
        mDispose?.dispose()
    }

}

/**
 * Same key as the "show_vip" literal used for the banner bus in this file.
 */
const val SHOW_VIP = "show_vip"
