/*
 * Returns a copy of the overlay state with showSecondScreen set to false and every other field
 * unchanged.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

object AutoReturnOverlayReset : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(state: HeartTrainOverlayUiState) = state.copy(
        showSecondScreen = false,
    )
}
