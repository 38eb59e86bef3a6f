package com.lanvoria.monorepo.framework.log.sls

import com.lanvoria.appcore.foundation.sls.FoundationSls
import com.lanvoria.appcore.foundation.sls.contract.SlsClient

/**
 * Options for building an SLS [SLSSink] via [LogChannels.slsSink].
 *
 * Default [client] is [FoundationSls].
 */
data class SlsChannelOptions(
    val client: SlsClient = FoundationSls,
    val enabled: Boolean = true,
    val source: String = "mrklog-android",
)
