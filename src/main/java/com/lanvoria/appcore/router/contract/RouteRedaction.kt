/*
 * Three redaction levels; a RouteParameterRule uses PUBLIC unless it sets another.
 */
package com.lanvoria.appcore.router.contract

enum class RouteRedaction {
    PUBLIC,
    REDACTED,
    OMITTED,
}
