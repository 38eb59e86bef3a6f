package com.lanvoria.appcore.router.contract

interface LanvoriaRoute {
    val descriptor: LanvoriaRouteDescriptor
    /**
     * Values are non-null here, unlike LanvoriaRouteRequest.parameters, which allows nulls.
     */
    val parameters: Map<String, Any>
}
