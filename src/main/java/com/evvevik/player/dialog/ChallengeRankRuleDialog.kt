/*
 * Full-screen rank-rule dialog with a dim amount of zero, wired to its layout through binding
 * variable v. Tapping ivBack dismisses it, and clicks on any other view are ignored.
 */
package com.evvevik.player.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.evvevik.player.databinding.PDialogChallengeRankDescBinding
import com.v.base.dialog.VBDialog

class ChallengeRankRuleDialog(val activity: FragmentActivity) :
    VBDialog<PDialogChallengeRankDescBinding>(activity), View.OnClickListener {
    override fun initData() {
        mDataBinding.v = this
    }

    override fun useFullScreen() = true

    override fun useDimAmount() = 0.0f

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.ivBack.id -> dismiss()
        }
    }
}
