/*
 * Hosts an AliPlayer video inside a FrameLayout and passes its prepared, first-frame, position,
 * completion, error and loading events to one Listener. prepare tears down any earlier player and
 * then adds three layers in order: the TextureView display surface, an invisible local first-frame
 * preview, and an optional remote cover. Because later views draw on top, the cover shows until a
 * preview frame arrives or the player renders. Positions come from both the player's info callback
 * and a 250 ms main-thread poll, and reportPosition merges them into at most one callback per
 * whole second. Call prepare before start, pause, seekTo or setDucked will act, and call release
 * when done.
 */
package com.evvevik.heartrate.assessment.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.bumptech.glide.Glide

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基于阿里云 [AliPlayer] 的测评视频播放容器。
 */
class AssessmentVideoPlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Callbacks for the host. onPositionChanged fires only after the first frame renders, and at
     * most once for each new whole second.
     */
    interface Listener {
        fun onPrepared(durationMs: Long)
        fun onRenderingStart()
        fun onPositionChanged(positionMs: Long)
        fun onCompletion()
        fun onError(message: String)
        fun onLoadingChanged(loading: Boolean)
    }

    private var aliPlayer: AliPlayer? = null
    private var displayView: AliDisplayView? = null
    private var listener: Listener? = null

    private val volumeRamp = AssessmentVoiceVolumeRamp()
    /**
     * The un-ducked volume to restore when setDucked(false) ramps back up. It is kept in 0.01..1
     * when captured.
     */
    private var savedVolume = 1f
    private var isVolumeDucked = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so that position 0, which is second 0, still passes the strictly-greater check
     * in reportPosition.
     */
    private var lastReportedSecond = -1
    private var courseCoverView: ImageView? = null
    private var firstFramePreviewView: ImageView? = null
    /**
     * Each preview launch takes a new id, and clearFirstFramePreview bumps it. An extraction that
     * finishes after its id has changed must not touch the views.
     */
    private var firstFramePreviewRequestId = 0L
    private var firstFramePreviewScope: CoroutineScope? = null
    /**
     * Gates position reports and stops a late preview frame from covering video that is already
     * playing.
     */
    private var firstFrameRendered = false

    fun setPlayerListener(listener: Listener?) {
        this.listener = listener
    }

    fun prepare(url: String, coverUrl: String? = null) {
        // Drops the old player, overlays and poll first, so repeated prepare calls do not stack
        // views or leave callbacks on a dead player.
        releaseInternal()

        val player = AliPlayerFactory.createAliPlayer(context.applicationContext).also {
            aliPlayer = it
        }
        val view = AliDisplayView(context).also {
            displayView = it
            it.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
        }
        addView(
            view,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
        // 铺满容器裁切。
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        // Sets the player's position timer to 250 ms, which matches the delay used by
        // positionPollRunnable.
        val playerConfig = player.config.apply {
            mPositionTimerIntervalMs = 250
        }
        player.config = playerConfig
        player.setDisplayView(view)
        player.setAutoPlay(false)

        player.setOnInfoListener { infoBean ->
            if (infoBean.code == InfoCode.CurrentPosition) {
                reportPosition(infoBean.extraValue)
            }
        }

        player.setOnPreparedListener {
            listener?.onPrepared(player.duration)
        }

        // First real frame: both overlays are removed, and the current position is reported right
        // away because reports before this point were suppressed.
        player.setOnRenderingStartListener {
            firstFrameRendered = true
            clearCourseCover()
            clearFirstFramePreview()
            listener?.onRenderingStart()
            reportPosition(player.currentPosition.coerceAtLeast(0))
        }

        player.setOnErrorListener { errorInfo ->
            listener?.onError(errorInfo.msg ?: "playback error")
        }

        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                listener?.onLoadingChanged(true)
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) = Unit

            override fun onLoadingEnd() {
                listener?.onLoadingChanged(false)
            }
        })

        player.setOnCompletionListener {
            listener?.onCompletion()
        }

        player.setOnStateChangedListener { newState ->
            when (newState) {
                // Polling restarts on every transition into started, which covers playback started
                // by the player as well as by start().
                IPlayer.started -> schedulePositionPoll(player)
                else -> Unit
            }
        }

        val urlSource = UrlSource().apply { setUri(url) }
        player.setDataSource(urlSource)
        // The preview is added before the cover, so the cover layers above it until the preview
        // frame is ready.
        prepareFirstFramePreview(url)
        prepareCourseCover(coverUrl)

        player.prepare()
    }

    /**
     * 远程封面图，首帧渲染或本地首帧预览就绪后移除。
     */
    private fun prepareCourseCover(coverUrl: String?) {
        // A null, blank or whitespace-only URL adds no cover view at all.
        val url = coverUrl?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val cover = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            isClickable = false
        }.also { courseCoverView = it }
        addView(
            cover,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
        Glide.with(context.applicationContext).load(url).centerCrop().into(cover)
    }

    private fun clearCourseCover() {
        courseCoverView?.let {
            Glide.with(context.applicationContext).clear(it)
            removeView(it)
        }
        courseCoverView = null
    }

    private fun prepareFirstFramePreview(url: String) {
        val preview = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // 取到首帧前保持不可见。
            visibility = View.INVISIBLE
            isClickable = false
        }.also { firstFramePreviewView = it }
        addView(
            preview,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )

        // Captures this launch's id. The checks below compare it against the live counter after
        // the IO work returns.
        val requestId = ++firstFramePreviewRequestId
        // Runs on the main thread so view updates are direct. Only the frame extraction is moved
        // to IO.
        val previewScope = CoroutineScope(Dispatchers.Main.immediate).also {
            firstFramePreviewScope = it
        }
        previewScope.launch {
            var bitmap: Bitmap? = null
            try {
                withContext(Dispatchers.IO) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(url, emptyMap<String, String>())
                        bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST)
                    } finally {
                        retriever.release()
                    }
                }
                val frame = bitmap
                if (
                    requestId == firstFramePreviewRequestId &&
                    !firstFrameRendered &&
                    frame != null
                ) {
                    // Reached only while this request is current, no frame has rendered yet, and a
                    // frame was decoded. The recycle in finally is skipped by nulling bitmap.
                    preview.setImageBitmap(frame)
                    preview.visibility = View.VISIBLE
                    // 本地预览已覆盖，释放远程封面。
                    clearCourseCover()
                    // 位图已交给预览控件，不再回收。
                    bitmap = null
                } else if (
                    requestId == firstFramePreviewRequestId &&
                    !firstFrameRendered &&
                    frame == null
                ) {
                    // No frame was decoded: the hidden preview is removed, and the remote cover,
                    // if any, stays up.
                    Log.w(TAG, "No frame returned at video start")
                    firstFramePreviewView?.let { removeView(it) }
                    firstFramePreviewView = null
                }
            } catch (error: CancellationException) {
                // Rethrown so cancellation from clearFirstFramePreview ends the coroutine instead
                // of being logged as an extraction failure.
                throw error
            } catch (error: Exception) {
                // 失败时静默降级，不影响主视频播放。
                Log.w(TAG, "Extraction failed: ${error.javaClass.simpleName}")
                if (requestId == firstFramePreviewRequestId) {
                    firstFramePreviewView?.let { removeView(it) }
                    firstFramePreviewView = null
                }
            } finally {
                // Frees a decoded frame that was not shown, for example when the request went
                // stale or video rendered first.
                bitmap?.recycle()
            }
        }
    }

    private fun clearFirstFramePreview() {
        // Invalidates any extraction still in flight before its scope is cancelled.
        ++firstFramePreviewRequestId
        firstFramePreviewScope?.cancel()
        firstFramePreviewScope = null
        firstFramePreviewView?.let {
            it.setImageDrawable(null)
            removeView(it)
        }
        firstFramePreviewView = null
    }

    fun start() {
        aliPlayer?.start()
        // Posts the poll at once, even before the started state callback arrives.
        // schedulePositionPoll removes any pending post first, so the two paths never run two
        // loops.
        aliPlayer?.let { schedulePositionPoll(it) }
    }

    fun pause() {
        mainHandler.removeCallbacks(positionPollRunnable)
        aliPlayer?.pause()
    }

    fun seekTo(positionMs: Long) {
        aliPlayer?.seekTo(positionMs, IPlayer.SeekMode.Accurate)
        // Moves the dedup mark to the target second. Seeking to 65000 sets it to 65, so a report
        // at 65400 is skipped and 66000 is sent. A backward seek lets lower seconds report again.
        lastReportedSecond = (positionMs / 1000L).toInt()
    }

    fun currentPositionMs(): Long = aliPlayer?.currentPosition ?: 0L

    fun durationMs(): Long = aliPlayer?.duration ?: 0L

    fun setDucked(ducked: Boolean) {
        val player = aliPlayer ?: return
        // Repeated calls with the same state do nothing, so savedVolume is not overwritten with an
        // already ducked level.
        if (isVolumeDucked == ducked) return
        isVolumeDucked = ducked
        if (ducked) {
            volumeRamp.cancel()
            val current = player.volume
            // A volume above this threshold counts as the real level and is saved. For example,
            // 0.8 is saved and playback drops to 0.24. A volume at or below the threshold keeps
            // the earlier saved value, and falls back to 1 if that value is not positive.
            if (current > 0.315f) {
                savedVolume = current.coerceIn(0.01f, 1f)
            } else if (savedVolume <= 0f) {
                savedVolume = 1f
            }
            player.volume = savedVolume * 0.3f
        } else {
            // Restores from whatever the current volume is, so a manual change while ducked is
            // still ramped back to savedVolume.
            volumeRamp.rampTo(
                from = player.volume,
                to = savedVolume,
                setVolume = { player.volume = it },
            )
        }
    }

    /** 预览态的圆角裁切。 */
    fun applyStageChrome(preview: Boolean) {
        clipToOutline = preview
        outlineProvider = if (preview) {
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // 裁切半径按 scaleX 反算，保持视觉上的 12dp 圆角。
                    val scaleX = view.scaleX.coerceAtLeast(0.01f)
                    // The outline is set in unscaled view coordinates. With density 3 and scaleX
                    // 0.5 the radius is 72 px, which scales down to 36 px on screen, or 12 dp.
                    val radius = 12f * resources.displayMetrics.density / scaleX
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        } else {
            ViewOutlineProvider.BACKGROUND
        }
        // Forces getOutline to run again now that the provider or clipping has changed.
        invalidateOutline()
    }

    fun release() {
        releaseInternal()
        // The listener is dropped only here, so a plain prepare keeps the same listener for the
        // new player.
        listener = null
    }

    private fun reportPosition(positionMs: Long) {
        // Ignores negative values and anything before first render. Both the info callback and the
        // poll call this function.
        if (!firstFrameRendered || positionMs < 0L) return
        val second = (positionMs / 1000L).toInt().coerceAtLeast(0)
        // Drops repeats within the same second. Positions 1200 and 1450 both map to second 1, so
        // only the first is sent.
        if (second <= lastReportedSecond) return
        lastReportedSecond = second
        listener?.onPositionChanged(positionMs)
    }

    private fun schedulePositionPoll(player: AliPlayer) {
        // Clears any queued run first, so there is only ever one poll loop.
        mainHandler.removeCallbacks(positionPollRunnable)
        mainHandler.post(positionPollRunnable)
    }

    private val positionPollRunnable = object : Runnable {
        override fun run() {
            val player = aliPlayer ?: return
            reportPosition(player.currentPosition)
            // Checked again because the listener callback inside reportPosition may have released
            // the player.
            if (aliPlayer != null) {
                mainHandler.postDelayed(this, 250L)
            }
        }
    }

    private fun releaseInternal() {
        clearCourseCover()
        clearFirstFramePreview()
        volumeRamp.cancel()
        isVolumeDucked = false
        mainHandler.removeCallbacks(positionPollRunnable)
        try {
            // Errors from stop or release are ignored, so the teardown below still resets all
            // state.
            aliPlayer?.stop()
            aliPlayer?.release()
        } catch (ignored: Exception) {
        }
        aliPlayer = null
        displayView = null
        // Removes the display surface and any overlay views that are still attached.
        removeAllViews()
        lastReportedSecond = -1
        firstFrameRendered = false
    }

    private companion object {
        const val TAG = "AssessmentVideoPreview"
    }
}
