/*
 * Binds questionnaire detail options into rows whose background and text color follow isSelected,
 * and hides the description view when the option has no title; the bean itself goes to the
 * layout's bindings.
 */
package com.evvevik.course.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import com.evvevik.course.databinding.CFragmentUserGuideQuestionCommonMultiItemBinding

class UserGuideQuestionnaireCommonAdapter :
    BaseQuickAdapter<UserGuideQuestionnaireBean.DetailBean, BaseDataBindingHolder<CFragmentUserGuideQuestionCommonMultiItemBinding>>(
        R.layout.c_fragment_user_guide_question_common_multi_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<CFragmentUserGuideQuestionCommonMultiItemBinding>,
        item: UserGuideQuestionnaireBean.DetailBean,
    ) {
        holder.dataBinding?.apply {
            this.bean = item
            // isSelected is nullable, so null counts as unselected, the same as false, for both
            // background and text color.
            this.tvContent.background =
                if (item.isSelected == true) context.getDrawable(R.drawable.c_shape_user_guide_question_common_check) else context.getDrawable(
                    R.drawable.c_shape_user_guide_question_common_uncheck
                )
            tvContent.setTextColor(context.resources.getColor(if (item.isSelected == true) R.color.blue_17 else R.color.black_4c))
            tvDesc.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            executePendingBindings()
        }
    }

    /**
     * Returning the position makes each row its own view type, so holders are not shared between
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
