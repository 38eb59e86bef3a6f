/*
 * Sets the overlay state's first positional copy parameter to true, keeping every other field as
 * it was.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

internal object EnterManualPauseOverlayUpdateAgain : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(current: HeartTrainOverlayUiState): HeartTrainOverlayUiState = current.copy(true)
}
