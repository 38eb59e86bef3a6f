/*
 * A marker interface with no members, so any type may implement it.
 */
package com.lanvoria.appcore.router.contract

interface RouteAnchor
