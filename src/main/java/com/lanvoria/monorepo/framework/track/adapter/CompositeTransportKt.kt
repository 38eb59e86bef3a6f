/*
 * Builds a transport from any number of transports: none gives a debug transport, one is returned
 * unwrapped, and two or more are wrapped in a composite.
 */
@file:JvmName("CompositeTransportKt")

package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackTransport

fun compositeTransport(vararg transports: TrackTransport): TrackTransport =
    when (transports.size) {
        0 -> DebugTransport()
        1 -> transports.first()
        else -> CompositeTransport(transports.toList())
    }
