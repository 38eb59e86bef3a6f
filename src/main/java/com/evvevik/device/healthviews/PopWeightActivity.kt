/*
 * Shows the user's avatar and a weight that a scale widget adjusts, then submits that weight
 * through FatScaleViewModel. The weight text view holds the current value: extras seed it, the
 * widget overwrites it on every change, and commit reads it back.
 */
package com.evvevik.device.healthviews

import android.view.View
import com.evvevik.common.utils.loadAvatar
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityPopWeightBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.v.base.VBActivity

class PopWeightActivity :
    VBActivity<DActivityPopWeightBinding, FatScaleViewModel>(),
    View.OnClickListener {

    companion object {
        const val USER_PIC = "saleUserPic"
        const val USER_WEIGHT = "userWeight"
    }

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.ccTitleBar.flLeft.setOnClickListener(this)
        intent.extras?.let {
            // Starts at "50.0" when no weight is passed.
            mDataBinding.tvWeight.text = it.getString(USER_WEIGHT, "50.0")
            mDataBinding.ivHead.loadAvatar(it.getString(USER_PIC, ""), -1, R.mipmap.d_scale_default_genderless)
        }
        mDataBinding.scaleWeight.setValueChangeListener {
            mDataBinding.tvWeight.text = "$it"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ccTitleBar.flLeft.id -> finish()
            // The toast and finish run only inside the callback given to addScaleData.
            mDataBinding.tvCommit.id -> mViewModel.addScaleData(mDataBinding.tvWeight.text.toString()) {
                toast("记录成功!")
                finish()
            }
        }
    }

    override fun createObserver() {

    }

    override fun useTranslucent(): Boolean = true

}
