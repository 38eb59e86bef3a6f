/*
 * Runs a guided workout: it plays a course's motion videos one after another, announces each
 * motion by voice and counts in before timing it, and shows rest dialogs between motions. The view
 * model supplies the step list, current step, rest steps and a MotionDataDeal, and the activity
 * wires these LiveData to the player, the voice and timer helpers and the panels. Player positions
 * flow from playerManager into MotionDataDeal only while the page is started. Pausing, resuming
 * and ending all go through pauseStatusUi, onPlayerResume and finishCourse. Rotation rebinds the
 * layout, so setAiPlayer and setUi must run again on every new binding.
 */
package com.evvevik.motion

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.TimeDateUtils
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.motion.databinding.MMotionPlayerActivityBinding
import com.evvevik.motion.dialog.MotionExplanationDialog
import com.evvevik.motion.dialog.RestDialog
import com.evvevik.motion.dialog.RestLandDialog
import com.evvevik.motion.dialog.VideoLandControllerDialog
import com.evvevik.motion.model.MotionBean
import com.evvevik.motion.utils.AliListPlayerManager
import com.evvevik.motion.utils.MotionDataDeal
import com.evvevik.motion.utils.StatusBarUtils
import com.evvevik.motion.utils.TimerTool
import com.evvevik.motion.utils.TimerTotalManager
import com.evvevik.motion.utils.VoiceManage
import com.evvevik.motion.utils.httpToHttps
import com.evvevik.motion.view.OnMyTouchEventListener
import com.evvevik.motion.viewmodel.MotionPlayerViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBActivity
import com.v.base.utils.vbGone
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also observes ProcessLifecycleOwner, so its onStart and onStop fire when the whole app moves to
 * the foreground or background, not when this activity alone does.
 */
