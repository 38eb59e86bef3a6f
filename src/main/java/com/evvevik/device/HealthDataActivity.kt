/*
 * Shows the signed-in user's health data and lets them edit it before saving. On each resume the
 * view model loads the data, and the bean observer fills the labels from userHealth. It also asks
 * for adverts when isBindScale is not 1, and the banner observer shows the first advert. Each edit
 * dialog, once confirmed, writes its value into map and updates its label. Submit hands map to
 * pushData and reloads on success, so server values replace the edited labels.
 */
package com.evvevik.device

import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.HeightPickerDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.toast
import com.evvevik.device.databinding.DActivityHealthDataBinding
import com.evvevik.device.dialog.AlterDialog
import com.evvevik.device.viewmodel.HealthDataViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * Acts as its own View.OnClickListener. initData hands it to the layout as v, and every editable
 * row and the submit button route through onClick.
 */
class HealthDataActivity : VBActivity<DActivityHealthDataBinding, HealthDataViewModel>(),
    View.OnClickListener {

    // Picker option: 0 = cancel, 1 = confirm
    private val heightDialog by lazy {
        // Created on first use and then reused, so later openings show the same dialog instance,
        // primed by setValue in onClick.
        HeightPickerDialog(mContext) { _, opt, value ->
            when (opt) {
                0 -> {
                    tagClick("btn_profile_healthdata_height_edit_cancel")
                }
                1 -> {
                    tagClick("btn_profile_healthdata_height_edit_confirm")
                    mDataBinding.tvHeight.text = "%s厘米".format(value)
                    // Stripping ".0" turns a picked "170.0" into "170" before it is queued for
                    // saving. The label above keeps the raw picked text.
                    map["height"] = value.replace(".0", "")
                    // Drops the stored entry under a key built from the current account id
                    // whenever a height is confirmed.
                    SPUtils.RemoveValue("sp_rate_user_info${CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId}")
                }
            }
        }
    }
    private val weightDialog by lazy {
        WeightPickerDialog(mContext) { _, opt, value ->
            when (opt) {
                0 -> {
                    tagClick("btn_profile_healthdata_weight_edit_cancel")
                }
                1 -> {
                    tagClick("btn_profile_healthdata_weight_edit_confirm")
                    mDataBinding.tvWeight.text = "%s公斤".format(value)
                    map["weight"] = value.replace(".0", "")
                    SPUtils.RemoveValue("sp_rate_user_info${CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId}")
                }
            }
        }
    }
    /**
     * A second WeightPickerDialog instance, so the target weight keeps its own picker state apart
     * from the current weight picker.
     */
    private val weightTargetDialog by lazy {
        WeightPickerDialog(mContext) { _, opt, value ->
            when (opt) {
                0 -> {
                    tagClick("btn_profile_healthdata_weight_edit_cancel")
                }
                1 -> {
                    tagClick("btn_profile_healthdata_weight_edit_confirm")
                    mDataBinding.tvWeightTarget.text = "%s公斤".format(value)
                    // Saved under "targetWeight" with the same ".0" stripping as height and
                    // weight.
                    map["targetWeight"] = value.replace(".0", "")
                    SPUtils.RemoveValue("sp_rate_user_info${CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId}")
                }
            }
        }
    }
    /**
     * Collects confirmed edits by field name until submit passes them to pushData. A field edited
     * twice keeps only its last value.
     */
    private val map = hashMapOf<String, String>()

    override fun toolBarTitle(
        title: String,
        @ColorInt titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Passes the string-resource title to the base class in place of the title argument,
        // keeping the other arguments as given.
        super.toolBarTitle(
            getString(R.string.d_string_healthdata_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so data changed elsewhere is reloaded when the user
        // returns.
        mViewModel.getData(Utils.getVerName(mContext))
    }

    override fun createObserver() {
        mViewModel.bean.observe(this) {
            // The advert request is made only when isBindScale differs from 1. With 1, bannerBean
            // is not requested here, and the advert layout stays as it was.
            if (it.isBindScale != 1) {
                mViewModel.getAdvert()
            }
            it.userHealth?.apply {
                // Text fields compare against the string "0": a height of "0" shows the
                // placeholder text, while "175" shows "175厘米".
                mDataBinding.tvHeight.text =
                    if (TextUtils.equals(height, "0")) "未设置" else "${height}厘米"
                mDataBinding.tvWeight.text =
                    if (TextUtils.equals(weight, "0")) "未设置" else "${weight}公斤"
                mDataBinding.tvWeightTarget.text =
                    if (TextUtils.equals(targetWeight, "0")) "未设置" else "${targetWeight}公斤"
                mDataBinding.tvBMI.text = if (TextUtils.equals(bmi, "0")) "未设置" else "$bmi"
                // Numeric fields use a not-positive test instead. A bodyFatRate of 0.0 shows the
                // placeholder, while 18.5 shows "18.5%".
                mDataBinding.tvFat.text =
                    if (0.0 >= bodyFatRate) "未设置" else "${bodyFatRate}%"
                mDataBinding.tvBpm.text =
                    if (0 >= restRate) "未设置" else "${restRate} bpm"
                // Max and reserve rates show "--" rather than the placeholder text when they are 0
                // or below.
                mDataBinding.tvBpmMax.text =
                    if (0 >= maxRate) "--" else "${maxRate} bpm"
                mDataBinding.tvReserveHeart.text =
                    if (0 >= reserveRate) "--" else "${reserveRate} bpm"
                // The callback's it is the text produced for injuredPart, not the outer bean.
                mViewModel.getInjuredPartValues(injuredPart){
                    mDataBinding.tvData.text = it
                }
            }
        }
        mViewModel.bannerBean.observe(this) {
            // Only adverts[0] is shown. An empty list leaves layoutAdvert's visibility untouched.
            if (it.adverts.isNotEmpty()) {
                mDataBinding.layoutAdvert.vbVisible()
                val advert = it.adverts[0]
                mDataBinding.ivCover.vbLoad(advert.image)
                mDataBinding.tvTitle.text = advert.title
                mDataBinding.tvInfo.text = advert.remark
                mDataBinding.tvAdvertClick.setOnClickListener {
                    IntentApp.bannerIntent(mContext, advert)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.layoutPart.id -> {
                FlutterUtils.startPartHurt(this)
            }
            mDataBinding.layoutHeight.id -> {
                // Each row opens its dialog only when the bean and its userHealth are loaded.
                // Before that, a click does nothing.
                mViewModel.bean.value?.userHealth?.apply {
                    tagClick("btn_profile_healthdata_height")
                    heightDialog.setValue(height)
                    heightDialog.show()
                }
            }
            mDataBinding.layoutWeight.id -> {
                mViewModel.bean.value?.userHealth?.apply {
                    tagClick("btn_profile_healthdata_weight")
                    weightDialog.setValue(weight)
                    weightDialog.show()
                }
            }
            mDataBinding.layoutWeightTarget.id -> {
                mViewModel.bean.value?.userHealth?.apply {
                    weightTargetDialog.setValue(targetWeight)
                    weightTargetDialog.show()
                }
            }
            mDataBinding.layoutFat.id -> {
                mViewModel.bean.value?.userHealth?.apply {
                    // Type 6 is passed both to the constructor and to initValue. The current
                    // bodyFatRate is given as the starting text.
                    val dialog = AlterDialog(mContext, 6)
                    dialog.initValue(
                        6,
                        "请输入体脂率",
                        "体脂率(0~100)",
                        "%",
                        "${bodyFatRate}"
                    )
                    // -1 means the dialog was closed without confirming
                    dialog.setOnClickListener { s, o ->
                        if (o == -1) {
                            tagClick("btn_profile_healthdata_restingheartrate_edit_cancel")
                        } else {
                            tagClick("btn_profile_healthdata_restingheartrate_edit_confirm")
                            // The raw input string goes into map unchanged, with no ".0"
                            // stripping.
                            map["bodyFatRate"] = s
                            // Writing back into userHealth makes a later opening of this dialog
                            // start from the value just entered.
                            bodyFatRate = s.toDouble()
                            mDataBinding.tvFat.text = "$s%"
                        }
                    }
                    dialog.show()
                }
            }
            mDataBinding.layoutBpm.id -> {
                mViewModel.bean.value?.userHealth?.apply {
                    tagClick("btn_profile_healthdata_restingheartrate")
                    // Same pattern as body fat with type 2. The confirmed text is stored raw in
                    // map and parsed into restRate as an Int.
                    val dialog = AlterDialog(mContext, 2)
                    dialog.initValue(
                        2,
                        "请输入静息心率",
                        "静息心率(40~100)",
                        "bpm",
                        "${restRate}"
                    )
                    dialog.setOnClickListener { s, o ->
                        if (o == -1) {
                            tagClick("btn_profile_healthdata_restingheartrate_edit_cancel")
                        } else {
                            tagClick("btn_profile_healthdata_restingheartrate_edit_confirm")
                            map["restRate"] = s
                            restRate = s.toInt()
                            mDataBinding.tvBpm.text = "$s bpm"
                        }
                    }
                    dialog.show()
                }
            }
            mDataBinding.tvSubmit.id -> {
                // The callback runs after pushData reports success. It then shows a toast and
                // reloads, so the observer redraws every label from the saved data.
                mViewModel.pushData(map) {
                    "保存成功".toast()
                    mViewModel.getData(Utils.getVerName(mContext))
                }
            }
        }
    }

}
