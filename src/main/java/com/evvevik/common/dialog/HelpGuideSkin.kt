/*
 * Skin choices for the help-guide dialog's placement and colors.
 */
package com.evvevik.common.dialog

enum class HelpGuideSkin {
    LIGHT,
    DARK
}
