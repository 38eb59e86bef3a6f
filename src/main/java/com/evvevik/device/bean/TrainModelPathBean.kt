/*
 * Holds one page of records plus paging counters, which are all kept as strings; each record has
 * an id, map name, cover, length and select flag.
 */
package com.evvevik.device.bean

data class TrainModelPathBean(
    var records: List<Record> = emptyList(),
    var total: String = "",
    var size: String = "",
    var current: String = "",
    var pages: String = ""
){
    data class Record(
        var id: String = "",
        var mapName: String = "",
        var mapCover: String = "",
        var length: Long = 0,
        var select: Boolean = false
    )
}
