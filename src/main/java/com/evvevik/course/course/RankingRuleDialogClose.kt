/*
 * Button handler for HintDialog that logs a ranking-rule close click only when which is 1, and
 * dismisses the dialog in every case.
 */
package com.evvevik.course.course

import com.evvevik.common.dialog.HintDialog
import com.evvevik.track.tagClick

object RankingRuleDialogClose : (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, which: Int) {
        if (which == 1) tagClick("btn_Coursedetails_close_view_rankingrule")
        dialog.dismiss()
    }
}
