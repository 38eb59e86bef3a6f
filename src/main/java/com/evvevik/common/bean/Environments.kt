/*
 * Groups environment entries into two nullable lists, cn and sea, either of which may be absent.
 */
package com.evvevik.common.bean

data class Environments(
    val cn: List<EnvironmentItem>?,
    val sea: List<EnvironmentItem>?
)
