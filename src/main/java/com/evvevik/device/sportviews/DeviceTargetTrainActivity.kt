/*
 * Hosts either the count/distance fragment or the time target fragment, chosen by TRAIN_MODEL, and
 * turns the fragment's value into an activity result when the start button is pressed. initData
 * must run before either lazy fragment is created, because both copy type into their arguments. On
 * start, a zero value is refused with a toast. Otherwise the raw value goes back as TARGET_VALUE
 * with result code 99, and a formatted copy is saved per device type and mode.
 */
package com.evvevik.device.sportviews

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.mmkvSaveTrainTarget
import com.evvevik.common.utils.toast
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityDeviceTrainTargetBinding
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbGetFragment
import com.v.log.util.log

/**
 *目标训练页
 */
class DeviceTargetTrainActivity : BaseDeviceActivity<DActivityDeviceTrainTargetBinding, VBBlankViewModel>(),
    View.OnClickListener {

    private var type: String = "" //设备类型
    /**
     * 1 selects the count/distance fragment; any other value selects the time fragment.
     */
    private var trainModel: Int = 0
    private val trainNumFragment: DeviceTargetNumFragment by lazy {
        // The bundle captures type at first access, so this must not be touched before initData
        // sets it.
        vbGetFragment("DeviceTargetNumFragment", DeviceTargetNumFragment::class.java, bundleOf("DEVICE_TYPE" to type)) as DeviceTargetNumFragment
    }
    private val trainTimeFragment: DeviceTargetTimeFragment by lazy {
        vbGetFragment("trainTimeFragment", DeviceTargetTimeFragment::class.java, bundleOf("DEVICE_TYPE" to type)) as DeviceTargetTimeFragment
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed title, colour and flag and uses the white back arrow, keeping only
        // the caller's left listener.
        return super.toolBarTitle(
            "设定目标",
            Color.WHITE,
            false,
            R.mipmap.icon_back_left_white,
            listenerLeft
        )
    }

    override fun statusBarColor(color: String, isDarkFont: Boolean,navigationBarColor:String) {
        // Forces the dark status bar colour with a light font, keeping only the caller's
        // navigation bar colour.
        super.statusBarColor("#2B2D33", false,navigationBarColor)
    }

    override fun createObserver() {
    }

    override fun initData() {
        mDataBinding.setV(this)
        mTitleBar.setToolbarColor(Color.parseColor("#2B2D33"))
        type = getBundle()?.getString("DEVICE_TYPE", "") ?: ""
        // A bundle without TRAIN_MODEL gives 0 from getInt, which shows the time fragment; 1 is
        // used only when there is no bundle at all.
        trainModel = getBundle()?.getInt("TRAIN_MODEL") ?: 1
        if (trainModel == 1) {
            vbAddFragment(trainNumFragment, mDataBinding.flFragment.id)
            // Type "10" counts items; other types set a distance.
            mTitleBar.mDataBinding.tvTitle.text = if (type == "10") "设定个数" else "设定距离"
        } else {
            mTitleBar.mDataBinding.tvTitle.text = "设定时间"
            vbAddFragment(trainTimeFragment, mDataBinding.flFragment.id)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStart.id -> {
                val value: Float = if (trainModel == 1) {
                    trainNumFragment.getValue()
                } else {
                    trainTimeFragment.getValue()
                }
                "value:$value".log("20250119")
                // A zero value is refused and the activity stays open with nothing saved.
                if (value == 0f) {
                    "请选择你的目标!".toast()
                    return
                }
                intent.putExtra("TARGET_VALUE", value)
                val saveValue = if (trainModel == 1)
                    // Count types save the float as text, so 12f gives "12.0"; distance types save
                    // value / 1000, so 2500f gives "2.5".
                    if (type == "10") value.toString() else (value / 1000.0).toString()
                else
                    DateUtil.secondToHMS(value.toLong())
                mmkvSaveTrainTarget(type, trainModel, saveValue)
                // The caller receives TARGET_VALUE in this intent under result code 99.
                setResult(99, intent)
                finish()
            }

        }

    }

}
