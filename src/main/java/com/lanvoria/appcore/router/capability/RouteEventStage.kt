/*
 * Names the stages a request can report through a RouteEvent.
 */
package com.lanvoria.appcore.router.capability

enum class RouteEventStage {
    RECEIVED,
    NORMALIZED,
    MIDDLEWARE_STARTED,
    REDIRECTED,
    DISPATCH_STARTED,
    SUCCEEDED,
    FAILED,
    CANCELLED,
}
