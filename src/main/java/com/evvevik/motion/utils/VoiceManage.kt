/*
 * Plays spoken cues through one audio-only AliPlayer fed from a queue of tracks. Each play method
 * replaces the queue, and the player's listeners drive playback. The prepared listener starts a
 * track unless a manual pause is set, and the completion and error listeners poll the next track
 * until the queue is empty, which fires the sequence callback. Bundled clips are copied from
 * assets into the cache directory so the player can open them by file path. initPlayer must run
 * before anything can play.
 */
package com.evvevik.motion.utils

import android.content.Context
import android.util.Log
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import com.evvevik.motion.model.MotionAudioTrack
import com.v.log.util.log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.Queue

class VoiceManage(private val context: Context) {
    private var aliPlayer: AliPlayer? = null
    private var onSequenceCompleted: (() -> Unit)? = null
    private val audioQueue: Queue<MotionAudioTrack> = LinkedList()
    private var onCompleted: ((String) -> Unit)? = null
    private var isSingle =  false
    private var traceId: String = "default"
    private var folder: String = "anji"

    /**
     * Type 1 selects the shimi clips and any other value anji; this affects only paths resolved
     * afterwards.
     */
    fun setFolder(type: Int) {
        folder =  if (type == 1) {
            "shimi"
        } else {
            "anji"
        }
    }

    private fun getResourceAssetsPath(name: String): String {
        val p = "voice/$folder/$name"
        log("语音的路径：：$p", "getResourceAssetsPath")
        return copyAssetToCache(context, p) ?: ""
    }

    private fun copyAssetToCache(context: Context, assetPath: String): String? {
        // The asset path is flattened into one file name, for example voice/anji/N045.mp3 becomes
        // voice_anji_N045.mp3, so both folders can share the cache; an existing non-empty copy is
        // reused.
        val file = File(context.cacheDir, assetPath.replace('/', '_'))
        if (file.exists() && file.length() > 0) return file.absolutePath

        return try {
            file.parentFile?.mkdirs()
            context.assets.open(assetPath).use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            file.absolutePath
        } catch (e: IOException) {
            Log.e("VoiceManage", "Failed to copy asset file: $assetPath", e)
            null
        }
    }

    private var isManuallyPaused: Boolean = false


    fun initPlayer() {
        if (aliPlayer == null) {
            aliPlayer = AliPlayerFactory.createAliPlayer(context).apply {
                setOnPreparedListener {
                    Log.d("VoiceManage", "Audio Track Prepared. isManuallyPaused: $isManuallyPaused")
                    if (!isManuallyPaused) start()
                }
                setOnCompletionListener {
                    Log.d("VoiceManage", "Audio Track Completed")
                    playNextInQueue()
                }
                setOnErrorListener {
                    Log.e("VoiceManage", "Player Error: ${it.msg}")
                    playNextInQueue() // 报错也继续播下一条，防死锁
                }
            }

            val config = aliPlayer?.config
            config?.mDisableVideo = true
            aliPlayer?.setConfig(config)
        }
    }

    private fun playNextInQueue() {
        val track = audioQueue.poll()
        Log.d("VoiceManage", "playNextInQueue::$track")
        if (track != null) {

            aliPlayer?.apply {
                // The player is stopped before each new source; prepare then leads to the prepared
                // listener, which starts playback.
                stop()
                setDataSource(UrlSource().apply {
                    uri = track.uri
                })
                prepare()
            }
        } else {
            // Runs once when a completion or error finds the queue empty, then is cleared before
            // it is invoked.
            val callback = onSequenceCompleted
            onSequenceCompleted = null
            callback?.invoke()
            Log.d("VoiceManage", "Sequence Completed")
        }
    }

    fun onCloseCallBack() {
        onSequenceCompleted = null
    }

