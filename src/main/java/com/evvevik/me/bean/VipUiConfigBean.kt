/*
 * Builds a lookup, at construction time, from three integer keys to the drawable backgrounds,
 * colors and Lottie path string used to style a membership screen. The init block fills the map
 * from parallel arrays, so entry i of each array belongs to key i. Each instance builds its own
 * map.
 */
package com.evvevik.me.bean

import androidx.annotation.DrawableRes
import com.evvevik.me.R

class VipUiConfigBean {

    data class ConfigBean(
        @DrawableRes
        val bg: Int,
        @DrawableRes
        val userBg: Int,
        @DrawableRes
        val handleBg: Int,
        val handleBgColor: String,
        val userColor: String,
        val lottiePath: String
    )

    /**
     * Only keys 30, 10 and 20 are present; a get with any other key returns null.
     */
    val map: HashMap<Int, ConfigBean> = hashMapOf()

    init {
        /**
         * All arrays are parallel and must keep exactly three entries to match the loop over 0..2;
         * e.g. key 30 gets m_bg_vip_jy, "#091227" and "lottie_jvip".
         */
        val keyArray = arrayOf(30, 10, 20)
        val bgArray =
            arrayOf(R.mipmap.m_bg_vip_jy, R.mipmap.m_bg_vip_vip, R.mipmap.m_bg_vip_svip)
        val userBgArray = arrayOf(
            R.mipmap.m_qy_user_crad_bg,
            R.mipmap.m_vip_common_user_info_bg,
            R.mipmap.m_svip_user_info_bg
        )
        val handleBgArray = arrayOf(
            R.mipmap.m_jvip_arrow_bg,
            R.mipmap.m_vip_common_user_info_bottom,
            R.mipmap.m_svip_user_info_bottom
        )
        val handleBgColorArray = arrayOf("#091227", "#2866CB", "#9B754F")
        val userColorArray = arrayOf("#ffFAEBD8", "#144390", "#624125")
        val lottiePathArray = arrayOf("lottie_jvip", "lottie_vip", "lottie_svip")
        for (index in 0..2) {
            map[keyArray[index]] = ConfigBean(
                bgArray[index],
                userBgArray[index],
                handleBgArray[index],
                handleBgColorArray[index],
                userColorArray[index],
                lottiePathArray[index]
            )
        }
    }
}
