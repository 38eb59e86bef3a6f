/*
 * Shows one question's options as a centred, wrapping set of items and records a single choice on
 * that question. The question comes either from the constructor or, after the fragment is
 * recreated, from the JSON kept in its arguments; initData restores it before it wires the
 * adapter. A click marks just one option as selected, stores its position as a string in
 * selectPosition and tells the hosting PowerTestQuestionActivity to allow moving on.
 */
package com.evvevik.course.powertest

import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSON
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evvevik.course.adapter.PowerTestQuestionCommonAdapter
import com.evvevik.course.bean.PowerTestQuestionBean
import com.evvevik.course.databinding.CFragmentPowerQuestionCommonBinding
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.v.base.VBFragment

class PowerQuestionCommonFragment(): VBFragment<CFragmentPowerQuestionCommonBinding, PowerTestViewModel>() {

    private lateinit var bean: PowerTestQuestionBean.Question
    val adapter: PowerTestQuestionCommonAdapter by lazy {
        PowerTestQuestionCommonAdapter()
    }

    /**
     * Only this constructor sets bean; it also keeps the question in the arguments, from which
     * initData reads it back when the system recreates the fragment through the no-arg constructor.
     */
    constructor(bean: PowerTestQuestionBean.Question) : this() {
        this.bean = bean
        arguments = bundleOf("question" to JSON.toJSONString(bean))
    }

    override fun initData() {
        // Exposes this fragment to layout binding expressions as v.
        mDataBinding.v = this
        // requireArguments throws when the fragment has no arguments; the "question" key matches
        // the one written by the constructor.
        if (!::bean.isInitialized) bean = JSON.parseObject(requireArguments().getString("question"), PowerTestQuestionBean.Question::class.java)

        // Vertical scrolling is turned off, so the items only wrap into rows inside the list's own
        // bounds.
        val layoutManager = object : FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // At most two lines of options are laid out.
        layoutManager.maxLine = 2
        layoutManager.justifyContent = JustifyContent.CENTER

        mDataBinding.recyclerView.layoutManager = layoutManager // 设置 RecyclerView 布局管理器
        mDataBinding.recyclerView.adapter = adapter // 设置 Adapter
        if (::bean.isInitialized){
            adapter.setList(bean.options)
            // The click handler casts the activity to PowerTestQuestionActivity, which throws if
            // the fragment is hosted by any other activity.
            adapter.setOnItemClickListener { adapter, view, position ->
                bean.selectPosition = position.toString()
                // Clearing every flag before setting the clicked one keeps exactly one option
                // selected.
                bean.options.forEach { it.isSelected = false }
                bean.options[position].isSelected = true
                // Rebinds every row so that the previously selected option is drawn unselected.
                adapter.notifyDataSetChanged()
                (activity as PowerTestQuestionActivity).canNext(true)
            }
        }
    }

    override fun createObserver() {

    }
}
