/*
 * Runs when the player reports the end of a segment. When the segment is finished, it banks the
 * segment's value and records the segment data. It then either plays the end voice and closes out
 * training, or advances to the next segment or motion. That branching runs in a coroutine tied to
 * the activity's lifecycle scope.
 */
package com.evvevik.motion

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 播放结束
 */
internal class MotionPlayerActivitySegmentFinished(
    private val activity: MotionPlayerActivity
) : (String, Double, Int, Int, Boolean) -> Unit {

    override fun invoke(
        motionId: String,
        value: Double,
        segmentIndex: Int,
        motionIndex: Int,
        isFinished: Boolean
    ) {
        // 监听切换下一段或下一个动作的逻辑
        if (isFinished) {
            activity.isComplete = true
            activity.currentProgress = 0.0
            // The finished segment's value is added to the running total; for example, 12.5 plus
            // 3.2 gives 15.7, and the consume panel then adds live values on top of this total.
            activity.mViewModel.totalConsume = activity.mViewModel.totalConsume + value
            activity.mViewModel.setMotionSegmentData(value, segmentIndex, motionIndex)
            activity.lifecycleScope.launch {
                // On the last motion the end voice plays first. Only when it completes is the
                // total timer stopped and toEndTrain called; its first callback opens a web page
                // with its result, and its second finishes the activity.
                if (activity.mViewModel.isLastMotion()) {
                    // 最后一个动作，课程结束
                    activity.voiceManage.playEnd {
                        activity.totalTimer?.stop()
                        activity.mViewModel.toEndTrain(
                            {
                                activity.toWebPage(it)
                            },
                            {
                                activity.finish()
                            }
                        )
                    }
                } else {
                    // isComplete is cleared before switching, so it stays true only on the last
                    // motion; the first switch callback plays the next item, and the second pauses
                    // the player.
                    activity.isComplete = false
                    activity.mViewModel.switchToNext(
                        {
                            activity.playerManager.playNext()
                        },
                        {
                            activity.playerManager.pause()
                        }
                    )
                }
            }
        }
    }
}
