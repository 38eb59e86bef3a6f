/*
 * Listens to a guide overlay's visibility. On show, it stores true under the given key via
 * mmkvSet. On dismiss, it clears the shared Guide and drops the reference.
 */
package com.evvevik.me

import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.evvevik.common.utils.mmkvSet
import kotlin.jvm.internal.Ref

class GuideVisibilityListener(
        private val mmkvKey: String,
        private val meritGuide: Ref.ObjectRef<Guide>
) : GuideBuilder.OnVisibilityChangedListener {

    override fun onShown() {
        mmkvSet(mmkvKey, true)
    }

    override fun onDismiss() {
        meritGuide.element?.clear()
        meritGuide.element = null
    }
}
