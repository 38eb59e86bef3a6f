/*
 * Describes one rank privilege level with images, text and an advert link, and is Parcelable so it
 * can travel between Android components.
 */
package com.evvevik.me.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankPrivilegeBean(
    val cover: String = "",
    val buttonText: String = "",
    val level: Int = 0, //等级
    val illustrate: String = "", //等级权益
    val groupId: String = "",
    val advertLinkDTO: AdvertLinkDTO = AdvertLinkDTO(),
    val name: String = "",
    val lockCover: String = "",
    val levelColorIcon: String = "",

    //自定义，等级权益是否展开
    var isOpen: Boolean = false,

    var code :String = ""
): Parcelable {
    @Parcelize
    data class AdvertLinkDTO(
        val contentType: String = "",
        val content: String = ""
    ):Parcelable
}
