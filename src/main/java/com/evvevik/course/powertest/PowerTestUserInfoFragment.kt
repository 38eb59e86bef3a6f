/*
 * Shows and edits the user's sex, height and weight as one step of the power test question flow.
 * initData fills the labels from the shared UserInfoBean and uses sex-based defaults when height
 * or weight is 0. Tapping the sex, height or weight row opens a dialog. Each choice updates its
 * label, uploads through PowerTestViewModel, and writes the bean only in the upload callback. The
 * host PowerTestQuestionActivity enables Next once a nonzero sex is stored.
 */
package com.evvevik.course.powertest

import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.course.R
import com.evvevik.course.databinding.CFragmentPowerTestUserInfoBinding
import com.evvevik.course.dialog.PowerTestHeightDialog
import com.evvevik.course.dialog.PowerTestSexDialog
import com.evvevik.course.dialog.PowerTestWeightDialog
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.v.base.VBFragment

class PowerTestUserInfoFragment : VBFragment<CFragmentPowerTestUserInfoBinding, PowerTestViewModel>(),
    View.OnClickListener {
    /**
     * Read lazily on first access, and every upload callback below writes back into it.
     */
    val bean: UserInfoBean by lazy { CommonApp.instance.getUserInfoBean() }

    override fun createObserver() {}

    override fun initData() {
        mDataBinding.v = this
        // A chosen sex is shown at 30sp and the "请选择" prompt at 20sp.
        mDataBinding.tvSex.setTextSize(if (bean.userBasicDataDTO.sex == 1 || bean.userBasicDataDTO.sex == 2) 30F else 20F)
        mDataBinding.tvSex.text =
            if (bean.userBasicDataDTO.sex == 1) "男" else if (bean.userBasicDataDTO.sex == 2) "女" else "请选择"
        mDataBinding.tvWeight.text =
            if (bean.userHealthDataDTO.weight != 0f) bean.userHealthDataDTO.weight.toString() else if (bean.userBasicDataDTO.sex == 1) "70.0" else if (bean.userBasicDataDTO.sex == 2) "50.0" else "55.0"
        mDataBinding.tvHeight.text =
            if (bean.userHealthDataDTO.height != 0f) bean.userHealthDataDTO.height.toString() else if (bean.userBasicDataDTO.sex == 1) "175.0" else if (bean.userBasicDataDTO.sex == 2) "160.0" else "170.0"
        // When no sex is chosen, resource id 0 leaves the icon empty.
        mDataBinding.ivSexIcon.setImageResource(
            if (bean.userBasicDataDTO.sex == 1) R.mipmap.icon_men_unselected else if (bean.userBasicDataDTO.sex == 2) R.mipmap.icon_women_unselected else 0
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        (activity as PowerTestQuestionActivity).canNext(bean.userBasicDataDTO.sex != 0)
    }

    fun nextClick() {
        // Runs only while height or weight is still unset, so it uploads whatever the labels show,
        // possibly the initData defaults.
        if (bean.userHealthDataDTO.height == 0f || bean.userHealthDataDTO.weight == 0f) {
            mViewModel.uploadUserInfo(
                mapOf("weight" to mDataBinding.tvWeight.text, "height" to mDataBinding.tvHeight.text)
            ) {
                bean.userHealthDataDTO.weight = mDataBinding.tvWeight.text.toString().toFloat()
                bean.userHealthDataDTO.height = mDataBinding.tvHeight.text.toString().toFloat()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.rlSex.id) {
            PowerTestSexDialog(
                mContext,
                if (mDataBinding.tvSex.text == "男") 1 else if (mDataBinding.tvSex.text == "女") 2 else 0
            ).setClickListener { position ->
                mDataBinding.tvSex.textSize = 30f
                mDataBinding.tvSex.text = if (position == 1) "男" else if (position == 2) "女" else ""
                mDataBinding.ivSexIcon.setImageResource(
                    if (position == 1) R.mipmap.icon_men_unselected else R.mipmap.icon_women_unselected
                )
                // The bean and the Next button change only after this upload succeeds, so the
                // label can run ahead of the stored sex.
                mViewModel.uploadUserSex(position) {
                    bean.userBasicDataDTO.sex = position
                    (activity as PowerTestQuestionActivity).canNext(true)
                }
            }.show()
        } else if (v.id == mDataBinding.rlHeight.id) {
            // A "0.0" label opens the picker at 160.0 instead.
            val value = if (mDataBinding.tvHeight.text != "0.0") mDataBinding.tvHeight.text.toString() else "160.0"
            pickerHeight?.setValue(value)
            pickerHeight?.show()
        } else if (v.id == mDataBinding.rlWeight.id) {
            val value = if (mDataBinding.tvWeight.text != "0.0") mDataBinding.tvWeight.text.toString() else "50.0"
            pickerWeight?.setValue(value)
            pickerWeight?.show()
        }
    }

    /**
     * Built on first use, and null if the fragment has no context at that point, in which case the
     * ?. calls in onClick do nothing.
     */
    private val pickerWeight by lazy {
        context?.let {
            PowerTestWeightDialog(it) { id, value ->
                if (id == 1) {
                    mDataBinding.tvWeight.text = value
                    mViewModel.uploadUserInfo("weight", value) {
                        bean.userHealthDataDTO.weight = value.toFloat()
                    }
                }
            }
        }
    }

    /**
     * Works like pickerWeight but for height, updating tvHeight and the bean's height.
     */
    private val pickerHeight by lazy {
        context?.let {
            PowerTestHeightDialog(it) { id, value ->
                if (id == 1) {
                    mDataBinding.tvHeight.text = value
                    mViewModel.uploadUserInfo("height", value) {
                        bean.userHealthDataDTO.height = value.toFloat()
                    }
                }
            }
        }
    }
}
