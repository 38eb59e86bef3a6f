/*
 * Lists upgrade tasks, each with an HTML-formatted description and a submit button whose label and
 * opacity reflect completion; taps on tvSubmit go to the adapter's child-click listener.
 */
package com.evvevik.me.adapter

import android.os.Build
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.UpgradeTaskBean
import com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskItemBinding

class UpgradeTaskAdapter:BaseQuickAdapter<UpgradeTaskBean, BaseDataBindingHolder<MActivityMyGrowthUpgradeTaskItemBinding>>(R.layout.m_activity_my_growth_upgrade_task_item){

    init {
        addChildClickViewIds(R.id.tvSubmit)
    }

    override fun convert(
        holder: BaseDataBindingHolder<MActivityMyGrowthUpgradeTaskItemBinding>,
        item: UpgradeTaskBean
    ) {
        holder.dataBinding?.apply {

            // An isComplete of 0 means the task is open, so the button shows btnName at full
            // opacity. Any other value shows a fixed completed label at 40% opacity, and tvSubmit
            // still reports child clicks.
            if (item.isComplete == 0) {
                tvSubmit.text = item.btnName
                tvSubmit.alpha = 1f
            } else {
                tvSubmit.text = "已完成"
                tvSubmit.alpha = 0.4f
            }

            // The flags overload of Html.fromHtml exists only from API 24, so older devices use
            // the single-argument form.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(item.taskDesc, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(item.taskDesc)
            }

            tvContent.text = html

            bean = item

            executePendingBindings()
        }
    }
}
