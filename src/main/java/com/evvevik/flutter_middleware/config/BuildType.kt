/*
 * Integer codes for each deployment environment; the values are not ordered by stage (DEBUG is 1,
 * PRE_PROD is 2), so compare against the constants, not ranges.
 */
package com.evvevik.flutter_middleware.config

object BuildType {
    /**
     * 正式环境
     */
    const val PROD = 0

    /**
     * 预发布环境
     */
    const val PRE_PROD = 2

    /**
     * 内部测试环境
     */
    const val DEBUG = 1

    /**
     * 测试环境
     */
    const val DEBUG_5000 = 5000

    /**
     * 测试环境
     */
    const val DEBUG_7000 = 7000

    /**
     * 测试环境
     */
    const val DEBUG_8000 = 8000

    /**
     * 测试环境
     */
    const val DEBUG_9000 = 9000

}
