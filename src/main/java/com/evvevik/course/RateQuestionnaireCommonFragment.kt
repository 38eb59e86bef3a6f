package com.evvevik.course

import com.evvevik.course.adapter.RateQuestionnaireCommonAdapter
import com.evvevik.course.bean.RateQuestionnaireBean
import com.evvevik.course.databinding.CFragmentRatequestionnairecommonBinding
import com.evvevik.course.viewmodel.RateQuestionnaireViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class RateQuestionnaireCommonFragment : VBFragment<CFragmentRatequestionnairecommonBinding, RateQuestionnaireViewModel> {

    constructor()

    /**
     * The bean is required before initData runs. It is only set through this constructor.
     */
    constructor(bean: RateQuestionnaireBean): this() {
        this.bean = bean
    }

    lateinit var bean: RateQuestionnaireBean

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.bean = bean
        mAdapter.vbLoad(bean.optionList)
    }

    override fun createObserver() {
    }

    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(RateQuestionnaireCommonAdapter()).apply {
            // Single choice: every option is cleared, then the tapped one is marked. The answers
            // are saved before advancing, so the choice survives reopening.
            vbConfig(onItemClick = { adapter, view, position ->
                bean.selectPosition = position
                bean.optionList.forEach {
                    it.isSelected = false
                }
                bean.optionList[position].isSelected = true
                (activity as RateQuestionnaireActivity).saveQuestions()
                notifyDataSetChanged()
                (activity as RateQuestionnaireActivity).nextQuestions()
            })
        }
    }
}
