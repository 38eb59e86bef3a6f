/*
 * Shows the VIP opening-record screen. initData sets up the title bar, fills the nickname and
 * avatar from the stored user, and starts two view-model loads whose LiveData results are handled
 * in createObserver. The pay-auto result builds the tab pager, adding an auto-renew tab when
 * isOpen is nonzero. The member result writes a coloured validity line into tvInfo for each
 * unexpired item.
 */
package com.evvevik.vip

import android.graphics.Color
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.common.utils.SpanUtils
import com.evvevik.vip.databinding.VActivityVipRecordBinding
import com.evvevik.vip.viewmodel.VipRecordViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetColor
import com.v.base.utils.vbVisible

/**
 * @Description: 开通记录
 */
class VipRecordActivity : VBActivity<VActivityVipRecordBinding, VipRecordViewModel>(), View.OnClickListener {

    override fun createObserver() {

        //获取费用信息
        mViewModel.payAutoInfoBean.observe(this) {
            // Each emission creates a new IndicatorLine. With isOpen 0 the pager has only the
            // record tab; any other value gives two tabs, with auto-renew first.
            IndicatorLine(
                mContext,
                supportFragmentManager,
                mDataBinding.viewPager,
                if (it.isOpen==0) {
                    arrayListOf("开通记录")
                } else {
                    arrayListOf("自动续费", "开通记录")
                },
                if (it.isOpen==0) {
                    arrayListOf(vbGetFragment("VipRecordFragment", VipRecordFragment::class.java))
                } else {
                    arrayListOf(
                        vbGetFragment("VipRecordAutoFragment", VipRecordAutoFragment::class.java),
                        vbGetFragment("VipRecordFragment", VipRecordFragment::class.java)
                    )
                },
                Color.parseColor("#999999"),
                Color.parseColor("#4C5362"),
                Color.parseColor("#17D2E3")
            ).create(mDataBinding.magicIndicator)
        }
        mViewModel.memberInfoBean.observe(this){
            // When isMember is anything other than 1, tvInfo is left as it is and is not made
            // visible here.
            if(it.isMember==1){
                var span= SpanUtils.with(mDataBinding.tvInfo)
                it.items.forEach {
                    // Only items with isExpire 0 add a line. For example, an expireDate of X with
                    // days 5 appends "member valid until X, only 5 days left" in alternating white
                    // and gold, followed by a newline.
                    if(it.isExpire==0){
                        span.append("会员有效期至:").setForegroundColor(Color.parseColor("#FFFFFF"))
                            .append(it.expireDate).setForegroundColor(Color.parseColor("#F0C59C"))
                            .append("，仅剩").setForegroundColor(Color.parseColor("#FFFFFF"))
                            .append(it.days.toString()).setForegroundColor(Color.parseColor("#F0C59C"))
                            .append("天").setForegroundColor(Color.parseColor("#FFFFFF")).append("\n")
                    }
                }
                // create() applies the accumulated spans to tvInfo, which is then made visible
                // even if no item was unexpired.
                span.create()
                mDataBinding.tvInfo.vbVisible()
            }
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        initTitleBar()
        mViewModel.getPayAutoInfoBean()
        mViewModel.getMemberInfoBean()
        mDataBinding.tvNickName.text=CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname
        mDataBinding.ivAvatar.vbLoadCircle(CommonApp.instance.getUserInfoBean().userBasicDataDTO.avatar)

    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setTitle("开通记录", Color.parseColor("#ffffff"))
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft {
            onBackPressed()
        }
        mDataBinding.titleBar.mDataBinding.ivLeft.vbSetColor("#ffffff")
    }


    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Ignores the requested font darkness and always passes false, while keeping the given
        // colour and navigation-bar colour.
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

}
