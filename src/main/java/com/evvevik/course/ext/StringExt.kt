/*
 * Prefixes a non-empty string with a full-width comma; empty input yields empty.
 */
package com.evvevik.course.ext

fun String.getBoundDesc(): String {
    return if (length > 0) "，$this" else ""
}
