package com.evvevik.flutter_middleware.voice

/**
 * Told the recognised text when the voice page finishes on its own.
 */
interface VoiceFinishListener {
    fun voiceFinish(mText: String)
}
