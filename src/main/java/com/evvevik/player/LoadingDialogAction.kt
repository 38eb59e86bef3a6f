/*
 * Flags a data compensation error on the activity, then shows a non-cancelable notice that the
 * training report is still being generated. Closing the notice finishes the activity.
 */
package com.evvevik.player

import com.evvevik.common.dialog.HintDialog

class LoadingDialogAction(
    private val activity: VideoPlayerActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.isDataCompensationError = true
        HintDialog(activity.mContext)
            .setContent("当前网络不稳定,训练报告生成中\n10分钟后可前往[运动数据]查看")
            .setButtonText("知道了")
            .setCanceled(false)
            .setClickListener(LoadingDialogClosedHandler(activity))
            .show()
        }
}
