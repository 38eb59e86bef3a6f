/*
 * Runs the first step of the novice device experience. initData asks the shared common view model
 * for the device list. When the list is not empty, it keeps the first record in `bean` and shows
 * that record's cover, Bluetooth name and start hint. Submit opens NoviceExperienceTestActivity
 * and passes `bean`, with a shared-element transition on ivHead. Skip goes through
 * VipManager.isNewUser, then toLinkPage, which sends `bean` and isFinish=false to the finish
 * route. `bean` is filled by the asynchronous callback, so both buttons depend on that callback
 * having returned.
 */
package com.evvevik.login.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant.RouterNoviceExperienceFinishActivity
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.linkDispose
import com.evvevik.common.utils.VipManager
import com.evvevik.login.R
import com.evvevik.login.databinding.LActivityNoviceExperienceDeviceBinding
import com.evvevik.login.viewmodel.NoviceExperienceViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible

/**
 * 新手体验中 的绑定设备过程页面 开始页面
 */
class NoviceExperienceDeviceActivity() : VBActivity<LActivityNoviceExperienceDeviceBinding, NoviceExperienceViewModel>(), View.OnClickListener {

    /**
     * Stays null until getDeviceList returns a non-empty list. Until then, submit starts the test
     * page with no "bean" extra, and skip does nothing.
     */
    private var bean: DeviceListBean.Records? = null

    override fun statusBarColor(
        color: String,
        isDarkFont: Boolean,
        navigationBarColor: String
    ) {
        // Ignores the requested isDarkFont and always passes false.
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used with useTranslucent() returning true so the page shows over a see-through window.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this@NoviceExperienceDeviceActivity
        CommonApp.mCommonViewModel.getDeviceList {
            if (it.records.isNotEmpty()) {
                bean = it.records[0]
                mDataBinding.ivCover.vbLoad(it.records[0].cover)
                mDataBinding.tvDeviceName.text = it.records[0].bluetoothName
                // The view model picks the hint text from the productId of the first record.
                mDataBinding.tvTitle.text = mViewModel.getStartHint(it.records[0].productId)
            }
        }
        // A sex value of 2 swaps the head image to the woman icon; any other value keeps the
        // layout's default image.
        if (CommonApp.instance.userInfoBean.userBasicDataDTO.sex == 2) {
            mDataBinding.ivHead.setImageResource(R.mipmap.l_icon_sex_woman)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                tagClick("btn_experience_start")
                // "ivHead" is the shared transition name; the target page must use the same name
                // for the head image to animate.
                val activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        mContext,
                        mDataBinding.ivHead,
                        "ivHead"
                    )
                    .toBundle()
                val intent = Intent(mContext, NoviceExperienceTestActivity::class.java).apply {
                    bean?.let {
                        putExtra("bean", it)
                    }
                }
                startActivity(intent, activityOptions)
                // Closes this page so that going back from the test page does not return here.
                finish()
            }

            mDataBinding.tvSkip.id -> {
                //结束跳转结束页面
                bean?.productId?.let {
                    // Runs only when bean and productId are both non-null. It passes 0, the
                    // productId, a finish() lambda, and toLinkPage as the last lambda.
                    VipManager.isNewUser(0, it, { finish() }) {
                        toLinkPage()
                    }
                }


            }
        }
    }

    private fun toLinkPage() {
        val activityOptions =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                mContext,
                mDataBinding.ivHead,
                "ivHead"
            )
                .toBundle()
        // `bean` may still be null here; isFinish is always false from this page.
        val extras = bundleOf("bean" to bean, "isFinish" to false)
        AppLinkConstant.LinkNoviceExperienceDeviceActivity.SKIP_SUCCESS.linkDispose(
            mContext,
            extras
        ) {
            // This block is the one given to linkDispose for SKIP_SUCCESS: it opens the finish
            // page with the same extras and transition, then closes this page.
            RouterNoviceExperienceFinishActivity().go(mContext, activityOptions, extras)
            finish()
        }
    }

    override fun createObserver() {
        mViewModel.getVipBean.observe(this@NoviceExperienceDeviceActivity) {
            // Safe call because the binding exposes ivVipShow as nullable.
            mDataBinding.ivVipShow?.vbVisible()
            "会员领取成功".vbToast()
            mDataBinding.layoutContent.setBackgroundResource(R.mipmap.l_novice_tip_bg)
        }
    }


    /**
     * Closes the page directly instead of calling super.
     */
    override fun onBackPressed() {
        finish()
    }
}
