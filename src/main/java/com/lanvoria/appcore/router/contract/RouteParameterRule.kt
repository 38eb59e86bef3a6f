/*
 * Only type must be given; by default a parameter is optional, externally allowed and PUBLIC.
 */
package com.lanvoria.appcore.router.contract

data class RouteParameterRule(
    val type: RouteParameterType,
    val required: Boolean = false,
    val externalAllowed: Boolean = true,
    val redaction: RouteRedaction = RouteRedaction.PUBLIC,
)
