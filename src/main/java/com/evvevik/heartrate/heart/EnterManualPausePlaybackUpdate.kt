/*
 * Returns a copy of the pause state with manualPaused true, leaving autoPaused and other fields
 * untouched.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState

internal object EnterManualPausePlaybackUpdate : (HeartTrainPlaybackPauseState) -> HeartTrainPlaybackPauseState {
    override fun invoke(it: HeartTrainPlaybackPauseState) = it.copy(manualPaused = true)
}
