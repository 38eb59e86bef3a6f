/*
 * Shows a guide for a health device passed in the intent, using the bean's copywriting text and
 * image, then hands off to HeartSearchActivity when the bind button is tapped. initData must run
 * before onClick, because it fills deviceBean and activityFrom, which the tap forwards.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.databinding.DActivityHeartGuidBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

class HeartGuidActivity : VBActivity<DActivityHeartGuidBinding, VBBlankViewModel>(), View.OnClickListener {

    private var deviceBean: SelectDeviceRecordsBean? = null

    /**
     * Assigned only inside the extras block, so the intent must carry extras before the bind
     * button can be tapped.
     */
    private lateinit var activityFrom: String

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean = super.toolBarTitle(
        title = "新手指南",
        titleColor = Color.parseColor("#333333"),
        isShowBottomLine = isShowBottomLine,
        resLeft = resLeft,
        listenerLeft = listenerLeft
    )
    
    override fun initData() {
        mDataBinding.view = this
        intent?.extras?.let {

            // Falls back to "HealthDeviceList" when the caller gives no source.
            activityFrom = it.getString("ACTIVITY_FROM", "HealthDeviceList") ?: "HealthDeviceList"
            deviceBean = it.getParcelable("bean")

        }
        mDataBinding.tvTips.text = deviceBean?.copywriting

        Glide.with(this)
            .load(deviceBean?.copywritingImage)
            .into(mDataBinding.ivBand)
        
    }

    override fun createObserver() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.tvBindDevice.id -> {
                HeartSearchActivity.startActivityForResult(
                    this,
                    activityFrom,
                    "100",
                    deviceBean,
                    "",
                )
                // Finishing removes the guide, so backing out of the search screen does not return
                // here.
                finish()
            }
        }
    }
}
