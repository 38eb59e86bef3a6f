/*
 * Data-binding adapters that let layout XML give views debounced clicks, image loading, icons
 * around text, tint, text styling and visibility rules. Every adapter uses requireAll = false, so
 * it runs when any subset of its attributes is set, and the unset ones arrive as null, 0 or false.
 * The click adapters run the listener only when ClickEventUtils.isFastClick allows it. The two
 * visibility adapters share vbIsEmptyValue to decide what counts as empty.
 */
package com.v.base.utils

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.v.base.VBConfig

/**
 * 点击（带按压动画，防抖）
 */
@BindingAdapter(value = ["vb_click"], requireAll = false)
fun View.vbClick(listener: View.OnClickListener?) {
    // A null listener returns before anything is attached, so a click listener set earlier stays
    // in place.
    if (listener == null) return
    ViewClickAnimatorUtil(this) { listener.onClick(it) }
    // 触摸由动画工具处理；performClick（无障碍等）仍走防抖点击
    setOnClickListener {
        // The listener runs only when ClickEventUtils.isFastClick reports true; other clicks are
        // dropped.
        if (ClickEventUtils.isFastClick) listener.onClick(it)
    }
}

/**
 * 点击（无动画，防抖）
 */
@BindingAdapter(value = ["vb_click_animator_off"], requireAll = false)
fun View.vbClickAnimatorOff(listener: View.OnClickListener?) {
    if (listener == null) return
    setOnClickListener {
        if (ClickEventUtils.isFastClick) listener.onClick(it)
    }
}

/**
 * 点击关闭所在 Activity
 */
@BindingAdapter(value = ["vb_finish_activity"], requireAll = false)
fun View.vbFinishActivity(finish: Boolean) {
    // False returns before anything is attached, so any click listener set earlier stays.
    if (!finish) return
    // The click finishes the screen only when the context's vbLifecycleOwner is an Activity; for
    // any other owner the click does nothing.
    setOnClickListener {
        (context.vbLifecycleOwner() as? Activity)?.finish()
    }
}

/**
 * 图片：isCircle 圆形；四角任一不为 0 时按四角圆角；否则按 roundingRadius 圆角(dp)
 */
@BindingAdapter(
    value = ["vb_img_url", "vb_img_rounding_radius", "vb_img_circle", "vb_img_error",
        "vb_img_top_left", "vb_img_top_right", "vb_img_bottom_left", "vb_img_bottom_right"],
    requireAll = false
)
fun ImageView.vbImgUrl(
    any: Any?,
    roundingRadius: Int = 0,
    isCircle: Boolean = false,
    errorResId: Int = 0,
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0
) {
    // An unset vb_img_error arrives as 0 and falls back to the app-wide
    // VBConfig.options.errorResId.
    val error = if (errorResId != 0) errorResId else VBConfig.options.errorResId
    // Checked in order: a circle wins over corners, and corners win over the single radius. For
    // example, isCircle true with topLeft 8 still loads a circle, and bottomRight 4 alone takes
    // the per-corner path with 0 for the other three corners.
    when {
        isCircle -> vbLoadCircle(any, error)
        topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0 ->
            vbLoadRounded(any, topLeft, topRight, bottomLeft, bottomRight, error)
        else -> vbLoad(any, roundingRadius, error)
    }
}

/**
 * 文字四周的图标；width/height 为所有图标的大小(dp)，各图标的宽高可单独指定；不指定时用图片原始大小
 */
