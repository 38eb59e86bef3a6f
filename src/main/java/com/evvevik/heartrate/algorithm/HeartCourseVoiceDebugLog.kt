/*
 * Writes debug-only log lines for heart course voice playback. d logs under one tag only when the
 * app reports a debug build. The helpers turn nullable text, voice ids, playback events and the
 * channel choice into short placeholders or fixed labels for those lines.
 */
package com.evvevik.heartrate.algorithm

import com.evvevik.common.CommonApp
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackEvent
import com.v.log.util.log

object HeartCourseVoiceDebugLog {
    const val TAG = "HeartCourseVoice"

    fun d(message: String) {
        if (!CommonApp.isDebug(CommonApp.getInstance())) {
            return
        }
        message.log(TAG)
    }

    /**
     * Null or blank text becomes "-". Longer text is cut, so 40 characters with maxLen 32 keep the
     * first 32 plus an ellipsis.
     */
    fun preview(text: String?, maxLen: Int = 32): String {
        val trimmed = text?.trim().orEmpty()
        if (trimmed.isEmpty()) return "-"
        return if (trimmed.length > maxLen) {
            trimmed.take(maxLen) + "…"
        } else {
            trimmed
        }
    }

    fun voiceId(value: String?): String {
        return value?.takeIf { it.isNotBlank() } ?: "-"
    }

    fun playbackEventLabel(event: ResourceAudioPlaybackEvent): String = when (event) {
        ResourceAudioPlaybackEvent.Started -> "开始"
        ResourceAudioPlaybackEvent.Completed -> "完成"
        ResourceAudioPlaybackEvent.Interrupted -> "中断"
        ResourceAudioPlaybackEvent.Dropped -> "丢弃"
        is ResourceAudioPlaybackEvent.Failed -> "失败"
    }

    fun channelLabel(useLocalResource: Boolean): String {
        return if (useLocalResource) "本地资源" else "TTS"
    }
}
