/*
 * Clears only the autoPaused flag in a copied pause state; a manual pause, if set, stays as it
 * was.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState

internal object ExitAutoPauseUpdate : (HeartTrainPlaybackPauseState) -> HeartTrainPlaybackPauseState {
    override fun invoke(it: HeartTrainPlaybackPauseState): HeartTrainPlaybackPauseState = it.copy(autoPaused = false)
}
