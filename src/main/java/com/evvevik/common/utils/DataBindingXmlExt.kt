/*
 * Data binding adapters let layout XML set a numbered typeface, attach a debounced click listener,
 * or show an icon-font glyph on views.
 */
package com.evvevik.common.utils

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter(requireAll = false, value = ["vb_text_font_num"])
fun TextView.vbTypeface(fontType: Int) {
    typeface = context.getTypeface(fontType)
}

@BindingAdapter(
    requireAll = false,
    value = ["vb_click_debounced", "vb_click_debounced_time"]
)
fun View.onDebouncedClick(
    clickListener: View.OnClickListener?,
    debounceTime: Long? = 600L
) {
    // If only the listener is bound, the time is null and falls back to 600 ms.
    val safeDebounceTime = debounceTime ?: 600L
    // 以视图 id 生成的键保存上次点击时间
    val tagKey = "${id}_debounce_key".hashCode()
    setOnClickListener { view ->
        if (clickListener == null) return@setOnClickListener

        // On the first click the tag is missing and reads as 0, so the click always passes.
        val lastClickTime = (getTag(tagKey) as? Long) ?: 0L
        val currentTime = System.currentTimeMillis()

        // With 600 ms, a click at t=1000 after one at t=700 is dropped (300 < 600). A dropped
        // click does not update the stored time.
        if (currentTime - lastClickTime >= safeDebounceTime) {
            setTag(tagKey, currentTime)
            clickListener.onClick(view)
        }
    }
}

@BindingAdapter(requireAll = false, value = ["vb_icon_font"])
fun TextView.vbIconFont(iconKey: String) {
    vbSetIconFont(iconKey)
}
