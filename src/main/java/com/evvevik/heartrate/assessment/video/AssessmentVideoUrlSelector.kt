/*
 * Chooses a playable video URL for an assessment session and builds its playback config. Each
 * buildPlaybackConfig overload turns every catalogue link into a non-negative duration, sums these
 * and turns them into running boundaries. It maps the source videos to HeartAssessmentVideoItem
 * and passes them to selectUrl, which checks the active network to pick an HD-first or SD-first
 * order among entries with valid http(s) URLs. A returned URL gives VIDEO_MASTER mode, and no URL
 * gives DEVICE_CLOCK. Both modes carry the same duration and boundaries, and the object keeps no
 * mutable state.
 */
package com.evvevik.heartrate.assessment.video

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.evvevik.heartrate.bean.HeartTrainCourseDetailResponse

object AssessmentVideoUrlSelector {

    /**
     * Definitions are matched case-insensitively; an entry with any other definition is reached
     * only through the first-valid fallback in selectUrl.
     */
    private val definitionOrderWifi = listOf("HD", "SD")
    private val definitionOrderCellular = listOf("SD", "HD")

    /**
     * The blank check runs before URL parsing, and input order is kept, which matters because
     * selectUrl falls back to the first survivor.
     */
    fun filterValidVideos(videos: List<HeartAssessmentVideoItem>): List<HeartAssessmentVideoItem> =
        videos.filter { item ->
            item.url.isNotBlank() && isValidHttpUrl(item.url)
        }

    fun selectUrl(
        context: Context,
        videos: List<HeartAssessmentVideoItem>,
    ): String? {
        // Wi-Fi or Ethernet means HD is preferred; a failed or missing network lookup counts as
        // not Wi-Fi, so SD comes first.
        val wifi = isWifiOrEthernet(context)
        return selectUrl(videos, wifi)
    }

    fun selectUrl(
        videos: List<HeartAssessmentVideoItem>,
        preferHighDefinition: Boolean,
    ): String? {
        val valid = filterValidVideos(videos)
        // A null result here is what makes buildPlaybackConfig choose DEVICE_CLOCK with no video
        // URL.
        if (valid.isEmpty()) return null
        val order = if (preferHighDefinition) definitionOrderWifi else definitionOrderCellular
        // Example: valid entries [SD a, HD b] give b on Wi-Fi and a otherwise; a list holding only
        // a "4K" entry matches neither definition and falls back to that first entry.
        return order
            .firstNotNullOfOrNull { definition ->
                valid.firstOrNull { it.definition.equals(definition, ignoreCase = true) }
            }
            ?.url
            ?: valid.first().url
    }

    fun buildPlaybackConfig(
        context: Context,
        lessonPlan: HeartAssessmentLessonPlanBean?,
    ): AssessmentSessionPlaybackConfig {
        val catalogue = lessonPlan?.catalogue.orEmpty()
        // Links from all sections are flattened, one entry per link, so boundaries mark link ends
        // rather than section ends; negative durations become 0.
        val sectionDurations = catalogue.flatMap { section ->
            section.links.map { link -> link.duration.coerceAtLeast(0) }
        }
        val totalDuration = sectionDurations.sum()
        val sectionBoundaries = buildSectionBoundaries(sectionDurations)
        val videos = lessonPlan?.videos.orEmpty().map {
            HeartAssessmentVideoItem(
                definition = it.definition,
                definitionTitle = it.definitionTitle,
                url = it.url,
            )
        }
        val selectedUrl = selectUrl(context, videos)
        return if (selectedUrl.isNullOrBlank()) {
            AssessmentSessionPlaybackConfig(
                timelineMode = AssessmentTimelineMode.DEVICE_CLOCK,
                videoUrl = null,
                expectedDurationSeconds = totalDuration,
                sectionBoundariesSeconds = sectionBoundaries,
            )
        } else {
            AssessmentSessionPlaybackConfig(
                timelineMode = AssessmentTimelineMode.VIDEO_MASTER,
                videoUrl = selectedUrl,
                expectedDurationSeconds = totalDuration,
                sectionBoundariesSeconds = sectionBoundaries,
            )
        }
    }

    fun buildPlaybackConfig(
        context: Context,
        courseDetail: HeartTrainCourseDetailResponse,
    ): AssessmentSessionPlaybackConfig {
        val catalogue = courseDetail.catalogue
        // Same flattening as the lesson-plan overload but reads sustainTime; a negative value is
        // clamped to 0 so boundaries never decrease.
        val sectionDurations = catalogue.flatMap { section ->
            section.links.map { link -> link.sustainTime.coerceAtLeast(0) }
        }
        val totalDuration = sectionDurations.sum()
        val sectionBoundaries = buildSectionBoundaries(sectionDurations)
        val videos = courseDetail.videos.map {
            HeartAssessmentVideoItem(
                definition = it.definition,
                definitionTitle = it.definitionTitle,
                url = it.url,
            )
        }
        val selectedUrl = selectUrl(context, videos)
        return if (selectedUrl.isNullOrBlank()) {
            AssessmentSessionPlaybackConfig(
                timelineMode = AssessmentTimelineMode.DEVICE_CLOCK,
                videoUrl = null,
                expectedDurationSeconds = totalDuration,
                sectionBoundariesSeconds = sectionBoundaries,
            )
        } else {
            AssessmentSessionPlaybackConfig(
                timelineMode = AssessmentTimelineMode.VIDEO_MASTER,
                videoUrl = selectedUrl,
                expectedDurationSeconds = totalDuration,
                sectionBoundariesSeconds = sectionBoundaries,
            )
        }
    }

    /**
     * Running sums: [30, 0, 45] gives [30, 30, 75], so a zero-length item repeats a boundary and
     * the last value equals the total duration.
     */
    fun buildSectionBoundaries(sectionDurations: List<Int>): List<Int> {
        if (sectionDurations.isEmpty()) return emptyList()
        val boundaries = mutableListOf<Int>()
        var cursor = 0
        sectionDurations.forEach { seconds ->
            cursor += seconds
            boundaries.add(cursor)
        }
        return boundaries
    }

    private fun isWifiOrEthernet(context: Context): Boolean {
        // Any exception from the system service or capability lookup is swallowed and treated as
        // not Wi-Fi.
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager ?: return false
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } catch (e: Exception) {
            false
        }
    }

    private fun isValidHttpUrl(raw: String): Boolean {
        val uri = Uri.parse(raw.trim())
        val scheme = uri.scheme?.lowercase().orEmpty()
        if (scheme != "http" && scheme != "https") return false
        val host = uri.host
        return !host.isNullOrBlank()
    }
}
