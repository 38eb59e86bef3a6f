/*
 * Shows a page of agreement links, where each of four text views opens its own URL in a web-view
 * screen through the router. initData registers the activity as the binding's click listener, so
 * onClick matches the tapped view's id and passes the matching URL to goWebView.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.me.databinding.MActivityAgreementAndTermsBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

class AgreementAndTermsActivity :VBActivity<MActivityAgreementAndTermsBinding,VBBlankViewModel>(),
    View.OnClickListener {

    override fun createObserver() {

    }

    override fun initData() {
        mDataBinding.setV(this)
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Swaps in the string resource for whatever title the base passes, keeping the caller's
        // color, bottom line and left button.
        super.toolBarTitle(
            getString(R.string.m_string_agreementandterms_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        // The toolbar is always shown, regardless of the base result
        return true
    }

    override fun onClick(v: View) {
        // An id that matches none of the four branches is ignored.
        when (v.id) {
            mDataBinding.tvAgreement.id -> goWebView(AppConstant.URL_AGREEMENT)
            mDataBinding.tvMinorUserAgreement.id -> goWebView(AppConstant.URL_MINOR_USER_AGREEMENT)
            mDataBinding.tvTeenagerProtectionAgreement.id -> goWebView(AppConstant.URL_TEENAGER_PROTECTION_AGREEMENT)
            mDataBinding.tvChildrenPersonaInformation.id -> goWebView(AppConstant.URL_CHILDREN_PERSONA_INFORMATION)
        }
    }

    private fun goWebView(url:String) {
        RouterConstant.AWebViewActivity().go(this, WebBean(url,true))
    }
}
