/*
 * Shows a help page in a WebView inside a dialog whose skin decides its placement and styling.
 * With DARK it is full screen, slides from the right and uses a 260dp-wide black panel; with LIGHT
 * it is a bottom sheet, 483dp tall, on a light background. The skin can be set before or after
 * initData, since both paths call updateTheme. The URL is only stored by loadUrl and is loaded
 * when the dialog is shown.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.evvevik.common.R
import com.evvevik.common.databinding.BaseDialogHelpGuideBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class HelpGuideDialog(mContext: Context) : VBDialog<BaseDialogHelpGuideBinding>(mContext),
    View.OnClickListener {

    private var skin = HelpGuideSkin.LIGHT
    private var url = ""

    override fun useDirection(): VBDialogOrientation {
        return if (skin == HelpGuideSkin.DARK) VBDialogOrientation.RIGHT else VBDialogOrientation.BOTTOM
    }

    override fun useFullScreen(): Boolean {
        return skin == HelpGuideSkin.DARK
    }

    fun setSkin(skin: HelpGuideSkin): HelpGuideDialog {
        this.skin = skin
        updateTheme()
        return this
    }

    override fun initData() {
        mDataBinding.setV(this)
        initWebView()
        updateTheme()
    }

    /**
     * JavaScript and DOM storage are enabled, and the plain WebViewClient keeps link navigation
     * inside this WebView.
     */
    private fun initWebView() {
        val webSettings = mDataBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        mDataBinding.webView.webViewClient = WebViewClient()
    }

    private fun updateTheme() {
        // Converts dp to pixels; for example, at density 3.0 the dark width is 260 × 3 = 780px.
        val scale = context.resources.displayMetrics.density
        val params = mDataBinding.layoutContent.layoutParams as RelativeLayout.LayoutParams
        if (skin == HelpGuideSkin.DARK) {
            params.width = (260 * scale).toInt()
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT
            params.topMargin = 0
            // Removing ALIGN_PARENT_START leaves only the END rule, so the dark panel hugs the
            // right edge; a zero top margin undoes the light skin's 30dp.
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            mDataBinding.layoutContent.setBackgroundColor(Color.BLACK)
            mDataBinding.tvTitle.setTextColor(Color.WHITE)
            mDataBinding.ivBack.setColorFilter(Color.WHITE)
            mDataBinding.webView.setBackgroundColor(Color.BLACK)
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT
            params.height = (483 * scale).toInt()
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            // Aligning to both start and end stretches the light panel across the full width.
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.topMargin = (30 * scale).toInt()
            mDataBinding.layoutContent.setBackgroundResource(R.drawable.shape20_bottom)
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#363A44"))
            mDataBinding.ivBack.clearColorFilter()
            mDataBinding.webView.setBackgroundColor(Color.WHITE)
        }
        // Reassigning the params makes the changed rules and sizes take effect.
        mDataBinding.layoutContent.layoutParams = params
    }

    fun loadUrl(url: String): HelpGuideDialog {
        this.url = url
        return this
    }

    override fun show() {
        super.show()
        // Loading waits until after super.show(), and an empty URL loads nothing.
        if (url.isNotEmpty()) {
            mDataBinding.webView.loadUrl(url)
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivBack.id) {
            dismiss()
        }
    }
}
