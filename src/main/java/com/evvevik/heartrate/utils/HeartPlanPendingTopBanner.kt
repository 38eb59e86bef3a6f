/*
 * Chooses the top banner image by mipmap name at runtime. Targets 2 and 3 have their own images,
 * and every other value uses the fat-loss image.
 */
package com.evvevik.heartrate.utils

import android.widget.ImageView
import com.evvevik.heartrate.R

/**
 * 顶部横幅图：按 [sportTarget] 选用 mipmap 下对应素材名。
 * 无对应资源时用占位背景。
 */
fun ImageView.bindHeartPlanPendingTopBanner(sportTarget: Int) {
    val imageName = when (sportTarget) {
        2 -> "hr_plan_pending_top_banner_health"
        3 -> "hr_plan_pending_top_banner_improve"
        else -> "hr_plan_pending_top_banner_fat_loss"
    }
    // getIdentifier returns 0 when no resource has that name, which selects the placeholder
    // branch.
    val resId = resources.getIdentifier(imageName, "mipmap", context.packageName)
    if (resId != 0) {
        setBackgroundResource(0)
        setImageResource(resId)
    } else {
        setImageDrawable(null)
        setBackgroundResource(R.drawable.hr_shape_heart_plan_pending_top_placeholder)
    }
}
