/*
 * Shows metric tiles, each with a value and a label at per-item text sizes in sp. Callers can
 * patch one tile's value by key without reloading the list.
 */
package com.evvevik.device.adapter

import android.util.TypedValue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.DeviceMetricItem
import com.evvevik.device.databinding.DItemDeviceMetricBinding

class DeviceMetricAdapter: BaseQuickAdapter<DeviceMetricItem, BaseDataBindingHolder<DItemDeviceMetricBinding>>(
    R.layout.d_item_device_metric
) {

    /**
     * Finds the first item whose key matches, then returns without redrawing if no key matches or
     * the value is already equal, so repeated identical readings cause no refresh. Example: with
     * items keyed "a" and "b", updateValue("b", "72") while b holds "70" stores "72" and refreshes
     * position 1 only.
     */
    fun updateValue(key: String, value: String) {
        var index = -1
        for (i in data.indices) {
            if (data[i].key == key) {
                index = i
                break
            }
        }
        if (index < 0) return
        if (data[index].value == value) return
        data[index].value = value
        notifyItemChanged(index)
    }

    override fun convert(holder: BaseDataBindingHolder<DItemDeviceMetricBinding>, item: DeviceMetricItem) {
        holder.dataBinding?.apply {
            tvValue.text = item.value
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.valueTextSizeSp)
            tvLabel.text = item.label
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.labelTextSizeSp)
            executePendingBindings()
        }
    }

}