@BindingAdapter(
    value = ["vb_drawable_left", "vb_drawable_right", "vb_drawable_top", "vb_drawable_bottom",
        "vb_drawable_width", "vb_drawable_height",
        "vb_drawable_left_width", "vb_drawable_left_height", "vb_drawable_right_width", "vb_drawable_right_height",
        "vb_drawable_top_width", "vb_drawable_top_height", "vb_drawable_bottom_width", "vb_drawable_bottom_height"],
    requireAll = false
)
fun TextView.vbDrawable(
    left: Int? = null,
    right: Int? = null,
    top: Int? = null,
    bottom: Int? = null,
    width: Int? = null,
    height: Int? = null,
    leftWidth: Int? = null,
    leftHeight: Int? = null,
    rightWidth: Int? = null,
    rightHeight: Int? = null,
    topWidth: Int? = null,
    topHeight: Int? = null,
    bottomWidth: Int? = null,
    bottomHeight: Int? = null
) {
    // A null or 0 resource gives a null drawable, leaving that side empty. Size falls from the
    // side's own value to the shared value to the intrinsic size: width 20 with leftHeight 10
    // gives a left icon 20dp wide and 10dp high, converted to px; if neither height is set, the
    // icon keeps its intrinsic height.
    fun drawable(res: Int?, w: Int?, h: Int?) = res?.takeIf { it != 0 }?.let { id ->
        ContextCompat.getDrawable(context, id)?.apply {
            val dw = (w ?: width)?.vbDp2px2Int(context) ?: intrinsicWidth
            val dh = (h ?: height)?.vbDp2px2Int(context) ?: intrinsicHeight
            // setCompoundDrawables uses the bounds as given, and a new drawable's bounds are all
            // zero, so without this the icon would not be drawn.
            setBounds(0, 0, dw, dh)
        }
    }
    // The arguments go left, top, right, bottom, which is the platform's order, not the attribute
    // order. All four sides are replaced, so a side left unset clears any icon it had.
    setCompoundDrawables(
        drawable(left, leftWidth, leftHeight),
        drawable(top, topWidth, topHeight),
        drawable(right, rightWidth, rightHeight),
        drawable(bottom, bottomWidth, bottomHeight)
    )
}

/**
 * 图标着色，color 如 "#ffffff"，为空时不着色
 */
@BindingAdapter(value = ["vb_set_color"], requireAll = false)
fun ImageView.vbSetColor(color: String?) {
    // Null or "" returns early and keeps whatever tint the view already has.
    if (color.isNullOrEmpty()) return
    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few color names; any other text throws
    // IllegalArgumentException.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(Color.parseColor(color)))
}

/**
 * 粗体
 */
@BindingAdapter(value = ["vb_text_bold"], requireAll = false)
fun TextView.vbTextBold(bold: Boolean) {
    // False sets Typeface.DEFAULT rather than leaving the view alone, so a typeface set elsewhere
    // is replaced either way.
    typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/**
 * 文字，null 显示为空
 */
@BindingAdapter(value = ["vb_text_format"], requireAll = false)
fun TextView.vbTextFormat(any: Any?) {
    text = any?.toString() ?: ""
}

/**
 * 下划线
 */
@BindingAdapter(value = ["vb_text_line_bottom"], requireAll = false)
fun TextView.vbTextLineBottom(show: Boolean) {
    // Only the underline bit is set or cleared; the other paint flags keep their values.
    paintFlags = if (show) paintFlags or Paint.UNDERLINE_TEXT_FLAG
    else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    paint.isAntiAlias = true
}

/**
 * 值为空(null、空字符串、false、0)时 GONE，否则 VISIBLE
 */
@BindingAdapter(value = ["vb_view_gone"], requireAll = false)
fun View.vbViewGone(any: Any?) {
    visibility = if (vbIsEmptyValue(any)) View.GONE else View.VISIBLE
}

/**
 * 值为空(null、空字符串、false、0)时 INVISIBLE，否则 VISIBLE
 */
@BindingAdapter(value = ["vb_view_visible"], requireAll = false)
fun View.vbViewVisible(any: Any?) {
    visibility = if (vbIsEmptyValue(any)) View.INVISIBLE else View.VISIBLE
}

/**
 * Numbers are compared as Double, so 0, 0L, 0.0f and -0.0 all count as empty. Empty text and empty
 * collections are empty too. Maps, arrays and other objects never are, and the text "0" is not
 * empty because it has length 1.
 */
internal fun vbIsEmptyValue(any: Any?): Boolean = when (any) {
    null -> true
    is CharSequence -> any.isEmpty()
    is Boolean -> !any
    is Number -> any.toDouble() == 0.0
    is Collection<*> -> any.isEmpty()
    else -> false
}
