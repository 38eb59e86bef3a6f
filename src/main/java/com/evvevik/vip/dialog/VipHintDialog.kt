/*
 * Shows a VIP discount prompt built from a VipDiscountTextBean and reports it to the server and to
 * tracking. When the binding is ready, initData fills the texts, sends the scene code to the
 * promotion confirm endpoint and logs an exposure event. The close button only notifies the
 * caller's listener, while the submit button logs clicks, opens the bean's buttonUrl and dismisses
 * itself. The network call runs in the owning activity's lifecycle scope, so it is cancelled if
 * that activity is destroyed.
 */
package com.evvevik.vip.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.isJson
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.bean.VipDiscountTextBean
import com.evvevik.vip.databinding.VDialogVipHintBinding
import com.v.base.dialog.VBDialog
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipHintDialog(private val mContext: Context,val bean:VipDiscountTextBean) : VBDialog<VDialogVipHintBinding>(mContext),
    View.OnClickListener {

    /**
     * Holds at most one callback; a later setClickListener call replaces the earlier one.
     */
    private var listener: ((VipHintDialog, Int) -> Unit)? = null

    fun setClickListener(listener: (VipHintDialog, Int) -> Unit): VipHintDialog {
        this.listener = listener
        // Returns the dialog so creation and listener setup can be chained.
        return this
    }
    override fun initData() {
        // Exposes this dialog to the layout binding as v, so its views can reach onClick.
        mDataBinding.v = this
        mDataBinding.tvTitle.text = bean.title
        mDataBinding.tvMsg.text = bean.subTitle
        mDataBinding.tvSubmit.text = bean.buttonText
        // Calls the confirm endpoint each time initData runs, separately from the exposure event
        // below.
        setStatus(bean.sceneCode)
        reportExpose()
    }


    private fun reportExpose(){
        // Scene codes that match no SceneCode entry send no exposure event. OVER sends the raw
        // code as scene_code instead of a type label.
        when (bean.sceneCode) {
            SceneCode.FIRST_TRAINING.code -> {
                tagExposure("page_vip_coupons_alert", 0L, hashMapOf("type" to "first_exercise_discount"))
            }

            SceneCode.TRAINING_THREE.code -> {
                tagExposure("page_vip_coupons_alert", 0L, hashMapOf("type" to "free_to_paid_conversion"))
            }

            SceneCode.HIGH_TRAINING.code -> {
                tagExposure("page_vip_coupons_alert", 0L, hashMapOf("type" to "high_frequency_exercise_incentive"))
            }

            SceneCode.SLOW_TRAINING.code -> {
                tagExposure("page_vip_coupons_alert", 0L, hashMapOf("type" to "low_frequency_exercise_incentive"))
            }

            SceneCode.OVER.code -> {
                tagExposure("page_vip_coupons_alert", 0L, hashMapOf("scene_code" to bean.sceneCode.toString()))
            }
        }
    }

    private fun reportClick(){
        // Uses the same scene-code split as reportExpose, so each exposure label has a matching
        // button name.
        when (bean.sceneCode) {
            SceneCode.FIRST_TRAINING.code -> {
                tagClick("btn_first_sport_get","page_vip_coupons_alert")
            }

            SceneCode.TRAINING_THREE.code -> {
                tagClick("btn_free_to_paid_get","page_vip_coupons_alert")
            }

            SceneCode.HIGH_TRAINING.code -> {
                tagClick("btn_high_freq_get","page_vip_coupons_alert")
            }

            SceneCode.SLOW_TRAINING.code -> {
                tagClick("btn_low_freq_get","page_vip_coupons_alert")
            }

            SceneCode.OVER.code -> {
                tagClick("btn_vip_coupons_alert_get","page_vip_coupons_alert", hashMapOf("scene_code" to bean.sceneCode.toString()))
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                tagClick("btn_close_prize_popup","page_vip_center")
                // Close does not dismiss here. It passes 0 to the listener, which decides what
                // happens, and nothing happens if no listener is set.
                listener?.let { it(this, 0) }
            }
            mDataBinding.tvSubmit.id -> {
                // Submit logs both a generic click and the scene-specific click from reportClick,
                // then leaves the dialog, and the listener is never called.
                tagClick("btn_use_prize_immediately","page_vip_center")
                reportClick()
                IntentApp.intentOtherApp(context, bean.buttonUrl )
                dismiss()
            }
        }
    }


    private fun setStatus(sceneCode:Int){
        val owner: Any = mContext
        val dialog = false
        val loadingMsg = ""
        val resultState: MutableLiveData<Boolean>? = null
        val showErrorToast = false
        // A Context can only match the AppCompatActivity branch. Any other context throws here,
        // from inside initData, before a request is sent.
        val scope: CoroutineScope = when (owner) {
            is BaseViewModel -> owner.viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
        }
        scope.launch {
            // runCatching collects network, parsing and server-status failures into one path that
            // is handled on the main thread below.
            runCatching {
                if (dialog && owner is BaseViewModel) {
                    owner.loadingChange.showDialog.postValue(loadingMsg)
                }
                withContext(Dispatchers.IO) {
                    // The network call and the JSON parsing run on the IO dispatcher, so they stay
                    // off the main thread.
                    val result: String = Network.getInstance().post( "/user/member-product/promotion/popup/confirm",
                        mapOf("sceneCode" to sceneCode)
                    )
                    coroutineScope {
                        val response = JSON.parseObject<ApiResponse<String>>(
                            result,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<Boolean>() {}.type
                        if (!response.isSuccess()) {
                            // Report the first caller outside the coroutine machinery
                            val caller = Throwable().stackTrace.firstOrNull {
                                // Skips frames from coroutine internals so the exception names the
                                // first method that is meaningful to a reader.
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            // A non-success status stops processing, and the server's code and
                            // message reach the error handler.
                            throw VBAppException(response.getResponseCode(), response.getResponseMsg(), caller)
                        }
                        val converted = ApiResponse<Boolean>()
                        converted.status = response.getResponseCode()
                        converted.message = response.getResponseMsg()
                        val raw: String?
                        if (response.data == null) {
                            converted.data = false
                            raw = null
                        } else {
                            // Only data that isJson accepts is parsed as a Boolean, and other text
                            // falls through to the raw-string fallback.
                            if (isJson(response.data as String)) {
                                converted.data = JSON.parseObject<Boolean>(response.data.toString(), type) as Boolean
                            }
                            raw = response.data.toString()
                        }
                        // Takes the parsed value first, then the raw text. For example, raw "TRUE"
                        // gives true and "yes" gives false, because toBoolean only matches "true"
                        // ignoring case.
                        val value: Boolean = converted.data ?: raw?.toBoolean() ?: false
                        withContext(Dispatchers.Main) {
                            if (dialog && owner is BaseViewModel) {
                                owner.loadingChange.dismissDialog.postValue(false)
                            }
                            resultState?.postValue(value)
                        }
                    }
                }
            }.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) {
                    // Runs on the main thread so error can interact with the UI owner.
                    error(owner, showErrorToast, dialog, it) { }
                }
            }
        }
    }









}
