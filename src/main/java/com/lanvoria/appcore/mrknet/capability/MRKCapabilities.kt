/*
 * Declares the three capabilities, each nullable so any may be absent.
 */
package com.lanvoria.appcore.mrknet.capability

interface MRKCapabilities {
    val auth: MRKAuthProvider?
    val logger: MRKLogger?
    val globalErrorHandler: MRKGlobalErrorHandler?
}
