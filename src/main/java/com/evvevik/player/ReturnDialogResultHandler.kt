/*
 * Handles the return dialog's choice after writing the live type into the event map. Index 1 logs
 * an end click, reports the challenge result when isRank is true, and then reports records. Any
 * other index logs a continue click.
 */
package com.evvevik.player

import com.evvevik.track.tagClick

class ReturnDialogResultHandler(
    private val activity: VideoPlayerActivity,
) : Function2<Int, Boolean?, Unit> {
    override fun invoke(index: Int, isRank: Boolean?) {
        activity.eventMap["live_type"] =
            if (activity.isVideoChallenge == true) "live challenge" else "live video"
        if (index == 1) {
            tagClick("btn_play_end", activity.eventMap)
            if (isRank == true) activity.mViewModel.setChallengeResultRelative()         //判断是否是竞技课上报结果
            activity.reportRecords()

        } else {
            tagClick("btn_play_continue", activity.eventMap)
        }
    }
}
