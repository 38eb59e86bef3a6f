/*
 * Wraps one AliListPlayer that plays a list of URLs, turns its callbacks into an AliState and
 * passes them on to nullable UI callbacks. setVideoList registers each URL under a "play_<index>"
 * uid and moves to the first one. playNext and playPrevious step a local ring index alongside the
 * player's own moveToNext and moveToPrev. Every state change goes through setInternalState, which
 * starts a coroutine that polls the played duration into currentPositionMs while Playing, and
 * cancels it on Paused, Stopped, Completed or Error. release cancels the scope, so progress
 * polling launched afterwards does not run.
 */
package com.evvevik.motion.utils

import android.content.Context
import android.util.Log
import android.view.Surface
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AliListPlayerManager(context: Context) {

    // 暴露给 UI 层使用
    val aliPlayer: AliListPlayer = AliPlayerFactory.createAliListPlayer(context)

    /**
     * Only the size and emptiness of this list are read here, to wrap currentIndex; the URLs
     * themselves live in the player after addUrl.
     */
    private var videoList: List<String> = emptyList()
    /**
     * The Prepared handler reads this to decide whether to call start explicitly.
     */
    private var currentIndex = 0
    private var autoRetryCount = 0

    // UI层回调，异常信息会传递给它
    var onComplete: (() -> Unit)? = null
    var onError: ((ErrorCode, String) -> Unit)? = null
    var OnRenderingStart: (()->Unit)? = null
    var onPlayIndexChanged: ((Int) -> Unit)? = null
    // 状态变化回调
    var onStateChanged: ((AliState) -> Unit)? = null

    // ========== 状态定义 ==========
    enum class AliState {
        Idle,       // 初始/Reset后
        Prepared,   // 准备完成

        Rendering,  // 首帧渲染
        Loading,    // 缓冲中
        Playing,    // 播放中
        Paused,     // 暂停

        Stopped,    // 停止
        Completed,  // 播放完成
        Error       // 错误状态
    }


    /**
     * Written by the polling loop, completion, stop and seekTo; collectors only get the read-only
     * view below.
     */
    private val _currentPositionMs = MutableStateFlow(0L)
    val currentPositionMs: StateFlow<Long> = _currentPositionMs

    private var progressJob: Job? = null

    /**
     * On the Main dispatcher the polling loop runs on the UI thread, so its body must stay short.
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 内部状态
    private var internalState: AliState = AliState.Idle

    /**
     * The UI callback fires before the progress job is started or stopped, so a listener reacting
     * to Playing may still read the previous position.
     */
    private fun setInternalState(value: AliState) {
        internalState = value

        // 通知UI层状态变化
        onStateChanged?.invoke(value)

        // 根据状态启动/停止进度更新
        when (value) {
            AliState.Playing -> startProgressUpdate()
            AliState.Paused, AliState.Stopped, AliState.Completed, AliState.Error -> stopProgressUpdate()
            else -> { /* 其他状态不改变进度更新 */
            }
        }
    }

    val duration: Long
        get() = aliPlayer.duration

    val currentPosition: Long
        get() = aliPlayer.currentPosition

    // 当前内部状态
    val currentStatus: AliState
        get() = internalState

    init {
        aliPlayer.config.apply {
            mClearFrameWhenStop = false   // 停止时不清除画面
            // These 100 ms position callbacks only feed the log in the info listener; the UI
            // position comes from the 20 ms poll instead.
            mPositionTimerIntervalMs = 100 // Position回调间隔（毫秒）
            this.mStartBufferDuration = 100
        }

        // 准备完成（视频已加载，可播放）
        aliPlayer.setOnPreparedListener {
            Log.i("setOnPrepared", "setOnPreparedListener---")

            setInternalState(AliState.Prepared) // 视频准备好就是已经加载完成
            // Only the first item is started here; later items rely on setAutoPlay(true) from
            // setVideoList.
            if (currentIndex == 0) {
                // 第一条视频准备好后立即开始播放
                aliPlayer.start()
            }
        }

        // 首帧出现
        aliPlayer.setOnRenderingStartListener {
            Log.i("20251203", "setOnRenderingStartListener---")
            // The first frame moves the state straight to Playing, which starts polling; Rendering
            // is not set anywhere in this class.
            setInternalState(AliState.Playing)
            OnRenderingStart?.invoke()
        }

        // 播放完成
        aliPlayer.setOnCompletionListener {
            setInternalState(AliState.Completed)
            // setInternalState(Completed) has already stopped the job; calling stop again only
            // cancels a null job, which does nothing.
            stopProgressUpdate()
            _currentPositionMs.value = 0L
            onComplete?.invoke()
        }

        // 错误监听
        aliPlayer.setOnErrorListener { errorInfo ->
            Log.i("20251203", "setOnErrorListener---${errorInfo.msg} ${" "} ${errorInfo.code}")
            setInternalState(AliState.Error)
            onError?.invoke(errorInfo.code, errorInfo.msg)
        }

        // 缓冲监听，暂不处理
        aliPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {}
            override fun onLoadingProgress(percent: Int, netSpeed: Float) {}
            override fun onLoadingEnd() {}
        })

        aliPlayer.setOnInfoListener { infoBean ->
            when (infoBean.code) {
                InfoCode.CurrentPosition -> {
                    Log.i("currentPosition111", "currentPos---${infoBean.extraValue} ")
                }
                else -> {}
            }
        }
    }

    private fun startProgressUpdate() {
        // Keeps a second loop from starting when Playing is reported twice, e.g. by resume and
        // then the first-frame callback.
        if (progressJob?.isActive == true) return
        progressJob = scope.launch {
            while (isActive) {
                val pos = aliPlayer.playedDuration
                Log.i("currentPos", "currentPos---${pos} ")
                // Negative readings are skipped, so the flow keeps its last valid position.
                if (pos >= 0) {
                    _currentPositionMs.value = pos
                }
                delay(20)
            }
        }
    }

    private fun stopProgressUpdate() {
        progressJob?.cancel()
        progressJob = null
    }

    fun setSurface(surface: Surface) {
        aliPlayer.setSurface(surface)
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        aliPlayer.setLoop(true)
    }

    fun setVideoList(list: List<String>) {
        videoList = list
        currentIndex = 0
        autoRetryCount = 0

        list.forEachIndexed { index, url ->
            aliPlayer.addUrl(url, "play_$index")
        }

        // 使用列表长度设置预加载数量
        aliPlayer.setPreloadCount(list.size)
        aliPlayer.setAutoPlay(true)
        // 移到第一条，自动播放
        aliPlayer.moveTo("play_0")
    }

    fun playNext() {
        if (videoList.isEmpty()) return
        // Wraps forward: with 3 items, index 2 becomes 0.
        currentIndex = (currentIndex + 1) % videoList.size
        aliPlayer.moveToNext()
    }

    fun playPrevious() {
        if (videoList.isEmpty()) return
        // Wraps backward: with 3 items, index 0 becomes 2.
        currentIndex = if (currentIndex - 1 < 0) videoList.size - 1 else currentIndex - 1
        aliPlayer.moveToPrev()
    }

    fun pause() {
        try {
            aliPlayer.pause()
            setInternalState(AliState.Paused)
        } catch (e: Exception) {
            Log.w("AliListPlayer", "Pause failed", e)
        }
    }

    /**
     * 重新开始播放
     */
    fun resume() {
        try {
            aliPlayer.start()
            // Setting Playing already starts polling, so the next call returns at its isActive
            // guard.
            setInternalState(AliState.Playing)
            // 重新开始进度更新
            startProgressUpdate()
        } catch (e: Exception) {
            Log.w("AliListPlayer", "Resume failed", e)
        }
    }

    fun stop() {
        try {
            aliPlayer.stop()
            setInternalState(AliState.Stopped)
            stopProgressUpdate()
            // The position is reset so the UI shows 0 after a stop.
            _currentPositionMs.value = 0L
        } catch (e: Exception) {
            Log.w("AliListPlayer", "Stop failed", e)
        }
    }

    fun seekTo(position: Long) {
        try {
            aliPlayer.seekTo(position)
            // The flow is updated at once instead of waiting for the next 20 ms poll, so the UI
            // jumps right away.
            _currentPositionMs.value = position
        } catch (e: Exception) {
            Log.w("AliListPlayer", "SeekTo failed", e)
        }
    }

    fun release() {
        try {
            stopProgressUpdate()

            aliPlayer.release()
            scope.cancel() // 取消全部协程
        } catch (e: Exception) {
            Log.w("AliListPlayer", "Release failed", e)
        } finally {
            // Idle is reported even if release throws, and it leaves the progress job untouched.
            setInternalState(AliState.Idle)
        }
    }
}
