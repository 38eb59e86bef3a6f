/*
 * Runs the completion step of the novice device experience. It reads two intent extras lazily:
 * isFinish, which defaults to true, and the DeviceListBean.Records under "bean". When isFinish is
 * false, initData swaps the status icon and the skip label. Skip builds extras with the bean and
 * isFinish=false, then hands them to SKIP_SUCCESS link handling: a route string given to onSuccess
 * is opened through RouterConstant.routerGo, and the trailing block opens the finish page. Submit
 * goes to the personal-information page.
 */
package com.evvevik.login.device

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.RouterConstant.RouterNoviceExperienceFinishActivity
import com.evvevik.common.RouterConstant.RouterPerfectInformationActivity
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.linkDispose
import com.evvevik.login.R
import com.evvevik.login.databinding.LActivityNoviceExperienceFinish2Binding
import com.evvevik.login.viewmodel.NoviceExperienceViewModel
import com.v.base.VBActivity

/**
 * 新手体验中 完成设备辅助
 */
class NoviceExperienceFinish2Activity : VBActivity<LActivityNoviceExperienceFinish2Binding, NoviceExperienceViewModel>(), View.OnClickListener {

    /**
     * Defaults to true when the extra is absent; NoviceExperienceDeviceActivity's skip path passes
     * false.
     */
    private val isFinish by lazy { intent.getBooleanExtra("isFinish", true) }
    /**
     * Evaluated only on first use, in the skip handler. If "bean" is missing or is not a
     * DeviceListBean.Records, that access throws.
     */
    private val bean by lazy { intent.getParcelableExtra<Parcelable>("bean")!! as DeviceListBean.Records }
    override fun statusBarColor(
        color: String,
        isDarkFont: Boolean,
        navigationBarColor: String
    ) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    /**
     * Nothing is observed on this page.
     */
    override fun createObserver() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this@NoviceExperienceFinish2Activity
        // With isFinish false, the status shows the device-end icon and skip reads "暂不填写" instead
        // of the layout defaults.
        if (!isFinish) {
            mDataBinding.ivStatus.setImageResource(R.mipmap.l_icon_device_end)
            mDataBinding.tvSkip.text = "暂不填写"
        }
        if (CommonApp.instance.userInfoBean.userBasicDataDTO.sex == 2) {
            mDataBinding.ivHead.setImageResource(R.mipmap.l_icon_sex_woman)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSkip.id -> {
                //结束跳转结束页面
                val activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        mContext,
                        mDataBinding.ivHead,
                        "ivHead"
                    )
                        .toBundle()
                // Always forwards isFinish=false, whatever value this page received.
                val extras = bundleOf("bean" to bean, "isFinish" to false)
                // The onSuccess branch routes to the string s and does not call finish(); only the
                // trailing block closes this page.
                AppLinkConstant.LinkNoviceExperienceFinish2Activity.SKIP_SUCCESS.linkDispose(mContext,
                    onSuccess = { s ->
                        RouterConstant.routerGo(
                            mContext,
                            s,
                            extras,
                            bundleOptions = activityOptions
                        )
                    }) {
                    RouterNoviceExperienceFinishActivity().go(mContext, activityOptions, extras)
                    finish()
                }
            }

            mDataBinding.tvSubmit.id -> {
                //跳转个人信息编辑
                AppLinkConstant.LinkNoviceExperienceFinish2Activity.GO_PERFECT_INFORMATION.linkDispose(mContext) {
                    RouterPerfectInformationActivity().go(mContext)
                    finish()
                }
            }
        }
    }


}
