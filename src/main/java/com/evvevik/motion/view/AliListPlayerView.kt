/*
 * Embeds an Aliyun player in a FrameLayout that holds one full-size SurfaceView. The surface
 * callbacks attach the player's display when the surface exists and detach it when it is
 * destroyed. Player listeners and the public control methods all report through setInternalState,
 * which keeps internalState and onStateChanged in step. setVideoUrl only loads and prepares; the
 * prepared listener then starts playback. As a lifecycle observer, the view rebinds its display on
 * start, pauses on stop and releases the player on destroy.
 */
package com.evvevik.motion.view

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
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.UrlSource

class AliListPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Each value is set either by a player listener or by one of the control methods below, never
     * by the caller directly.
     */
    enum class AliState {
        Idle,       // 空闲/未准备
        Prepared,   // 已准备好播放
        Loading,    // 缓冲中
        Playing,    // 正在播放
        Paused,     // 暂停
        Stopped,    // 停止
        Completed,  // 播放完成
        Error       // 错误
    }

    private val surfaceView = SurfaceView(context)
    private val aliPlayer: AliPlayer = AliPlayerFactory.createAliPlayer(context)
    /**
     * Holds the last state passed to setInternalState; onLoadingEnd reads it to decide whether
     * buffering should end in Playing.
     */
    private var internalState = AliState.Idle

    /**
     * Called on every state set, including repeats of the same value, because setInternalState
     * does not compare with the old state.
     */
    var onStateChanged: ((AliState) -> Unit)? = null
    var onError: ((ErrorCode, String) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onRenderingStart: (() -> Unit)? = null

    init {
        // 配置播放器
        aliPlayer.config = aliPlayer.config.apply {
            // Leaves the last frame on the surface when playback stops instead of clearing it.
            mClearFrameWhenStop = false
        }
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The player gets a display only once the surface exists, so video prepared earlier has
        // nowhere to render until surfaceCreated runs.
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                aliPlayer.setDisplay(holder)
            }

            // Size changes need no handling because the surface fills the view through
            // MATCH_PARENT.
            override fun surfaceChanged(h: SurfaceHolder, f: Int, w: Int, h2: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Surface 销毁时，清空 Display
                aliPlayer.setDisplay(null)
            }
        })
        initPlayerListener()
    }

    /**
     * Stores the state before notifying, so a callback that reads the state sees the new value.
     */
    private fun setInternalState(value: AliState) {
        internalState = value
        onStateChanged?.invoke(value)
    }

    private fun initPlayerListener() {
        // 准备完成监听
        aliPlayer.setOnPreparedListener {
            Log.i("AliPlayerView", "Prepared")
            setInternalState(AliState.Prepared)
            // Starts playback as soon as loading finishes, so setVideoUrl alone is enough to play;
            // the state becomes Playing only when rendering begins.
            aliPlayer.start() // 准备好自动播放
        }

        // 开始渲染监听
        aliPlayer.setOnRenderingStartListener {
            Log.i("AliPlayerView", "RenderingStart")
            setInternalState(AliState.Playing)
            onRenderingStart?.invoke()
        }

        // 播放完成监听
        aliPlayer.setOnCompletionListener {
            setInternalState(AliState.Completed)
            onComplete?.invoke()
        }

        // 错误监听
        aliPlayer.setOnErrorListener { info ->
            Log.e("AliPlayerView", "Error: ${info.msg} Code: ${info.code}")
            setInternalState(AliState.Error)
            onError?.invoke(info.code, info.msg)
        }

        // 加载状态监听
        aliPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                // 缓冲开始
                setInternalState(AliState.Loading)
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                // 缓冲进度更新，暂不处理
            }

            override fun onLoadingEnd() {
                // 缓冲结束
                if (internalState == AliState.Loading) {
                    setInternalState(AliState.Playing)
                }
            }
        })
    }

    /**
     * 设置视频 URL
     */
    fun setVideoUrl(url: String) {
        // Each call replaces the current source and prepares again, and the prepared listener then
        // starts the new video.
        val source = UrlSource().apply {
            uri = url
        }
        aliPlayer.setDataSource(source)
        aliPlayer.prepare()
    }

    /**
     * 播放控制
     */
    fun play() {
        aliPlayer.start()
        // Reports Playing at once, without waiting for the rendering-start callback.
        setInternalState(AliState.Playing)
    }

    fun pause() {
        // Any exception is logged and swallowed, and the state is left as it was.
        try {
            aliPlayer.pause()
            setInternalState(AliState.Paused)
        } catch (e: Exception) {
            Log.w("AliPlayer", "Pause failed", e)
        }
    }

    fun stop() {
        try {
            aliPlayer.stop()
            setInternalState(AliState.Stopped)
        } catch (e: Exception) {
            Log.w("AliPlayer", "Stop failed", e)
        }
    }

    fun seekTo(position: Long) {
        aliPlayer.seekTo(position)
    }

    fun getDuration() = aliPlayer.duration

    fun getCurrentPosition() = aliPlayer.currentPosition

    /**
     * Idle is reported in finally even if release threw; the player instance is created once as a
     * field and is not rebuilt here.
     */
    fun release() {
        try {
            aliPlayer.release()
        } catch (e: Exception) {
            Log.w("AliPlayer", "Release failed", e)
        } finally {
            setInternalState(AliState.Idle)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 确保 Surface 绑定
        surfaceView.holder?.let { aliPlayer.setDisplay(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // 页面不可见时暂停播放
        pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 生命周期销毁时释放资源
        release()
    }
}
