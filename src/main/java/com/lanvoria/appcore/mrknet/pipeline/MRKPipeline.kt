/*
 * Checks network configuration, maps HTTP-style codes to error categories and masks sensitive
 * query values in URLs, with each function stateless and independent.
 */
package com.lanvoria.appcore.mrknet.pipeline

import com.lanvoria.appcore.mrknet.contract.MRKApiError
import com.lanvoria.appcore.mrknet.contract.MRKErrorCategory
import com.lanvoria.appcore.mrknet.contract.MRKNetworkConfig
import java.net.URI

object MRKPipeline {
    fun businessErrorCategory(code: Int): MRKErrorCategory =
        if (code == 401 || code == 403) MRKErrorCategory.UNAUTHORIZED else MRKErrorCategory.BUSINESS_ERROR

    /**
     * Any failed require or URI parse lands in the catch and becomes an UNKNOWN error, while null
     * means the config passed.
     */
    fun validate(config: MRKNetworkConfig): MRKApiError? = try {
        require(config.baseUrl.startsWith("http"))
        require(config.connectTimeoutMs > 0 && config.readTimeoutMs > 0 && config.writeTimeoutMs > 0)
        URI(config.baseUrl)
        null
    } catch (e: Exception) {
        MRKApiError(MRKErrorCategory.UNKNOWN, "InitializationError", e.message ?: "Invalid configuration", requestId = "init")
    }

    fun redact(url: String): String = url.replace(Regex("(?i)(token|password|secret|code)=([^&]*)"), "$1=***")
}
