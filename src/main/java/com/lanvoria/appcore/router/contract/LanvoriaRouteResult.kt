/*
 * Models the outcome of one route request as a closed set of data-class subtypes, so a when over a
 * LanvoriaRouteResult can be exhaustive without an else branch.
 */
package com.lanvoria.appcore.router.contract

/**
 * Every outcome carries the requestId it answers, so callers can match results to requests; only
 * Success, Redirected and Cancelled carry no LanvoriaRouteError.
 */
sealed class LanvoriaRouteResult {
    /**
     * Each subtype overrides this in its constructor, so callers read requestId without a type
     * check.
     */
    abstract val requestId: String

    data class Success(override val requestId: String) : LanvoriaRouteResult()

    /**
     * Carries a second id, destinationRouteId, next to the requestId it answers.
     */
    data class Redirected(
        override val requestId: String,
        val destinationRouteId: String,
    ) : LanvoriaRouteResult()

    data class Rejected(
        override val requestId: String,
        val error: LanvoriaRouteError,
    ) : LanvoriaRouteResult()

    data class NotFound(
        override val requestId: String,
        val error: LanvoriaRouteError,
    ) : LanvoriaRouteResult()

    data class InvalidRequest(
        override val requestId: String,
        val error: LanvoriaRouteError,
    ) : LanvoriaRouteResult()

    data class Unavailable(
        override val requestId: String,
        val error: LanvoriaRouteError,
    ) : LanvoriaRouteResult()

    data class Cancelled(override val requestId: String) : LanvoriaRouteResult()

    data class Failure(
        override val requestId: String,
        val error: LanvoriaRouteError,
    ) : LanvoriaRouteResult()
}
