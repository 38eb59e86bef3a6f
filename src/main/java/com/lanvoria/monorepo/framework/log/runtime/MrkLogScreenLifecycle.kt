/*
 * Reports entering a screen while this composable is composed. Changing screen disposes the old
 * effect, which leaves the old screen first.
 */
package com.lanvoria.monorepo.framework.log.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
@Suppress("FunctionNaming")
public fun MrkLogScreenLifecycle(screen: String) {
    DisposableEffect(screen) {
        MRKFrameworkLog.enterScreen(screen)
        onDispose {
            MRKFrameworkLog.leaveScreen(screen)
        }
    }
}
