/*
 * Stores the fetched video URLs on the shared play details, then starts the player in one of two
 * ways. Non-plan playback initialises the view model straight away. Plan playback launches a
 * coroutine in the view model's scope that fetches the course plan first and initialises only
 * after that fetch.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.viewModelScope
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.bean.VideoPlayerGradientBean
import kotlinx.coroutines.launch

/** Stores the video URLs and either initialises the player directly or loads the course plan first. */
class CoursePlanGradientHandler(
    private val details: PlayDetails,
    private val isPlan: Boolean,
    private val viewModel: VideoPlayViewModel,
    private val courseId: String,
) : Function1<VideoPlayerGradientBean, Unit> {

    override fun invoke(it: VideoPlayerGradientBean) {
        details.videoUrlBean = it

        if (!isPlan) {
            viewModel.initData(details)
        } else {
            // These are the query parameters for the course plan request, identifying the course
            // and asking for the new-version, type-1 plan.
            val bodyMap: Map<String, Any> = mapOf(
                "courseId" to courseId,
                "isNewVersion" to 1,
                "type" to 1,
            )
            viewModel.viewModelScope.launch {
                // This allows up to two retries, with no loading dialog and no error toast. The
                // view model is passed both as the base model for retry and error handling and as
                // the target for initialisation.
                CoursePlanRequest(2, false, viewModel, false, bodyMap, viewModel, details)()
            }
        }
    }
}
