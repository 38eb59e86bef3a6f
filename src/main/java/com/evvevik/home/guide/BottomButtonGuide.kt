/*
 * Builds a guide overlay with two bottom buttons: tvNext, labeled with title, and tvGuide. A tap
 * on them calls onDismiss with 0 or 1. getView measures the screen in dp to pick bottom margins.
 * Tablets and small screens get 30dp on both buttons, and other devices get 87dp for tvNext and
 * 46dp for tvGuide. The remaining overrides return fixed placement values to the guide library,
 * with both offsets at zero.
 */
package com.evvevik.home.guide

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binioter.guideview.Component
import com.evvevik.common.utils.isTablet
import com.evvevik.home.R
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbOnClickListener

/**
 *  onDismiss：0 为点击 tvNext，1 为点击 tvGuide
 * */
class BottomButtonGuide(val title: String, val onDismiss: ((Int) -> Unit)) : Component {
    override fun getView(inflater: LayoutInflater): View {
        // Inflated with a null root, so the XML layout_ attributes of the root view are not
        // applied at this point.
        val rootView = inflater.inflate(R.layout.h_layout_bottom_button_guide, null)
        val isTablet = rootView.context.isTablet()
        val displayMetrics = rootView.context.resources.displayMetrics
        // Dividing pixels by density gives dp, for example 1080px at density 3.0 is 360dp wide.
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        val screenHeightDp = displayMetrics.heightPixels / displayMetrics.density
        //是否是小屏幕设备
        val isSmallScreen = !(screenWidthDp > 375f || screenHeightDp > 700f)

        val tvNext = rootView.findViewById<TextView>(R.id.tvNext)
        tvNext.vbOnClickListener {
            onDismiss(0)
        }
        tvNext.text = title
        //纯色圆角背景
        val background: Drawable = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#16D2E3"))
            .setCornersRadius(16.vbDp2px2Float())
            .build()
        tvNext.background = background
        //平板和小屏幕
        if (isTablet || isSmallScreen) {
            (tvNext.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 30.vbDp2px2Int()
        } else {
            (tvNext.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 87.vbDp2px2Int()
        }
        val tvGuide = rootView.findViewById<TextView>(R.id.tvGuide)
        tvGuide.vbOnClickListener {
            onDismiss(1)
        }
        //平板和小屏幕
        if (isTablet || isSmallScreen) {
            (tvGuide.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                30.vbDp2px2Int()
        } else {
            (tvGuide.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                46.vbDp2px2Int()
        }
        return rootView
    }

    override fun getAnchor(): Int {
        return 5
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

}
