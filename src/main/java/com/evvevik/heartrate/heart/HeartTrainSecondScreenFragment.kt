/*
 * Shows a training course's title, elapsed and total time, progress bar and play/pause icon, all
 * read from the view model's second-screen UI state. Each state change first redraws the views,
 * then decides whether a local coroutine ticker should run. While it runs, the ticker adds one
 * second to the elapsed time through the view model, and that update comes back through the same
 * observer. The play/pause button does not change the state itself. It asks the hosting activity
 * to start or stop the sport device, and the ticker only starts when a later observed state has
 * isPlaying set.
 */
package com.evvevik.heartrate.heart

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartTrainSecondScreenUiState
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainSecondScreenBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartTrainSecondScreenFragment :
    VBFragment<HrFragmentHeartTrainSecondScreenBinding, HeartTrainViewModel>(),
    View.OnClickListener {

    /**
     * Handle of the running ticker, null when none runs; it keeps each view to one ticker at a
     * time.
     */
    private var timerJob: Job? = null

    override fun initData() {
        mDataBinding.v = this
        // Assessment courses hide play/pause, so their timer cannot be toggled from this screen.
        mDataBinding.ivPlayPause.visibility = if (isAssessmentCourse()) View.GONE else View.VISIBLE
        // Draws whatever state exists right away, using a default state when none has been set
        // yet.
        renderSecondScreenUiState(mViewModel.secondScreenUiState.value ?: HeartTrainSecondScreenUiState())
    }

    override fun createObserver() {
        mViewModel.secondScreenUiState.observe(viewLifecycleOwner) { state ->
            val uiState = state ?: HeartTrainSecondScreenUiState()
            renderSecondScreenUiState(uiState)
            syncIndependentTimer(uiState)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.layoutSecondScreenRoot.id -> {
                (activity as? HeartTrainActivity)?.toggleOverlayScreen()
            }

            mDataBinding.ivBack.id -> {
                (activity as? HeartTrainActivity)?.requestExitTraining()
            }

            mDataBinding.ivPlayPause.id -> {
                toggleTimerState()
            }
        }
    }

    override fun viewModelSyn(): Boolean = true

    private fun renderSecondScreenUiState(state: HeartTrainSecondScreenUiState) {
        mDataBinding.tvCourseTitle.text = state.courseTitle
        mDataBinding.tvCurrentProgress.text = formatProgressTime(state.elapsedSeconds.toLong())
        mDataBinding.tvTotalProgress.text = formatProgressTime(state.totalSeconds.toLong())
        // Keeps the bar's max at least 1 even for a zero-length course; progress is then clamped,
        // e.g. elapsed 130 of total 120 shows a full bar.
        mDataBinding.progressCourse.max = state.totalSeconds.coerceAtLeast(1)
        mDataBinding.progressCourse.progress =
            state.elapsedSeconds.coerceIn(0, mDataBinding.progressCourse.max)
        mDataBinding.ivPlayPause.setImageResource(
            if (state.isPlaying) {
                R.mipmap.hr_icon_pause
            } else {
                R.mipmap.hr_icon_play
            }
        )
    }

    private fun formatProgressTime(seconds: Long): String {
        // Example: 125 seconds gives "02:05", while 3725 seconds gives "01:02:05".
        return if (seconds < 3600L) {
            val minutes = seconds / 60L
            val remainingSeconds = seconds % 60L
            String.format(Locale.US, "%02d:%02d", minutes, remainingSeconds)
        } else {
            val hours = seconds / 3600L
            val minutes = (seconds % 3600L) / 60L
            val remainingSeconds = seconds % 60L
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, remainingSeconds)
        }
    }

    private fun toggleTimerState() {
        val currentState = mViewModel.secondScreenUiState.value ?: HeartTrainSecondScreenUiState()
        // A course with no length has nothing to time.
        if (currentState.totalSeconds <= 0) {
            return
        }
        // Resuming from this button is refused while the view model's isAutoPausedOnly check is
        // true.
        if (!currentState.isPlaying && mViewModel.isAutoPausedOnly()) {
            return
        }
        // Pausing cancels the ticker at once instead of waiting for the state update, so no extra
        // second is added.
        if (currentState.isPlaying) {
            stopIndependentTimer()
        }
        (activity as? HeartTrainActivity)?.setSportDeviceRunning(!currentState.isPlaying)
    }

    private fun stopIndependentTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    // Advances the elapsed time once per second while the course is playing.
    private fun syncIndependentTimer(state: HeartTrainSecondScreenUiState) {
        // Stops ticking when the course has no length, has reached its end, or is paused.
        if (state.totalSeconds <= 0 || state.elapsedSeconds >= state.totalSeconds || !state.isPlaying) {
            stopIndependentTimer()
            // A course still marked playing at or past its end is switched to paused with elapsed
            // pinned to the total; the resulting state no longer matches this check, so it is not
            // repeated.
            if (state.elapsedSeconds >= state.totalSeconds && state.isPlaying) {
                mViewModel.updateSecondScreenUiState {
                    copy(isPlaying = false, elapsedSeconds = totalSeconds.coerceAtLeast(0))
                }
            }
            return
        }
        // Repeated state updates, including the ticker's own, must not launch a second ticker.
        if (timerJob?.isActive == true) {
            return
        }
        // Launched in the view's lifecycle scope so it is cancelled along with the view.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            // The first tick waits a full second, so the current elapsed value stays on screen for
            // that second.
            delay(1000L)
            while (true) {
                val currentState = mViewModel.secondScreenUiState.value ?: break
                if (!currentState.isPlaying || currentState.totalSeconds <= 0) {
                    break
                }
                val nextElapsedSeconds = (currentState.elapsedSeconds + 1).coerceAtMost(currentState.totalSeconds)
                if (mViewModel.secondScreenUiState.value?.isPlaying != true) {
                    break
                }
                mViewModel.updateSecondScreenUiState { copy(elapsedSeconds = nextElapsedSeconds) }
                // Example: with total 60 and elapsed 59, the value 60 is written and the loop
                // ends; the observer then sees elapsed equal to total while playing and marks the
                // course paused.
                if (nextElapsedSeconds >= currentState.totalSeconds) {
                    break
                }
                delay(1000L)
            }
            // Clears the handle when the loop ends by itself, so a later playing state can launch
            // a new ticker.
            timerJob = null
        }
    }

    override fun onDestroyView() {
        stopIndependentTimer()
        super.onDestroyView()
    }

    /**
     * A missing argument counts as false.
     */
    private fun isAssessmentCourse(): Boolean = arguments?.getBoolean(ARG_IS_ASSESSMENT_COURSE) == true

    companion object {
        private const val ARG_IS_ASSESSMENT_COURSE = "isAssessmentCourse"

        /**
         * The flag goes into the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(isAssessmentCourse: Boolean): HeartTrainSecondScreenFragment {
            return HeartTrainSecondScreenFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_ASSESSMENT_COURSE, isAssessmentCourse)
                }
            }
        }
    }
}
