/*
 * Clears manualPaused in a copied pause state, leaving autoPaused and every other field as they
 * were.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState

internal object ExitManualPausePlaybackUpdate : (HeartTrainPlaybackPauseState) -> HeartTrainPlaybackPauseState {
    override fun invoke(it: HeartTrainPlaybackPauseState) = it.copy(manualPaused = false)
}
