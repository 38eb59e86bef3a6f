/*
 * Enumerates four authentication policies: none, optional, required and refreshable.
 */
package com.lanvoria.appcore.mrknet.contract

enum class MRKAuthPolicy {
    NONE,
    OPTIONAL,
    REQUIRED,
    REFRESHABLE,
}
