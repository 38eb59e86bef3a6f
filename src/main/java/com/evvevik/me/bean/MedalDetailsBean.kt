/*
 * Holds one medal's detail data. Every property has a default, so an instance can be built with no
 * arguments. Only activateCover, title and remark can be reassigned.
 */
package com.evvevik.me.bean

data class MedalDetailsBean(
    val medalInfoId: String = "",
    val cover: String = "",
    var activateCover: String = "",
    var title: String = "",
    var remark: String = "",
    val isUnlock: Int = 0,
    val unlockDate: String = "",
    val isShowButton: Int = 0,
    val buttonText: String = "",
    val advertLinkDTO: AdvertLinkDTO = AdvertLinkDTO()
) {
    /**
     * Its default instance has both strings empty.
     */
    data class AdvertLinkDTO(
        val contentType: String = "",
        val content: String = ""
    )
}
