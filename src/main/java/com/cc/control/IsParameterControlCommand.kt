/*
 * Predicate selecting PARAMETER_CONTROL commands, the category with priority 200.
 */
package com.cc.control

internal val isParameterControlCommand: (BleScheduledCommand) -> Boolean = { it.category == BleCommandCategory.PARAMETER_CONTROL }
