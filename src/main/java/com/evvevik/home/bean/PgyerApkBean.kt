/*
 * Holds a response with a numeric code, a message and an optional payload describing an app build
 * and its update flags; every property has a default, so each class can be built with no
 * arguments.
 */
package com.evvevik.home.bean

data class PgyerApkBean(
    var code: Int = 0,
    var message: String = "",
    var data: Data? = null
) {
    /**
     * Null on the outer bean when no payload is present.
     */
    data class Data(
        var buildBuildVersion: Int = 0,
        var forceUpdateVersion: String = "",
        var forceUpdateVersionNo: String = "",
        var needForceUpdate: Boolean = false,
        var downloadURL: String = "",
        var appURl: String = "",
        var buildHaveNewVersion: Boolean = false,
        var buildVersionNo: Int = 0,
        var buildVersion: String = "",
        var buildDescription: String = "",
        var buildUpdateDescription: String = "",
        var appKey: String = "",
        var buildKey: String = "",
        var buildName: String = "",
        var buildIcon: String = "",
        var buildFileKey: String = "",
        var buildFileSize: String = ""
    )
}
