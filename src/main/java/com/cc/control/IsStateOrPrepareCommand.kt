/*
 * Predicate matching SAFE_STATE, ACTIVE_STATE, PARAMETER_CONTROL or PREPARE; only KEY_ACTION,
 * DEFAULT and QUERY return false.
 */
package com.cc.control

internal val isStateOrPrepareCommand: (BleScheduledCommand) -> Boolean = {
    it.category == BleCommandCategory.SAFE_STATE ||
        it.category == BleCommandCategory.ACTIVE_STATE ||
        it.category == BleCommandCategory.PARAMETER_CONTROL ||
        it.category == BleCommandCategory.PREPARE
}
