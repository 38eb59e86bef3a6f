/*
 * Predicate matching SAFE_STATE (500) or ACTIVE_STATE (300); KEY_ACTION and PREPARE are excluded.
 */
package com.cc.control

internal val isSafeOrActiveCommand: (BleScheduledCommand) -> Boolean = {
    it.category == BleCommandCategory.SAFE_STATE || it.category == BleCommandCategory.ACTIVE_STATE
}
