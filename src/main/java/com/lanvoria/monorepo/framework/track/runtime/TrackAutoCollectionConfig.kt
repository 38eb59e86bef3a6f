/*
 * Holds switches for automatic tracking of app lifecycle, activity routes, activity rendering and
 * memory warnings, plus activity class-name prefixes to skip.
 */
package com.lanvoria.monorepo.framework.track.runtime

/**
 * Every flag defaults to true, so a default instance turns on all four kinds of collection.
 */
data class TrackAutoCollectionConfig(
    val trackAppLifecycle: Boolean = true,
    val trackActivityRoute: Boolean = true,
    val trackActivityRender: Boolean = true,
    val trackMemoryWarning: Boolean = true,
    val ignoredActivityClassPrefixes: List<String> = listOf(
        "android.",
        "androidx.",
        "com.google.android.",
        "com.huawei.",
        "com.hihonor.",
        "io.dcloud.",
    ),
)
