package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackTransport

/**
 * `TrackChannels.create(...)` 的渠道选项。
 *
 * @property sls `Sls` 渠道所需的 SLS 选项。
 * @property debugTransport `Debug` 渠道所需的调试传输实现。
 */
data class TrackChannelOptions(
    val sls: SlsChannelOptions? = null,
    val debugTransport: TrackTransport? = null,
)
