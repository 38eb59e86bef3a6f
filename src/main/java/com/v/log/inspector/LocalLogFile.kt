/*
 * Holds a local log file's path, name, modification time and size.
 */
package com.v.log.inspector

internal data class LocalLogFile(
    val absolutePath: String,
    val name: String,
    val lastModified: Long,
    val sizeBytes: Long,
)
