/*
 * Holds a read-only list of Record entries and a total string; every property has a default, so a
 * no-argument instance is an empty result.
 */
package com.evvevik.me.bean

data class MedalBean(val records: List<Record> = emptyList(),
                     val total: String = "") {
    /**
     * isUnlock is an Int rather than a Boolean, and each record keeps two separate cover fields.
     */
    data class Record(val groupId: String = "",
                      val groupName: String = "",
                      val medalInfoId: String = "",
                      val cover: String = "",
                      val activateCover: String = "",
                      val isUnlock: Int = 0,
                      val title: String = "")
}
