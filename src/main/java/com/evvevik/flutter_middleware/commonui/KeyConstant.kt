/*
 * Bundle keys shared by newInstance and the fragment's argument reads.
 */
package com.evvevik.flutter_middleware.commonui

object KeyConstant {
    const val STATUS_BAR_DARK_FONT = "status_bar_dark_font"
    const val STATUS_BAR_COLOR = "status_bar_color"
    const val INIT_ROUTE = "init_route"
    const val ENTRY_NAME = "entry_name"
    const val MAP_KEY = "map_key"
}
