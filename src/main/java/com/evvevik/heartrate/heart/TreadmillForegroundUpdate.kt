/*
 * Sets the overlay state's first positional copy parameter back to false, keeping all other
 * fields.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

internal object TreadmillForegroundUpdate : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(it: HeartTrainOverlayUiState): HeartTrainOverlayUiState = it.copy(false)
}
