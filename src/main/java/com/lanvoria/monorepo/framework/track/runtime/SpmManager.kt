/*
 * Builds dotted four-part spm strings (app.page.section.index) from normalized segments and
 * remembers click spms for navigation. lastSpm survives page changes, while beginPage clears
 * pageInteractionSpm. navigationSpm therefore prefers a click made on the current page and
 * otherwise falls back to the page spm, and clearForHotSession wipes both.
 */
package com.lanvoria.monorepo.framework.track.runtime

import kotlin.text.Regex

class SpmManager(
  private val appCode: String,
) {
  private var lastSpm: String? = null
  private var pageInteractionSpm: String? = null

  fun resolveCurrentSpm(explicitSpm: String?, pageId: String?): String? {
    return explicitSpm ?: pageSpm(pageId)
  }

  fun pageSpm(pageId: String?): String? {
    val normalizedPage = normalizeSegment(pageId) ?: return null
    val appPart = normalizeSegment(appCode) ?: "app"
    // For example, appCode "my app" and pageId " Home/Detail " give "my_app.Home_Detail.0.0", and
    // a blank or symbol-only appCode becomes "app".
    return "$appPart.$normalizedPage.0.0"
  }

  fun sectionSpm(pageId: String?, section: String, index: String): String? {
    val normalizedPage = normalizeSegment(pageId) ?: return null
    val normalizedSection = normalizeSegment(section) ?: return null
    val normalizedIndex = normalizeSegment(index) ?: "0"
    val appPart = normalizeSegment(appCode) ?: "app"
    return "$appPart.$normalizedPage.$normalizedSection.$normalizedIndex"
  }

  @Synchronized
  fun rememberClick(spm: String?, belongsToCurrentPage: Boolean = true) {
    if (spm != null) {
      lastSpm = spm
    }
    if (belongsToCurrentPage) {
      pageInteractionSpm = spm
    }
  }

  @Synchronized
  fun beginPage() {
    pageInteractionSpm = null
  }

  @Synchronized
  fun navigationSpm(pageId: String?): String? {
    return pageInteractionSpm ?: pageSpm(pageId)
  }

  @Synchronized
  fun lastSpm(): String? = lastSpm

  @Synchronized
  fun clearForHotSession() {
    lastSpm = null
    pageInteractionSpm = null
  }

  // Collapses non-word runs to '_' and strips edge underscores; blank results become null.
  private fun normalizeSegment(value: String?): String? {
    val text = value?.trim().orEmpty()
    if (text.isEmpty()) {
      return null
    }
    return text
      .replace(Regex("[^A-Za-z0-9_]+"), "_")
      .trim('_')
      .ifEmpty { null }
  }
}
