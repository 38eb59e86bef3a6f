package com.evvevik.common.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ProgressBar

/** Small indeterminate spinner shown while a screen loads. */
class MiniLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleSmall
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }

    /** Starts the spinning (callers make the view visible first). */
    fun start() {
        (indeterminateDrawable as? Animatable)?.start()
    }

    /** Stops the spinning (callers hide the view afterwards). */
    fun stop() {
        (indeterminateDrawable as? Animatable)?.stop()
    }
}
