/*
 * Returns a copy of the overlay state with its first positional copy parameter set true, others
 * kept.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

internal object EnterManualPauseOverlayUpdate : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(it: HeartTrainOverlayUiState): HeartTrainOverlayUiState = it.copy(true)
}
