package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.appcore.foundation.sls.FoundationSls
import com.lanvoria.appcore.foundation.sls.contract.SlsClient

/**
 * `Sls` 渠道选项。
 *
 * @property client 底层 SLS 客户端。
 * @property enabled 是否启用。
 */
data class SlsChannelOptions(
    val client: SlsClient = FoundationSls,
    val enabled: Boolean = true,
)
