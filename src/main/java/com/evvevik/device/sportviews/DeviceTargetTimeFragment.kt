/*
 * Lets the user set a training time target, either from a ruler of preset durations or from a time
 * picker. onCreateView reads the device type, loads the saved target and seeds both the label and
 * the ruler. Ruler scrolls and picker choices both write the label, and getValue reads it back as
 * seconds. Slot 0 of the ruler list is kept for a custom or saved time, which the picker
 * overwrites.
 */
package com.evvevik.device.sportviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.view.TimePickerView
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.mmkvGetTrainTarget
import com.evvevik.device.databinding.DFragmentDeviceNumBinding
import com.evvevik.device.util.pickerTime
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceTargetTimeFragment : Fragment(), View.OnClickListener {

    private var type = ""
    private lateinit var mViewBinding: DFragmentDeviceNumBinding
    /**
     * Created on first click with the label's time at that moment, and onClick sets the date again
     * before every show.
     */
    private val picker: TimePickerView by lazy {
        requireContext().pickerTime(DateUtil.getCalendar(mViewBinding.tvTargetNum.text.toString()), ::pickerListener)
    }

    private val timeData = arrayOf(
        "00:05:00",
        "00:10:00",
        "00:15:00",
        "00:20:00",
        "00:25:00",
        "00:30:00",
        "00:35:00",
        "00:40:00"
    )

    //已选目标
    private val targetTime by lazy {
        // Reads type, so it must first be touched after onCreateView assigns type. A saved value
        // that is not a preset takes slot 0, so "00:07:00" gives nine entries starting with it; a
        // preset or empty value leaves "00:00:00" there.
        val selectTime1 = mmkvGetTrainTarget(type, 2).ifEmpty {
            "00:00:00"
        }
        if (selectTime1 in timeData) arrayOf("00:00:00", *timeData) else arrayOf(
            selectTime1,
            *timeData
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments?.getString("DEVICE_TYPE", "") ?: ""
        mViewBinding = DFragmentDeviceNumBinding.inflate(inflater, container, false)
        val selectTime = mmkvGetTrainTarget(type, 2).ifEmpty {
            "00:00:00"
        }
        mViewBinding.tvTargetNum.text = selectTime
        mViewBinding.rulerViewNum.setDate(targetTime,targetTime.size / 2)
        // A saved preset maps to its shifted index, so "00:10:00" is index 2; with nothing saved
        // the ruler centres on 9 / 2 = 4, which is "00:20:00".
        val pos = if(selectTime != "00:00:00"){ targetTime.indexOf(selectTime) }else{ targetTime.size / 2 }
        lifecycleScope.launch {
            delay(500)
            // The scroll waits 500 ms on the fragment's lifecycle scope instead of running inside
            // onCreateView.
            mViewBinding.rulerViewNum.setScrollValue(pos)
        }
        mViewBinding.rulerViewNum.setValueChangeListener { v ->
            if (v < targetTime.size) {
                // Indices past the end of the list are ignored.
                mViewBinding.tvTargetNum.text = targetTime[v]
            }
        }
        mViewBinding.tvCustom.setOnClickListener(this)
        return mViewBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            mViewBinding.tvCustom.id -> {
                picker.setDate(DateUtil.getCalendar(mViewBinding.tvTargetNum.text.toString()))
                picker.show()
            }
        }
    }

    fun getValue(): Float {
        // Seconds parsed from the label, so the result follows the last ruler or picker change;
        // the activity treats 0 as no target.
        return DateUtil.getSeconds(mViewBinding.tvTargetNum.text.toString())
    }

    private fun pickerListener(date: Date, v: View?) {
        val tvTime = DateUtil.getTimeSeconds(date)
        mViewBinding.tvTargetNum.text = tvTime
        // The custom time replaces reserved slot 0 and the ruler moves to it, so the choice stays
        // selected.
        targetTime[0] = tvTime
        mViewBinding.rulerViewNum.setDate(targetTime,0)
    }

}
