/*
 * The registration outcome; conflictingRouteId is null unless a value is given.
 */
package com.lanvoria.appcore.router.contract

data class RouteRegistrationResult(
    val status: Status,
    val routeId: String,
    val conflictingRouteId: String? = null,
) {
    /**
     * REGISTERED and ALREADY_REGISTERED both count as success.
     */
    val isSuccess: Boolean get() = status != Status.CONFLICT

    enum class Status {
        REGISTERED,
        ALREADY_REGISTERED,
        CONFLICT,
    }
}
