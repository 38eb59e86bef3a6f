/*
 * Wraps an AliPlayer in a FrameLayout holding a SurfaceView, and forwards the player's state,
 * position, buffering and loading events to registered PlayerListener objects. Progress goes out
 * as an integer out of 10000, computed from currentDuration against durationTotal. There are two
 * timing modes. By default the player's own position and duration callbacks drive progress. After
 * setDurationTotal, a one-second coroutine ticker advances currentDuration itself, and start/pause
 * only flip isPlayer. Call create before playback to apply buffer settings, then player(url) to
 * load, and release when done.
 */
package yd.superplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import yd.superplayer.bean.AliPlayerUrlBean
import yd.superplayer.listener.PlayerListener

//封装阿里播放器
class AliPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    //SurfaceView
    private val surfaceView: SurfaceView by lazy {
        // Built lazily on the addView call in the first init block; its callbacks reach aliPlayer
        // only when the surface lifecycle fires.
        SurfaceView(context).apply {
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) { //holder 是绘制的目标
                    // The player renders only once it has this holder as its display.
                    aliPlayer.setDisplay(holder)
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    aliPlayer.redraw() //重绘
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) { //holder 是绘制的目标
                    // Detaches the display so the player holds no reference to the destroyed
                    // surface.
                    aliPlayer.setDisplay(null)
                }
            })
        }
    }
    private val TAG = "AliPlayerView"
    /**
     * Set true only by the started state or by playerStart in custom mode, and reset on every
     * state change; the ticker advances time only while it is true.
     */
    var isPlayer = false//正在播放音视频

    //当前播放时长
    private var currentDuration = 0L
    init {
        addView(surfaceView)
    }

    //绑定自己写的播放器监听器控制页面变化
    private var aliPlayerListenerList = ArrayList<PlayerListener>()
    /**
     * Duplicates are not checked, so a listener added twice receives each event twice.
     */
    fun addAliPlayerListener(playerListener: PlayerListener) { aliPlayerListenerList.add(playerListener) }

    //设置音视频总时长（秒）
    fun setDurationTotal(durationTotal:Long){
        // Seconds become milliseconds, for example 90 becomes 90000, matching the ticker's 1000
        // per tick.
        this.durationTotal = durationTotal * 1000
        // Once set, the player's own position, buffer and duration reports are ignored, and
        // playerStart/playerPause no longer touch the player.
        isDurationTotalCustomize = true
        for (i in aliPlayerListenerList){
            i.onPlayerProgressTotal(durationTotal*1000, durationTotalProportion)
        }
        // Cancels any earlier ticker so repeated calls never run two counters at once.
        jab?.cancel()
        jab = vbCountDownCoroutines(onTick = {
            if (isPlayer){
                //播放开始才进行进度滚动
                val progress = ((currentDuration * 1.0f / this.durationTotal) * durationTotalProportion).toInt()
                // For currentDuration 30000 and total 90000, progress is 0.333 × 10000 = 3333.
                for (i in aliPlayerListenerList){
                    i.onPlayerProgressCurrent(currentDuration,progress)
                }
                //计时器每秒长度
                currentDuration += 1000
                // With total 3000, ticks report 0, 1000, 2000 and 3000, so the last report is
                // exactly 10000; the counter then reaches 4000 and completion fires.
                if (currentDuration > this.durationTotal){
                    for (i in aliPlayerListenerList) {
                        i.onPlayComplete()//播放完成了
                        i.onPlayerPause(isLifecycleDispose)//播放完成了
                    }
                    jab!!.cancel()
                }
            }
        })
    }

    //音视频总时长
    private var durationTotal = 0L
    /**
     * Progress scale, where 10000 means the whole duration.
     */
    private val durationTotalProportion = 10000//百分比
    private var isDurationTotalCustomize = false//是否自定义音视频总时长

    //正在播放的 List OR Index
    private var playerUrlList = ArrayList<AliPlayerUrlBean>()
    /**
     * Stores the caller's list itself, so later changes the caller makes to it affect
     * auto-advance.
     */
    fun setPlayerUrlList(list: ArrayList<AliPlayerUrlBean>) { playerUrlList = list }
    fun getPlayerUrlList(): ArrayList<AliPlayerUrlBean> { return playerUrlList }
    /**
     * Set by player() when the URL matches a list entry, and advanced on completion.
     */
    private var currentPlayerIndex = 0
    /**
     * Passed to listeners' start and pause callbacks so a lifecycle-driven pause can be told apart
     * from a user one.
     */
    private var isLifecycleDispose = false//判断run是否是生命周期停止的

    //枚举类型播放器：音乐、视频、直播、录播
    var playerEnum = PlayerEnum.LIVE_RECORD

    //基础设置播放器
    val aliPlayer: AliPlayer by lazy {
        // Created once, first touched by the cache setup in the second init block.
        AliPlayerFactory.createAliPlayer(context).apply {

            setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)//设置画面显示模式(等比适应)
            // Errors reach listeners as completion; no separate error callback is sent.
            setOnErrorListener {
                for (i in aliPlayerListenerList){
                    i.onPlayComplete()//播放完成了
                }
            }//视频错误

            setOnPreparedListener {
                for (i in aliPlayerListenerList){
                    i.onPlayerInit()
                }
            }

            setOnInfoListener {
                when (it.code) {
                    InfoCode.CurrentPosition -> {
                        // For position 45000 of duration 180000, progress is 2500.
                        if (!isDurationTotalCustomize){
                            //播放器播放时长
                            currentDuration = it.extraValue
                            // If durationTotal is still 0, progress is reported as 0.
                            val progress = if (durationTotal > 0L) ((currentDuration * 1.0f / durationTotal) * durationTotalProportion).toInt() else 0
                            for (i in aliPlayerListenerList){
                                i.onPlayerProgressCurrent(currentDuration,progress)
                            }
                        }
                    }
                    InfoCode.BufferedPosition -> {
                        if (!isDurationTotalCustomize){
                            //播放器缓存进度
                            val progress = if (durationTotal > 0L) ((it.extraValue * 1.0f / durationTotal) * durationTotalProportion).toInt() else 0
                            for (i in aliPlayerListenerList){
                                i.onPlayerBufferedCurrent(it.extraValue,progress)
                            }
                        }
                    }
                    InfoCode.CacheSuccess -> {} //缓存成功
                    InfoCode.CacheError -> {} //缓存失败
                    else -> {}
                }
            }

            // isPlayer is cleared first, so only the started branch leaves it true.
            setOnStateChangedListener{
                //状态变化先重置播放标记
                isPlayer = false

                //初始化
                when(it){
                    IPlayer.idle -> {} //闲置状态
                    IPlayer.initalized -> {} //初始化完成
                    IPlayer.prepared -> {
                        Log.e(TAG, getPlayerEnumName() + "播放器-加载完成")
                        // durationTotal comes from the player only in the default mode; a custom
                        // total is never overwritten.
                        if (!isDurationTotalCustomize){
                            //判断是否自定义
                            durationTotal = duration
                            for (i in aliPlayerListenerList){
                                i.onPlayerProgressTotal(durationTotal, durationTotalProportion)
                            }
                        }

                    }
                    IPlayer.started -> {
                        Log.e(TAG, getPlayerEnumName() + "播放器-播放")
                        isPlayer = true
                        for (i in aliPlayerListenerList){
                            i.onPlayerStart(isLifecycleDispose)
                            // Guards against an empty list or an index left past the end of a
                            // replaced, shorter list.
                            if (currentPlayerIndex < playerUrlList.size){
                                i.onPlayerBean(playerUrlList[currentPlayerIndex])
                            }
                        }
                    }
                    IPlayer.paused -> {
                        Log.e(TAG, getPlayerEnumName() + "播放器-暂停")
                        isPlayer = false
                        for (i in aliPlayerListenerList){
                            i.onPlayerPause(isLifecycleDispose)
                        }
                    }
                    IPlayer.stopped -> {} //播放停止
                    IPlayer.error -> {
                    } // 播放错误
                    IPlayer.completion -> {
                        // Wraps around: with 3 entries and index 2, the index becomes 3 and then
                        // resets to 0.
                        if (playerUrlList.size > 0){
                            //如果你有列表的话，他会自动切换下一个
                            currentPlayerIndex ++
                            if (currentPlayerIndex >= playerUrlList.size){
                                //如果当前索引大于最大值
                                currentPlayerIndex = 0
                            }
                            // Loads the next entry and starts it at once.
                            player(playerUrlList[currentPlayerIndex].url, isAutoPlay = true)
                        }else{
                            Log.e(TAG, getPlayerEnumName() + "播放器-播放结束")
                            for (i in aliPlayerListenerList){
                                i.onPlayComplete()//播放完成了
                            }
                        }


                    }// 播放完成
                }


                // Registered from inside the state-change callback, so it is installed on the
                // first state change and set again on every later one.
                setOnLoadingStatusListener(object:IPlayer.OnLoadingStatusListener{
                    override fun onLoadingBegin() {
                        for (i in aliPlayerListenerList){
                            i.onLoadingBegin()
                        }
                    }

                    // Loading percentage is ignored.
                    override fun onLoadingProgress(p0: Int, p1: Float) {

                    }

                    override fun onLoadingEnd() {
                        for (i in aliPlayerListenerList){
                            i.onLoadingEnd()
                        }
                    }
                })
            }
        }
    }

    init {
        // Runs during construction, so the lazy player is created here.
        val cacheConfig = CacheConfig()
        cacheConfig.mEnable = true//开启缓存功能
        cacheConfig.mMaxDurationS = 10000L//能够缓存的单个文件最大时长
        cacheConfig.mDir = FileUtils.getDir(context) + "cache"//缓存保存的文件目录
        cacheConfig.mMaxSizeMB = 1024//缓存占用空间的最大值
        aliPlayer.setCacheConfig(cacheConfig)
    }

    /**
     * The ticker job; only setDurationTotal starts it.
     */
    private var jab:Job?= null
    /**
     * Reads the config, edits it, then assigns it back at the end; the edits apply only through
     * that final assignment.
     */
    private fun setPlayerConfig(){
        var config = aliPlayer.config
        config.mMaxDelayTime = 1000//最大延迟
        config.mNetworkTimeout = 3000// 网络超时。单位ms
        config.mNetworkRetryCount = 10 // 网络重试次数
        config.mPositionTimerIntervalMs = 1000 // 进度（PostionInfo）回调间隔
        // Live uses short start and high buffer times; on-demand buffers up to 60 s ahead and
        // keeps 10 s behind.
        if(playerEnum == PlayerEnum.LIVE){
            //直播配置
            config.mHighBufferDuration = 1000//高缓冲时长
            config.mStartBufferDuration = 1000//启动缓冲时长
            config.mEnableSEI = false
        }else{
            //点播：config
            config.mMaxBufferDuration = 60 * 1000// 最大缓冲区时长。单位ms
            config.mHighBufferDuration = 3000//高缓冲时长
            config.mStartBufferDuration = 3000//启动缓冲时长
            config.mMaxBackwardBufferDurationMs = 10000L  // 设置本地最大向后缓存时长。单位ms
        }
        aliPlayer.config = config
    }

        //这个针对你创建的播放器适合添加，在使用这个aliPlayer实例前调用，可以显示最匹配的加载装置
    fun create(playerEnum: PlayerEnum){
        // Without this call, setPlayerConfig never runs and the player keeps its default config.
        this.playerEnum = playerEnum
        setPlayerConfig()
    }

    //URL地址播放器
    fun player(url:String,isAutoPlay:Boolean = false){
        // An empty URL is ignored and nothing is loaded.
        if (url.isEmpty()) return
        //重置显示
        val playerTotalSize = playerUrlList.size
        // Marks matching entries as playing and all others as not; if a URL appears twice, every
        // match is marked and the last one sets the index.
        for (i in 0 until playerTotalSize){
            if (url == playerUrlList[i].url){
                currentPlayerIndex = i
                playerUrlList[i].isPlay = true
            }else{
                playerUrlList[i].isPlay = false
            }
        }
        aliPlayer.setDataSource(UrlSource().apply { uri = url })
        aliPlayer.prepare()

        if (isAutoPlay){
            // In custom mode this only sets isPlayer and notifies listeners; aliPlayer.start is
            // not called.
            playerStart()
        }
    }

    //暂停播放器
    fun playerPause(lifecycle:Boolean = false){
        isLifecycleDispose = lifecycle
        // In custom mode pausing stops the ticker counting, not the player.
        if (isDurationTotalCustomize) {
            isPlayer = false
            for (i in aliPlayerListenerList) {
                i.onPlayerPause(isLifecycleDispose)//播放暂停
            }
        } else {
            // Live streams are never paused here.
            if (playerEnum != PlayerEnum.LIVE){
                aliPlayer.pause()
            }
        }

    }
        /*停止后再播放暂停，重新加载
        */
    fun playerReload(){
        // Live re-prepares and restarts; on-demand uses reload.
        if (playerEnum==PlayerEnum.LIVE){
            aliPlayer.prepare()
            aliPlayer.start()
        }else{
            aliPlayer.reload()
        }
    }

    //开启播放器
    fun playerStart(lifecycle:Boolean = false){
        isLifecycleDispose = lifecycle
        if (isDurationTotalCustomize) {
            isPlayer = true
            for (i in aliPlayerListenerList) {
                i.onPlayerStart(isLifecycleDispose)//播放开始
            }
        } else {
            aliPlayer.start()
        }
    }

    //跳转到目标时长位置播放器
    fun playerSeekTo(length:Long){
        // Negative positions are ignored.
        if (length >= 0L){ aliPlayer.seekTo(length, IPlayer.SeekMode.Accurate) }
    }

    //判断播放器是否正在播放，如果正在播放，就暂停它，如果没有，就播放
    fun playerDispose():Int{
        // Returns 1 only when it started playback; it returns 0 after pausing, and always for
        // live.
        if (playerEnum != PlayerEnum.LIVE){
            if (!isPlayer){
                playerStart()
                return 1
            }else{
                playerPause()
            }
        }
        return 0
    }
    //获取视频当前播放时长
    fun getPlayerCurrentDuration():Long{
        // In custom mode this is the ticker's counter; otherwise it is the last position the
        // player reported.
        return currentDuration
    }

    //释放播放器资源
    fun release(){
        // Stops the ticker, detaches the surface, releases the player, then drops listeners. The
        // lazy property keeps the released instance, so this view cannot play again afterwards.
        jab?.cancel()
        jab = null
        aliPlayer.setSurface(null)
        aliPlayer.release()

        //清空监听器
        aliPlayerListenerList.clear()
    }
    fun playerRelease(){
        release()
    }

    //生命周期销毁播放器
    override fun onDestroy(owner: LifecycleOwner) { super.onDestroy(owner); release()
    }

    //生命周期暂停播放器
    override fun onPause(owner: LifecycleOwner) { super.onPause(owner)
        // true marks this pause as lifecycle-driven for listeners.
        playerPause(true)
    }

    //播放器静音
    fun playerSpeedMute(){
        // Nothing in this class turns mute back off.
        aliPlayer.isMute = true
    }

    fun playerStop(){
        aliPlayer.stop()
    }

    //获取播放器音量
    fun getPlayerVolume():Float{
        return aliPlayer.volume
    }
    /**
     * 设置播放器音量
     */
    fun setPlayerVolume(volume:Float){
        aliPlayer.volume = volume
    }
    /**
     * Prefix used only in log messages.
     */
    private fun getPlayerEnumName():String{
        when(playerEnum){
            PlayerEnum.VIDEO -> {
                return "实景视频-"
            }
            PlayerEnum.LIVE -> {
                return "直播-"
            }
            PlayerEnum.LIVE_RECORD -> {
                return "录播-"
            }
            PlayerEnum.MUSIC -> {
                return "音乐-"
            }
            PlayerEnum.NORMAL -> {
                return "视频-"
            }
        }
    }
    /**
     * Emits total down to 0 with a delay between emissions; with the default total it runs until
     * cancelled. When isTimeStart is true, the first tick fires at once and the delay follows.
     */
    private fun vbCountDownCoroutines(total: Long = Long.MAX_VALUE, // 总数 默认无限大
                                      timeMillis: Long = 1000L, // 间隔时间 默认 1000 ms
                                      onStart: (() -> Unit)? = null,
                                      onTick: ((Long) -> Unit)? = null,
                                      onFinish: (() -> Unit)? = null,
                                      onCancel: (() -> Unit)? = null,
                                      scope: CoroutineScope = GlobalScope, // 默认运行域 使用GlobalScope
                                      isTimeStart: Boolean = true // 定时时间 是否在前
    ): Job {
        // Counts ticks from -1, so after total + 1 emissions num equals total and onFinish runs;
        // any earlier end, such as cancellation, runs onCancel.
        var num = -1L
        // The loop runs on Dispatchers.Default, while onStart, onEach and onCompletion sit above
        // the Main flowOn, so the callbacks run on the main thread.
        return flow {
            var number = total
            while (number > -1) {
                if (isTimeStart) {
                    emit(number)
                    delay(timeMillis)
                } else {
                    delay(timeMillis)
                    emit(number)
                }
                number -= 1
            }
        }.flowOn(Dispatchers.Default)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                if (num == total) {
                    onFinish?.invoke()
                } else onCancel?.invoke()
            }
            .onEach {
                num++
                onTick?.invoke(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * 播放器是否全屏
     */
    fun checkFull(isFull:Boolean){
        // Full screen crops to fill the view; otherwise the whole frame fits inside it.
        aliPlayer.setScaleMode(if (isFull) IPlayer.ScaleMode.SCALE_ASPECT_FILL else IPlayer.ScaleMode.SCALE_ASPECT_FIT)
    }

    /**
     * Only LIVE changes behaviour (config, pause, reload, toggle); the other values affect log
     * prefixes alone.
     */
    enum class PlayerEnum{
        VIDEO,//实景视频播放
        LIVE,//直播播放
        LIVE_RECORD,//直播录播播放
        MUSIC,//音乐播放
        NORMAL//视频播放
    }
}
