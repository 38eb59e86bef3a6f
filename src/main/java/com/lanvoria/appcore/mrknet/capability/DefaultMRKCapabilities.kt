/*
 * Data-class holder for the three capabilities, each null unless passed in.
 */
package com.lanvoria.appcore.mrknet.capability

data class DefaultMRKCapabilities(
    override val auth: MRKAuthProvider? = null,
    override val logger: MRKLogger? = null,
    override val globalErrorHandler: MRKGlobalErrorHandler? = null,
) : MRKCapabilities
