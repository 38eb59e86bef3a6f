/*
 * Returns a copy of the pause state with autoPaused set true; manual pause and other fields stay
 * unchanged.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState

internal object EnterAutoPauseUpdate : (HeartTrainPlaybackPauseState) -> HeartTrainPlaybackPauseState {
    override fun invoke(it: HeartTrainPlaybackPauseState): HeartTrainPlaybackPauseState = it.copy(autoPaused = true)
}
