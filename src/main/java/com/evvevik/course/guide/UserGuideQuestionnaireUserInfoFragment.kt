/*
 * Lets the user choose weight and height on two value pickers during a guide or questionnaire
 * flow. Each pick is written into a user-info bean from the arguments and shown in a text view.
 * initData binds the fragment, loads the bean, fills in defaults, wires the pickers and shows the
 * starting values. Whenever both texts are filled, the hosting activity is told it may advance,
 * and onFragmentResume sends that state again.
 */
package com.evvevik.course.guide

import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.RateQuestionnaireActivity
import com.evvevik.course.databinding.CFragmentUserGuideQuestionUserinfoBinding
import com.v.base.VBFragment

class UserGuideQuestionnaireUserInfoFragment :
    VBFragment<CFragmentUserGuideQuestionUserinfoBinding, BaseViewModel>() {


    private var userInfoBean : RateQuestionUserInfoBean? = null

    /**
     * Defaults of 160 and 50 fill a bean whose height or weight is zero, and are shown when there
     * is no bean.
     */
    private var height = 160f
    private var weight = 50f

    override fun createObserver() {

    }

    override fun initData() {
        mDataBinding.v = this
        val bundle = arguments
        if(bundle !=null){
            // A missing "USER_INFO" entry yields a new bean, but with no arguments the bean stays
            // null and picks only update these fields.
            userInfoBean = bundle.getSerializable("USER_INFO") as RateQuestionUserInfoBean?
            if (userInfoBean == null) {
                userInfoBean = RateQuestionUserInfoBean()
            }
        }

        // A bean without weight or height gets the defaults; values it already holds are kept.
        if (userInfoBean?.weight == 0f) userInfoBean?.weight = weight
        if (userInfoBean?.height == 0f) userInfoBean?.height = height

        mDataBinding.rvWeight.setValueChangeListener {
            userInfoBean?.weight = it
            weight = it
            mDataBinding.tvWeight.text = weight.toString()
            // Next is enabled once the other text also holds something; nothing here disables it.
            if(mDataBinding.tvHeight.text.isNotEmpty()){
                checkNext(true)
            }
        }

        mDataBinding.rvHeight.setValueChangeListener {
            userInfoBean?.height = it
            height = it
            mDataBinding.tvHeight.text = height.toString()
            if(mDataBinding.tvWeight.text.isNotEmpty()){
                checkNext(true)
            }
        }



        //默认值
        val weight = if(userInfoBean != null && userInfoBean?.weight != 0f) userInfoBean?.weight else weight
        // This local shadows the field. A bean whose weight was 0 now holds 50, so the text shows
        // "50.0".
        mDataBinding.tvWeight.text = weight.toString()

        val height = if(userInfoBean != null && userInfoBean?.height != 0f) userInfoBean?.height else height
        mDataBinding.tvHeight.text = height.toString()

        // Both texts come from toString, which never gives empty text, so next is enabled right
        // after setup.
        if(mDataBinding.tvWeight.text.isNotEmpty() && mDataBinding.tvHeight.text.isNotEmpty()){
            checkNext(true)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

        if(mDataBinding.tvHeight.text.isNotEmpty() && mDataBinding.tvWeight.text.isNotEmpty()){
            checkNext(true)
        }else{
            checkNext(false)
        }

    }

    /**
     * Only the two known host activities are told; any other host is ignored.
     */
    private fun checkNext(isCheck : Boolean){
        if(activity is UserGuideActivity) {
            (activity as UserGuideActivity).canNext(isCheck)
        }else if(activity is RateQuestionnaireActivity){
            (activity as RateQuestionnaireActivity).canNext(isCheck)
        }
    }
}