    /**
     * 核心功能：清空队列，装入新内容，播放器空闲时开始播放
     */
    private fun clearAndAddQueue(playlist: List<MotionAudioTrack>, onAllCompleted: (() -> Unit)? = null) {
        // An empty playlist runs the callback at once and leaves the queue and current playback
        // untouched.
        if (playlist.isEmpty()) {
            onAllCompleted?.invoke()
            return
        }


        // 1. 清空正在排队的队列，防止之前的插队进去
        audioQueue.clear()


        // 2. 装入新数据并开始
        audioQueue.addAll(playlist)
        // Replacing the callback drops the callback of the sequence being cleared, so that
        // callback never fires.
        onSequenceCompleted = onAllCompleted

        // 3. 调度执行
        val status = aliPlayer?.playerStatus
        // Playback starts here only for these player status values; otherwise the current track
        // keeps playing and its completion or error listener polls the new queue. Without a player
        // the status is null, and the tracks only wait in the queue.
        if (status == 0 || status == 5 || status == 6 || status == 7) {
            playNextInQueue()
        }
    }

    /**
     * Bypasses the queue; when this track completes, the completion listener still polls whatever
     * is queued or fires the pending sequence callback.
     */
    fun toPlay(audio: MotionAudioTrack) {
        aliPlayer?.apply {
            stop()
            setDataSource(UrlSource().apply {
                uri = audio.uri
            })
            prepare()
        }
    }

    /**
     * The flag persists, so tracks prepared later from the queue stay paused until resume clears
     * it.
     */
    fun pause() {
        isManuallyPaused = true // 标记手动暂停，阻止 OnPrepared 回调自动播放
        aliPlayer?.pause()
        Log.d("VoiceManage", "Manual Pause triggered")
    }

    fun resume() {
        isManuallyPaused = false // 解除锁定
        aliPlayer?.start()
        Log.d("VoiceManage", "Manual Resume triggered")
    }

    fun dispose() {
        isManuallyPaused = false
        audioQueue.clear()
        aliPlayer?.stop()
        aliPlayer?.release()
        aliPlayer = null
    }

    /**
     * 业务接口：会清空队列中的其他声音
     */
    fun playName(uri: String, startCountDown: () -> Unit) {
        clearAndAddQueue(listOf(MotionAudioTrack(uri, false)), startCountDown)
    }

    fun playGo(startCountDown: () -> Unit) {
        clearAndAddQueue(listOf(MotionAudioTrack(getResourceAssetsPath("Eg_9_go.mp3"), true)), startCountDown)
    }

    fun playEnd(onCompleted: () -> Unit) {
        clearAndAddQueue(listOf(MotionAudioTrack(getResourceAssetsPath("Training_end.mp3"), true)), onCompleted)
    }

    fun playNum(num: Int, isSingle: Boolean = false) {
        this.isSingle = isSingle
        // Numbers above 10000 give no paths, so clearAndAddQueue receives an empty list and
        // returns without touching the queue.
        val paths = getNumberAudios(num).map { MotionAudioTrack(getResourceAssetsPath(it)) }
        // 抢占式播放
        clearAndAddQueue(paths)
    }

    fun playTime(second: Int) {
        val paths = getNumberAudios(second).toMutableList()
        if (paths.isNotEmpty()) {
            // Example: 45 seconds queues Training_complete.mp3, N045.mp3 and Rseconds.mp3.
            paths.add(0, "Training_complete.mp3")
            paths.add("Rseconds.mp3")
            // 抢占式播放
            clearAndAddQueue(paths.map { MotionAudioTrack(getResourceAssetsPath(it), true) })
        }
    }

    private fun getNumberAudios(number: Int): List<String> {
        if (number > 10000) return emptyList()
        val list = mutableListOf<String>()
        val numStr = number.toString().padStart(3, '0')
        // Numbers up to 100, and exactly 1000, use one zero-padded clip: 7 gives N007.mp3, and
        // 1000 gives N1000.mp3.
        if (number <= 100 || number == 1000) {
            list.add("N${(numStr)}.mp3")
        } else {
            // Other numbers split into hundreds and remainder: 245 gives N200.mp3 then N045.mp3,
            // 300 gives only N300.mp3, and 1500 gives N1500.mp3.
            val hundred = (number / 100) * 100
            val remainder = number % 100
            list.add("N${hundred.toString().padStart(3, '0')}.mp3")
            if (remainder > 0) list.add("N${remainder.toString().padStart(3, '0')}.mp3")
        }
        return list
    }
}
