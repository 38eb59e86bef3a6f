/*
 * Declares package-internal key constants, compiled into the JVM class BaseEngineBindingKt.
 */
@file:JvmName("BaseEngineBindingKt")

package com.evvevik.flutter_middleware.newtools

internal const val PAGE = "page"

internal const val FINISH = "finish"
