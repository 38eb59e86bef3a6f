/*
 * Shows a bottom-sheet membership offer that loads VIP products for the user's vip type, lists
 * them in a horizontal price list, and lets the user pick one and pay. The load runs once from
 * initData on the host's scope. It fills the adapter on the main thread and selects the first
 * product, which setPaySelect stores in currentPayBean. Item clicks and the submit button share
 * that field. Submit passes through the agreement check, then PaymentMethodDialog, then a
 * PayManger that observes the activity lifecycle. A countdown job refreshes the list while coupons
 * run, and dismiss cancels both jobs.
 */
package com.evvevik.vip.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.isJson
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.PayManger
import com.evvevik.vip.adapter.VipPriceAdapter
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.databinding.VDialogVipOptionsBinding
import com.evvevik.vip.utils.VipUtils
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.net.VBAppException
import com.v.base.utils.vbConfig
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isAi and isLive choose the title texts and the tracking event names, and onSuccess runs after a
 * completed payment, just before the dialog closes.
 */
class VipOptionsDialog(
    val mContext: FragmentActivity,
    private val isAi: Boolean = false,
    private val isLive: Boolean = false,
    private val onSuccess: () -> Unit
) : VBDialog<VDialogVipOptionsBinding>(mContext), View.OnClickListener {

    /**
     * Built on first access, which is either the load result or an item click. The click handler
     * marks the tapped row selected through setSelect, logs the price as name/actualAmount, and
     * then updates the footer through setPaySelect.
     */
    private val mPriceAdapter by lazy {
        mDataBinding.rvPrice
            .vbLinearHorizontal(VipPriceAdapter(true))
            .vbConfig(
                onItemClick = { adapter, _, position ->
                    val vipPriceEntity = (adapter as VipPriceAdapter).setSelect(position)
                    val map = hashMapOf(
                        "price" to vipPriceEntity.name + "/" +vipPriceEntity.actualAmount
                    )
                    if(!isAi){
                        // isAi is checked first, so with both flags true the chat event is sent
                        // and isLive has no effect here.
                        if(isLive){
                            "btn_live_package_click".tagClick(
                                key = "page_live_detail",
                                data = map
                            )
                        }else{
                            "btn_course_package_click".tagClick(
                                key = "page_course_detail",
                                data = map
                            )
                        }
                    }else{
                        "btn_chat_package_click".tagClick(
                            key = "page_ai_chat",
                            data = map
                        )
                    }
                    setPaySelect(vipPriceEntity)
                }
            ) as VipPriceAdapter
    }

    /**
     * Null until the product list loads, and while it is null the submit button does nothing and
     * pay opens no dialog.
     */
    private var currentPayBean: MemberProductBean.Ordinary? = null

    override fun useDimAmount(): Float {
        return 0.7f
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        // Gives the layout binding this dialog as its v variable.
        mDataBinding.setV(this)

        // The request runs asynchronously, so the texts below are set before any products arrive.
        getMemberProductBean()
        if(isAi) {
            mDataBinding.tvTitle.text = "你的专属AI私教-Mia"
            mDataBinding.tvAiHint.text = "今日 AI 问询次数已用完，开通会员享更多次数"
            mDataBinding.ivAiHint.vbVisible()
            "page_ai_chat".tagExposure()
        }
        // Runs after the isAi block, so when both flags are true these texts replace the AI ones
        // and the hint image ends up hidden.
        if(isLive){
            mDataBinding.tvTitle.text = "开通会员观看直播教学"
            mDataBinding.tvAiHint.text = "真人教练在线带练，运动游戏化体验"
            mDataBinding.ivAiHint.vbGone()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                dismiss()
            }

            mDataBinding.tvUserPrice.id -> {
                "btn_profile_vip_services_user".tagClick()
                VipUtils.goVipAgreement(mContext)
            }

            mDataBinding.tvAutoPriceTip.id -> {
                "btn_profile_vip_services_vip".tagClick()
                VipUtils.goAutoAgreement(mContext)
            }

            mDataBinding.tvSubmit.id -> {
                if(isAi){
                    "btn_chat_open_vip".tagClick(
                        key = "page_ai_chat"
                    )
                }else{
                    if(isLive){
                        "btn_live_open_vip".tagClick(
                            key = "page_live_detail"
                        )
                    }else{
                        "btn_course_open_vip".tagClick(
                            key = "page_course_detail"
                        )
                    }
                }
                // Taps before a product is selected fall through silently. An unticked agreement
                // box opens the agreement dialog, which is told whether the product auto-renews.
                // Confirming there ticks the box before paying, so later taps skip the prompt.
                currentPayBean?.let { bean ->
                    if (mDataBinding.checkHint.isChecked) {
                        pay()
                    } else {
                        VipUtils.showAgreementDialog(
                            mContext,
                            bean.isAuto == 1
                        ) {
                            mDataBinding.checkHint.isChecked = true
                            pay()
                        }
                    }
                }
            }
        }
    }

    private fun pay(){
        // The method chosen in PaymentMethodDialog is passed as it to a PayManger, which is added
        // as an observer of the activity lifecycle rather than this dialog's. On success it runs
        // the caller's callback and then closes this dialog.
        currentPayBean?.let { bean ->
            PaymentMethodDialog(mContext, bean) {
                mContext.lifecycle.addObserver(
                    PayManger(
                        mContext,
                        bean,
                        it,
                        onSuccess = {
                            onSuccess.invoke()
                            dismiss()
                        }
                    )
                )
            }.show()
        }
    }

    private fun setPaySelect(bean: MemberProductBean.Ordinary) {
        currentPayBean = bean
        mDataBinding.tvContent.text = bean.description
        // The auto-renew hint is shown only when isAuto equals 1, and any other value hides it.
        if (bean.isAuto == 1) {
            mDataBinding.llAutoHint.vbVisible()
        } else {
            mDataBinding.llAutoHint.vbGone()
        }
    }

    /**
     * Timer that redraws the list while coupons count down. startCountDown replaces it and
     * endCountDown clears it.
     */
    private var countDownJob: Job? = null

    private var loadJob: Job? = null

    private fun getMemberProductBean() {
        val owner: Any = mContext
        val dialog = false
        val loadingMsg = ""
        val resultState: MutableLiveData<MemberProductBean>? = null
        val showErrorToast = true
        // mContext is a FragmentActivity, which is neither a BaseViewModel nor a Fragment, so it
        // must be an AppCompatActivity at runtime, or this throws before anything launches.
        val scope: CoroutineScope = when (owner) {
            is BaseViewModel -> owner.viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
        }
        loadJob = scope.launch {
            runCatching {
                if (dialog && owner is BaseViewModel) {
                    owner.loadingChange.showDialog.postValue(loadingMsg)
                }
                // The network call and parsing run on IO, and the UI updates switch back to Main
                // further down.
                withContext(Dispatchers.IO) {
                    val map = mapOf("vipType" to CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType)
                    val string = Network.instance.get("/user/member-product/vip-product", map)
                    coroutineScope {
                        val response = JSON.parseObject<ApiResponse<String>>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<MemberProductBean>() {}.type
                        // A non-success status becomes a VBAppException that carries the code, the
                        // message and the caller location, and the onFailure branch handles it.
                        if (!response.isSuccess()) {
                            // Report the first caller frame outside the coroutine machinery
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            val location = element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                            throw VBAppException(response.getResponseCode(), response.getResponseMsg(), location)
                        }
                        val result = ApiResponse<MemberProductBean>()
                        result.status = response.getResponseCode()
                        result.message = response.getResponseMsg()
                        val data = response.data
                        val raw: String?
                        if (data == null) {
                            raw = null
                        } else {
                            if (data.isJson()) {
                                result.data = JSON.parseObject<MemberProductBean>(data.toString(), type) as MemberProductBean
                            }
                            raw = data.toString()
                        }
                        // Uses the value parsed above when data was JSON. Otherwise it parses the
                        // raw text, unless that text is blank or the literal null. When neither
                        // step yields a bean, the cast to MemberProductBean throws, so a data
                        // value of null, for example, ends in the failure branch.
                        val bean = (result.data ?: if (raw != null && raw.isNotBlank() && raw != "null") {
                            JSON.parseObject<MemberProductBean>(raw, type) as MemberProductBean
                        } else {
                            null
                        }) as MemberProductBean
                        withContext(Dispatchers.Main) {
                            if (dialog && owner is BaseViewModel) {
                                owner.loadingChange.dismissDialog.postValue(false)
                            }
                            resultState?.postValue(bean)
                            // Preselects the first product. An empty ordinaries list makes first()
                            // throw, and runCatching sends that to the error handler instead of
                            // showing an empty list.
                            bean.ordinaries.first().isChecked = true
                            mPriceAdapter.vbLoad(bean.ordinaries)
                            val ordinary = bean.ordinaries.first()
                            currentPayBean = ordinary
                            setPaySelect(ordinary)
                            // The timer starts only when at least one product has a positive
                            // couponExpireTime.
                            if (bean.ordinaries.any { it.couponExpireTime > 0 }) {
                                startCountDown()
                            }
                        }
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    // Every failure above, including parse errors and an empty list, reaches error
                    // on the main thread with showErrorToast set to true.
                    error(owner, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    private fun startCountDown() {
        // Cancels any running timer first, so repeated starts never leave two timers ticking.
        endCountDown()
        // Each tick calls notifyDataSetChanged, so every row rebinds with the current time.
        countDownJob = vbCountDownCoroutines(
            onTick = {
                mPriceAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun endCountDown(){
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun dismiss() {
        // Stops the load and the timer before closing, so nothing touches the adapter after dismissal.
        loadJob?.cancel()
        endCountDown()
        super.dismiss()
    }
}
