/*
 * Wraps a video player SDK instance in a FrameLayout that stacks a texture-backed display view, a
 * centered buffering label and a corner network-speed label, and forwards player events to every
 * registered PlayerListener. A host calls create() to set the play type and buffer settings, then
 * player() with a URL; state, info, SEI and error callbacks from the lazily built player update
 * the shared fields currentDuration, durationTotal and isPlayer and notify listeners. For live
 * streams, liveStartTime, liveFirstInitTime and liveDiffTime shift reported positions to an offset
 * from the broadcast start. setDurationTotal() switches to a self-driven countdown that ignores
 * player positions. As a lifecycle observer it pauses on stop, restarts some types on resume and
 * releases everything on destroy.
 */
package com.evvevik.player.views

import android.content.Context
import android.graphics.Color
import android.net.TrafficStats
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.isActivityTop
import com.evvevik.common.utils.mmkvGet
import com.evvevik.player.VideoPlayerActivity
import com.evvevik.player.bean.AliPlayerUrlBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoPlayerErrorBean
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbToBean
import com.v.log.util.log
import com.v.log.util.logI
import kotlinx.coroutines.Job

/**
 * Listeners are kept in a list, so several observers receive each event in registration order; the
 * view must be added as an observer of a Lifecycle for onStop, onResume and onDestroy to run.
 */
class AliPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**正在播放*/
    var isPlayer = false
        /**
         * Written by the state listener and by playerStart/playerPause in countdown mode; outside
         * code can read it but not set it.
         */
        private set

    /**当前播放时长。单位：毫秒*/
    private var currentDuration = 0L

    /**当前播放地址的下标*/
    private var currentPlayerIndex = 0

    /**最大时长。单位：毫秒*/
    private var durationTotal = 0L

    /**播放时长是否自定义*/
    private var isDurationTotalCustomize = false

    /**播放计时时长的计数器*/
    private var durationJob: Job? = null

    /**网速计时器*/
    private var netSpeedJob: Job? = null

    /**最后一次的sei消息*/
    private var lastSeiBean: SeiBean? = null

    /**播放监听*/
    private val aliPlayerListenerList = arrayListOf<PlayerListener>()
    /**
     * Set true when the player reports prepared or when setDurationTotal starts a countdown; this
     * class never resets it to false. redrawAfterDisplayHostChanged and onResume check it.
     */
    var playerInit = false
    /**
     * When non-empty, player() marks the entry whose URL matches and stores its index, and
     * completion moves through the list in a loop; when empty, completion goes to listeners as
     * onPlayComplete.
     */
    var playerUrlList: List<AliPlayerUrlBean> = emptyList()

    /**播放错误信息*/
    var videoPlayerErrorBean = VideoPlayerErrorBean(0, "当前网络不稳定，请检查网络后重试")

    /**播放类型*/
    var playerEnum = TrainTypeEnum.LIVE_RECORD

    /**直播第一次准备完成的时间*/
    var liveFirstInitTime: Long = 0
        /**
         * Stamped only at the first prepared state of a LIVE stream; later prepared states
         * recompute liveDiffTime instead.
         */
        private set

    /**直播开始时间*/
    private var liveStartTime: Long = 0

    /**直播间时长差*/
    private var liveDiffTime: Long = 0

    /**进度比例的最大值*/
    private val durationTotalProportion = 10000

    /**当前流量速度*/
    private var netSpeed = ""

    /**是否跟随生命周期暂停和恢复播放*/
    private var bindLifecycle = true

    /**开始播放是否由指令触发*/
    private var isCommandStart = true

    /**暂停播放是否由指令触发*/
    private var isCommandPause = true

    /**录播跳转进度时的回调*/
    var recordedSmartControlSeekListener: ((seekProgressTimeInString: Long) -> Unit)? = null

    /**
     * Centered buffering label; shown when loading begins, hidden by hideNetSpeed, and its text is
     * written by the speed timer.
     */
    private val tvMsg by lazy {
        TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }
    /**
     * Translucent speed label near the top-left; made visible in init and not hidden anywhere in
     * this class.
     */
    private val tvNetMsg by lazy {
        TextView(context).apply {
            setTextColor(Color.parseColor("#26ffffff"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * Previous sample time and received kilobytes, kept so getNetSpeed can compute a rate between
     * two consecutive calls.
     */
    private var lastTimeStamp: Long = 0
    private var lastTotalRxBytes: Long = 0
    /**
     * Counts speed-timer ticks since the last hideNetSpeed, which resets it to 0.
     */
    private var showNetSpeedTime = 0
    private val displayView by lazy {
        AliDisplayView(context).apply {
            setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
        }
    }

    /**
     * Created on first access, which happens in init, so all listeners below are attached before
     * the cache config and display view are set. The starting scale mode comes from the same
     * stored full-screen flag that checkFull() reads.
     */
    private val aliPlayer by lazy {
        AliPlayerFactory.createAliPlayer(context).apply {
            setScaleMode(
                (if (mmkvGet("MMKV_VIDEO_FULL", false) == true) {
                    IPlayer.ScaleMode.SCALE_ASPECT_FILL
                } else {
                    IPlayer.ScaleMode.SCALE_ASPECT_FIT
                }))
            setOnErrorListener {
                // Only the code is overwritten; the message stays as the bean already holds it,
                // either the default network text or one set through onPlayError.
                videoPlayerErrorBean.code = it.code.value
                "${playerEnumName}播放错误:${videoPlayerErrorBean.code}".logI()
                for (aliPlayerListener in aliPlayerListenerList) {
                    aliPlayerListener.onPlayError(videoPlayerErrorBean)
                }
            }
            // The trace id is read from the app's current user info at the moment the player is
            // created.
            setTraceId(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
            setOnPreparedListener {
                playerInit = true
                "${playerEnumName}准备完成".logI()
            }
            //监听播放进度
            setOnInfoListener {
                when (it.code) {
                    // Skipped in countdown mode, where the timer owns currentDuration. For LIVE
                    // the player position is shifted by liveDiffTime once a start time is known
                    // and stays 0 before that, e.g. position 5000 with liveDiffTime 60000 reports
                    // 65000.
                    InfoCode.CurrentPosition -> {//当前进度
                        if (!isDurationTotalCustomize) {
                            currentDuration = if (playerEnum == TrainTypeEnum.LIVE) {
                                if (liveStartTime != 0L) {
                                    it.extraValue + liveDiffTime
                                } else {
                                    0
                                }
                            } else {
                                it.extraValue
                            }
                            // Progress is scaled to 0..durationTotalProportion, e.g. 30000 of
                            // 120000 ms gives 2500. While durationTotal is still 0 the progress
                            // is reported as 0.
                            val progress = if (durationTotal > 0)
                                (currentDuration * 1f / durationTotal * durationTotalProportion).toInt() else 0
                            for (aliPlayerListener in aliPlayerListenerList) {
                                aliPlayerListener.onPlayerProgressCurrent(currentDuration, progress)
                            }
                        }

                    }
                    // The buffered position is passed on raw in ms and scaled the same way as the
                    // current position, but it is not shifted for live streams.
                    InfoCode.BufferedPosition -> {//缓存进度
                        if (!isDurationTotalCustomize) {
                            val progress = if (durationTotal > 0)
                                (it.extraValue * 1f / durationTotal * durationTotalProportion).toInt() else 0
                            for (aliPlayerListener in aliPlayerListenerList) {
                                aliPlayerListener.onPlayerBufferedCurrent(
                                    it.extraValue, progress
                                )
                            }
                        }

                    }
                    else -> {}
                }
            }
            //监听播放状态改变
            setOnStateChangedListener {
                // Every state change clears isPlayer first, so only the playing state (3) leaves
                // it true.
                isPlayer = false
                "${playerEnumName}播放状态 ${getPlayerErrorInfo(it)}".logI()
                "${playerEnumName}播放状态 ${getPlayerErrorInfo(it)}".log("aliPlayer66")
                when (it) {
                    // For LIVE, the first prepare stamps liveFirstInitTime and later prepares
                    // recompute the offset from liveStartTime. Outside countdown mode the player's
                    // duration becomes durationTotal and is sent to listeners together with the
                    // 10000 scale.
                    2 -> {//准备成功的状态
                        if (playerEnum == TrainTypeEnum.LIVE) {
                            if (liveFirstInitTime == 0L) {
                                liveFirstInitTime = System.currentTimeMillis()
                            } else {
                                liveDiffTime = System.currentTimeMillis() - liveStartTime
                                "liveDiffTime(setOnStateChangedListener) = $liveDiffTime".logI()
                            }
                        }
                        if (!isDurationTotalCustomize) {
                            durationTotal = duration
                            for (aliPlayerListener in aliPlayerListenerList) {
                                aliPlayerListener.onPlayerProgressTotal(
                                    durationTotal, durationTotalProportion
                                )
                            }
                        }
                    }

                    // Listeners learn whether the start came from a command, then get the current
                    // list entry if a list is set; the buffering label is then hidden.
                    3 -> {//正在播放的状态
                        isPlayer = true
                        for (aliPlayerListener in aliPlayerListenerList) {
                            aliPlayerListener.onPlayerStart(isCommandStart)
                            if (playerUrlList.isNotEmpty()) {
                                aliPlayerListener.onPlayerBean(playerUrlList[currentPlayerIndex])
                            }
                        }

                        hideNetSpeed()
                    }

                    // Pause events carry the command flag last recorded by playerPause.
                    4 -> {//播放已暂停的状态
                        isPlayer = false
                        for (aliPlayerListener in aliPlayerListenerList) {
                            aliPlayerListener.onPlayerPause(isCommandPause)
                        }
                    }

                    // With a list, the index advances and wraps to 0 after the last entry, e.g.
                    // size 3 at index 2 goes to 0, and the next URL plays with auto-play on, so
                    // the list loops without end. Without a list, listeners get onPlayComplete.
                    6 -> {//播放完成状态
                        if (playerUrlList.isNotEmpty()) {
                            currentPlayerIndex++

                            currentPlayerIndex = if (currentPlayerIndex < playerUrlList.size) {
                                currentPlayerIndex
                            } else {
                                0
                            }
                            //自动播放下一个
                            player(playerUrlList[currentPlayerIndex].url, true)
                            "${playerEnumName}下一集".logI()
                        } else {
                            "${playerEnumName}播放结束".logI()
                            for (aliPlayerListener in aliPlayerListenerList) {
                                aliPlayerListener.onPlayComplete()
                            }
                        }
                    }
                }
                // This listener is installed from inside the state callback, so loading events are
                // only handled after the first state change, and each later change sets the same
                // handling again.
                setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                    override fun onLoadingBegin() {
                        // Showing the label here pairs with onLoadingEnd and the playing state,
                        // which hide it.
                        tvMsg.visibility = VISIBLE
                    }

                    override fun onLoadingProgress(percent: Int, ns: Float) {

                    }

                    // Hides the buffering label and resets the tick count.
                    override fun onLoadingEnd() {
                        hideNetSpeed()
                    }


                })
            }
            // SEI delivery is turned on only by setPlayerConfig for LIVE. The second payload is
            // decoded with the platform default charset and parsed into SeiBean; messages that
            // fail to parse are dropped.
            setOnSeiDataListener(object : IPlayer.OnSeiDataListener {
                override fun onSeiData(type: Int, bytes1: ByteArray, bytes2: ByteArray) {
                    val strContent = String(bytes2)
                    "seiData = $strContent".logI()
                    val any = try {
                        vbToBean(strContent, SeiBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (any == null) return
                    // A start marker takes the local receive time as the live start and sets
                    // liveDiffTime to liveFirstInitTime minus that time, e.g. first prepare at
                    // 1000 and marker at 4000 gives -3000.
                    if (any.isStartLive == 1) {//开播时间
                        liveStartTime = System.currentTimeMillis()
                        liveDiffTime = liveFirstInitTime - liveStartTime
                        "liveDiffTime(setOnSeiDataListener) = $liveDiffTime".logI()
                    }
                    //避免发送重复消息
                    if (any.isCloseLive == 0 && any.isStartLive == 0) {
                        if (lastSeiBean == null || lastSeiBean!!.timestamp != any.timestamp) {
                            lastSeiBean = any
                        } else {
                            return
                        }
                    }
                    for (aliPlayerListener in aliPlayerListenerList) {
                        aliPlayerListener.onPlayerSeiData(any)
                    }
                }
            })
        }
    }

    /**
     * The order of addView sets stacking: video at the bottom, labels above. Touching aliPlayer
     * here forces its lazy creation while the view is constructed.
     */
    init {
        addView(displayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tvMsg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })

        addView(tvNetMsg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START
            topMargin = DisplayUtil.dp2px(48f)
            leftMargin = DisplayUtil.dp2px(32f)
        })
        tvNetMsg.visibility = VISIBLE
        /**缓存配置*/
        val config = CacheConfig()
        // The cache is stored under the directory FileUtils returns with "cache" appended, capped
        // by the duration and size set below.
        config.mEnable = true
        //设置缓存时长，单位为s。
        config.mMaxDurationS = 10000
        //设置缓存路径。
        config.mDir = FileUtils.getDir(context) + "cache"
        //设置缓存大小，单位为MB。
        config.mMaxSizeMB = 1024
        aliPlayer.setCacheConfig(config)
        aliPlayer.setDisplayView(displayView)
    }

    /**
     * A listener that is already registered is not added a second time.
     */
    fun addAliPlayerListener(listener: PlayerListener) {
        if (!aliPlayerListenerList.contains(listener)) {
            aliPlayerListenerList.add(listener)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun removeAliPlayerListener(listener: PlayerListener) {
        aliPlayerListenerList.remove(listener)
    }

    /**显示宿主变化后重绘画面*/
    fun redrawAfterDisplayHostChanged() {
        // Redraw is skipped until the player is prepared or a countdown has started.
        if (!playerInit) return
        aliPlayer.redraw()
    }

    /**
     * 自定义总时长，按秒倒计时推进进度
     *
     * @param durationTotal 单位为秒
     * */
    fun setDurationTotal(durationTotal: Long) {
        "倒计时准备完成".log()
        // Switches into countdown mode for good: player position and duration callbacks are
        // ignored from here on. Seconds become ms, e.g. 90 gives 90000, and listeners get the
        // total at once.
        playerInit = true
        this.durationTotal = 1000 * durationTotal
        isDurationTotalCustomize = true
        for (aliPlayerListener in aliPlayerListenerList) {
            aliPlayerListener.onPlayerProgressTotal(this.durationTotal, durationTotalProportion)
        }
        // Each tick acts only while isPlayer is true, so playerStart and playerPause control the
        // countdown. Progress is sent before 1000 ms is added; e.g. with total 3000, ticks report
        // 0, 1000, 2000, 3000, then the value reaches 4000 and completion fires.
        durationJob = vbCountDownCoroutines(onTick = {
            if (isPlayer) {
                val progress =
                    (currentDuration * 1f / this@AliPlayerView.durationTotal * durationTotalProportion).toInt()
                for (aliPlayerListener in aliPlayerListenerList) {
                    aliPlayerListener.onPlayerProgressCurrent(currentDuration, progress)
                }
                currentDuration += 1000
                if (currentDuration > this@AliPlayerView.durationTotal) {
                    "倒计时完成".log()
                    for (aliPlayerListener in aliPlayerListenerList) {
                        aliPlayerListener.onPlayComplete()
                        // Listeners receive completion and then a pause marked as not
                        // command-driven.
                        aliPlayerListener.onPlayerPause(false)
                    }
                    durationJob!!.cancel()
                }
            }
        })
    }

    /**初始化播放器状态*/
    private fun setPlayerConfig() {
        // Reads the player's config, edits it and writes it back; create() calls it, so the values
        // apply to sources prepared afterwards.
        val config = aliPlayer.config
        config.mMaxDelayTime = 1000
        config.mNetworkTimeout = 5000
        // Shared by all types: 1 s max delay, 5 s network timeout, 7 retries, and position
        // callbacks every second that drive the CurrentPosition handling.
        config.mNetworkRetryCount = 7
        //设置主动查询进度的时间间隔，单位毫秒。设置填0，则不定时查询；设置范围在200ms到2000ms内有效。
        config.mPositionTimerIntervalMs = 1000

        // LIVE keeps short 1 s start and high buffers and enables SEI; other types get a larger
        // forward buffer and a 10 s backward buffer.
        if (playerEnum == TrainTypeEnum.LIVE) {
            //直播相关设置
            config.mHighBufferDuration = 1000
            config.mStartBufferDuration = 1000
            config.mEnableSEI = true
        } else {
            config.mMaxBufferDuration = 30000
            config.mHighBufferDuration = 3000
            config.mStartBufferDuration = 1500
            config.mMaxBackwardBufferDurationMs = 10000
        }
        aliPlayer.config = config
    }

    /**显示网速状态*/
    private fun showNetSpeed() {
        // The null check keeps repeated create() calls from starting a second timer until
        // release() clears the job. Each tick samples the speed and writes it to both labels.
        if (netSpeedJob == null) {
            netSpeedJob = vbCountDownCoroutines(timeMillis = 1000, onTick = {
                showNetSpeedTime++
                netSpeed = getNetSpeed()
                tvNetMsg.text = netSpeed
                tvMsg.text = "正在缓冲...$netSpeed"
            })
        }
    }

    /**
     * Only the buffering label is hidden; the corner speed label stays visible.
     */
    private fun hideNetSpeed() {
        tvMsg.visibility = INVISIBLE
        showNetSpeedTime = 0
    }

    private fun getNetSpeed(): String {
        // Counts bytes received by the whole app uid, not only the player; an unsupported counter
        // counts as 0. Rate is the KB change times 1000 over the elapsed ms, e.g. 512 KB more
        // after 1000 ms gives "512 kb/s". A non-positive interval returns "0 kb/s" and leaves the
        // baseline unchanged.
        val total = TrafficStats.getUidRxBytes(context.applicationInfo.uid)
        var totalKB =
            if (total == TrafficStats.UNSUPPORTED.toLong()) 0 else total / 1024
        val currentTimeStamp = System.currentTimeMillis()
        if (currentTimeStamp - lastTimeStamp <= 0) {
            return "0 kb/s"
        }
        val speed =
            ((totalKB - lastTotalRxBytes) * 1000 / (currentTimeStamp - lastTimeStamp)).toString() + " kb/s"
        lastTimeStamp = currentTimeStamp
        lastTotalRxBytes = totalKB
        return speed
    }


    //开始加载模式
    fun create(playerEnum: TrainTypeEnum) {
        // The type is stored before setPlayerConfig so the live or non-live buffer settings match
        // it; MUSIC skips the speed timer.
        this.playerEnum = playerEnum
        setPlayerConfig()
        if (playerEnum != TrainTypeEnum.MUSIC) {
            showNetSpeed()
        }
    }


    /**开始播放，多个地址播放*/
    fun player(url: String, isAutoPlay: Boolean = false) {
        // Empty URLs are ignored. If the URL appears in the list, currentPlayerIndex points to its
        // last match; otherwise the index keeps its old value and every entry is marked not
        // playing.
        if (url.isEmpty()) return
        playerUrlList.forEachIndexed { index, aliPlayerUrlBean ->
            if (url == aliPlayerUrlBean.url) {
                currentPlayerIndex = index
                playerUrlList[index].isPlay = true
            } else {
                playerUrlList[index].isPlay = false
            }
        }
        val source = UrlSource().apply {
            uri = url
        }
        aliPlayer.setDataSource(source)
        aliPlayer.prepare()
        "播放类型:${playerEnumName}播放地址:${url}".logI()
        // Completion calls this with true so the next entry starts by itself; direct calls default
        // to false.
        aliPlayer.setAutoPlay(isAutoPlay)
    }

    /**暂停播放*/
    fun playerPause(isCommand: Boolean = true) {
        // The command flag is stored even when nothing is playing. In countdown mode the pause is
        // local: clearing isPlayer halts the timer and listeners are told directly. LIVE streams
        // are never paused here.
        isCommandPause = isCommand
        if (!isPlayer) return
        if (isDurationTotalCustomize) {//时长自定义的暂停
            isPlayer = false
            for (aliPlayerListener in aliPlayerListenerList) {
                aliPlayerListener.onPlayerPause(isCommandPause)
            }
        } else {
            if (playerEnum != TrainTypeEnum.LIVE) {
                aliPlayer.pause()
            }
        }
    }

    /**开始播放*/
    fun playerStart(isCommand: Boolean = true) {
        // Stores the command flag for the later playing event. In countdown mode setting isPlayer
        // resumes the timer and listeners are told directly; otherwise the player's state callback
        // reports the start.
        isCommandStart = isCommand
        if (isPlayer) return
        if (isDurationTotalCustomize) {//时长自定义的开始
            isPlayer = true
            for (aliPlayerListener in aliPlayerListenerList) {
                aliPlayerListener.onPlayerStart(isCommandStart)
            }
        } else {
            aliPlayer.start()
        }
    }

    /**重试*/
    fun playerLiveReload() {
        "${playerEnumName}重试".log()
        // LIVE is prepared again and started; other types use reload().
        if (playerEnum == TrainTypeEnum.LIVE) {//播放直播
            aliPlayer.prepare()
            aliPlayer.start()
        } else {
            aliPlayer.reload()
        }
    }

    /**开启静音*/
    fun setMute(mute: Boolean) {
        aliPlayer.setMute(mute)
    }

    /**
     * 设置直播流开始时间
     *
     * @param startLiveStreamingTime 单位为毫秒（ms）
     * */
    fun setLiveStartTime(startLiveStreamingTime: Long) {
        // liveDiffTime is now minus the stream start, e.g. a stream that began 120000 ms ago gives
        // 120000, which is added to each live position.
        val timeBaseLong = System.currentTimeMillis()
        liveStartTime = startLiveStreamingTime
        liveDiffTime = timeBaseLong - startLiveStreamingTime

        "currentTimeMillis = ${DateUtil.getCurrentTimeInString(timeBaseLong)}".logI()

        "liveDiffTime（setLiveStartTime） = $liveDiffTime".logI()

    }

    /**播放器快进/快退*/
    fun playerSeekTo(length: Long) {
        // A target of 0 or less is ignored; the seek listener receives the target before the
        // accurate seek runs.
        if (length > 0) {
            recordedSmartControlSeekListener?.invoke(length)
            aliPlayer.seekTo(length, IPlayer.SeekMode.Accurate)
        }
    }

    /**播放器暂停播放器继续*/
    fun playerDispose(isCommand: Boolean = true): Int {
        // Toggles playback for non-live types and returns 0 after pausing and 1 after starting;
        // LIVE always returns 0 and does nothing.
        return if (playerEnum != TrainTypeEnum.LIVE) {
            if (isPlayer) {
                playerPause(isCommand)
                0
            } else {
                playerStart(isCommand)
                1
            }
        } else 0
    }


    /**设置播放倍速*/
    fun playerSpeed(speed: Float = 0.75f) {
        // setSpeed is called only when the requested rate differs from the current one; the
        // default is 0.75.
        if (aliPlayer.speed != speed) {
            aliPlayer.setSpeed(speed)
        }
    }

    /**播放器当前进度*/
    fun getPlayerCurrentDuration(): Long {
        // In LIVE mode this includes the live offset; in countdown mode it is the timer's value.
        return currentDuration
    }

    /**播放器总时长*/
    fun getPlayerTotalDuration(): Long {
        // Either the player's reported duration or the countdown total in ms.
        return durationTotal
    }

    /**播放器播放倍速*/
    fun getSpeedNow(): Float {
        return aliPlayer.speed
    }

    /**显示类型名字*/
    private val playerEnumName: String
        get() {
            // Prefix for log lines only.
            val name = when (playerEnum) {
                TrainTypeEnum.VIDEO -> "实景视频-"
                TrainTypeEnum.LIVE -> "直播-"
                TrainTypeEnum.LIVE_RECORD -> "录播-"
                TrainTypeEnum.MUSIC -> "音乐-"
                else -> "未知-"
            }
            return name
        }


    //##################生命周期相关#######################

    private fun release() {
        // Stops both timers and nulls them so showNetSpeed could start again, detaches the display
        // before releasing the player, resets the position and drops all listeners.
        hideNetSpeed()
        durationJob?.cancel()
        durationJob = null
        netSpeedJob?.cancel()
        netSpeedJob = null
        aliPlayer.setDisplayView(null)
        aliPlayer.release()
        currentDuration = 0L
        aliPlayerListenerList.clear()
        "${playerEnumName}release".log("20241019")
    }


    /**
     * The player is released only on destroy, not on stop.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Pauses as a non-command whenever bindLifecycle is true, which is its only value in this
        // class, or when VideoPlayerActivity is not on top.
        if (bindLifecycle || !VideoPlayerActivity::class.java.isActivityTop(context)) {
            playerPause(false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Restarts only types other than LIVE_RECORD and LIVE; those two are left paused for the
        // host to resume.
        if ((playerInit && bindLifecycle) || VideoPlayerActivity::class.java.isActivityTop(context)) {
            if (playerEnum != TrainTypeEnum.LIVE_RECORD && playerEnum != TrainTypeEnum.LIVE) {//播放实景
                playerStart()
            }
        }

    }

    /**
     * Only mutes; unmuting goes through setMute(false).
     */
    fun playerSpeedMute() {
        aliPlayer.setMute(true)
    }

    private fun getPlayerErrorInfo(code: Int): String {
        // Maps the numeric states used by the state listener to labels for logging.
        return "$code ===>" + when (code) {

            0 -> {//空状态。刚创建出来的状态。
                "空状态。刚创建出来的状态。"
            }

            1 -> {//初始化了的状态，设置播放源之后的状态
                "初始化了的状态，设置播放源之后的状态"
            }

            2 -> {//准备成功的状态
                "准备成功的状态"
            }

            3 -> {//正在播放的状态
                "正在播放的状态"
            }

            4 -> {//播放已暂停的状态
                "播放已暂停的状态"
            }

            5 -> {//播放已停止的状态
                "播放已停止的状态"
            }

            6 -> {//播放完成状态
                "播放完成状态"
            }

            7 -> {//出错状态。
                "出错状态"
            }

            else -> {
                "未知状态"
            }
        }
    }

    //错误回调
    fun onPlayError(
        bean: VideoPlayerErrorBean,
    ) {
        // An error raised from outside replaces the whole bean, so later SDK errors reuse its
        // message with their own code.
        videoPlayerErrorBean = bean
        for (aliPlayerListener in aliPlayerListenerList) {
            aliPlayerListener.onPlayError(videoPlayerErrorBean)
        }
    }

    fun checkFull() {
        // Reads the full-screen flag again so a changed setting takes effect without recreating
        // the player.
        val checkFull = mmkvGet("MMKV_VIDEO_FULL", false)
        aliPlayer.setScaleMode(
            (if (checkFull == true) {
                IPlayer.ScaleMode.SCALE_ASPECT_FILL
            } else {
                IPlayer.ScaleMode.SCALE_ASPECT_FIT
            }))
    }


}
