/*
 * Default Throwable handler for launch errors that does nothing with its argument.
 */
package com.evvevik.common.net

internal
val MrkLaunchErrorHandler: (Throwable) -> Unit = {}
