/*
 * Dismisses the hint dialog for any button and calls follow with the stored position only when
 * which is 1.
 */
package com.evvevik.course.course

import com.evvevik.common.dialog.HintDialog

class CoachFollowDialogAction(private val activity: CourseDetailActivity, private val position: Int) : (HintDialog, Int) -> Unit {
    override fun invoke(hintDialog: HintDialog, which: Int) {
        hintDialog.dismiss()
        if (which == 1) {
            activity.follow(position)
        }
    }
}
