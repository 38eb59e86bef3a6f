package com.evvevik.flutter_middleware.config

/**
 * Build type codes for Option.buildType. OptionBuilder defaults to 8000, the value of DEBUG_8000.
 */
object FlutterBuildType {
    const val PROD = 0//生产环境
    const val PRE_PROD = 2//预生产环境
    const val DEBUG = 1//debug环境
    const val DEBUG_5000 = 5000//debug环境
    const val DEBUG_8000 = 8000//debug环境
    const val DEBUG_9000 = 9000//debug环境
    const val DEBUG_7000 = 7000//debug环境
    const val DEBUG_PURE_5000 = 10000//debug环境
    const val DEBUG_PURE_8000 = 11000//debug环境
}
