/*
 * Stateless bundle builder that passes route parameters straight to the engine's default bundle
 * conversion.
 */
package com.evvevik.heartrate.router

import android.os.Bundle
import com.lanvoria.appcore.router.adapter.drouter.DRouterEngine

internal object DefaultPageBundle : (Map<String, Any?>) -> Bundle {
    override fun invoke(parameters: Map<String, Any?>): Bundle =
        DRouterEngine.defaultBundle(parameters)
}
