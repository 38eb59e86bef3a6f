/*
 * Enumerates the ways a route can be presented.
 */
package com.lanvoria.monorepo.framework.track.contract

enum class RoutePresentationStyle {
    PUSH,
    PRESENT,
    REPLACE,
    POP,
    TAB,
    /**
     * This is the default style in RouteExecutionSignal.
     */
    UNKNOWN,
}
