/*
 * Hosts one VipFragment in a single-tab indicator pager and passes it a VIP type. Tapping tvRecord
 * sets the view model's pay-success flag. On finish, that flag is returned as the activity result
 * when it is true.
 */
package com.evvevik.vip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.vip.databinding.VActivityVipNewBinding
import com.evvevik.vip.viewmodel.VipViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment
import com.v.log.util.log
import java.io.Serializable

open class VipNewActivity : VBActivity<VActivityVipNewBinding, VipViewModel>(),View.OnClickListener {

    override fun createObserver() {
    }
    /**
     * Resolved once, on first read. A stored member vipType of 30 overrides the intent. Otherwise
     * the intent's "type" extra is used, which defaults to 10 when the key or the extras are
     * missing.
     */
    private val VIP_TYPE: Int by lazy {
        if (CommonApp.instance.getUserInfoBean().memberInfoDataDTO.vipType == 30) {
            30
        } else {
            intent?.extras?.getInt("type", 10) ?: 10
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        IndicatorLine(
            mContext,
            supportFragmentManager,
            mDataBinding.viewPager,
            arrayListOf("会员中心"),
            arrayListOf(
                vbGetFragment(
                    "VipFragment",
                    VipFragment::class.java,
                    Bundle().apply {
                        // Reading VIP_TYPE here triggers its lazy evaluation.
                        putInt("type", VIP_TYPE)
                    }
                )
            ),
            Color.parseColor("#848A9B"),
            Color.parseColor("#363A44"),
            Color.parseColor("#16D2E3")
        ).create(mDataBinding.magicIndicator)
    }

    /**
     * 生命周期：onDestroy（结束）
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            mDataBinding.tvRecord.id ->{
                mViewModel.isPaySuccess().value=true
            }
        }
    }

    /**
     * 退出，支付成功，拿到数据
     */
    override fun finish() {
        // Only a true flag sets RESULT_OK with the "payResult" extra; a false or null flag
        // finishes without setting a result here.
        if(mViewModel.isPaySuccess().value == true){
            "结算成功".log("20260131")
            val intent = Intent()
            intent.putExtra("payResult", mViewModel.isPaySuccess().value as Serializable)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }
}
