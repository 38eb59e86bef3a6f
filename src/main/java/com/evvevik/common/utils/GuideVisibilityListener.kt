/*
 * Passes guide show and dismiss events to optional callbacks. On dismiss it also clears the shared
 * guide reference before onDismiss runs.
 */
package com.evvevik.common.utils

import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import kotlin.jvm.internal.Ref

/**
 * 引导视图可见性变化监听器
 */
class GuideVisibilityListener(
    private val onShow: (() -> Unit)?,
    private val meritGuide: Ref.ObjectRef<Guide>,
    private val onDismiss: (() -> Unit)?
) : GuideBuilder.OnVisibilityChangedListener {

    override fun onShown() {
        onShow?.invoke()
    }

    override fun onDismiss() {
        // The guide is cleared and nulled first, so onDismiss sees an empty holder.
        meritGuide.element?.clear()
        meritGuide.element = null
        onDismiss?.invoke()
    }
}
