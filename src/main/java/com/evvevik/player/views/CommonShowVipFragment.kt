/*
 * Shows the VIP prompt over the player: it loads the price, fills and animates a container of
 * views, and reports membership through the onResult callback. The callback gets true whenever the
 * shared isVip value is true. It also gets the payResult extra when the VIP screen returns
 * RESULT_OK. setTitleText and setOnResultBack are called from outside; setTitleText writes to the
 * binding, so it needs the view to exist.
 */
package com.evvevik.player.views

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.RefreshUserBean
import com.evvevik.player.databinding.PFragmentVideoPlayerVipBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CommonShowVipFragment : VBFragment<PFragmentVideoPlayerVipBinding, VideoPlayViewModel>(), View.OnClickListener {
    private var title = ""
    private var onResult: ((Boolean) -> Unit)? = null
    private var isFirst = false

    /**
     * Binding v to this sends view clicks to onClick. The container is filled from a copy of
     * listData taken right after getVipPrice is called.
     */
    override fun createObserver() {
        mDataBinding.v = this
        mViewModel.getVipPrice()
        mDataBinding.linearContainer.addMyViews(ArrayList(mViewModel.listData))
        // The animation starts from index 0, two seconds after observers are set. It is launched
        // in lifecycleScope, so it is cancelled if the fragment's lifecycle ends first.
        lifecycleScope.launch {
            delay(2000)
            mDataBinding.linearContainer.startAni(0)
        }
    }

    override fun initData() {
        mViewModel.cheapestData.observe(this) {
            mDataBinding.tvVipDayPrice.text = "低至¥${it.dailyStartPrice}起/天"
        }
        // Only true values reach onResult; a false value from isVip is ignored.
        CommonApp.mCommonViewModel.isVip.observe(this) {
            // 判断是否是会员
            if (it) {
                onResult?.invoke(true)
            }
        }
    }

    fun setTitleText(title: String) {
        this.title = title
        mDataBinding.tvTitle.text = title
    }

    fun setOnResultBack(onResultCallBack: (Boolean) -> Unit) {
        this.onResult = onResultCallBack
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.ivBack.id -> activity?.onBackPressed()
            mDataBinding.tvOpen.id -> {
                // The source value is set before routing, so the VIP screen can read it.
                CommonApp.sourceVipFrom = "6"
                RouterConstant.RouterVIPActivity().go(mContext) { resultCode, intent ->
                    if (resultCode == Activity.RESULT_OK) {
                        // A null intent or a non-OK result code leaves onResult uncalled. A
                        // missing extra counts as false.
                        intent?.getBooleanExtra("payResult", false)?.let {
                            onResult?.invoke(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The container is detached before the superclass tears the view down.
     */
    override fun onDestroyView() {
        mDataBinding.linearContainer.detachFormView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            EventBus.getDefault().post(RefreshUserBean(true))
        }
    }
}
