/*
 * Lets the user choose a heart rate source and reports exactly one Choice to onChoice.
 * dispatchChoice and the dismiss listener share choiceDispatched, so a real choice is never
 * followed by CANCEL, and any other close reports CANCEL. An optional advert is fetched on the IO
 * dispatcher in the activity's lifecycle scope and is bound only if the dialog is still showing.
 */
package com.evvevik.heartrate.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.heartrate.databinding.HrDialogHeartRateSourceChoiceBinding
import com.evvevik.heartrate.utils.HeartRateDevicePurchaseAdvertLoader
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 心率来源选择：连接 APP / 连接运动设备 / 取消（关闭时回调取消），并展示广告位。
 */
class HeartRateSourceChoiceDialog(
    private val activity: Activity,
    private val advertProductId: String,
    private val onChoice: (Choice) -> Unit,
) : VBDialog<HrDialogHeartRateSourceChoiceBinding>(activity), View.OnClickListener {

    enum class Choice {
        APP_CONNECT,
        SPORT_DEVICE,
        CANCEL,
    }

    /**
     * Guards onChoice so that it fires once per dialog.
     */
    private var choiceDispatched = false
    private var advertBanner: BannerBean? = null

    override fun initData() {
        mDataBinding.v = this
        // Runs on every close, including the dismiss inside dispatchChoice, so the flag decides
        // whether CANCEL is reported.
        setOnDismissListener {
            if (!choiceDispatched) {
                choiceDispatched = true
                onChoice(Choice.CANCEL)
            }
        }
        loadAdvertSlot()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.tvConnectApp.id -> dispatchChoice(Choice.APP_CONNECT)
            mDataBinding.tvConnectSportDevice.id -> dispatchChoice(Choice.SPORT_DEVICE)
            mDataBinding.layoutAdvert.id -> {
                // Before an advert is bound, taps on the slot do nothing.
                val banner = advertBanner ?: return
                IntentApp.bannerIntent(activity, banner)
            }
        }
    }

    private fun dispatchChoice(choice: Choice) {
        if (choiceDispatched) return
        // Set before dismiss so the dismiss listener sees it and skips CANCEL.
        choiceDispatched = true
        dismiss()
        onChoice(choice)
    }

    private fun loadAdvertSlot() {
        // If the activity is not a LifecycleOwner, no advert loads and the slot keeps its layout
        // state.
        val lifecycleOwner = activity as? LifecycleOwner ?: return
        lifecycleOwner.lifecycleScope.launch {
            val advert = withContext(Dispatchers.IO) {
                HeartRateDevicePurchaseAdvertLoader.loadFirstAdvert(advertProductId)
            } ?: return@launch
            // Runs back on the main thread after withContext. Skips binding if the dialog closed
            // during the load.
            if (!this@HeartRateSourceChoiceDialog.isShowing) return@launch
            bindAdvert(advert)
        }
    }

    private fun bindAdvert(advert: BannerBean) {
        advertBanner = advert
        mDataBinding.layoutAdvert.visibility = View.VISIBLE
        // Reads advertBanner at tap time, the same path that onClick takes for the slot.
        mDataBinding.layoutAdvert.setOnClickListener {
            advertBanner?.let { banner -> IntentApp.bannerIntent(activity, banner) }
        }
        (mDataBinding.layoutAdvert.parent as? ViewGroup)?.bringChildToFront(mDataBinding.layoutAdvert)
        // Falls back to remark when the title is blank.
        mDataBinding.tvAdvertTitle.text = advert.title.ifBlank { advert.remark }
        if (advert.image.isNotBlank()) {
            mDataBinding.ivAdvertIcon.visibility = View.VISIBLE
            mDataBinding.ivAdvertIcon.vbLoad(advert.image)
        } else {
            mDataBinding.ivAdvertIcon.visibility = View.GONE
        }
    }

    override fun useDimAmount(): Float = 0.6f
}
