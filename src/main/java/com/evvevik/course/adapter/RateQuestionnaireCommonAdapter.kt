/*
 * Binds questionnaire options to rows and draws each row as checked or unchecked from its
 * isSelected flag.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.RateQuestionnaireBean
import com.evvevik.course.databinding.CFragmentRatequestionnairecommonItemBinding

class RateQuestionnaireCommonAdapter:
    BaseQuickAdapter<RateQuestionnaireBean.RateQuestionnaireOption, BaseDataBindingHolder<CFragmentRatequestionnairecommonItemBinding>>(R.layout.c_fragment_ratequestionnairecommon_item,
        null) {
    override fun convert(holder: BaseDataBindingHolder<CFragmentRatequestionnairecommonItemBinding>, item: RateQuestionnaireBean.RateQuestionnaireOption) {
        holder.dataBinding?.apply {
            bean = item
            // Both the background and the text colour follow isSelected, so changing the flag and
            // rebinding the row is enough to show the new state.
            cb.background =
                context.getDrawable(if (item.isSelected) R.drawable.c_shape_question_common_check else R.drawable.c_shape_question_common_uncheck)
            cb.setTextColor(Color.parseColor(if (item.isSelected) "#ffffff" else "#4C5362"))
            executePendingBindings()
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
