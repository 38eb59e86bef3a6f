/*
 * Returns a copy of the overlay state with showSecondScreen inverted, so repeated calls alternate
 * between the two screens.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainOverlayUiState

object ToggleOverlayScreen : (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState {
    override fun invoke(state: HeartTrainOverlayUiState) = state.copy(
        showSecondScreen = !state.showSecondScreen,
    )
}
