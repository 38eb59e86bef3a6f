/*
 * Dialog fragment that shows a routed web view fragment in its content area, loading the URL from
 * its url argument. At view creation the router is asked for that fragment, with the URL wrapped
 * in a WebBean that also holds this dialog. The router's callback places the returned fragment
 * into layoutContent through the child fragment manager. The window is transparent, undimmed, not
 * focusable and free of layout limits, and a tap on the root layout dismisses it.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.didi.drouter.api.DRouter
import com.evvevik.common.bean.WebBean
import com.evvevik.player.R
import com.evvevik.player.databinding.PDialogVideoMallBinding

/**
 * Shows a web page, built by the router, inside this dialog. The given context is used to start
 * the router; a dialog the system recreates has none and uses its host's.
 */
class VideoMallDialog(context: Context? = null) : DialogFragment() {
    private val dialogContext = context

    /**
     * Read on first use; requireArguments throws if the dialog was added without arguments, so
     * callers must supply a url bundle.
     */
    private val url: String? by lazy { requireArguments().getString("url") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    /**
     * A private no-argument overload beside DialogFragment.setStyle that adjusts the live window;
     * it needs the dialog to exist, so it runs from onCreateView.
     */
    private fun setStyle() {
        val window: Window? = dialog?.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.requestFeature(Window.FEATURE_NO_TITLE) //无标题
            // Not focusable, so this window takes no key input or soft keyboard.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)//无焦点
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.dimAmount = 0.0f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setWindowAnimations(com.v.base.R.style.vb_right_dialog_anim)
            window.attributes = lp
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PDialogVideoMallBinding.inflate(inflater, container, false)
        // Taps on the root that no child view consumes close the dialog.
        binding.layoutRoot.setOnClickListener { dismiss() }
        //获取fragment实例，再添加到自定义容器中去
        DRouter.build("AWebViewFragment")
            .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("data", WebBean(url, false).apply { dialogFragment = this@VideoMallDialog })
            .start(dialogContext ?: requireContext()) { result ->
                val fm = result.fragment
                val routerClass = result.routerClass
                val ft = childFragmentManager.beginTransaction()
                // Throws if the router result carries no fragment; replace puts the routed
                // fragment in place of anything already in the container.
                ft.replace(binding.layoutContent.id, fm!!)
                ft.commit()
            }
        setStyle()
        return binding.root
    }
}
