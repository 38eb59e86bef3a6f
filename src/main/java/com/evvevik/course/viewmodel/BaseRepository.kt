package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Calls of the heart-rate questionnaire: each returns the raw envelope text for
 * BaseViewModel.request. The player calls use the paths of the player pipelines beside this file
 * (AddPlayerRequest, UpdatePlayerRequest, SyncPlayerRequest), the answers the survey result path.
 */
class BaseRepository private constructor() {

    companion object {
        private val repository by lazy { BaseRepository() }

        fun getInstance(): BaseRepository = repository
    }

    /** The questionnaire (path not named anywhere in the tree; the heart-rate module's own). */
    suspend fun getRateQuestionnaireData(): String = Network.getInstance().get("/user/heartRate/question")

    suspend fun getRecommendStrengthBySurvey(params: Map<String, Any>): String =
        Network.getInstance().get("/user/heartRate/getRecommendStrength", params)

    suspend fun addSurveyPlayer(map: Map<String, Any>): String = Network.getInstance().post("/user/heartRate/player", map)

    suspend fun syncSurveyPlayer(params: Map<String, Any>): String =
        Network.getInstance().get("/user/heartRate/getPlayerInfo", params)

    suspend fun editSurveyPlayer(map: Map<String, Any>): String = Network.getInstance().put("/user/heartRate/player", map)

    suspend fun uploadSurvey(map: Map<String, Any>): String = Network.getInstance().post("/user/survey/result/create", map)
}

/**
 * Request form with the dialog and error-toast flags after the result state: BaseViewModel.request
 * with its retry default.
 */
internal inline fun <reified T> BaseViewModel.request(
    noinline block: suspend CoroutineScope.() -> String,
    resultState: MutableLiveData<T>,
    dialog: Boolean,
    showErrorToast: Boolean,
    noinline success: (T) -> Unit = {},
): Job = request(block, resultState, success, dialog = dialog, showErrorToast = showErrorToast)
