package com.evvevik.common.utils

import android.graphics.Color

/**
 * Opacity is clamped to 0–100 and scaled to 0–255 with truncation. Any alpha already in the input
 * color is dropped and replaced.
 */
object ColorOpacityUtil {

    /**
     * 按百分比（0–100）给颜色添加透明度
     * @param hexColor 颜色值 (#RRGGBB 或 #RGB)
     * @param opacity 透明度百分比 (0~100，0=全透明，100=完全不透明)
     * @return AARRGGBB
     */
    fun applyOpacity(hexColor: String, opacity: Int): String {
        // 限制范围 0-100
        val percent = opacity.coerceIn(0, 100)

        // 转换为 0–255
        val alpha = ((percent / 100.0) * 255).toInt()

        // 规范化颜色
        val safe = normalizeHex(hexColor)

        // 提取 RGB
        val rgb = Color.parseColor(safe) and 0x00FFFFFF

        // 返回 AARRGGBB
        return String.format("#%02X%06X", alpha, rgb)
    }


    /**
     * 按百分比（0–100）给颜色添加透明度
     * @param opacity 透明度百分比 (0~100)
     * @return AARRGGBB
     */
    fun applyOpacity(colorInt: Int, opacity: Int): String {
        // 限制范围 0-100
        val percent = opacity.coerceIn(0, 100)

        // 转换为 0–255
        val alpha = ((percent / 100.0) * 255).toInt()

        // 从 Int 中取出 RGB（不含透明度）
        val rgb = colorInt and 0x00FFFFFF

        // 返回 AARRGGBB
        return String.format("#%02X%06X", alpha, rgb)
    }


    /**
     * 按百分比（0–100）给颜色添加透明度
     * @param hexColor 颜色值 (#RRGGBB 或 #RGB)
     * @param opacity 透明度百分比 (0~100)
     * @return Int
     */
    fun applyOpacityToInt(hexColor: String, opacity: Int): Int {
        // 限制范围 0-100
        val percent = opacity.coerceIn(0, 100)

        // 转换为 0–255
        val alpha = ((percent / 100.0) * 255).toInt()

        // 规范化颜色
        val safe = normalizeHex(hexColor)

        // 提取 RGB
        val rgb = Color.parseColor(safe) and 0x00FFFFFF

        // 合成 ARGB（Int）
        return (alpha shl 24) or rgb
    }

    /**
     * 按百分比（0–100）给颜色添加透明度
     * @param colorInt 颜色值 Int
     * @param opacity 透明度百分比 (0~100)
     * @return int
     */
    fun applyOpacityToInt(colorInt: Int, opacity: Int): Int {
        val percent = opacity.coerceIn(0, 100)
        // Truncation example: 50% gives 127.5, stored as 127 (0x7F); 100% gives 255.
        val alpha = ((percent / 100.0) * 255).toInt()

        // 取 RGB，覆盖 alpha
        return (colorInt and 0x00FFFFFF) or (alpha shl 24)
    }


    /**
     * 规范化 HEX
     */
    private fun normalizeHex(src: String): String {
        // Adds a missing leading # and expands shorthand. Other lengths pass through unchanged, so
        // Color.parseColor throws on a form it does not accept.
        var h = src.trim()
        if (!h.startsWith("#")) h = "#$h"

        return when (h.length) {
            4 -> {
                // #RGB
                "#" + h[1] + h[1] + h[2] + h[2] + h[3] + h[3]
            }
            // The expanded alpha digits are masked off by every caller, so only the RGB part
            // survives.
            5 -> {
                // #ARGB → #AARRGGBB
                "#" + h[1] + h[1] + h[2] + h[2] + h[3] + h[3] + h[4] + h[4]
            }
            else -> h
        }
    }
}
