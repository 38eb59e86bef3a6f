/*
 * Bridges a video player container and the training screen: bindConfig either reports readiness at
 * once or prepares the video, and the container's listener events are then turned into Callback
 * calls. The flags prepared, started, firstFrameRendered and failed decide what gets forwarded.
 * Timeline seconds flow only after start and the first rendered frame, and errors, completion and
 * timeline seconds are dropped after a failure. The expected order is bindConfig, then
 * startPlaybackIfPrepared after onPreparedToStartPlayback, with release resetting state for reuse.
 * Seeks before start wait for preparation, while seeks after start briefly report buffering so the
 * consumer can hold its own progress.
 */
package com.evvevik.heartrate.assessment.video

import android.os.Handler
import android.os.Looper

class AssessmentVideoCoordinator(
    private val container: AssessmentVideoPlayerContainer,
    private val callback: Callback
) : AssessmentVideoPlayerContainer.Listener {

    interface Callback {
        fun onReadyToStartTraining()

        fun onPreparedToStartPlayback()

        fun onTimelineSecond(elapsedSecond: Int)

        fun onBufferingChanged(buffering: Boolean)

        fun onPlaybackFailed(message: String)

        fun onPlaybackCompleted()
    }

    private var config: AssessmentSessionPlaybackConfig? = null
    private var prepared = false
    private var firstFrameRendered = false
    private var started = false
    private var failed = false
    private var buffering = false
    private var pendingSeekMs: Long? = null
    /**
     * Counts nested duck requests, and ducking stays on while the count is above zero; two
     * activations followed by one release leave depth 1, so the audio is still ducked.
     */
    private var duckDepth = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so that second 0 is reported on the first tick; after that it suppresses
     * repeats of the same second.
     */
    private var lastTimelineSecond = -1

    fun bindConfig(config: AssessmentSessionPlaybackConfig, coverUrl: String? = null) {
        this.config = config
        lastTimelineSecond = -1
        when (config.timelineMode) {
            AssessmentTimelineMode.VIDEO_MASTER -> {
                val url = config.videoUrl
                // With a null or blank URL no player is prepared, so onPrepared never arrives and
                // startPlaybackIfPrepared does nothing.
                if (!url.isNullOrBlank()) {
                    // The listener is registered before prepare so that preparation events reach
                    // this coordinator.
                    container.setPlayerListener(this)
                    container.prepare(url, coverUrl)
                } else {
                    callback.onReadyToStartTraining()
                }
            }

            AssessmentTimelineMode.DEVICE_CLOCK -> {
                callback.onReadyToStartTraining()
            }
        }
    }

    fun startPlaybackIfPrepared() {
        if (failed) return
        if (!prepared) return
        if (started) return
        started = true
        container.start()
    }

    fun pausePlayback() {
        container.pause()
    }

    fun resumePlayback() {
        if (failed) return
        if (!prepared) return
        // Also acts as the first start when startPlaybackIfPrepared was skipped, and unlike it,
        // this calls container.start on every call.
        if (started == false) {
            started = true
        }
        container.start()
    }

    fun seekToSectionStart(sectionIndex: Int) {
        val cfg = config ?: return
        val startSecond = sectionStartSecond(sectionIndex, cfg)
        val targetMs = startSecond * 1000L
        // Before start no timeline second is reported: an unprepared player keeps the seek for
        // onPrepared, a prepared one seeks at once.
        if (!started) {
            // 未开始播放：记录 pending seek，等 onPrepared 时执行
            if (prepared) container.seekTo(targetMs) else pendingSeekMs = targetMs
            return
        }
        freezeAlgorithmDuringSeek {
            container.seekTo(targetMs)
            // Records the target second so that the next position tick within that second is not
            // reported twice.
            lastTimelineSecond = startSecond
            callback.onTimelineSecond(startSecond)
        }
    }

    /**
     * With boundaries [60, 180], index 0 gives 0, 1 gives 60, 2 gives 180, and 3 falls back to 0.
     * If cfg is omitted before bindConfig, requireNotNull throws.
     */
    fun sectionStartSecond(index: Int, cfg: AssessmentSessionPlaybackConfig = requireNotNull(config)): Int {
        if (index <= 0) return 0
        return cfg.sectionBoundariesSeconds.getOrNull(index - 1) ?: 0
    }

    fun applyVoiceDuck(active: Boolean) {
        duckDepth = if (active) duckDepth + 1 else (duckDepth - 1).coerceAtLeast(0)
        container.setDucked(duckDepth > 0)
    }

    fun release() {
        container.release()
        prepared = false
        firstFrameRendered = false
        started = false
        failed = false
        buffering = false
        pendingSeekMs = null
        mainHandler.removeCallbacksAndMessages(null)
        duckDepth = 0
        lastTimelineSecond = -1
    }

    override fun onPrepared(durationMs: Long) {
        // Player events that arrive before any config is bound are ignored.
        if (config == null) return
        prepared = true
        callback.onPreparedToStartPlayback()
        val pending = pendingSeekMs
        if (pending != null) {
            pendingSeekMs = null
            container.seekTo(pending)
        }
    }

    override fun onRenderingStart() {
        // Readiness is reported once per prepare cycle, and release clears the flag.
        if (failed || firstFrameRendered) return
        firstFrameRendered = true
        callback.onReadyToStartTraining()
    }

    override fun onError(message: String) {
        fail(message)
    }

    override fun onLoadingChanged(loading: Boolean) {
        // Remembered so that the delayed unfreeze after a seek does not clear a real loading
        // state.
        buffering = loading
        callback.onBufferingChanged(loading)
    }

    override fun onCompletion() {
        if (failed) return
        callback.onPlaybackCompleted()
    }

    override fun onPositionChanged(positionMs: Long) {
        if (failed || !started || !firstFrameRendered) return
        // For example, 2750 ms gives second 2, and negative positions clamp to 0.
        val sec = (positionMs / 1000L).toInt().coerceAtLeast(0)
        if (sec == lastTimelineSecond) return
        lastTimelineSecond = sec
        callback.onTimelineSecond(sec)
    }

    private fun fail(message: String) {
        // Only the first error is reported, and later ones are ignored until release.
        if (failed) return
        failed = true
        container.pause()
        callback.onPlaybackFailed(message)
    }

    private fun freezeAlgorithmDuringSeek(block: () -> Unit) {
        // 先视为“暂停算法推进”，seek 完成后再恢复（这里用短延迟恢复）
        callback.onBufferingChanged(true)
        block()
        // Dropping earlier pending posts lets repeated seeks restart the 150 ms window; this
        // clears every message on the handler.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            if (!buffering) callback.onBufferingChanged(false)
        }, 150L)
    }
}
