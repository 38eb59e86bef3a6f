/*
 * Binds each share data item to its row by handing the whole item to the data binding, which fills
 * the views, then applies the binding at once.
 */
package com.evvevik.share.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.share.R
import com.evvevik.share.bean.DataShareBean
import com.evvevik.share.databinding.SLayoutReportDefaultItemBinding

/**
 * 默认分享界面
 */
class DefaultShareAdapter :
    BaseQuickAdapter<DataShareBean, BaseDataBindingHolder<SLayoutReportDefaultItemBinding>>(
        R.layout.s_layout_report_default_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<SLayoutReportDefaultItemBinding>,
        item: DataShareBean
    ) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            dataBinding.bean = item

            // Applying now rather than on the next frame keeps a recycled row from briefly showing
            // its previous item.
            dataBinding.executePendingBindings()
        }
    }
}
