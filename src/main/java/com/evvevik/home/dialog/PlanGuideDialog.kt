/*
 * Shows a guide overlay inside this dialog that highlights the plan view, with a PlanGuide
 * component placed beside it. Tapping that component's button dismisses the overlay, runs the
 * optional callback, then closes the dialog. The overlay is built 200 ms later on the target
 * view's queue and attached to the root layout. meritGuide holds the overlay from creation until
 * its dismissal.
 */
package com.evvevik.home.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.evvevik.home.databinding.HDialogPlanGuideBinding
import com.evvevik.home.guide.PlanGuide
import com.v.base.dialog.VBDialog

class PlanGuideDialog(val  mContext: Activity, val mDismiss: (() -> Unit)? = null) : VBDialog<HDialogPlanGuideBinding>(mContext) {
    val builder = GuideBuilder()
    var meritGuide: Guide? = null

    override fun initData() {
        showGuide()
    }

    fun showGuide() {
        val plan = mDataBinding.plan
        showAutoGuideView(plan, PlanGuide(){
            meritGuide?.dismiss()
            mDismiss?.invoke()
            dismiss()
        }, { })
    }

    private fun showAutoGuideView(view: View, guide: Component, onDismissCallback: (Boolean) -> Unit) {
        // Wait for the target view to be laid out before highlighting it
        view.postDelayed({
                // Sets the mask alpha to 180 of 255 and rounds the highlight with corner radius
                // 15.
                builder.setTargetView(view).setAlpha(180).setHighTargetGraphStyle(0)
                .setHighTargetCorner(15)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    onDismissCallback(false)
                }

                // Runs on every dismissal, including the one the button handler triggers, and
                // clears the overlay before the field is nulled.
                override fun onDismiss() {
                    onDismissCallback(true)
                    if (meritGuide != null) {
                        meritGuide?.clear()
                        meritGuide = null
                    }
                }
            })
            builder.addComponent(guide)
            meritGuide = builder.createGuide()
            // Attaches the overlay to the dialog's own root layout instead of the activity window.
            meritGuide?.show(mContext, mDataBinding.rlRoot as ViewGroup)
        }, 200)
    }

    override fun useAnimations() = false

    override fun useDim() = false
}
