/*
 * Wraps an Aliyun AliPlayer in a FrameLayout that draws video through its own SurfaceView and,
 * when registered with a LifecycleOwner, follows that lifecycle. The player is built lazily with
 * local caching enabled in init. player(url) chooses live or VOD buffering from the url suffix,
 * then sets the source and prepares it. The isPlayer flag is written both by the state listener
 * and by playerStart/playerPause, which use it to skip repeated calls. Lifecycle callbacks pause
 * on pause and stop, restart on resume only after a first successful prepare, and release on
 * destroy.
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
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource

class NewAliPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    // 播放器
    private val TAG = "NewAliPlayerView"
    /**
     * The surface holder is handed to the player when it is created and detached when it is
     * destroyed, so the player does not keep drawing to a surface that is gone; surfaceChanged
     * asks for a redraw at the new size.
     */
    private val surfaceView: SurfaceView by lazy {
        SurfaceView(context).apply {
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    aliPlayer.setDisplay(holder)
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int,
                ) {
                    aliPlayer.redraw()
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    aliPlayer.setDisplay(null)
                }
            })
        }
    }

    /**
     * Set by player() from the url: "a/b.mp4" gives false (VOD), while "a/b.m3u8" gives true
     * (live).
     */
    private var isLive = false // 是否直播

    /**
     * Becomes true after the first successful prepare and is not reset anywhere here; it gates
     * both config reuse in setPlayerConfig and the restart in onResume.
     */
    private var playerInit = false

    /**
     * The live flag that the currently applied config was built for; compared with isLive to
     * decide whether the config must be rebuilt.
     */
    private var configIsLive = false

    /**
     * Whether playback is believed to be running; read by playerStart and playerPause to skip
     * redundant calls.
     */
    private var isPlayer = false

    private val aliPlayer: AliPlayer by lazy {
        AliPlayerFactory.createAliPlayer(context).apply {

            // 设置播放器视频渲染方式
            scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            // 设置错误代理。
            setOnErrorListener { info ->
                Log.i(TAG, "播放错误:${info.code.value}")
            }

            // 准备成功监听
            setOnPreparedListener {
                // setPlayerConfig checks this flag, so after the first successful prepare the buffer
                // config is reapplied only when a new url switches between live and VOD.
                playerInit = true
                Log.i(TAG, "准备完成")
            }
            //播放状态改变
            setOnStateChangedListener { state ->

                /**
                 * 空状态。刚创建出来的状态。
                 *     int IDLE = 0;
                 * 初始化了的状态，设置播放源之后的状态
                 *     int INITALIZED = 1;
                 * 准备成功的状态
                 *     int PREPARED = 2;
                 * 正在播放的状态
                 *     int STARTED = 3;
                 * 播放已暂停的状态
                 *     int PAUSED = 4;
                 * 播放已停止的状态
                 *     int STOPPED = 5;
                 * 播放完成状态
                 *     int COMPLETION = 6;
                 * 出错状态
                 *     int ERROR = 7;
                 */
                isPlayer = false
                Log.i(TAG, getPlayerErrorInfo(state))
                // isPlayer has just been cleared for every state change and is set again only for
                // STARTED (3), so prepared, stopped, completed and error states all read as not
                // playing.
                when (state) {
                    3 -> {
                        isPlayer = true
                    }

                    4 -> {
                        isPlayer = false
                    }

                    6 -> {
                        Log.i(TAG, "播放结束")
                    }
                }
            }

        }
    }

    /**
     * The cache config is applied at construction, before any url is set: entries go under the
     * directory FileUtils.getDir returns with "cache" appended, limited to 10000 seconds per
     * cached file and 1024 MB in total.
     */
    init {
        addView(surfaceView)
        val config = CacheConfig()
        //开启缓存功能
        config.mEnable = true
        //设置缓存目录(可以设置api29以上的目录)
        //设置缓存目录
        context.apply {
            config.mDir = FileUtils.getDir(this) + "cache"
        }
        //缓存文件最大时长 单位秒
        config.mMaxDurationS = 10000;
        //设置缓存大小 单位MB
        config.mMaxSizeMB = 1024;
        //刷新缓存配置
        aliPlayer.cacheConfig = config
    }

    /**
     * 配置播放器
     */
    private fun setPlayerConfig() {
        Log.i("TAG", playerInit.toString())
        // Once a source has prepared, later calls keep the config unless a new url switches
        // between live and VOD.
        if (playerInit && configIsLive == isLive) {
            return
        }
        // The player's current config is fetched and only the listed fields are assigned before it
        // is written back; any other field stays as it was in the fetched config.
        aliPlayer.apply {
            val config = this.config.apply {
                //最大延迟 直播起作用
                mMaxDelayTime = 1000
                //网络超时时长
                mNetworkTimeout = 5000
                //网络重试次数，
                mNetworkRetryCount = 7
                mPositionTimerIntervalMs = 1000
            }
            // Live sets a 1 s start and high buffer and turns on SEI; VOD starts at 1.5 s, leaves
            // the loading state at 3 s, buffers up to 30 s ahead and keeps 10 s behind for seeking
            // back.
            if (isLive) {
                config.apply {
                    // 高缓冲时长
                    mHighBufferDuration = 1000
                    //起播缓冲区时长。单位ms。这个时间设置越短，起播越快。也可能会导致播放之后很快就会进入加载状态。
                    mStartBufferDuration = 1000
                    //sei数据支持
                    mEnableSEI = true
                }
            } else {
                config.apply {
                    //最大缓冲区时长。单位ms。播放器每次最多加载这么长时间的缓冲数据。
                    mMaxBufferDuration = 30000
                    //高缓冲时长。单位ms。当网络不好导致加载数据时，如果加载的缓冲时长到达这个值，结束加载状态。
                    mHighBufferDuration = 3000
                    //起播缓冲区时长。单位ms。这个时间设置越短，起播越快。也可能会导致播放之后很快就会进入加载状态。
                    mStartBufferDuration = 1500
                    // 回拖缓存数据时长
                    mMaxBackwardBufferDurationMs = 10000
                }
            }
            setConfig(config)
            // Records the mode this config was built for, so that after a prepare the next url of
            // the same mode skips the rebuild.
            configIsLive = isLive
        }
    }


    fun player(url: String, isAutoPlay: Boolean = false) {
        // An empty url returns at once and leaves the current source and state untouched.
        if (url.isEmpty()) return
        isLive = !url.endsWith(".mp4")
        // The config is applied before the new source is set and prepared; success is later
        // reported through the prepared listener, which sets playerInit.
        setPlayerConfig()
        aliPlayer.apply {
            this.setDataSource(UrlSource().apply {
                this.setUri(url)
            })
            prepare()
            Log.i(TAG, "播放地址:$url")
            //设置是否自动播放
            setAutoPlay(isAutoPlay)
        }
    }

    fun playerPause() {
        // Because of this check, onPause followed by onStop reaches the player only once.
        if (!isPlayer) return
        isPlayer = false
        aliPlayer.pause()
    }

    fun playerStart() {
        // The flag is set before start, so a second call is a no-op; the state listener will clear
        // it again on any state other than STARTED.
        if (isPlayer) return
        isPlayer = true
        aliPlayer.start()
    }

    fun isPlayer(): Boolean {
        return isPlayer
    }

    fun playerLiveReload() {
        Log.i(TAG, "重试")
        // Live sources are prepared and started again; VOD sources use reload instead.
        if (isLive) {
            aliPlayer.prepare()
            aliPlayer.start()
        } else {
            aliPlayer.reload()
        }

    }

    /**
     * The lazy delegate keeps returning this same released instance, so the view is not given a
     * new player afterwards.
     */
    fun release() {
        // 清空播放器surface。
        aliPlayer.setSurface(null)
        // 释放掉播放器，回收其内部资源。
        aliPlayer.release()
        Log.i(TAG, "release")

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        playerPause()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        playerPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Until a source has prepared there is nothing to start; after that, returning to the
        // screen starts playback even if it had been paused before leaving.
        if (playerInit) playerStart()
    }

    fun playerMute() {
        aliPlayer.isMute = true
    }

    /**
     * Turns a player state code into log text, e.g. 4 gives "4 ===>" followed by the paused text;
     * any value outside 0–7 gets the unknown-state text.
     */
    internal fun getPlayerErrorInfo(code: Int): String {
        return "$code ===>" + when (code) {
            0 -> "空状态。刚创建出来的状态。"
            1 -> "初始化了的状态，设置播放源之后的状态"
            2 -> "准备成功的状态"
            3 -> "正在播放的状态"
            4 -> "播放已暂停的状态"
            5 -> "播放已停止的状态"
            6 -> "播放完成状态"
            7 -> "出错状态"
            else -> "未知状态"
        }
    }


}
