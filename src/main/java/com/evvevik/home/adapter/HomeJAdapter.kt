/*
 * Binds each JCourseBean.Record to a course row: a cover rounded by 4 on every corner, the name,
 * and a description built as gradeDesc + " | " + courseTime + "分钟". For example, "L2" and 30 give
 * "L2 | 30分钟".
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.JCourseBean
import com.evvevik.home.databinding.HItemJadapterLayoutBinding
import com.v.base.utils.vbLoadRounded

class HomeJAdapter :
    BaseQuickAdapter<JCourseBean.Record, BaseDataBindingHolder<HItemJadapterLayoutBinding>>(R.layout.h_item_jadapter_layout){
    override fun convert(
        holder: BaseDataBindingHolder<HItemJadapterLayoutBinding>,
        item: JCourseBean.Record
    ) {
        holder.dataBinding?.apply {
            this.mIvCover.vbLoadRounded(item.cover,4,4,4,4)
            mNameTv.text = item.name
            mTvDesc.text = item.gradeDesc + " | " +item.courseTime + "分钟"
        }
    }

}
