package com.evvevik.common.utils

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import java.util.LinkedList

/**
 * Shows queued dialogs one at a time: put() queues a dialog and shows it when none is showing;
 * when one is dismissed the next follows; when the queue runs empty the all-dismissed listener
 * is told. Dialogs of a destroyed activity are dropped.
 */
object DialogManager {

    /** Told once every queued dialog has been dismissed. */
    interface AllDialogDismissListener {
        fun allDismiss(isDismiss: Boolean)
    }

    private val queue = LinkedList<Dialog>()
    private var current: Dialog? = null
    private var allDismissListener: AllDialogDismissListener? = null

    fun put(dialog: Dialog) {
        queue.add(dialog)
        if (current == null) {
            showNext()
        }
    }

    private fun showNext() {
        val next = queue.poll()
        if (next == null) {
            current = null
            allDismissListener?.allDismiss(true)
            return
        }
        val owner = next.ownerActivity ?: (next.context as? Activity)
        if (owner != null && (owner.isFinishing || owner.isDestroyed)) {
            showNext()
            return
        }
        current = next
        next.setOnDismissListener {
            if (current === next) {
                showNext()
            }
        }
        next.show()
    }

    /** Closes the dialog on screen; the next queued one follows. */
    fun dismissCurrentDialog() {
        current?.let { if (it.isShowing) it.dismiss() else showNext() }
    }

    fun setAllDialogDismissListener(listener: AllDialogDismissListener) {
        allDismissListener = listener
    }

    fun removeAllDialogDismissListener() {
        allDismissListener = null
    }

    /** Drops the dialogs of an activity when it is destroyed. */
    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                queue.removeAll { (it.ownerActivity ?: it.context) === activity }
                val shown = current
                if (shown != null && (shown.ownerActivity ?: shown.context) === activity) {
                    current = null
                    showNext()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
