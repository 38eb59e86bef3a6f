/*
 * Shows one sports setting handed over by the launching screen and lets the user switch it on or
 * off after a confirmation dialog. The bean read from the intent sets the title, the layout
 * variant and the introduction text. isChecked holds the current switch state and is changed only
 * through checked(). A confirmed tap sends the opposite value through the view model, and its
 * callback flips the switch, shows a toast and records a tracking event; for type 2 the new state
 * is also stored in MMKV.
 */
package com.evvevik.me.settings

import android.view.View
import com.evvevik.common.bean.SportsSettingsBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.mmkvSet
import com.evvevik.me.R
import com.evvevik.me.databinding.MActivitySportsOptionsBinding
import com.evvevik.me.viewmodel.SportsSettingsViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBActivity
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible

class SportsOptionsActivity:VBActivity<MActivitySportsOptionsBinding,SportsSettingsViewModel>(),View.OnClickListener {


    /**
     * Read on first access; both !! throw if the intent lacks a SportsSettingsBean under "bean",
     * which is the key SportsSettingsActivity.SPORTS_BEAN supplies.
     */
    private val bean by lazy {
        intent!!.getParcelableExtra<SportsSettingsBean>("bean")!!
    }

    var isChecked=false



    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the incoming title and shows the bean's name instead.
        super.toolBarTitle(bean.name, titleColor, isShowBottomLine, resLeft, listenerLeft)
        return true
    }


    override fun createObserver() {

    }

    override fun initData() {
        mDataBinding.v=this
         if (bean.type==2){
             mDataBinding.tvTitle.text=bean.name
             mDataBinding.tvTabTitle.vbVisible()
             mDataBinding.ivTab.vbVisible()
             mDataBinding.ivTab.vbLoad(bean.image)
             tagExposure("page_matched_resistance")
         }else{
             mDataBinding.tvTitle.text="保留空练数据"
             tagExposure("page_null_data")
         }

        mDataBinding.tvHint.text=bean.introduce
        isChecked=bean.bind
        checked(isChecked)

    }

    /**
     * Recomputed on every read, so the dialog text matches the switch state at the moment of the
     * tap.
     */
    private val hintContent:String
    get()= if (bean.type==2){
        if (isChecked)"确认关闭匹配调阻" else "确认开启匹配调阻"
    }else{
        if (isChecked)"确认关闭空练数据？" else "确认开启空练数据？"
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.ivCheck.id->{
                 HintDialog(mContext).setContent(hintContent).setButtonText("取消","确定").setClickListener { dialog, which ->
                     dialog.dismiss()
                     if (which==1){
                         // Sends 0 when the switch is on and 1 when it is off. The toast below
                         // still reads the old value, while the tracking event runs after
                         // checked() has flipped it, so turning the switch on from off reports
                         // "open".
                         mViewModel.setSetting(bean.type,if (isChecked)0 else 1){
                             (if (isChecked)"已关闭" else "已开启").vbToast()
                             checked(!isChecked)
                             if (bean.type == 2){
                                 tagClick("btn_matched_resistance","btn_matched_resistance",
                                     hashMapOf("control_result" to if (isChecked)"open" else "close"))
                             }else{
                                 tagClick("btn_null_data","btn_null_data",
                                     hashMapOf("control_result" to if (isChecked)"open" else "close"))
                             }
                         }
                     }
                 }.show()
            }
        }
    }

    fun checked(isChecked :Boolean){
        this.isChecked=isChecked
        mDataBinding.ivCheck.setImageResource(if (isChecked) R.mipmap.m_icon_check_on else R.mipmap.m_icon_check_off)

        if (bean.type==2){
            mmkvSet("MMKV_TUNING_RESISTANCE_STATUS",isChecked)
        }
    }


}
