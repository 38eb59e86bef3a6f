/*
 * Collects height and weight for the questionnaire step and writes each pick into a
 * RateQuestionUserInfoBean shared with the host activity. After each pick it asks the host to save
 * and can enable its next button. initData fills the labels from the bean, and onFragmentResume
 * re-checks the button state. Each label tap opens a picker that is built on first use and preset
 * from the bean. Every cast assumes the host is a RateQuestionnaireActivity.
 */
package com.evvevik.course

import android.view.View
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.course.databinding.CFragmentRatequestionnaireuserinfoBinding
import com.evvevik.course.viewmodel.RateQuestionnaireViewModel
import com.v.base.VBFragment

class RateQuestionnaireUserInfoFragment : VBFragment<CFragmentRatequestionnaireuserinfoBinding, RateQuestionnaireViewModel>, View.OnClickListener {
    constructor() : super()
    /**
     * The no-arg constructor leaves bean unset; initData then takes the host's profile, the one
     * this constructor is given.
     */
    constructor(bean: RateQuestionUserInfoBean) : this() {
        this.bean = bean
    }
    override fun initData() {
        mDataBinding.setV(this)
        // The bean must be set here before any picker callback writes to it.
        if (!::bean.isInitialized) bean = (activity as RateQuestionnaireActivity).userInfoBean
        // Zero counts as unset, so the label stays empty.
        if (bean.height != 0f) {
            mDataBinding.tvHeight.text  = bean.height.toString() + "厘米"
        }
        if (bean.weight != 0f) {
            mDataBinding.tvWeight.text  = bean.weight.toString() + "公斤"
        }
        // Label text stands in for completion: both labels non-empty means both values are set.
        // This check only enables the button and never disables it.
        if (mDataBinding.tvHeight.text.isNotEmpty() && mDataBinding.tvWeight.text.isNotEmpty()) {
            (activity as RateQuestionnaireActivity).canNext(true)
        }
    }
    override fun onFragmentResume() {
        super.onFragmentResume()
        // Unlike initData, this also disables the button, so each return to the page re-checks
        // both labels.
        if (mDataBinding.tvHeight.text.isNotEmpty() && mDataBinding.tvWeight.text.isNotEmpty()) {
            (activity as RateQuestionnaireActivity).canNext(true)
        }else{
            (activity as RateQuestionnaireActivity).canNext(false)
        }
    }

    lateinit var bean: RateQuestionUserInfoBean
    private val pickerHeight: OptionPicker by lazy {
        var list = ArrayList<String>()
        // Builds 201 options, from "100" through "300" centimetres.
        for (i in 0..200) {
            list.add("${100 + i}")
        }
        requireActivity().vbOnConstellationPicker(list, "请选择身高", "厘米", object :
            OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String) {
                bean.height = item.toFloat()
                (activity as RateQuestionnaireActivity).saveUserInfo()
                // Whether the label reads "180.0cm" here or "180.0厘米" from initData, onClick cuts
                // at the dot and preselects "180".
                mDataBinding.tvHeight.text = "${item}.0cm"
                if (mDataBinding.tvWeight.getText().isNotEmpty()) {
                    (activity as RateQuestionnaireActivity).canNext(true)
                }
            }
        })
    }

    /**
     * Null when no context is attached at first use; onClick then skips both calls.
     */
    private val pickerWeight: WeightPickerDialog? by lazy {
        context?.let {
            WeightPickerDialog(
                it,
            ) { _, i, weight ->
                if (i == 1) {
                    // Only a callback flag of 1 stores the weight; any other value leaves the bean
                    // and label unchanged.
                    bean.weight = weight.toFloat()
                    (activity as RateQuestionnaireActivity).saveUserInfo()
                    mDataBinding.tvWeight.text = "${weight}公斤"
                    if (mDataBinding.tvHeight.getText().isNotEmpty()) {
                        (activity as RateQuestionnaireActivity).canNext(true)
                    }
                }
            }
        }
    }


    override fun createObserver() {

    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvHeight.id->{
                val height = mDataBinding.tvHeight.text.toString()
                // Preselect the integer part of the shown height, or 170 when none is set
                pickerHeight.setSelectedItem(if (bean.height==0f) "170" else height.substring(0, if (height.contains(".")) height.indexOf(".") else height.length))
                pickerHeight.show()
            }
            mDataBinding.tvWeight.id->{
                // Presets one decimal, e.g. 62.345 becomes "62.3"; an unset weight starts at
                // "50.0".
                var weight = if (bean.weight == 0f) "50.0" else String.format("%.1f", bean.weight)
                pickerWeight?.setValue(weight)
                pickerWeight?.show()
            }
        }
    }

}
