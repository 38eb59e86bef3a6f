/*
 * Collects a user's sex and birthday for a questionnaire and writes each choice into a
 * RateQuestionUserInfoBean taken from the fragment arguments. initData must run first, because it
 * fills the bean and binds the views. After that, the radio group listener and the lazily built
 * date picker update the bean and the labels. The host activity, either UserGuideActivity or
 * RateQuestionnaireActivity, is told whether it can go to the next step, and only
 * RateQuestionnaireActivity is asked to save the user info.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.common.utils.vbShowYearMonthDayPicker
import com.evvevik.course.databinding.CFragmentRatequestionnairegenderandbirthBinding
import com.evvevik.course.guide.UserGuideActivity
import com.evvevik.course.viewmodel.RateQuestionnaireViewModel
import com.v.base.VBFragment

class RateQuestionnaireGenderAndBirthFragment :
    VBFragment<CFragmentRatequestionnairegenderandbirthBinding, RateQuestionnaireViewModel>(),
    View.OnClickListener {

    /**
     * Stays null when the fragment has no arguments, and every later write through it is then
     * skipped.
     */
    private var bean: RateQuestionUserInfoBean? = null

    /**
     * Built on the first birthday click and reused after that; its callback joins the picked parts
     * with hyphens in year-month-day order, shows the result and enables the next step.
     */
    private val pickerDate by lazy {
        requireActivity().vbShowYearMonthDayPicker { y, m, d ->
            val birthday = String.format("%s-%s-%s", y, m, d)
            bean?.birthday = birthday
            mDataBinding.tvBirth.text = birthday
            if (activity is UserGuideActivity){
                (activity as UserGuideActivity).canNext(true)
            }else if (activity is RateQuestionnaireActivity){
                (activity as RateQuestionnaireActivity).canNext(true)
                (activity as RateQuestionnaireActivity).saveUserInfo()
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        arguments?.let {
            // A missing or null USER_INFO value falls back to a new empty bean.
            bean = it.getSerializable("USER_INFO") as RateQuestionUserInfoBean? ?: RateQuestionUserInfoBean()
        }
        mDataBinding.tvTitle.text = getTitle()
        mDataBinding.tvTitleDesc.text = getTitleDesc()
        mDataBinding.cbMen.isChecked = bean?.sex == 1
        mDataBinding.cbWoman.isChecked = bean?.sex == 2
        mDataBinding.tvBirth.text = bean?.birthday
        // Any checked id other than the men button is stored as sex 2; unlike the picker, this
        // listener never changes whether the host can go next.
        mDataBinding.rg.setOnCheckedChangeListener { _, checkedId ->
            bean?.sex = if (checkedId == mDataBinding.cbMen.id) 1 else 2
            if (activity is RateQuestionnaireActivity){
                (activity as RateQuestionnaireActivity).saveUserInfo()
            }
        }
    }

    override fun createObserver() {
    }

    private fun getTitle(): String {
        if (activity is UserGuideActivity) return "了解你的健身需求和身体情况\n高效燃脂事半功倍"
        // This host and any other host get the same greeting with the current user's nickname.
        if (activity is RateQuestionnaireActivity) return "Hello,热爱运动的" + CommonApp.getInstance().userInfoBean.userBasicDataDTO.nickname + "\n欢迎使用心率智控模式！"
        return "Hello,热爱运动的" + CommonApp.getInstance().userInfoBean.userBasicDataDTO.nickname + "\n欢迎使用心率智控模式！"
    }

    private fun getTitleDesc(): String {
        if (activity is UserGuideActivity) return "填写真实信息以更精准的计算热量及推荐课程"
        return "为了科学地达到最佳燃脂效果，请严谨认真地填写\n以下问题"
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Next is enabled only when a sex box is checked and the birthday label is not empty, so
        // each resume brings the host's state back in line with the views.
        if ((mDataBinding.cbMen.isChecked || mDataBinding.cbWoman.isChecked) && mDataBinding.tvBirth.text.isNotEmpty()){
            if (activity is UserGuideActivity){
                (activity as UserGuideActivity).canNext(true)
            }else if (activity is RateQuestionnaireActivity){
                (activity as RateQuestionnaireActivity).canNext(true)
            }
        }else{
            if (activity is UserGuideActivity){
                (activity as UserGuideActivity).canNext(false)
            }else if (activity is RateQuestionnaireActivity){
                (activity as RateQuestionnaireActivity).canNext(false)
            }
        }
    }
    override fun onClick(v: View) {
        // The stored birthday is parsed with DateUtil.DEL_FORMAT_DATE1; with no bean, setDate
        // receives null.
        if (v.id == mDataBinding.tvBirth.id) {
            // An empty birthday opens the picker at 2000-1-1
            pickerDate.setDate(bean?.birthday?.ifEmpty { "2000-1-1" }?.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1))
            pickerDate.show()
        }
    }
}
