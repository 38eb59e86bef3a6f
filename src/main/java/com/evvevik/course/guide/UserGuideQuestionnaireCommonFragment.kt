/*
 * Shows one guide questionnaire question as answer options, as a two-column multi-select grid when
 * answerNum is above 1 and a single-select list otherwise. The question comes from the "USER_INFO"
 * argument in initData. The adapter is built lazily on first use, when the fragment resumes. After
 * each tap and each resume, the host UserGuideActivity is told through canNext whether any option
 * is selected.
 */
package com.evvevik.course.guide

import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.adapter.UserGuideQuestionnaireCommonAdapter
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import com.evvevik.course.databinding.CFragmentUserGuideQuestionCommonBinding
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class UserGuideQuestionnaireCommonFragment : VBFragment<CFragmentUserGuideQuestionCommonBinding, BaseViewModel>() {
	private var bean: UserGuideQuestionnaireBean? = null

	override fun initData() {
		mDataBinding.v = this
		arguments?.run {
			// With arguments present but no bean, an empty bean is used; with no arguments at all,
			// bean stays null.
			bean = getSerializable("USER_INFO") as UserGuideQuestionnaireBean?
			if (bean == null) bean = UserGuideQuestionnaireBean()
		}
		mDataBinding.userBean = bean
	}

	/**
	 * Lazy, so the mode is chosen from bean after initData has set it.
	 */
	private val mAdapter by lazy {
		when {
			(bean?.answerNum ?: 1) > 1 -> {//多选
				mDataBinding.rvQuestion.vbGrid(UserGuideQuestionnaireCommonAdapter(), 2).apply {
					vbConfig(onItemClick = { _, _, position ->
						val posList = arrayListOf<Int>()
						(bean as UserGuideQuestionnaireBean).details?.forEachIndexed { i, bean ->
							if (bean.isSelected == true) {
								posList.add(i)
							}
						}
						if (posList.size >= (bean?.answerNum ?: 3) && !posList.contains(position)) {
							// Reached when the count has hit answerNum and the tapped item is
							// unselected, e.g. answerNum 3 with three picked; tapping a picked one
							// still deselects it.
							toast("最多选择三项答案")
							return@vbConfig
						}
						var canNext = false
						bean?.details?.let {
							for (i in it.indices) {
								if (i == position) it[position].isSelected = it[position].isSelected != true//选中状态反转
								if (it[i].isSelected == true) {
									canNext = true
								}
							}
							notifyItemChanged(position) //更新item UI
							(activity as UserGuideActivity).canNext(canNext)
						}
					})
				}
			}
			else -> {//单选
				mDataBinding.rvQuestion.vbLinear(UserGuideQuestionnaireCommonAdapter()).apply {
					vbConfig(onItemClick = { _, _, position ->
						var canNext = false
						bean?.details?.let {
							for (i in it.indices) {
								// The tapped item ends up as the only selected one, so canNext
								// becomes true for any tap on a non-empty list.
								it[i].isSelected = i == position//只选中点击项
								if (it[position].isSelected == true) {
									canNext = true
								}
							}
						}
						notifyDataSetChanged() //更新item UI
						(activity as UserGuideActivity).canNext(canNext)
					})
				}
			}
		}
	}

	override fun createObserver() {

	}

	override fun onFragmentResume() {
		super.onFragmentResume()
		loadDataCanNext()
	}

	private fun loadDataCanNext() {
		bean?.details?.let { list -> mAdapter.vbLoad(list) }
		(activity as UserGuideActivity).canNext(bean?.details?.find { it.isSelected == true } != null)//判断是否满足下一题条件
	}
}
