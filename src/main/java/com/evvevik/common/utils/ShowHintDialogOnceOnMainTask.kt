/*
 * Holds one hint text so that showHintDialogOnceOnMain can show it later.
 */
package com.evvevik.common.utils

private class ShowHintDialogOnceOnMainTask(
    private val content: String
) {
    fun run() {
        BluetoothManagerUtils.showHintDialogOnceOnMain(content)
    }
}
