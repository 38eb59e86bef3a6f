/*
 * Predicate matching QUERY commands, the lowest-priority category at 0.
 */
package com.cc.control

internal val isQueryCommand: (BleScheduledCommand) -> Boolean = { it.category == BleCommandCategory.QUERY }
