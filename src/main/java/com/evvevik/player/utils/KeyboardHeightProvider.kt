/*
 * Measures the soft keyboard height with an invisible popup: it is zero-width and full-height, and
 * it resizes for the input method. On every layout pass it compares the display height with the
 * popup's visible frame. The constructor builds and configures the popup, start attaches it once
 * the activity content has a window token, and close drops the observer and dismisses it. Each
 * computed height is remembered per orientation and passed to the observer, which is also told
 * about shown or hidden transitions.
 */
package com.evvevik.player.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import com.evvevik.player.R

class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    private var observer: KeyboardHeightObserver? = null
    private val popupView: View

    private val parentView: View
    private var keyboardPortraitHeight = 0
    private var keyboardLandscapeHeight = 0

    init {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.popupView = layoutInflater.inflate(R.layout.p_popupwindow, null, false)
        contentView = popupView
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED makes the popup's window shrink when the keyboard
        // opens, and the height calculation reads that shrunken frame.
        softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE or LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        parentView = activity.findViewById(android.R.id.content)
        width = 0
        height = LayoutParams.MATCH_PARENT
        popupView.viewTreeObserver.addOnGlobalLayoutListener { handleOnGlobalLayout() }
    }

    fun start() {

        // Does nothing if the popup is already showing or the content view has no window token
        // yet, so a call made before the content view is attached has no effect.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        this.observer = null
        dismiss()
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    private fun handleOnGlobalLayout() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)

        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        val orientation = screenOrientation
        // Example: a 2000 px display with a visible frame ending at 1200 gives 800; a negative
        // result also takes the else branch and is stored.
        val keyboardHeight = screenSize.y - rect.bottom

        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation)
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                keyboardPortraitHeight = keyboardHeight
                notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation)
            } else {
                keyboardLandscapeHeight = keyboardHeight
                notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation)
            }
        }
    }

    private val screenOrientation: Int
        get() = activity.resources.configuration.orientation

    private var keyboardShown = false

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        if (observer != null) {
            Log.i("KeyboardHeightProvider", height.toString() + "   " + if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape")
            observer?.onKeyboardHeightChanged(height, orientation)
            // Status is sent only when the height crosses between zero and positive, so repeated
            // layouts in the same state do not send it again.
            if (keyboardShown != height > 0) {
                keyboardShown = height > 0
                observer?.onKeyboardStatus(keyboardShown)
            }
        }
    }
}
