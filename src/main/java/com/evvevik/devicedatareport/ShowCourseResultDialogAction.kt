/*
 * Button handler for the course result dialog. Position 0 runs onCancel and position 1 runs
 * onSettlement, each through finishOnce on the shared handled flag, so only the first of them
 * runs. Both then dismiss mCourseCompleteDialog; any other position does nothing.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.dialog.HintDialog

import kotlin.jvm.internal.Ref

/**
 * 课程结果弹窗的按钮回调：0 取消，1 结算
 */
internal class ShowCourseResultDialogAction(
    private val onCancel: () -> Unit,
    private val dealNotSettlement: DealNotSettlement,
    private val onSettlement: () -> Unit,
    private val handled: Ref.BooleanRef
) : Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, position: Int) {
        when (position) {
            0 -> {
                DealNotSettlement.finishOnce(handled, onCancel)
                dealNotSettlement.mCourseCompleteDialog.dismiss()
            }

            1 -> {
                DealNotSettlement.finishOnce(handled, onSettlement)
                dealNotSettlement.mCourseCompleteDialog.dismiss()
            }
        }
    }
}
