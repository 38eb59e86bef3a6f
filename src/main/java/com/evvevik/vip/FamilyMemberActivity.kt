/*
 * Hosts the family membership screen and picks which fragment fills flContainer. Users whose
 * vipType is 30, or whose familyInfo status is "1", get FamilyMemberFragment; everyone else gets
 * FamilyVipFragment. On start it requests the ad banner. It fades the app bar to white as
 * scrollAlpha rises. After a successful payment it requests user info and switches to the member
 * fragment in that request's callback. Tapping the record text opens the VIP record screen.
 */
package com.evvevik.vip

import android.graphics.Color
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.vip.databinding.VActivityFamilyMemberBinding
import com.evvevik.vip.viewmodel.FamilyViewModel
import com.v.base.VBActivity

/**
 * 家庭成员入口页
 */
class FamilyMemberActivity : VBActivity<VActivityFamilyMemberBinding,FamilyViewModel>(),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this

        mViewModel.getAdBanner()

        initFragment()
    }

    /**
     * Each fragment is created once per activity on first use, so repeated switches reuse the same
     * instance.
     */
    val fragment1 by lazy { FamilyVipFragment() }
    val fragment2 by lazy { FamilyMemberFragment() }

    private fun initFragment(){
        // vipType 30 gets a white title, record text and back icon over the translucent bar. Other
        // users get dark ones, and their fragment then depends on familyInfo and its status.
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30){
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            mDataBinding.tvRecord.setTextColor(Color.parseColor("#ffffff"))
            mDataBinding.ivBack.setImageResource(R.mipmap.vb_ic_back_white)
            switchMemberFragment()
        }else{
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#363A44"))
            mDataBinding.tvRecord.setTextColor(Color.parseColor("#363A44"))
            mDataBinding.ivBack.setImageResource(R.mipmap.vb_ic_back_black)

            if (CommonApp.instance.userInfoBean?.familyInfo != null) {
                if (CommonApp.instance.userInfoBean?.familyInfo?.status == "1") {
                    switchMemberFragment()
                }else{
                    switchVipFragment()
                }
            }else{
                switchVipFragment()
            }
        }
    }

    private fun switchVipFragment() {
        supportFragmentManager.beginTransaction()
            .replace(mDataBinding.flContainer.id, fragment1)
            .commit()
    }

    fun switchMemberFragment() {
        supportFragmentManager.beginTransaction()
            .replace(mDataBinding.flContainer.id, fragment2)
            .commit()
    }

    override fun useTranslucent() = true

    override fun createObserver() {
        //监听顶部状态栏渐变
        mViewModel.scrollAlpha.observe(this) {
            // Maps alpha 0..1 to 0..255 over white, e.g. 0.5 gives 127 after truncation.
            val color = Color.argb((it * 255).toInt(), 255, 255, 255)
            mDataBinding.clAppBar.setBackgroundColor(color)
        }
        mViewModel.paySuccessEvent.observe(this){ success ->
            if (success) {
                // The switch runs in the callback passed to getUserInfo rather than immediately.
                mViewModel.getUserInfo {
                    switchMemberFragment()
                }
            }
        }
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvRecord.id -> RouterConstant.RouteVIPRecordActivity().go(mContext)
        }
    }
}
