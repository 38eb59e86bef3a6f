/*
 * Shows a pager with one VipCommonFragment tab and records an exposure event. Both use a single
 * membership type taken from the stored user info or the launching intent. If paySuccess was
 * called first, finishing returns RESULT_OK with the original intent to the caller.
 */
package com.evvevik.me

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.me.databinding.MActivityVipBinding
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbGetFragment

class VipActivity : VBActivity<MActivityVipBinding, VBBlankViewModel>(), View.OnClickListener {

    /**
     * Computed once, on first use. A stored vipType of 30 takes priority; otherwise the "type"
     * extra is used, defaulting to 10. The intent must carry extras, or the !! throws.
     */
    private val VIP_TYPE by lazy {
        val vipBean = CommonApp.instance.getUserInfoBean().memberInfoDataDTO
        if (30 == vipBean.vipType)
            30
        else
            intent.extras!!.getInt("type", 10)
    }

    override fun useTranslucent(): Boolean = true

    override fun initData() {

        mDataBinding.v = this

        IndicatorLine(
            mContext as Context,
            supportFragmentManager,
            mDataBinding.viewPager,
            getTitles(),
            getFragments(),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
        ).create(mDataBinding.magicIndicator)

        // The exposure event reports the same type the tabs were built from, as a string such as
        // "30".
        tagExposureData(hashMapOf("member_id" to VIP_TYPE.toString()))
    }

    override fun onClick(v: View) {
        // Only the record button is handled; clicks on any other view are ignored.
        if (v.id == mDataBinding.tvRecord.id) {
            //办卡记录
            RouterConstant.RouteVIPRecordActivity().go(mContext as Context)
        }
    }

    //绝影会员只展示绝影tab，趣练vip只展示趣练tab
    private fun getTitles(): ArrayList<String> {
        //绝影会员只展示绝影tab，趣练vip只展示趣练tab
        return if (VIP_TYPE == 30)
            arrayListOf("绝影会员")
        else
            arrayListOf("趣练VIP")
    }

    private fun getFragments(): ArrayList<Fragment> {
        //绝影会员只展示绝影tab，趣练vip只展示趣练tab
        return if (VIP_TYPE == 30)
            arrayListOf(getFragment(30))
        else
            arrayListOf(getFragment(10))
    }

    /**
     * The fragment tag includes the type, e.g. "VipCommonFragment10", and the type is also passed
     * to the fragment in its arguments.
     */
    private fun getFragment(type: Int): Fragment {
        val args = Bundle()
        args.putInt("type", type)
        val fragment = vbGetFragment(
            "VipCommonFragment${type}",
            VipCommonFragment::class.java,
            args
        )
        return fragment
    }

    private var isPaySuccess: Boolean = false

    /**
     * Only sets the flag; the result is applied later, in finish.
     */
    fun paySuccess() {
        isPaySuccess = true
    }

    override fun finish() {
        // Without the flag, no result is set here before finishing.
        if (isPaySuccess) {
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }


    override fun createObserver() {

    }
}
