/*
 * Supplies the fallback help-page content: a first positional value of true, plus button text,
 * title and a two-line description.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.bean.HeartHelpBean

/** 帮助引导页的默认内容。 */
object HeartHelpGuideDefaults {
    fun createBean(): HeartHelpBean {
        return HeartHelpBean(
            true,
            buttonText = "立即体验",
            title = "Mia心率私教",
            desc = "根据实时心率，找到适合你的训练强度\n掌握训练效果与强度，让每次运动更科学"
        )
    }
}
