/*
 * Shows a static help layout as a full-screen, right-oriented dialog with no background dim;
 * initData is empty because nothing is bound.
 */
package com.evvevik.common.dialog

import android.content.Context
import com.evvevik.common.databinding.BaseDialogCalorieHelpBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class CalorieHelpDialog(context: Context) : VBDialog<BaseDialogCalorieHelpBinding>(context) {
    override fun initData() {}
    override fun useFullScreen(): Boolean = true
    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.RIGHT
    override fun useDim(): Boolean = false
}
