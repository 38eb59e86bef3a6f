/*
 * Shows a popup list of equipment names, where the selected entry is drawn bold and darker.
 * setData fills the list, which builds the adapter on first use. Tapping a row changes the beans'
 * select flags, passes the tapped bean to the listener and then closes the popup.
 */
package com.evvevik.me.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.EquipmentBean
import com.evvevik.me.databinding.MDialogDataCenterDeviceSelectBinding
import com.evvevik.me.databinding.MDialogDataCenterDeviceSelectItemBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class DataCenterDeviceSelectDialog(private val mContext: Context) : PopupWindow(mContext) {
    /**
     * Stays null until set; a tap with no listener only updates the selection and dismisses.
     */
    var listener: ((pw: DataCenterDeviceSelectDialog, bean: EquipmentBean) -> Unit)? = null
    private val mDataBinding: MDialogDataCenterDeviceSelectBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.m_dialog_data_center_device_select,
            null,
            false
        )

    /**
     * Built lazily on first access, which setData triggers, so the click handler is attached
     * before any rows appear.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(adapter = MyDeviceSelectAdapter()).apply {
            vbConfig(onItemClick = { adapter, view, position ->
                (adapter as MyDeviceSelectAdapter).select(position)
                listener?.invoke(this@DataCenterDeviceSelectDialog, data[position] as EquipmentBean)
                dismiss()
            })
        }
    }

    init {
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it; the
        // transparent background keeps only the content visible.
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable(0))
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        contentView = mDataBinding.root
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setClickListener(listener: (pw: DataCenterDeviceSelectDialog, bean: EquipmentBean) -> Unit): DataCenterDeviceSelectDialog {
        this.listener = listener
        return this
    }

    fun setData(list: MutableList<EquipmentBean>) {
        mAdapter.vbLoad(list)
    }

    class MyDeviceSelectAdapter :
        BaseQuickAdapter<EquipmentBean, BaseDataBindingHolder<MDialogDataCenterDeviceSelectItemBinding>>(
            R.layout.m_dialog_data_center_device_select_item
        ) {
        override fun convert(holder: BaseDataBindingHolder<MDialogDataCenterDeviceSelectItemBinding>, item: EquipmentBean) {
            holder.dataBinding?.let {
                it.tvContent.text = item.name
                // A selected row gets the darker colour and bold type; the others get the lighter
                // colour and normal weight.
                it.tvContent.setTextColor(Color.parseColor(if (item.select) "#4C5362" else "#848A9B"))
                it.tvContent.setTypeface(Typeface.defaultFromStyle(if (item.select) Typeface.BOLD else Typeface.NORMAL))
                it.executePendingBindings()
            }
        }

        /**
         * Clears every flag before setting one, so at most one bean stays selected; an
         * out-of-range position throws before any redraw.
         */
        fun select(position: Int) {
            data.forEach {
                it.select = false
            }
            data[position].select = true
            // Redraws all rows because both the old and the new selected rows change.
            notifyDataSetChanged()
        }
    }
}
