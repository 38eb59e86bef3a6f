/*
 * Binds collected-motion records to list rows, and the second text line depends on the
 * adapter-wide type value.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.CollectMotionBean
import com.evvevik.me.databinding.MFragmentCollectMotionItemBinding
import com.v.base.utils.vbLoad

class CollectMotionAdapter : BaseQuickAdapter<CollectMotionBean.Record,
        BaseDataBindingHolder<MFragmentCollectMotionItemBinding>>(R.layout.m_fragment_collect_motion_item) {

    /**
     * This value is shared by all rows: 2 shows the record's part, and any other value shows grade
     * and duration. Rows already bound keep their text, so callers must refresh the list after
     * changing it.
     */
    var type = 2

    override fun convert(
        holder: BaseDataBindingHolder<MFragmentCollectMotionItemBinding>,
        item: CollectMotionBean.Record
    ) {
        holder.dataBinding?.apply {
            ivCover.vbLoad(item.cover, 5)
            tvTitle.text = item.name
            if (type == 2) {
                tvMsg.text = item.part
            } else {
                tvMsg.text = "${item.gradeDesc} | ${item.duration}分钟"
            }
            executePendingBindings()

        }
    }
}
