/*
 * Binds each report link into a row that shows its meritRate both on a round progress view and as
 * percentage text, with the bean also handed to the layout's own bindings.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.view.TextColorSizeHelper
import com.evvevik.course.R
import com.evvevik.course.bean.PowerTestReportBean
import com.evvevik.course.databinding.CActivityPowerTestReportItemBinding

class PowerTestReportAdapter :
    BaseQuickAdapter<PowerTestReportBean.Catalogue.Link, BaseDataBindingHolder<CActivityPowerTestReportItemBinding>>(
        R.layout.c_activity_power_test_report_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CActivityPowerTestReportItemBinding>,
        item: PowerTestReportBean.Catalogue.Link,
    ) {
        holder.dataBinding?.apply {
            this.bean = item
            roundProgress.setProgress(item.meritRate, true)
            // A meritRate of 75 gives "75%"; that text, the size 10 and the "%" part go to
            // TextColorSizeHelper, whose result becomes the shown text.
            val progressValue = item.meritRate.toString() + "%"
            tvProgress.text =
                TextColorSizeHelper.getTextSpanSize(
                    context,
                    10,
                    progressValue,
                    "%"
                )
            executePendingBindings()
        }
    }
}
