/*
 * Debug screen built on VBActivity with a blank view model; initData hands the activity to the
 * layout binding as variable v, so bound views route their clicks to onClick.
 */
package com.evvevik.player.debug

import android.view.View

import com.evvevik.player.databinding.PActivityDebugBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

class DebugActivity : VBActivity<PActivityDebugBinding, VBBlankViewModel>(), View.OnClickListener {
    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
    }

    override fun onClick(v: View) {
    }
}
