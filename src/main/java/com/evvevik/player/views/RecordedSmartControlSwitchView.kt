/*
 * Holds the label for the shown mode, a hidden column of mode entries and two callbacks. bind
 * fills the column and stores the callbacks, and a tap on the label toggles the column through
 * setMenuShowing. A tap on an entry updates the label, closes the column, then reports the mode,
 * so the visibility callback fires before the mode callback.
 */
package com.evvevik.player.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode

/**
 * Smart-control switch of the recorded heart-rate player's tool bar: shows the selected mode and,
 * when tapped, opens a menu of the offered modes below it. Picking a mode closes the menu and
 * reports it; the menu's opening and closing are reported too.
 */
class RecordedSmartControlSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val current = label()
    private val menu = LinearLayout(context).apply { orientation = VERTICAL; visibility = GONE }
    private var onModeApplied: ((RecordedSmartControlUserMode) -> Unit)? = null
    private var onVisibilityChanged: ((Boolean) -> Unit)? = null

    /** True while the mode menu is open. */
    var isMenuShowing = false
        private set

    init {
        orientation = VERTICAL
        addView(current)
        addView(menu)
        current.setOnClickListener { setMenuShowing(!isMenuShowing) }
    }

    fun bind(
        modes: List<RecordedSmartControlUserMode>,
        selected: RecordedSmartControlUserMode,
        onModeApplied: (RecordedSmartControlUserMode) -> Unit,
        onVisibilityChanged: (Boolean) -> Unit,
    ) {
        this.onModeApplied = onModeApplied
        this.onVisibilityChanged = onVisibilityChanged
        // Drops the entries of an earlier bind so repeated binds do not stack them; an empty list
        // leaves an empty menu.
        menu.removeAllViews()
        modes.forEach { mode ->
            menu.addView(label().apply {
                text = mode.label
                setCompoundDrawablesWithIntrinsicBounds(mode.iconRes, 0, 0, 0)
                setOnClickListener {
                    updateSelectedMode(mode)
                    setMenuShowing(false)
                    // Reads the field rather than the bind parameter it shadows, so a click uses
                    // the callback of the latest bind.
                    this@RecordedSmartControlSwitchView.onModeApplied?.invoke(mode)
                }
            })
        }
        // Only sets the label: the menu stays open or closed as it was and onModeApplied is not
        // called.
        updateSelectedMode(selected)
    }

    fun updateSelectedMode(mode: RecordedSmartControlUserMode?) {
        // A null mode shows AI_HEART.
        val shown = mode ?: RecordedSmartControlUserMode.AI_HEART
        current.text = shown.label
        current.setCompoundDrawablesWithIntrinsicBounds(shown.iconRes, 0, 0, 0)
    }

    private fun setMenuShowing(showing: Boolean) {
        // Returns early when nothing changes, so onVisibilityChanged fires only on a real open or
        // close.
        if (isMenuShowing == showing) return
        isMenuShowing = showing
        menu.visibility = if (showing) VISIBLE else GONE
        onVisibilityChanged?.invoke(showing)
    }

    private fun label() = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to pixels and truncates: at density 2.75, 4 dp gives 11 px and 8 dp gives 22
        // px, with half of that, 11 px, above and below.
        compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }
}
