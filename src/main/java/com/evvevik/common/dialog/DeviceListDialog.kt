/*
 * Slides in from the right as a full-screen, undimmed panel listing bound devices. Callers fill
 * list through setData and may chain setClickListener and setShowHeartRateCoachDeviceTag before
 * showing. initData then loads list into the adapter, which is built lazily on first access.
 * Tapping a row records it as pressed, redraws every row so only that one is selected, and passes
 * its record to listener. DeviceListAdapter decides per row whether the merit and heart-rate coach
 * tags show.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.cc.control.bean.DeviceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.R
import com.evvevik.common.databinding.BaseDialogDeviceListBinding
import com.evvevik.common.databinding.BaseDialogDeviceListItemBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

/**
 * 查看绑定的设备列表
 */
class DeviceListDialog(mContext: Context) :
    VBDialog<BaseDialogDeviceListBinding>(mContext) {

    /**
     * Receives the tapped record; when null, a tap only moves the selection highlight.
     */
    var listener: ((DeviceListBean.Records) -> Unit)? = null
    /**
     * Mirrors the adapter's flag; convert reads the adapter's copy, not this one.
     */
    private var showHeartRateCoachDeviceTag = false

    open override fun initData() {
        mDataBinding.v = this
        // Loads the records collected through setData; this first access to adapter also runs its
        // lazy setup.
        adapter.vbLoad(list)

    }

    /**
     * Built on first use, once the binding exists: it gives the RecyclerView a divider of 8
     * without edge dividers and a linear layout, and yields the DeviceListAdapter.
     */
    private val adapter by lazy {
        mDataBinding.recyclerView
            .vbDivider {
                setDivider(8)
                setCludeVisible(false)
            }
            .vbLinear(
                DeviceListAdapter().apply {
                    // The tapped position indexes the dialog's list, so adapter rows must stay in
                    // the same order as list.
                    vbConfig(
                        onItemClick = { _, view, position ->
                            setPressPosition(position)
                            listener?.invoke(list[position])
                        })
                }
            )
    }
    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.RIGHT


    override fun useFullScreen() = true

    override fun useDim() = false

    /**
     * 是否显示心率教练设备标签
     */
    fun setShowHeartRateCoachDeviceTag(show: Boolean): DeviceListDialog {
        showHeartRateCoachDeviceTag = show
        adapter.showHeartRateCoachDeviceTag = show
        return this
    }

    val list = ArrayList<DeviceListBean.Records>()

    /**
     * Clears first, so repeated calls replace the records rather than append, and returns the
     * dialog for chaining.
     */
    fun setData(list: List<DeviceListBean.Records>) = apply {
        this.list.clear()
        this.list.addAll(list)
    }

    /**
     * Returns the live list itself, so caller changes affect what initData loads.
     */
    fun getData() = list

    //设置点击回调的监听
    fun setClickListener(listener: (DeviceListBean.Records) -> Unit) = apply {
        this.listener = listener
    }


    class DeviceListAdapter : BaseQuickAdapter<DeviceListBean.Records, BaseDataBindingHolder<BaseDialogDeviceListItemBinding>>(R.layout.base_dialog_device_list_item) {
        /**
         * 与 [setShowHeartRateCoachDeviceTag] 同步，用于心率教练标签是否展示
         */
        var showHeartRateCoachDeviceTag = false
        /**
         * -1 means nothing is pressed yet, so no row matches it in convert.
         */
        private var lastPressIndex = -1
        fun setPressPosition(position: Int) {
            // A repeat tap on the same row skips the full redraw.
            if (lastPressIndex != position) {
                lastPressIndex = position
                notifyDataSetChanged()
            }
        }

        override fun convert(holder: BaseDataBindingHolder<BaseDialogDeviceListItemBinding>, item: DeviceListBean.Records) {
            holder.dataBinding?.apply {
                bean = item
                // Only isMerit equal to 1 shows the merit label; every other value hides it.
                tvMerit.visibility = if (item.isMerit == 1) View.VISIBLE else View.GONE
                layoutHeartRateCoachTag.visibility =
                    if (showHeartRateCoachDeviceTag && item.isHeartRateControl) View.VISIBLE else View.GONE
                // The row's position is found with lastIndexOf. If two records compare equal, both
                // resolve to the later index, so only pressing that index highlights them.
                rlContent.isSelected = (data.lastIndexOf(bean) == lastPressIndex)
                // Applies the binding changes at once, so a recycled row does not briefly show the
                // previous record.
                executePendingBindings()
            }
        }
    }
}
