package com.evvevik.common.config

/**
 * 配置中心通用常量。
 * 统一存放接口路径、本地资源文件名、MMKV 存储键以及固定响应头名称。
 */
object ConfigCenterConstants {
    /** sync 接口相对路径。 */
    const val syncPath = "/app/config-center/sync"

    /** 启动默认资源文件名。 */
    const val defaultAssetName = "config_default.json"

    /** MMKV 中本地配置快照的存储键。 */
    const val mmkvSnapshot = "CONFIG_CENTER_CACHE"

    /** 响应头中服务端配置版本的名称。 */
    const val headerServerConfigVersion = "X-Server-Config-Version"

    /** sync 最多尝试次数。 */
    const val maxSyncAttempts = 3

    /** sync 请求中 appCode 的查询参数名。 */
    const val syncAppCodeQueryName = "appCode"

    /** sync 请求中 platform 的查询参数名。 */
    const val syncPlatformQueryName = "platform"

    /** sync 请求中 appVersion 的查询参数名。 */
    const val syncAppVersionQueryName = "appVersion"

    /** sync 请求中客户端当前配置版本的查询参数名。 */
    const val syncVersionQueryName = "localConfigVersion"

    /** 当前 Android 端平台编码。 */
    const val androidPlatform = 1
}
