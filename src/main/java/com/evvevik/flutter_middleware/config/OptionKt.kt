/*
 * Runs init on a fresh builder, then returns its build.
 */
@file:JvmName("OptionKt")

package com.evvevik.flutter_middleware.config

fun option(init: OptionBuilder.() -> Unit): Option {
    val obj = OptionBuilder()
    init(obj)
    return obj.build()
}
