/*
 * A full-screen, transparent dialog fragment that drives an optional EngineBinding through its own
 * lifecycle: it attaches in onCreate, resumes and pauses with the fragment, and detaches in
 * onDestroy. The window is styled in onCreateView, after the dialog exists but before it is shown.
 */
package com.evvevik.flutter_middleware

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import com.evvevik.flutter_middleware.tools.EngineBinding

open class DialogBaseFragment : DialogFragment() {
    /**
     * Must be set before onCreate, the only place attach runs; when it is null, every lifecycle
     * hook skips the binding.
     */
    open var engineBindings: EngineBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings?.attach()
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(
            STYLE_NORMAL, R.style.TransparentDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            DrawerLayout.LayoutParams.MATCH_PARENT,
            DrawerLayout.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Edits the live attributes object; reassigning it below makes the window apply the full
        // sizes and zero margins.
        val windowParams = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            horizontalMargin = 0f
            verticalMargin = 0f
        }
        dialog?.window?.attributes = windowParams
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        engineBindings?.resume()
    }

    override fun onPause() {
        super.onPause()
        engineBindings?.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches only after super.onDestroy has run.
        engineBindings?.detach()
    }
}
