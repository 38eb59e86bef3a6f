/*
 * Copies the second-screen state with freeze overlay visibility derived from the frozen flag.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartTrainSecondScreenUiState

internal class PlaybackFreezeUpdate(
    private val frozen: Boolean
) : (HeartTrainSecondScreenUiState) -> HeartTrainSecondScreenUiState {
    override fun invoke(current: HeartTrainSecondScreenUiState): HeartTrainSecondScreenUiState {
        // Frozen with totalSeconds 0 still hides the overlay, and an unfrozen state always hides
        // it.
        return current.copy(
            freezeOverlayVisible = frozen && current.totalSeconds > 0
        )
    }
}
