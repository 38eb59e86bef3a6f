/*
 * Shows a full-screen VIP offer popup for one scene and lets the user pick a product, accept the
 * agreement and go to payment. initData fills the fixed texts, starts the product load and the
 * scene confirm as separate coroutines, and binds the click handlers, so taps can arrive before
 * any product exists. The product load ends in applyProducts on the main thread, which sets
 * vipProduct, fills one of two adapters on rv, and builds the description, subtitle and agreement
 * text. vipProduct and isAgreementChecked are shared state: submit reads both, toPay and
 * getAgreement read vipProduct, and item taps and the checkbox change them.
 */
package com.evvevik.vip

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.adapter.VipBoundsAdapter
import com.evvevik.vip.adapter.VipSingleAdapter
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.VipDiscountTextBean
import com.evvevik.vip.databinding.VDialogVipExpireBinding
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.vip.utils.VipUtils
import com.v.base.dialog.VBDialog
import com.v.log.util.log
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.net.executeResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is the coroutine owner and the host for the agreement and payment dialogs; vipBean
 * supplies the title, button text, subtitle and the sceneCode sent with every request and tracking
 * event.
 */
class VipExpireDialog(
    val mContext: FragmentActivity,
    val vipBean: VipDiscountTextBean,
) : VBDialog<VDialogVipExpireBinding>(mContext) {

    /**
     * Starts false, so submit goes through the agreement dialog until the checkbox has been tapped
     * an odd number of times.
     */
    private var isAgreementChecked: Boolean = false
    /**
     * Stays null until applyProducts finds at least one product; while null, toPay does nothing
     * and the agreement dialog gets false for the auto-renew flag.
     */
    internal var vipProduct: MemberProductBean.Ordinary? = null
    /**
     * Built on rv the first time applyProducts reads it, which happens only when the product count
     * is not 1.
     */
    private val mPriceAdapter: VipBoundsAdapter by lazy {
        mDataBinding.rv.vbLinearHorizontal(VipBoundsAdapter()).apply {
            vbConfig(
                onItemClick = { adapter, _, position ->
                    (adapter.getItem(position) as MemberProductBean.Ordinary).run {
                        // A tap moves the highlight, makes the tapped product the one to pay for,
                        // and records the click.
                        this@VipExpireDialog.vipProduct = this
                        mPriceAdapter.setSelect(position)
                        setTrackingOne(this)
                    }
                })
        } as VipBoundsAdapter
    }
    /**
     * Has no click handler, so with a single product the choice cannot change.
     */
    private val mSingPriceAdapter by lazy {
        mDataBinding.rv.vbLinearHorizontal(VipSingleAdapter()) as VipSingleAdapter
    }
    /**
     * Package type and scene code are sent as strings, while the config id is passed as it is.
     */
    internal fun setTrackingOne(mm: MemberProductBean.Ordinary) {
        val map=HashMap<String,Any?>()
        map["vip_package_type"]="${mm.vipPackageType}"
        map["scene_code"]="${vipBean.sceneCode}"
        map["vip_package_id"]=mm.configId
        tagClick("btn_vip_package","page_vip_coupons_alert",map)
    }
    /**
     * This event carries only the scene code; the product's fields are not added to it.
     */
    private fun setTrackingTwo(mm: MemberProductBean.Ordinary) {
        val map=HashMap<String,Any?>()
        map["scene_code"]="${vipBean.sceneCode}"
        tagClick("btn_vip_coupons_alert_get","page_vip_coupons_alert",map)
    }

    override fun useFullScreen(): Boolean {
        return true
    }
    /**
     * Product loading is asynchronous, so the click handlers are bound before vipProduct is known.
     */
    override fun initData() {
        setDialogCancelable(false)
        initUi()
        getProduct()
        setClickMethod()
        setStatus(vipBean.sceneCode)

        val map=HashMap<String,Any?>()
        map["scene_code"]="${vipBean.sceneCode}"
        tagExposure("page_vip_coupons_alert", 0L, map)
    }
    private fun initUi() {
        mDataBinding.vipTitle.text=vipBean.title
        mDataBinding.tvSubmit.text=vipBean.buttonText
    }
    fun setClickMethod() {
        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mDataBinding.tvSubmit.setOnClickListener {
            // Set on every submit tap, before the agreement check, so it is already in place
            // whenever toPay runs.
            CommonApp.sourceVipFrom = "18"
            vipProduct?.let {
                setTrackingTwo(it)
            }
            // The agreement dialog's callback pays, and the return keeps toPay from also running
            // right away.
            if (!isAgreementChecked){
                VipUtils.showAgreementDialog(mContext,vipProduct?.isAuto == 1){
                    toPay()
                }
                return@setOnClickListener
            }
            toPay()
        }
        mDataBinding.ivCheckBox.setOnClickListener {
            setAgreementChecked()
        }

    }
    /**
     * The first lambda dismisses this popup; the second receives the chosen payType, dismisses
     * this popup and hands the product and payType to PayManger.
     */
    internal fun toPay() {
        vipProduct?.let {
            PaymentMethodDialog(mContext, it, false, {
                dismiss()
            }) { payType: Int ->
                dismiss()
                PayManger(mContext, it, payType, "VipActivity", { })
            }.show()
        }
    }
    internal fun setAgreementChecked() {
        // The checkbox image follows the toggled flag, so the two never disagree.
        isAgreementChecked=!isAgreementChecked
        if (isAgreementChecked){
            mDataBinding.ivCheckBox.setImageResource(R.drawable.v_pic_select)
        }else{
            mDataBinding.ivCheckBox.setImageResource(R.drawable.v_pic_unselect)
        }
    }
    private  fun  setStatus(sceneCode: Int){
        // Requests run in the scope that belongs to the owner type
        val owner: Any = mContext
        // For an AppCompatActivity owner this is lifecycleScope, so both requests are cancelled
        // when the activity is destroyed.
        val scope: CoroutineScope = when (owner) {
            is BaseViewModel -> (owner as ViewModel).viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
        }
        // Runs independently of getProduct; neither request waits for the other.
        scope.launch {
            requestStatus<String>(
                isShowDialog = false,
                loadingMessage = "",
                isCache = false,
                sceneCode = sceneCode
            )
        }
    }

    private fun getProduct() {
        // Requests run in the scope that belongs to the owner type
        val owner: Any = mContext
        val scope: CoroutineScope = when (owner) {
            is BaseViewModel -> (owner as ViewModel).viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
        }
        scope.launch {
            val productBean = requestProduct<MemberProductBean>(
                isShowDialog = false,
                loadingMessage = "", isCache = true
            )
            // applyProducts writes views and adapters, so it is run on the main thread.
            withContext(Dispatchers.Main) {
                applyProducts(false, mContext, null, productBean)
            }
        }
    }
    /**
     * Confirms to the server that this scene's popup was shown. Failures are logged, never shown
     * (no toast), and the answer reaches no observer. The confirm is a post, so no cache applies.
     */
    private suspend fun <T> requestStatus(
        isShowDialog: Boolean,
        loadingMessage: String,
        isCache: Boolean,
        sceneCode: Int
    ) {
        runCatching {
            withContext(Dispatchers.IO) { postPromotionConfirm(isShowDialog, mContext, null, sceneCode) }
        }.onFailure {
            // Cancellation is rethrown so a closing scope stops the coroutine instead of being
            // reported as a failure.
            if (it is CancellationException) throw it
            withContext(Dispatchers.Main) { error(mContext, false, isShowDialog, it) }
        }
    }

    /**
     * The offers of this popup's scene: the VIP products (vipType 10) for vipBean.sceneCode, the
     * list the home page checked before opening the dialog. With isCache the HTTP client's short
     * response cache may answer. A failed request shows its error toast and answers an empty bean
     * (no offer, so nothing can be paid).
     */
    private suspend inline fun <reified T : Any> requestProduct(
        isShowDialog: Boolean,
        loadingMessage: String,
        isCache: Boolean
    ): T {
        // Stays null if the request throws or executeResponse yields no data, which leads to the
        // fallback below.
        var result: T? = null
        try {
            val json = withContext(Dispatchers.IO) {
                Network.getInstance().get(
                    "/user/member-product/vip-product",
                    mapOf("vipType" to 10, "sceneCode" to vipBean.sceneCode)
                )
            }
            executeResponse<T>(json) { response, _ -> result = response?.data }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            withContext(Dispatchers.Main) { error(mContext, true, isShowDialog, e) }
        }
        // The fallback is built by reflection, so T needs an accessible no-argument constructor or
        // this line throws.
        return result ?: T::class.java.getDeclaredConstructor().newInstance()
    }

    private suspend fun applyProducts(
        dialog: Boolean,
        thisMrkRequest: Any,
        resultState: MutableLiveData<MemberProductBean>?,
        productBean: MemberProductBean
    ) {
        // getProduct passes false and null, so these two steps do nothing in that call.
        if (dialog && thisMrkRequest is BaseViewModel) thisMrkRequest.loadingChange.dismissDialog.postValue(
            false
        )
        resultState?.postValue(productBean)
        // With 1 product the single adapter shows it; with 5, the first becomes vipProduct and
        // only the first 3 are shown; with 0, vipProduct stays as it was and the empty list goes
        // to mPriceAdapter.
        if (productBean.ordinaries.size==1){
            vipProduct=productBean.ordinaries[0]
            mSingPriceAdapter.vbLoad(productBean.ordinaries)
        }else{
            if (productBean.ordinaries.isNotEmpty()){
                vipProduct=productBean.ordinaries[0]
            }
            if (productBean.ordinaries.size>3){
                mPriceAdapter.vbLoad(productBean.ordinaries.take(3))
            }else{
                mPriceAdapter.vbLoad(productBean.ordinaries)
            }
        }
        // Reflects the first product only, even though an item tap later changes vipProduct.
        mDataBinding.tvDesc.text=vipProduct?.description
        // A product with no popup text falls back to the scene subtitle in the dark colour;
        // otherwise the text is coloured by buildColorSpanText.
        if (vipProduct?.promotionIndexPopupText.isNullOrEmpty()){
            mDataBinding.someDescOne.setTextColor(Color.parseColor("#202121"))
            mDataBinding.someDescOne.text = vipBean.subTitle
        }else{
            vipProduct?.let {
                it.promotionIndexPopupText?.let { it1 ->
                    mDataBinding.someDescOne.text =buildColorSpanText(it1)
                }
            }
        }
        // Called after vipProduct is set because its isAuto decides whether the auto-renew link is
        // added.
        getAgreement()
    }
    internal fun getAgreement(){
        // Rebuilt on every product load, so the links always follow the current vipProduct.
        val utils= SpanUtils.with(mDataBinding.tvService)
            .append("我已阅读并同意")
            .append("会员服务协议")
            .setUnderline()
            .setClickSpan(object :ClickableSpan(){
                // super is not called, so ClickableSpan's default link colour and underline are
                // replaced by this colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color= Color.parseColor("#4D000000")
                }
                override fun onClick(widget: View) {
                    VipUtils.goVipAgreement(context)
                }
            })
        // The auto-renew agreement link appears only for products with isAuto equal to 1.
        if (vipProduct?.isAuto == 1){
            utils.append("和").setForegroundColor(Color.parseColor("#4D000000") ).append("自动续费服务协议")
                .setUnderline()
                .setClickSpan(object :ClickableSpan(){
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color= Color.parseColor("#4D000000")
                    }
                    override fun onClick(widget: View) {
                        VipUtils.goAutoAgreement(mContext)
                    }
                })
        }
        utils.create()
    }

    /***
     * Splits the text at "|" and colours the parts alternately, returning the joined result.
     * */
    fun buildColorSpanText(source: String): CharSequence {
        // Empty input gives empty text, so no span is created.
        if (source.isEmpty()) return ""
        if (source.contains("|")){
            // split keeps empty parts, so "|off|x" gives ["", "off", "x"]: "off" at index 1 takes
            // the second colour and "x" the first.
            val parts = source.split("|")
            parts.toString().log("20260128")
            val result = SpannableStringBuilder()
            parts.forEachIndexed { index, part ->
                val span = SpannableString(part)
                val color = if (index % 2 == 0) {
                    // even index
                    Color.parseColor("#202121")
                } else {
                    // odd index
                    Color.parseColor("#B26044")
                }
                // Each span covers exactly its part, so the colours alternate without overlap when
                // the parts are appended.
                span.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    part.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                result.append(span)
            }
            return result
        }else{
            // Text without a bar is coloured entirely in the first colour.
            val span = SpannableString(source)
            val color = Color.parseColor("#202121")
            span.setSpan(
                ForegroundColorSpan(color),
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return  span
        }
    }

}
