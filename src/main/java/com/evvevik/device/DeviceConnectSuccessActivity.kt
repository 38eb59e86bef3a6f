/*
 * Shows the screen after a device connects, with its cover and trimmed Bluetooth name taken from a
 * DeviceListBean.Records passed under "bean" in the intent extras. In NewPerson mode the submit
 * label depends on which VipManager.getHasAiPlan callback fires; in any other mode it is fixed.
 * Tapping submit runs VipManager.isNewUser, then opens the main activity through the router and
 * finishes this screen.
 */
package com.evvevik.device

import android.view.View
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.VipManager
import com.evvevik.device.databinding.DActivityDeviceConnectSuccessBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbLoad

class DeviceConnectSuccessActivity : VBActivity<DActivityDeviceConnectSuccessBinding, VBBlankViewModel>(),
    View.OnClickListener {
    /**
     * intent.extras!! throws if the activity was started without extras, but the parcelable itself
     * may still be null, which initData handles with let.
     */
    private val bean by lazy {
        intent.extras!!.getParcelable<DeviceListBean.Records>("bean")
    }

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Ignores the incoming color and font flag and always forces this dark color with dark
        // font.
        super.statusBarColor("#05182c", true, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.v = this
        bean?.let {
            mDataBinding.ivCover.vbLoad(it.cover)
            mDataBinding.tvDeviceName.text = it.bluetoothName.trim()
        }
        if (CommonApp.isNewPersonOrGifType == NewPersonOrGif.NewPerson) {
            VipManager.getHasAiPlan({
                mDataBinding.tvSubmit.text = "去首页逛逛"
            }, {
                mDataBinding.tvSubmit.text = "继续"
            })

        } else {
            mDataBinding.tvSubmit.text = "去首页逛逛"
        }
    }

    override fun createObserver() = Unit


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                // Both callbacks lead to toHome, so the result of the check does not change where
                // the user goes.
                VipManager.isNewUser(0, "0", { toHome() }, { toHome() })
            }
        }
    }

    private fun toHome() {
        RouterConstant.RouterMainActivity().go(mContext)
        finish()
    }
}
