/*
 * Wraps NextWeekFragment in a transparent dialog and dismisses it when that page finishes. The
 * constructor map is copied into the fragment's arguments under "map_key", which NextWeekFragment
 * later reads and returns to Dart. The lazy nextWeekFragment is first touched in onCreateView, and
 * onViewCreated adds it to flContainer only if it is not already there. It also installs a finish
 * listener that runs the optional onFinish callback and then dismisses the dialog.
 */
package com.evvevik.flutter_middleware.plan2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.listener.OnFinishListener

class NextWeekShowDialog(
    val map: Map<String, Any>? = null,
    val onFinish: (() -> Unit)? = null
) : DialogFragment() {

    val nextWeekFragment: NextWeekFragment by lazy {
        val mapTemp = Bundle().apply {
            putSerializable(
                "map_key",
                if (map != null && map.isNotEmpty()) HashMap(map) else hashMapOf<String, Any>()
            )
        }
        // After recreation the child manager has restored the page already; that one is kept.
        childFragmentManager.findFragmentById(R.id.flContainer) as? NextWeekFragment ?: NextWeekFragment().apply {
            this.arguments = mapTemp
        }
    }

    init {
        Log.d("2025999", "$map")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_layout, container, false).apply {
            // Touching the lazy property creates the fragment and its arguments (or finds the
            // restored one) here.
            nextWeekFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping the add when the fragment is already attached avoids a second copy in
        // flContainer.
        if (!nextWeekFragment.isAdded) childFragmentManager.beginTransaction()
            .add(R.id.flContainer, nextWeekFragment).commit()
        // The listener is a plain field that is not saved with fragment state, so it is set again
        // on every view creation, including for a restored fragment.
        nextWeekFragment.setOnFinishListener(object : OnFinishListener {
            override fun onFinish() {
                this@NextWeekShowDialog.onFinish?.invoke()
                dismiss()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the dialog layout and Flutter content
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun getTheme(): Int = R.style.CustomDialog

    override fun onStart() {
        super.onStart()
        // On API 30+ the window no longer fits system windows, so content can extend behind the
        // system bars; this runs in onStart, once the dialog window exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
        }
    }
}
