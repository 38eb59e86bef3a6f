/*
 * Lets the user set a training target for one sport type, either by picking a preset on a ruler or
 * by typing a value into a dialog. The type is read from the arguments in initData before the lazy
 * targetNum array is first built. Slot 0 of that array holds the saved target when it is not a
 * preset, and "0" otherwise. The ruler listener and the dialog both write the choice into
 * tvTargetNum, which getValue converts.
 */
package com.evvevik.device.sportviews

import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.utils.mmkvGetTrainTarget
import com.evvevik.device.databinding.DFragmentDeviceNumBinding
import com.evvevik.device.dialog.TrainDistanceDialog
import com.evvevik.device.viewmodel.DeviceViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
设备模式-自定义目标
 */
class DeviceTargetNumFragment : VBFragment<DFragmentDeviceNumBinding, DeviceViewModel>(),OnClickListener {
    private var type : String = "" //运动类型
    //显示输入目标的dialog
    private val trainDistanceDialog by lazy {
        TrainDistanceDialog(mContext,type) {
            if(it.isNotEmpty()) {
                // A custom value replaces only slot 0, and the ruler is redrawn with the presets
                // unchanged.
                targetNum[0] = it
                mDataBinding!!.tvTargetNum.text = it
                mDataBinding!!.rulerViewNum.setDate(targetNum,0)
            }

        }
    }
    //预设的目标值
    private val dataSkipping = arrayOf("100", "150", "200", "300", "400", "500", "750", "1000")
    private val otherData = arrayOf("1.00","2.00","3.00","5.00","10.00","15.00","21.0975","42.195")
    //目标
    private val targetNum by lazy {
        var data = mmkvGetTrainTarget(type, 1).ifEmpty {
            "0"
        }
        if (type == "10"){
            val isInclude = dataSkipping.any { it.toDouble() == data.toDouble()}
            // For example, a saved value of "120" gives ["120","100",…], while a saved "150" gives
            // ["0","100","150",…].
            if (isInclude && data != "0") arrayOf("0", *dataSkipping) else arrayOf(data, *dataSkipping)
        }else{
            val isInclude = otherData.any { it.toDouble() == data.toDouble()}
            if (isInclude) arrayOf("0", *otherData) else arrayOf(data, *otherData)
        }
    }

    override fun initData() {
        type = arguments?.getString("DEVICE_TYPE", "") ?: ""
        mDataBinding!!.tvCustom.setOnClickListener(this)
        mDataBinding!!.tvUnit.text = if (type == "10")  "个" else "公里"
        var data = mmkvGetTrainTarget(type, 1).ifEmpty {
            "0"
        }
        //设置目标值
        mDataBinding!!.tvTargetNum.text = if (type == "10") (if (data == "0")  "300" else data )else (if (data == "0") "5.00" else data) //目标

        var selectPos = -1
        // With nothing saved, the middle index of the nine entries is 4, which is "300" for type
        // 10 and "5.00" otherwise, matching the default text.
        if (data != "0"){
            targetNum.forEachIndexed { index, s ->
                if (selectPos == -1 && s.toDouble() == data.toDouble()){
                    selectPos = index
                }
            }
        }else{
            selectPos = targetNum.size/2
        }

        mDataBinding!!.rulerViewNum.setDate(targetNum,targetNum.size/2)
        //首次滑到选中的情况
        lifecycleScope.launch {
            delay(500)
            // Scrolls to the saved target 500 ms after setDate has placed the ruler at the middle.
            mDataBinding!!.rulerViewNum.setScrollValue(selectPos)
        }
        //设置全马半马
        if (type == "2"){
            // The last two indexes are always "42.195" and "21.0975".
            val labelMap = hashMapOf(
                targetNum.size-1 to "全马",
                targetNum.size-2 to "半马",
            )
            mDataBinding!!.rulerViewNum.setLabelMap(labelMap)
        }
        mDataBinding!!.rulerViewNum.setValueChangeListener {
            // Ignores indexes past the end of the array.
            if (it < targetNum.size){
                mDataBinding!!.tvTargetNum.text = targetNum[it]
                Log.d("rulerViewNum", targetNum[it])
            }
        }
    }

    override fun createObserver() {

    }
    //单位是米或者个
    fun getValue() :Float{
        // A target of "5.00" gives 5000f, and a count keeps its own value.
        val unit =  if (type == "10") 1 else 1000
        return mDataBinding!!.tvTargetNum.text.toString().toFloat() * unit
    }
    override fun onClick(v: View) {
        when(v.id){
            mDataBinding!!.tvCustom.id -> {
                trainDistanceDialog.show(mDataBinding!!.tvTargetNum.text.toString())
            }
        }
    }
}
