/*
 * Confirms a scale binding and offers a button that routes to the main activity.
 */
package com.evvevik.device.healthviews

import android.view.View
import androidx.annotation.DrawableRes
import com.evvevik.common.RouterConstant
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityScaleBindSuccessBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.v.base.VBActivity

class ScaleBindSuccessActivity :
    VBActivity<DActivityScaleBindSuccessBinding, FatScaleViewModel>(),
    View.OnClickListener {

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        @DrawableRes resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed title and icon, using a single-space title and the close icon
        // instead. The passed left listener is kept, and true is returned whatever super returns.
        super.toolBarTitle(
            " ",
            titleColor,
            isShowBottomLine,
            R.mipmap.d_icon_close,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Routing does not finish this screen here.
            mDataBinding.tvNext.id -> RouterConstant.RouterMainActivity().go(mContext)
        }
    }

    override fun createObserver() {

    }

}
