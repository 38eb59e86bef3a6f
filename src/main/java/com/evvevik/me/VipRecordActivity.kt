/*
 * Shows the user's nickname and avatar, a line for each active membership, and a pager whose tabs
 * depend on whether auto-renewal is open. initData starts both view-model loads, and
 * createObserver reacts to payAutoInfoBean and memberInfoBean. Each emission of the auto-pay bean
 * builds a new IndicatorLine over the same pager, and each member emission with isMember() of 1
 * rebuilds the info text.
 */
package com.evvevik.me

import android.content.Context
import android.graphics.Color
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.me.databinding.MActivityVipRecordBinding
import com.evvevik.me.viewmodel.VipRecordViewModel
import com.v.base.VBActivity
import com.v.base.VBTitleBar
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetColor
import com.v.base.utils.vbVisible

class VipRecordActivity :
    VBActivity<MActivityVipRecordBinding, VipRecordViewModel>(), View.OnClickListener {

    override fun initData() {

        mDataBinding.v = this

        initTitleBar()

        // The observers in createObserver consume payAutoInfoBean and memberInfoBean, so the tabs
        // and info text appear only after these two loads.
        mViewModel.getPayAutoInfoBean()
        mViewModel.getMemberInfoBean()

        // Nickname and avatar come straight from the cached user info, not from the view-model
        // loads.
        mDataBinding.tvNickName.text =
            CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname
        mDataBinding.ivAvatar.vbLoadCircle(
            CommonApp.instance.getUserInfoBean().userBasicDataDTO.avatar
        )

    }

    private fun initTitleBar() {
        // Shows the status-bar spacer above a transparent toolbar with a white title and a white
        // back icon; the back icon calls onBackPressed.
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setTitle("开通记录", Color.parseColor("#ffffff"))
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft {
            onBackPressed()
        }
        vbSetColor(
            mDataBinding.titleBar.mDataBinding.ivLeft,
            "#ffffff"
        )
    }

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // isDarkFont is forced to false whatever the caller passes, so status-bar icons stay light
        // over the dark header.
        super.statusBarColor(color, false, navigationBarColor)
    }


    override fun createObserver() {
        mViewModel.payAutoInfoBean.observe(this, {
            // isOpen() of 0 gives a single record tab; any other value puts the auto-renew tab
            // first and the record tab second.
            val titles =
                if (it.isOpen() == 0)
                    arrayListOf("开通记录")
                else
                    arrayListOf("自动续费", "开通记录")

            val fragments = if (it.isOpen() == 0)
                arrayListOf(
                    vbGetFragment("VipRecordFragment", VipRecordFragment::class.java)
                )
            else
                arrayListOf(
                    vbGetFragment(
                        "VipRecordAutoFragment",
                        VipRecordAutoFragment::class.java
                    ),
                    vbGetFragment("VipRecordFragment", VipRecordFragment::class.java)
                )

            IndicatorLine(
                mContext as Context,
                supportFragmentManager,
                mDataBinding.viewPager,
                titles,
                fragments,
                Color.parseColor("#999999"),
                Color.parseColor("#4C5362"),
                Color.parseColor("#17D2E3"),
            ).create(mDataBinding.magicIndicator)

            // Index 0 with one tab and index 1 with two both select the record tab, so it opens
            // first in either case.
            mDataBinding.viewPager.currentItem =
                if (it.isOpen() == 0) 0 else 1
        })


        mViewModel.memberInfoBean.observe(this, {
            // When isMember() is not 1, tvInfo is left as it is and is not made visible here.
            if (it.isMember() == 1) {
                SpanUtils.with(mDataBinding.tvInfo).apply {
                    it.items.forEach { vipDataDTO ->
                        if (vipDataDTO.isExpire() == 0) {
                            append(
                                "${
                                    vipDataDTO.vipType.formatVipTitle()
                                } 有效期至:"
                            ).setForegroundColor(Color.parseColor("#FFFFFF"))
                                .append(vipDataDTO.expireDate).setForegroundColor(
                                    Color.parseColor(
                                        "#F0C59C"
                                    )
                                ).append("，还剩").setForegroundColor(
                                    Color.parseColor(
                                        "#FFFFFF"
                                    )
                                )
                                .append("${vipDataDTO.days}").setForegroundColor(Color.parseColor("#F0C59C"))
                                .append("天").setForegroundColor(Color.parseColor("#FFFFFF"))
                                .append("\n")
                        }
                    }
                }.create()
                // Made visible only after the text has been built.
                mDataBinding.tvInfo.vbVisible()
            }
        })

    }

    override fun onClick(v: View) {
        // The when has no branches, so clicks do nothing.
        when (v.id) {
        }
    }

    override fun useTranslucent(): Boolean = true

}
