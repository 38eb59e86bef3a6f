package com.evvevik.course

import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSON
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
     * The bean is required before initData runs. It is only set through this constructor, which
     * also keeps it in the arguments; initData reads it back from there when the system recreates
     * the fragment through the no-arg constructor.
     */
    constructor(bean: RateQuestionnaireBean): this() {
        this.bean = bean
        arguments = bundleOf("bean" to JSON.toJSONString(bean))
    }

    lateinit var bean: RateQuestionnaireBean

    override fun initData() {
        mDataBinding.v = this
        if (!::bean.isInitialized) bean = JSON.parseObject(requireArguments().getString("bean"), RateQuestionnaireBean::class.java)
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
