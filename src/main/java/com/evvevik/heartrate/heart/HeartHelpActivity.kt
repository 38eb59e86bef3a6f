/*
 * Shows the AI heart-rate help page. It binds itself and a HeartHelpBean into the layout. After
 * the top image is laid out, it resizes the main button to match that image. Clicks either close
 * the page or open the heart-rate home and then close.
 */
package com.evvevik.heartrate.heart

import android.view.View
import android.view.ViewGroup
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.heartrate.bean.HeartHelpBean
import com.evvevik.heartrate.databinding.HrActivityHeartHelpBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartHelpViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbToBean

/** AI 心率帮助引导页。 */
class HeartHelpActivity : VBActivity<HrActivityHeartHelpBinding, HeartHelpViewModel>(), View.OnClickListener {
    override fun useTranslucent() = true

    override fun createObserver() = Unit

    override fun initData() {
        mDataBinding.v = this
        // The bean is parsed from the "JsonString" extra. If that extra is missing, or parsing
        // gives null, the built-in default content is used instead.
        mDataBinding.bean = intent.getStringExtra("JsonString")
            ?.let { vbToBean(it, HeartHelpBean::class.java) }
            ?: HeartHelpGuideDefaults.createBean()
        applyPrimaryActionWidthAfterImageReady()
    }

    /** 顶部图片布局完成后，让主按钮宽度与图片对齐（两侧共留 38dp）。 */
    private fun applyPrimaryActionWidthAfterImageReady() {
        // Posting to the image's queue defers the work until after layout; read earlier, the width
        // could still be 0.
        mDataBinding.ivTop.post {
            val targetWidth = mDataBinding.ivTop.width - DisplayUtil.dp2px(38f)
            // Skips resizing if the image has no width yet or is narrower than the margin. For
            // example, a 1000 px image with a 100 px margin gives a 900 px button.
            if (targetWidth <= 0) return@post

            val layoutParams: ViewGroup.LayoutParams = mDataBinding.tvPrimaryAction.layoutParams
            // Setting the same width again would only trigger a needless relayout.
            if (layoutParams.width == targetWidth) return@post

            layoutParams.width = targetWidth
            mDataBinding.tvPrimaryAction.layoutParams = layoutParams
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBackHelp.id -> AIHeartRouter.close(this)
            mDataBinding.tvPrimaryAction.id -> {
                // Home is opened before this page closes, so the user lands on the new screen.
                AIHeartRouter.openHome(mContext)
                AIHeartRouter.close(this)
            }
        }
    }
}
