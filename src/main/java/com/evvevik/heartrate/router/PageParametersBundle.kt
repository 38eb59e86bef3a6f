/*
 * Adapts a page into a parameter-to-bundle function by delegating to that page's toBundle.
 */
package com.evvevik.heartrate.router

import android.os.Bundle

internal class PageParametersBundle(private val page: AIHeartRouter.Page) : (Map<String, Any?>) -> Bundle {
    override fun invoke(parameters: Map<String, Any?>): Bundle = page.toBundle(parameters)
}
