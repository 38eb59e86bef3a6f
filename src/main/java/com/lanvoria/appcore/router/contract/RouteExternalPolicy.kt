/*
 * An enum with two values, so a when over it must handle both.
 */
package com.lanvoria.appcore.router.contract

enum class RouteExternalPolicy {
    INTERNAL_ONLY,
    ALLOWLISTED_EXTERNAL,
}
