package com.lanvoria.monorepo.framework.log.sls

import com.lanvoria.monorepo.framework.log.contract.SLSConfig

/** Factories for log channels. */
object LogChannels {
    /** Build SLS sink using injected [SlsChannelOptions.client]; overrides `source` with [SlsChannelOptions.source] when set; disabled when [SlsChannelOptions.enabled] is false. */
    fun slsSink(config: SLSConfig, options: SlsChannelOptions = SlsChannelOptions()): SLSSink {
        // An empty options source keeps the config's own source; any other value replaces it.
        val merged = config.copy(enabled = config.enabled && options.enabled, source = options.source.ifEmpty { config.source })
        return SLSSink(merged, options.client)
    }
}
