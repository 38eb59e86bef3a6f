/*
 * Lets the user pick WeChat or Alipay for a member product and passes the chosen PayType code to
 * onCallback. initData shows the rows that the product's supportPayTypes allow and preselects one
 * box. It then wires the two checkboxes so that checking one unchecks the other. Tapping a row
 * flips the selection and, for auto-renew products, refreshes the renewal hint. The submit button
 * turns the checked box into a code, checks that the matching app is installed, asks for agreement
 * consent when required, and then calls pay.
 */
package com.evvevik.vip.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.toast
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.R
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.databinding.VDialogPaymentMethodBinding
import com.evvevik.vip.utils.VipUtils
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * 选择支付方式
 */
class PaymentMethodDialog(
    private val context:Context,
    private val bean: MemberProductBean.Ordinary,
    private val checkAgreement:Boolean=false, // 是否显示服务协议和自动续费，默认不显示
    private val onCancel:(()->Unit)?=null, // 取消或关闭
    private val onCallback:((payType:Int)->Unit)?=null // payType:PayType 1微信 2支付宝
):VBDialog<VDialogPaymentMethodBinding>(context),View.OnClickListener {

    /**
     * Read once at construction; onClick uses it to decide whether the renewal hint follows the
     * selection.
     */
    private val mIsAuto=bean.isAuto==1

    override fun useDirection(): VBDialogOrientation {
        return  VBDialogOrientation.BOTTOM
    }


    override fun initData() {
        mDataBinding.v=this
        mDataBinding.includeAlipayRl.v=this
        mDataBinding.includeWechatRl.v=this

        tagExposure("page_pay_method_android_popup")

        // Without checkAgreement the consent rows are not touched here, and submit skips the
        // consent step.
        if(checkAgreement){
            mDataBinding.llHint.vbVisible()
            if(bean.isAuto==1) {
                mDataBinding.llAutoHint.vbVisible()
            }else{
                mDataBinding.llAutoHint.vbGone()
            }
        }

        // An empty list is treated as WeChat only. With isAuto 1 no box is preselected in that
        // case, because only the else branch below checks WeChat, so submit asks for a method
        // until a row is tapped.
        if(bean.supportPayTypes.isEmpty()){
            mDataBinding.includeWechatRl.rl.vbVisible()
        }
        if(bean.supportPayTypes.contains(PayType.WeChat)){
            mDataBinding.includeWechatRl.rl.vbVisible()
        }
        if (bean.supportPayTypes.contains(PayType.AliPay)){
            mDataBinding.includeAlipayRl.rl.vbVisible()
            mDataBinding.includeAlipayRl.cbPayCheck.isChecked=true
        }
        if(bean.supportPayTypes.contains(PayType.WeChat) && !bean.supportPayTypes.contains(PayType.AliPay)){
            mDataBinding.includeWechatRl.cbPayCheck.isChecked=true
        }

        // This runs after the type checks and overrides them for non-auto products: Alipay is
        // checked when offered, otherwise WeChat is checked.
        if(bean.isAuto==1){
            mDataBinding.llAutoPayDesc.vbVisible()
            VipUtils.setVipHint(mDataBinding.tvAutoPayDesc,"#333333",bean.supportPayTypes.contains(PayType.AliPay))
        }else{
            val hasAlipay=bean.supportPayTypes.contains(PayType.AliPay)
            mDataBinding.includeWechatRl.cbPayCheck.isChecked=!hasAlipay
            mDataBinding.includeAlipayRl.cbPayCheck.isChecked=hasAlipay
        }

        mDataBinding.includeWechatRl.ivPayIcon.setImageResource(R.drawable.v_icon_wechat_pay)
        mDataBinding.includeWechatRl.tvName.text="微信支付"


        // These are registered after the preselection, so those earlier settings fire no
        // callbacks. Each box sets the other to its opposite. The bounce back writes an unchanged
        // value, which CompoundButton does not report, so the loop stops after one round.
        mDataBinding.includeAlipayRl.cbPayCheck.setOnCheckedChangeListener{_,p1->
            mDataBinding.includeWechatRl.cbPayCheck.isChecked=!p1
        }
        mDataBinding.includeWechatRl.cbPayCheck.setOnCheckedChangeListener{_,p1->
            mDataBinding.includeAlipayRl.cbPayCheck.isChecked=!p1

        }
        SpanUtils.with(mDataBinding.tvNum)
            .append(bean.name).setForegroundColor(Color.parseColor("#999999"))
            .append("\u00A5${bean.actualAmount}").setForegroundColor(Color.parseColor("#363A44"))
            .create()
    }

    /**
     * Redraws the renewal hint, passing whether Alipay is the current choice.
     */
    private fun changePayTxtDesc(isAlipay:Boolean){
        VipUtils.setVipHint(mDataBinding.tvAutoPayDesc,"#333333",isAlipay)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            mDataBinding.includeAlipayRl.cbPayCheck.id,mDataBinding.includeAlipayRl.rl.id->{
                // Flipping WeChat makes its listener set Alipay to the opposite state. The hint
                // below then reads the updated Alipay box. A tap on a box does not toggle it
                // itself: vb_click's touch listener takes the touch and only calls this.
                mDataBinding.includeWechatRl.cbPayCheck.isChecked=!mDataBinding.includeWechatRl.cbPayCheck.isChecked
                if(mIsAuto)
                    changePayTxtDesc(mDataBinding.includeAlipayRl.cbPayCheck.isChecked)
                tagClick("btn_android_alipay_pay","page_pay_method_android_popup")
            }
            // Mirror of the Alipay case: flipping Alipay lets its listener set WeChat to the
            // opposite state.
            mDataBinding.includeWechatRl.cbPayCheck.id,mDataBinding.includeWechatRl.rl.id->{
                mDataBinding.includeAlipayRl.cbPayCheck.isChecked=!mDataBinding.includeAlipayRl.cbPayCheck.isChecked
                if(mIsAuto)
                    changePayTxtDesc(mDataBinding.includeAlipayRl.cbPayCheck.isChecked)
                tagClick("btn_android_wechat_pay","page_pay_method_android_popup")
            }
            // onCancel runs before dismiss, and only from this button.
            mDataBinding.tvCancel.id->{ // 取消
                onCancel?.invoke()
                dismiss()
            }
            mDataBinding.tvUserPrice.id->{
                VipUtils.goVipAgreement(context)
            }
            mDataBinding.tvAutoPriceTip.id->{
                VipUtils.goAutoAgreement(context)
            }
            // Example: supportPayTypes [1, 2] with Alipay checked skips both WeChat branches and
            // yields 2. WeChat is tested first, but the mutual listeners keep at most one box
            // checked.
            mDataBinding.tvSubmit.id -> { // 下一步
                val payType:Int
                if(bean.supportPayTypes.isEmpty() // bean中没有传递类型时默认支持微信
                    && mDataBinding.includeWechatRl.cbPayCheck.isChecked){
                    payType=PayType.WeChat
                }else if(bean.supportPayTypes.contains(PayType.WeChat)
                    && mDataBinding.includeWechatRl.cbPayCheck.isChecked){
                    payType=PayType.WeChat
                }else if(bean.supportPayTypes.contains(PayType.AliPay)
                    && mDataBinding.includeAlipayRl.cbPayCheck.isChecked){
                    payType=PayType.AliPay
                }else{
                    payType=0
                }
                // The install checks come before the zero check, but 0 matches neither of them, so
                // an unselected method still reaches the selection toast.
                if(payType==PayType.WeChat && !checkWechatInstalled()){
                    toast("未安装微信，请先安装后支付")
                    return
                }
                if(payType==PayType.AliPay && !checkAliPayInstalled()){
                    toast("未安装支付宝，请先安装后支付")
                    return
                }
                if(payType==0){
                    toast("请先选中支付方式")
                    return
                }
                if(payType==PayType.WeChat){
                    tagClick("btn_android_wechat_pay","page_pay_method_android_popup")
                }else{
                    tagClick("btn_android_alipay_pay","page_pay_method_android_popup")
                }
                // When the consent box is unticked, payment goes ahead only through the agreement
                // dialog's callback, which ticks the box first.
                if(checkAgreement){
                    if(mDataBinding.checkHint.isChecked) {
                        pay(payType)
                    }else{
                        VipUtils.showAgreementDialog(context,bean.isAuto==1){
                            mDataBinding.checkHint.isChecked=true
                            pay(payType)
                        }
                    }
                }else{
                    pay(payType)
                }
            }
        }
    }

    /**
     * Ticks the consent box on every path, then reports the code before dismissing.
     */
    private fun pay(payType:Int) {
        mDataBinding.checkHint.isChecked = true
        onCallback?.invoke(payType)//1微信 2支付宝
        dismiss()
    }

    /**
     * 检测支付软件是否安装
     */
    private fun checkAliPayInstalled(): Boolean {
        // Reports the app as installed when some activity resolves a view intent on the alipays
        // scheme.
        val uri = Uri.parse("alipays://platformapi/startApp")

        val intent = Intent(Intent.ACTION_VIEW, uri)

        val componentName = intent.resolveActivity(context.packageManager)

        return componentName != null
    }

    /**
     * Counts the activities that an intent limited to the WeChat package resolves to; any match
     * counts as installed.
     */
    private fun checkWechatInstalled():Boolean {
        val intent= Intent()
            .apply {
                setPackage("com.tencent.mm")
            }

        val pckManager = context.packageManager

        val appList = pckManager.queryIntentActivities(intent, 0)

        return appList.size > 0
    }
}
