/*
 * Returns a copy of the overlay state with its first positional copy parameter set false, others
 * unchanged.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

internal object ExitManualPauseOverlayUpdate : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(current: HeartTrainOverlayUiState): HeartTrainOverlayUiState = current.copy(false)
}
