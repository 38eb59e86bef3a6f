/*
 * Shows an explanation page for a device. Unless the bindStatus extra is true, it also offers an
 * add button and a search guide, and the button opens the device search screen. When a result with
 * request code 520 comes back, this screen passes ACTIVITY_RESULT_FINISH to its own caller and
 * closes.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.common.ActivityConstant
import com.evvevik.device.DeviceSearchSelectActivity
import com.evvevik.device.databinding.DActivityHeartExplainBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.goActivity

class HeartExplainActivity : VBActivity<DActivityHeartExplainBinding, VBBlankViewModel>(), View.OnClickListener {
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Only the title is replaced; the colour, bottom line, icon and listener pass through
        // unchanged.
        return super.toolBarTitle("ACME心率带", titleColor, isShowBottomLine, resLeft, listenerLeft)
    }

    override fun initData() {
        val extras = intent.extras
        extras?.let {
            val isBind= it.getBoolean("bindStatus")
            mDataBinding.tvAdd.visibility = if (isBind) View.GONE else View.VISIBLE
            mDataBinding.tvSearchGuide.visibility = if (isBind) View.GONE else View.VISIBLE
        }
        mDataBinding.tvAdd.setOnClickListener(this)
    }

    override fun createObserver() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvAdd.id -> {
                // DEVICE_TYPE is passed as the string "100", so the search screen receives it as
                // text, not as a number.
                goActivity(DeviceSearchSelectActivity::class.java, bundleOf("DEVICE_TYPE" to "100"))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so any result code returned with 520 closes this
        // screen too.
        if (requestCode==520){
            setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)
            finish()
        }
    }
}
