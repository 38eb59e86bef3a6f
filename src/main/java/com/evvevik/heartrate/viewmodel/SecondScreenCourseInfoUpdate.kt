/*
 * Builds a state transform that stamps a resolved course title and duration onto the second-screen
 * state and keeps elapsed time within the new total.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.heartrate.bean.HeartTrainSecondScreenUiState

private class SecondScreenCourseInfoUpdate(
    private val resolvedTotalSeconds: Int,
    private val viewModel: HeartTrainViewModel,
    private val resolvedTitle: String
) : (HeartTrainSecondScreenUiState) -> HeartTrainSecondScreenUiState {
    override fun invoke(
        current: HeartTrainSecondScreenUiState
    ): HeartTrainSecondScreenUiState {
        return current.copy(
            resolvedTitle,
            resolvedTotalSeconds > 0 && !viewModel.currentPlaybackPauseState().isFrozen,
            current.elapsedSeconds.coerceAtMost(resolvedTotalSeconds),
            resolvedTotalSeconds
        )
    }
}
