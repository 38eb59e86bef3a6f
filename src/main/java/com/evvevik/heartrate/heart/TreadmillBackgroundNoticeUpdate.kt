/*
 * Returns a copy of the overlay state with its first positional copy parameter set true, rest
 * unchanged.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

internal object TreadmillBackgroundNoticeUpdate : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(it: HeartTrainOverlayUiState): HeartTrainOverlayUiState = it.copy(true)
}
