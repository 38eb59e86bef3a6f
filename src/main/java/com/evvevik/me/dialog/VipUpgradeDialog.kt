/*
 * Shows a bottom-anchored dialog listing membership products in a vertical list, where tapping a
 * row makes it the single checked product and passes it to a callback set by the caller. Selection
 * is stored in each product's isChecked flag, which the adapter reads to pick the row's icon and
 * price color. initData first reads the lazy adapter and loads the list, and the close view
 * dismisses the dialog.
 */
package com.evvevik.me.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.databinding.MDialogVipUpgradeBinding
import com.evvevik.me.databinding.MDialogVipUpgradeItemBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class VipUpgradeDialog(mContext: Context, private val list: ArrayList<MemberProductBean.Ordinary>) :
    VBDialog<MDialogVipUpgradeBinding>(mContext), View.OnClickListener {

    /**
     * Built on first access in initData, once the binding exists; the cast assumes vbLinear
     * returns the MyAdapter it was given.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView
            .vbDivider { setDivider(34) }
            .vbLinear(MyAdapter())
            .apply {
                vbConfig(
                    onItemClick = { a, _, p ->
                        // Mark the tapped product as the only selected one and report it
                        val select = (a as MyAdapter).select(p)
                        listener?.invoke(this@VipUpgradeDialog, select)
                    }
                )
            } as MyAdapter
    }

    /**
     * Stays null until setClickListener is called; taps still move the selection but report
     * nothing.
     */
    private var listener: ((VipUpgradeDialog, MemberProductBean.Ordinary) -> Unit)? = null

    /**
     * Returns the dialog so it can be chained before showing.
     */
    fun setClickListener(listener: ((VipUpgradeDialog, MemberProductBean.Ordinary) -> Unit)): VipUpgradeDialog {
        this.listener = listener
        return this
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
        mAdapter.vbLoad(list)
    }

    class MyAdapter :
        BaseQuickAdapter<MemberProductBean.Ordinary, BaseDataBindingHolder<MDialogVipUpgradeItemBinding>>(R.layout.m_dialog_vip_upgrade_item) {
        override fun convert(
            holder: BaseDataBindingHolder<MDialogVipUpgradeItemBinding>,
            item: MemberProductBean.Ordinary
        ) {
            holder.dataBinding?.apply {
                bean = item
                ivSelect.setImageResource(
                    if (item.isChecked) R.mipmap.m_icon_vip_upgrade_item_on else
                        R.mipmap.m_icon_vip_upgrade_item_off
                )
                tvVipDayPrice.text = "每日仅需￥${item.dailyStartPrice}"
                if (item.isChecked) {
                    tvVipDayPrice.setTextColor(Color.parseColor("#ff804E13"))
                } else {
                    tvVipDayPrice.setTextColor(Color.parseColor("#ff848A9B"))
                }
                executePendingBindings()
            }
        }

        /**
         * Clears every flag before setting one, so only one row is ever checked; e.g. with row 0
         * checked, select(2) unchecks 0 and checks 2, and the full refresh redraws both rows.
         */
        fun select(position: Int): MemberProductBean.Ordinary {
            for (i in data) {
                i.isChecked = false
            }
            data[position].isChecked = true
            notifyDataSetChanged()
            return data[position]
        }

    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivClose.id) {
            dismiss()
        }
    }

}