class MotionPlayerActivity : VBActivity<MMotionPlayerActivityBinding, MotionPlayerViewModel>(),
    DefaultLifecycleObserver {

    lateinit var voiceManage: VoiceManage

    //播放器工具类
    lateinit var playerManager: AliListPlayerManager
    /**
     * Set once the "go" prompt has finished playing; while it is true the countdown tick stops
     * changing the label, and it is cleared when the countdown ends.
     */
    private var voiceGoFinish = false
    /**
     * Set by the app-level onStop and read once by onRestart, which leaves playback paused after
     * the app was in the background.
     */
    private var onStopComplete = false
    /**
     * True between pauseStatusUi and onPlayerResume or restStatus; rotation and the end dialog use
     * it to restore or skip pause handling.
     */
    private var isPausing = false
    /**
     * Holds the current position-collecting coroutine so that onCountFinish can cancel it before
     * it starts the next one.
     */
    private var countJob: Job? = null
    /**
     * The last positive player position in seconds, written by MotionDataDeal.init and handed to
     * setMyStartTime when the countdown ends.
     */
    var startTime = 0.0

    // 当前播放已进行的时长（秒）
    internal var currentProgress = 0.0
    /**
     * Not read or written anywhere in this activity.
     */
    internal var isComplete = false

    //---------------------------------------------------------
    var courseId: String? = null

    // 动态计算计时器（用于播放总时长）
    internal var totalTimer: TimerTotalManager? = null

    /**
     * Button index 0 ends the course and any other index only closes the dialog; both choices are
     * tagged with a page name that depends on the orientation.
     */
    val mEndDialog by lazy {
        HintDialog(mContext)
            .setContent("确定结束训练吗？")
            .setButtonText("结束训练", "再坚持一会儿")
            .setClickListener { dialog, which ->
                if (which == 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tagClick("btn_finish", "desc_course_landscape_play_finish")
                    } else {
                        tagClick("btn_finish", "page_course_protrait_play_finish")
                    }
                    dialog.dismiss()
                    //如果是暂停的就不统计时间
                    if (!isPausing) {
                        // pauseStatusUi has already paused the total timer when the page is
                        // paused, so only a running timer is paused here before the course ends.
                        totalTimer?.pause()
                    }
                    finishCourse()
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tagClick("btn_continue", "desc_course_landscape_play_finish")
                    } else {
                        tagClick("btn_continue", "page_course_protrait_play_finish")
                    }
                    dialog.dismiss()
                }
            }
    }

    /**
     * The portrait and landscape rest dialogs both resume the total timer when rest ends and then
     * hand over to restStatus, which decides between the next motion and the end of the course.
     */
    val mDialog by lazy {
        RestDialog(this) {
            //休息结束
            totalTimer?.resume()
            restStatus()
        }
    }

    val mLandDialog by lazy {
        RestLandDialog(this) {
            //休息结束
            totalTimer?.resume()
            restStatus()
        }
    }

    /**
     * Count-in shown after the motion name is spoken: each tick shows one less than the value it
     * receives, so a tick of 3 shows "2" at 160sp and a tick of 1 shows "开始" at 80sp, while a tick
     * of 0 is ignored.
     */
    val timerTool = TimerTool(
        4,
        { time ->
            if (time != 0 && !voiceGoFinish) {
                mDataBinding.tvCountDown.visibility = View.VISIBLE
                val time1 = time - 1
                if (time1 == 0) {
                    mDataBinding.tvCountDown.setTextSize(80f) // 字号改小
                    mDataBinding.tvCountDown.text = "开始"
                } else {
                    mDataBinding.tvCountDown.setTextSize(160f) // 字号改大
                    mDataBinding.tvCountDown.text = "${time1}"
                }
            }
        },
        {
            // Clears the flag for the next motion, so the next count-in shows its labels again.
            voiceGoFinish = false
            // Counting and timing of the motion start from the position reached at "开始".
            mViewModel.motionDataDeal.value?.setMyStartTime(startTime, true)
            mDataBinding.tvCountDown.visibility = View.GONE
            mDataBinding.ivCover?.visibility = View.GONE
        }
    )


    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<VBActivity>.onCreate(savedInstanceState)
        //禁止手机锁屏
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Registers for app-wide foreground and background events; onDestroy removes the observer
        // again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Back never closes the page directly; it always asks for confirmation through the end
        // dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mEndDialog.show()
            }
        })

        StatusBarUtils.initImmersive(this)
        StatusBarUtils.toggleSystemBars(this, false)
    }

    override fun initData() {
        //显示加载动画，画面开始渲染后关闭
        mViewModel.loadingChange.showDialog.postValue("")

        // With no "id" extra no data is requested, so the loading animation stays up and nothing
        // plays.
        courseId = intent?.getStringExtra("id")
        //视频播放器
        playerManager = AliListPlayerManager(mContext)
        //语音提示语配置
        voiceManage = VoiceManage(mContext).apply {
            initPlayer()
        }
        // Sets the TextureView listener before any surface exists, so the player gets a surface as
        // soon as the view becomes available.
        setAiPlayer()
        //封面
        mDataBinding.viewCover?.visibility = View.VISIBLE


        courseId?.let {
            mViewModel.courseId = it
            // The lambda is the error path: on failure the page shows a toast and closes.
            mViewModel.getData(it) {
                // 错误回调：弹 Toast 并关闭当前页面
                vbToast("网络连接错误，请稍候重试")
                finish()
            }
        }

        //页面曝光
        tagExposure("page_course_protrait_play")
    }

    //休息页面的所有点击状态
    fun restStatus() {

        //重置
        mViewModel.setRestReportData()

        mDataBinding.panel?.hidePauseAndFinish()

        //播放页面的浮窗隐藏
        isPausing = false
        if (mLandPlayerDialog.isShowing) {
            mLandPlayerDialog.dismiss()
        }
        // 判断是否为全课程最后一个动作
        if (mViewModel.isLastMotion()) {
            //播放课程结束语言
            voiceManage.playEnd {
                //最后一个计时结束
                totalTimer?.stop()
                // On success it opens the training-details web page with the returned training id;
                // on failure it just closes.
                mViewModel.toEndTrain({

                    val bean = WebBean().apply {
                        this.url = AppConstant.URL_SHARE_TRAINING_DETAILS
                        this.trainId = it
                        this.isNew = true
                        this.isTransparent = true
                    }
                    RouterConstant.AWebViewActivity().go(mContext, bean)
                    finish()
                }, {
                    finish()
                })
            }

        } else {
            //休息结束开始播放下一个
            mViewModel.switchToNext({
                playerManager.playNext()
            }, {
                playerManager.pause()
            })
        }
    }

    /**
     * Registers every LiveData observer and player callback, then builds totalTimer and the UI;
     * until totalTimer is created, the safe calls on it do nothing.
     */
    override fun createObserver() {
        //----------------获取的数据源---------------------
        mViewModel.stepMotionList.observe(this) {

            //视频资源
            val list = mViewModel.extractFollowAloneVideos(it)
            playerManager.setVideoList(list)
            //分段数量
            mDataBinding.segmentProgress.setSegmentCount(it.size)
            // The total training clock starts when the step list arrives, not when the first frame
            // renders.
            totalTimer?.start()
        }
        //--------------休息页面数据变化----------------------------------
        mViewModel.restStep.observe(this) {
            // Portrait shows the rest countdown with the next motion's name; landscape also shows
            // the next motion's cover.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mDialog.setCountDownValue(it.duration, mViewModel.nextMotionName)
                mDialog.show()
            } else {
                mLandDialog.setCountDownValue(
                    it.duration,
                    mViewModel.nextMotionName,
                    mViewModel.nextMotionCover
                )
                mLandDialog.show()
            }
        }

        // 当前动作变化时触发
        mViewModel.currentStep.observe(this) {
            // Shows the step's cover image until playback renders its first frame, which hides it
            // again.
            val coverBitmap = mViewModel.getCoverBitmap()
            if (coverBitmap != null) {
                Log.d("CoverBitmap", "coverBitmap:::" + coverBitmap)
                //更新封面图
                mDataBinding.ivCover?.visibility = View.VISIBLE
                mDataBinding.ivCover?.setImageBitmap(coverBitmap)
            }
            //语音包
            voiceManage.setFolder(it.detail?.broadcastSound ?: 0)
            //开始语音播放
            it.detail?.nameAudio?.let { it1 ->
                startVoiceBegin(it1.httpToHttps())
            }
            //开始动作计时
            onCountFinish()
            // Without a nameAudio the count-in is never started, because timerTool.start runs only
            // after the name has been spoken.
            nameStatus(it)
        }

        //播放开始
        playerManager.OnRenderingStart = {
            //隐藏封面图
            mDataBinding.ivCover?.visibility = View.GONE
            //蒙层图隐藏
            mDataBinding.viewCover?.visibility = View.GONE
            Log.d("OnRenderingStart", "查看是否显示画面")
            //动画关闭
            mViewModel.loadingChange.dismissDialog.postValue(false)
        }


        //播放出错报错触发
        playerManager.onError = { _, _ ->
            //播放错误 结束课程
            vbToast("网络连接错误，请稍候重试")
            finishCourse()
        }

        //-------------------------建立动态计时的观察-------------------------------------------------------
        mViewModel.motionDataDeal.observe(this) { motionData ->
            // 观察各字段
            motionData.motionNum.observe(this, MotionPlayerActivityPanelNumber(motionData, this))
            motionData.showDuration.observe(this, MotionPlayerActivityPanelTime(motionData, this))
            motionData.showKcal.observe(this, MotionPlayerActivityPanelConsume(this))
            motionData.progress.observe(this, MotionPlayerActivityProgress(this))
            motionData.countdownNumber.observe(this, MotionPlayerActivityCircleProgress(this))
            motionData.setCallbacks(
                MotionPlayerActivityPlayTime(this),
                MotionPlayerActivityPlayNum(this),
                MotionPlayerActivitySegmentFinished(this)
            )
        }

        // Every tick writes the elapsed seconds into totalTime, which setUi formats as MM:SS for
        // both panels.
        totalTimer = TimerTotalManager { seconds ->
            mViewModel.totalTime.value = seconds
        }

        setUi()
    }


    /**
     * Opens the training-details web page for the given training id and closes the player.
     */
    fun toWebPage(id: String) {
        val bean = WebBean().also {
            it.url = AppConstant.URL_SHARE_TRAINING_DETAILS
            it.trainId = id
            it.isNew = true
            it.isTransparent = true
        }
        RouterConstant.AWebViewActivity().go(mContext, bean)
        finish()
    }

    /**
     * Order per motion: speak the name, then start the count-in and the "go" prompt together; the
     * prompt's end sets voiceGoFinish.
     */
    fun startVoiceBegin(nameAudio: String) {
        // 语音播报
        voiceManage.playName(nameAudio) {
            //开始倒计时
            timerTool.start()
            //文案播放完启动
            voiceManage.playGo {
                voiceGoFinish = true
            }
        }
    }

    //---------------------------------

    //结束课程
    fun finishCourse() {

        // 请求前更新
        mViewModel.motionDataDeal.getValue()?.getData { caloriesValue, durationValue, repetitionsValue ->
            //结束上一个加入动作
            mViewModel.setMotionSegmentData(caloriesValue, durationValue, repetitionsValue)
            mViewModel.totalConsume =
                (roundToOneDecimal(mViewModel.totalConsume + caloriesValue))
        }

        mViewModel.toEndTrain({
            toWebPage(it)
        }, {
            finish()
        })
    }

    //--------------------------------
    internal fun roundToOneDecimal(value: Double): Double {
        // Math.rint rounds halves to the even neighbour: 12.84 becomes 128.4 → 128 → 12.8, and
        // 0.25 becomes 2.5 → 2 → 0.2.
        return Math.rint(value * 10) / 10.0
    }

    //--------------------------------

    //动作开始计时
    fun onCountFinish() {
        //标记训练开始
        mViewModel.motionDataDeal.getValue()?.apply {
            trainBegin = true
        }
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            // The collector is cancelled when the page falls below STARTED and relaunched when it
            // returns, so no position updates arrive while the page is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                //程序已经在前台展示才执行
                mViewModel.motionDataDeal.getValue()?.init()
            }
        }
    }

    /**
     * Follows the player position while the page is started and forwards it (in seconds) to the
     * motion data. Zero positions are skipped, so startTime keeps the last positive value.
     */
    private suspend fun MotionDataDeal.init() {
        // For example, a position of 12500 ms sets startTime to 12.5 and reports 12.5 seconds to
        // playTime.
        playerManager.currentPositionMs.collect {
            if (it > 0) {
                this@MotionPlayerActivity.startTime = it / 1000.0
                playTime(this@MotionPlayerActivity.startTime)
            }
        }
    }

    /**
     * Wires the portrait panel's end, continue and pause buttons; each one tags the current
     * motion's name and id, and continue and pause also tag the player position.
     */
    fun controllerAliPlayer() {
        mDataBinding.panel?.setOnEndClickListener {
            mEndDialog.show()

            //结束训练
            mViewModel.currentStep.value?.detail?.let {
                val map = mapOf(
                    Pair("name", it.name),
                    Pair("id", it.id)
                )
                tagClick("btn_play_end", "page_course_protrait_play", HashMap(map))
            }

        }
        mDataBinding.panel?.setOnContinueClickListener {
            onPlayerResume()
            //开始继续训练的埋点
            mViewModel.currentStep.value?.detail?.let {
                val map = mapOf(
                    Pair("name", it.name),
                    Pair("id", it.id),
                    Pair("play_position", playerManager.currentPosition.toString()),
                )
                tagClick("btn_play_start", "page_course_protrait_play", HashMap(map))
            }
        }
        mDataBinding.panel?.setOnPauseClickListener {
            //播放状态切换
            pauseStatusUi()
            //暂停训练的埋点
            mViewModel.currentStep.value?.detail?.let {
                val map = mapOf(
                    Pair("name", it.name),
                    Pair("id", it.id),
                    Pair("play_position", playerManager.currentPosition.toString())
                )
                tagClick("btn_play_pause", "page_course_protrait_play", HashMap(map))
            }

        }
    }

    /**
     * Exact opposite of pauseStatusUi: it resumes video, voice, the total clock and the count-in,
     * and clears the pause flag.
     */
    fun onPlayerResume() {
        mDataBinding.panel?.hidePauseAndFinish()
        playerManager.resume()
        voiceManage.resume()
        totalTimer?.resume()
        timerTool.resume()
        //取消暂停状态
        isPausing = false
    }

    /**
     * Pauses video, voice, the total clock and the count-in together, so that they stay in step
     * when resumed.
     */
    fun pauseStatusUi() {
        //底部面板常用操作出来
        mDataBinding.panel?.hidePlay()
        playerManager.pause()
        voiceManage.pause()
        totalTimer?.pause()
        timerTool.pause()
        //已暂停
        isPausing = true
    }

    /**
     * Runs once from createObserver and again after each rebind, because a rebind creates new
     * views that have no text or listeners yet.
     */
    private fun setUi() {
        vipShow()
        mViewModel.stepMotionList.value?.let {
            it[mViewModel.currentSegmentIndex]?.let { step -> nameStatus(step) }
        }

        mDataBinding.ivRotate?.setOnClickListener {
            enterLandscape()
        }
        mDataBinding.ivLandRotate?.setOnClickListener {
            exitLandscape()
        }
        mDataBinding.segmentProgress.setSegmentCount(
            mViewModel.stepMotionList.value?.size ?: 0
        )
        // 高亮第几个
        mDataBinding.segmentProgress.update(mViewModel.currentSegmentIndex, currentProgress.toFloat())

        //训练总时长显示
        mViewModel.totalTime.observe(this) {
            mDataBinding.panel?.mTime?.text = "${TimeDateUtils.formatSecondsToMMSS(it)}"
            mDataBinding.layoutLandPanel?.findViewById<TextView>(R.id.tvTime)?.text =
                "${TimeDateUtils.formatSecondsToMMSS(it)}"
        }
        // 控制 panel 的回调
        controllerAliPlayer()

    }

    /**
     * Its trailing lambda is the end button and opens the same confirmation as Back.
     */
    val mLandPlayerDialog by lazy {
        // The dialog's start button shows while playing and pauses; its continue button resumes.
        VideoLandControllerDialog(
            this,
            MotionPlayerActivityLandPlayStart(this),
            MotionPlayerActivityLandPlayPause(this)
        ) {
            mEndDialog.show()
        }
    }

    fun setLandPlayStatus() {
        // Only in landscape does a tap on the video open the floating controller: in the play
        // layout while playing, in the pause layout while paused, and not at all in any other
        // player state.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 添加触摸监听器
            mDataBinding.surfaceView.onMyTouchEventListener = (object : OnMyTouchEventListener {
                override fun onTouchEvent(event: MotionEvent) {
                    if (playerManager.currentStatus == AliListPlayerManager.AliState.Playing) {
                        //设置控制浮动的播放状态
                        mLandPlayerDialog.setLandPlayerStatus()
                        mLandPlayerDialog.show()
                    } else if (playerManager.currentStatus == AliListPlayerManager.AliState.Paused) {
                        mLandPlayerDialog.setLandPauseStatus()
                        mLandPlayerDialog.show()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super<VBActivity>.onResume()
        // Dismissing either landscape dialog hides the system bars again for the current
        // orientation.
        mLandPlayerDialog.setOnDismissListener {
            setHideStatus()
        }
        mLandDialog.setOnDismissListener {
            setHideStatus()
        }
    }

    fun setHideStatus() {
        // Passes true only in landscape.
        StatusBarUtils.toggleSystemBars(this, orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT   //默认竖屏
    /**
     * Android calls this instead of recreating the activity only for changes the activity declares
     * it handles; the layout is inflated again so that layout-land resources apply, and then the
     * pause or play controls are restored for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            tagExposure(
                "page_course_landscape_play"
            )
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        setHideStatus()
        loadBinding()
        setLandPlayStatus()
        var pauseCover = isPausing
        if (pauseCover) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //浮动窗口
                mLandPlayerDialog.setLandPauseStatus()
                mLandPlayerDialog.show()
            } else {
                mLandPlayerDialog.dismiss()
                // 显示暂停面板
                mDataBinding.panel?.hidePlay()

            }
        } else {
            //直接设置成播放状态
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //浮动窗口
                mLandPlayerDialog.setLandPlayerStatus()
                mLandPlayerDialog.show()
            } else {
                mLandPlayerDialog.dismiss()
                // 隐藏暂停面板
                mDataBinding.panel?.hidePauseAndFinish()
            }
        }
    }

    /**
     * setContentView replaces the whole view tree, so the new TextureView needs its surface
     * listener again and the new views need setUi.
     */
    private fun loadBinding() {
        // layout / layout-land
        mDataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.m_motion_player_activity
        )
        setAiPlayer()
        setUi()
    }

    fun setAiPlayer() {
        // surfaceView 是布局里的 TextureView 组件
        mDataBinding.surfaceView.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                // The Surface wraps the TextureView's SurfaceTexture and is handed to the player;
                // it lives only while that texture exists.
                private var mSurface: Surface? = null

                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // 当 TextureView 可用时，获取 Surface 对象，可用来进行绘制
                    mSurface = Surface(surface).also { playerManager.setSurface(it) }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // 当 TextureView 的尺寸发生改变时调用
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // 当 TextureView 被销毁时调用
                    // 返回 false 表示不销毁 SurfaceTexture，返回 true 表示销毁
                    mSurface?.release()
                    mSurface = null
                    // Returning true lets the TextureView release its SurfaceTexture after the
                    // Surface has been released here.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    // 当 TextureView 的内容更新时调用
                }
            }
    }

    /**
     * The title reads index+1/count and name, e.g. "3/8 Squat" for index 2 in an 8-step list.
     */
    fun nameStatus(step: MotionBean.Section.Step) {
        mDataBinding.tvMotionName.text =
            "${mViewModel.currentSegmentIndex + 1}/${mViewModel.stepMotionList.value?.size} ${step.detail?.name}"
        //检测是否为最后一个动作
        val list = mViewModel.stepMotionList.value
        if (list != null && mViewModel.currentSegmentIndex + 1 == list.size) {
            mDataBinding.tvNextMotion.visibility = View.GONE
        } else {
            mDataBinding.tvNextMotion.visibility = View.GONE
            mDataBinding.tvNextMotion.text = "下一个动作:${mViewModel.nextMotionName}"
        }
    }

    /**
     * Runs when the app returns to the foreground: seeking to the current position redraws the
     * frame, and if a rest dialog is still showing the total clock resumes, because rest time
     * keeps counting.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        Log.d("onMyLifecycle", "onStart")
        playerManager.seekTo(playerManager.currentPosition)
        // 手机息屏再重新设置面板
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDialog.setOnResumeStatus()
            if (mDialog.isShowing && isPausing) {
                totalTimer?.resume()
            }
        } else {
            mLandDialog.setOnResumeStatus()
            if (mLandDialog.isShowing && isPausing) {
                totalTimer?.resume()
            }
        }
    }

    /**
     * Runs when the whole app goes to the background: everything pauses, the rest dialog pauses
     * its countdown, and the flag tells onRestart not to auto-resume.
     */
    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        Log.d("onMyLifecycle", "onStop")
        pauseStatusUi()
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDialog.setPauseStatus()
        } else {
            mLandDialog.setPauseStatus()
        }
        onStopComplete = true
    }

    override fun onRestart() {
        super.onRestart()
        // After an app-level stop the page stays paused until the user presses continue; any other
        // restart resumes at once.
        if (onStopComplete) {
            onStopComplete = false
        } else {
            onPlayerResume()
        }
    }

    fun vipShow() {
        val memberInfo = CommonApp.getInstance().userInfoBean.memberInfoDataDTO
        // A vipType of 30 or an isMember of 1 hides the VIP label; any other member shows it.
        if (memberInfo.vipType == 30) {
            //免费活动权限
            val view = mDataBinding.layoutTeach.findViewById<TextView>(R.id.tvVip)
            view.vbGone()
        } else {
            if (memberInfo.isMember == 1) {
                //免费活动权限
                val view = mDataBinding.layoutTeach.findViewById<TextView>(R.id.tvVip)
                view.vbGone()
            } else {
                val view = mDataBinding.layoutTeach.findViewById<TextView>(R.id.tvVip)
                view.vbVisible()
                view.formatVipCourseLabel(10, false, 0, null)
            }
        }
        // Opens the explanation for the current motion in the current requested orientation and
        // tags the click by page orientation.
        mDataBinding.layoutTeach.findViewById<TextView>(R.id.tvMotionExplanation).setOnClickListener {
            mViewModel.currentStep.value?.detail?.let {
                MotionExplanationDialog(
                    mContext,
                    requestedOrientation,
                    it.id
                )
                    .show()
            }

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tagClick("btn_explain", "page_course_landscape_play")
            } else {
                tagClick("btn_explain", "page_course_protrait_play")
            }
        }
    }

    /**
     * 进入横屏
     */
    private fun enterLandscape() {
        // Requesting an orientation triggers onConfigurationChanged, which does the rebinding.
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 退出横屏，恢复竖屏
     */
    private fun exitLandscape() {
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroy() {
        // ProcessLifecycleOwner lives as long as the process, so the observer has to be removed
        // before the player and voice are released.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        playerManager.release()
        voiceManage.dispose()
        totalTimer?.stop()
        timerTool.cancel()
        super<VBActivity>.onDestroy()
    }
}
