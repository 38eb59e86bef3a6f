/*
 * Debug screen on VBActivity with a blank view model that hands itself to its data-bound layout as
 * the click listener.
 */
package com.evvevik.find.debug

import android.view.View
import com.evvevik.find.databinding.FActivityDebugBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

class DebugActivity : VBActivity<FActivityDebugBinding, VBBlankViewModel>(), View.OnClickListener {

    override fun createObserver() = Unit

    override fun initData() {
        // Exposes this activity to the layout through the binding variable v.
        mDataBinding.v = this

    }

    override fun onClick(v: View) {
    }


}
