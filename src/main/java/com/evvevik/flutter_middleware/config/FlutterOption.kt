package com.evvevik.flutter_middleware.config

/**
 * @param entryName  flutter 多引擎 nestedGraphs key ,名字保持一致即可
 * @param initialRoute  flutter 页面的路由 名字
 */
data class FlutterOption(
    val entryName: String,
    val initialRoute: String = "/",
    val dartEntrypointArgs: List<String> = emptyList()
)
