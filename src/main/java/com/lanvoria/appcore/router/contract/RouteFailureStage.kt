/*
 * Six stages; each constant's ordinal follows its declaration order.
 */
package com.lanvoria.appcore.router.contract

enum class RouteFailureStage {
    NORMALIZATION,
    VALIDATION,
    MIDDLEWARE,
    DISPATCH,
    NAVIGATION,
    CANCELLATION,
}
