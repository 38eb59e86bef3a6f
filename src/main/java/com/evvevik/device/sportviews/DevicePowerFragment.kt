/*
 * Shows live strength-training data and changes labels and fields according to the connected
 * Bluetooth device's name. initData chooses the layout variant once. onDataReceive then fills the
 * mode, battery, time, calories, count, power and a weight field whose source depends on the same
 * name checks. For names containing "P99", a low-battery toast is shown at most once per fragment.
 */
package com.evvevik.device.sportviews

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.DateUtil
import com.evvevik.device.databinding.DFragmentDevicePowerBinding
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.utils.vbGone
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible

class DevicePowerFragment : BaseDeviceTrainFragment<DFragmentDevicePowerBinding, DeviceViewModel>() {

    /**
     * Read once from the connect bean stored under "11". The name checks below all test this
     * cached value with contains. Because "MRK-P03" is checked first, a name that matches more
     * than one pattern takes the earliest branch.
     */
    private val bluetoothName : String by lazy { BluetoothManager.getConnectBean("11").name }
    private var isShowToast = true

    override fun initData() {
        mDataBinding.v = this
        // For names with "MRK-P03", the weight label reads "current gear" and the header is shown.
        // For "MRK-P01" and "P99", the power views are hidden and the flow wraps at two items.
        if (bluetoothName.contains("MRK-P03")){
            mDataBinding.tvWeightTitle.text = "当前档位"
            mDataBinding.llHeader.vbVisible()
        }else if (bluetoothName.contains("MRK-P01")){
            mDataBinding.tvPower.vbGone()
            mDataBinding.tvPowerTitle.vbGone()
            mDataBinding.flowTools.setMaxElementsWrap(2)
            mDataBinding.tvWeightTitle.text = "当前阻力"
        }else if (bluetoothName.contains("P99")){
            mDataBinding.tvPower.vbGone()
            mDataBinding.tvPowerTitle.vbGone()
            mDataBinding.flowTools.setMaxElementsWrap(2)
            mDataBinding.tvWeightTitle.text = "当前重量（公斤）"
        }else{
            mDataBinding.tvWeightTitle.text = "当前重量（公斤）"
        }
    }

    override fun createObserver() {

    }

    override fun onDataReceive(bean: DeviceTrainBO) {
        mDataBinding.tvModel.text = "当前模式：${getModel(bean.model)}"
        // The electric value drives both the progress bar and the percent text, e.g. 45 gives
        // "45%".
        mDataBinding.progress.setProgress(bean.electric)
        mDataBinding.tvElectricity.text = "${bean.electric}%"
        mViewModel.incrementData.value?.let {
            // For "MRK-P03", the time is not set here. It is set through runTime instead.
            if (!bluetoothName.contains("MRK-P03"))
                mDataBinding.tvTime.text = DateUtil.secondToMS(it.mDeviceTime)
            mDataBinding.tvKcal.text = it.mKcal.toString()
            mDataBinding.tvCount.text = it.mCount.toString()
        }
        mDataBinding.tvPower.text = bean.power.toString()
        // The weight field shows grade, drag, single-side weight or total weight, following the
        // same name order as initData.
        if (bluetoothName.contains("MRK-P03")){
            mDataBinding.tvWeight.text = bean.grade.toString()
        }else if (bluetoothName.contains("MRK-P01")){
            mDataBinding.tvWeight.text = bean.drag.toString()
        }else if (bluetoothName.contains("P99")){
            mDataBinding.tvWeight.text = bean.bySingleWeight.toString()
        }else{
            mDataBinding.tvWeight.text = bean.weight.toString()
        }

        // The toast fires on the first packet at or below 30%. After that, isShowToast stays false
        // for the life of this fragment.
        if (bluetoothName.contains("P99") && isShowToast){
            if (bean.electric<=30){
                vbToast("电量低于30%，请及时充电")
                isShowToast = false
            }
        }
    }

    fun runTime(time: Long){
        mDataBinding.tvTime.text = DateUtil.secondToMS(time)
    }

    /**
     * Maps the mode code to a label: 6 is spring-force mode, 8 is centrifugal mode, and any other
     * code falls back to standard mode.
     */
    private fun getModel(code: Int): String{
        return when(code){
            6 -> "弹簧力模式"
            8 -> "离心力模式"
            else -> "标准力模式"
        }
    }

    override fun viewModelSyn() = true

}
