package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Calls of the user-guide questionnaire: each returns the raw envelope text for
 * BaseViewModel.request (paths as in the request pipelines beside it).
 */
class UserGuideQuestionnaireService {

    suspend fun getQuestions(): String = Network.getInstance().get("/user/user-guide/question")

    suspend fun getRateRecommendStrength(playerId: String): String =
        Network.getInstance().get("/user/heartRate/getRecommendStrength", mapOf("playerId" to playerId))

    suspend fun verifyName(map: Map<String, Any>): String = Network.getInstance().get("/user/sensitive-filter", map)

    suspend fun alterInfo(map: Map<String, Any>): String = Network.getInstance().put("/user/info", map)

    suspend fun alterHealthInfo(map: Map<String, Any>): String = Network.getInstance().post("/user/health", map)

    suspend fun uploadImage(file: File): String = Network.getInstance().uploadFile("/user/upload", file)

    suspend fun uploadQuestions(params: Map<String, Any>): String =
        Network.getInstance().post("/user/user-guide/question-answer", params)
}

/** The questionnaire calls; [resultState] is the state the call's result is posted to. */
internal fun BaseViewModel.loadService(resultState: MutableLiveData<*>): UserGuideQuestionnaireService =
    UserGuideQuestionnaireService()

/**
 * Request form with the retry count first: the block's envelope is parsed into [resultState] and
 * [success] through BaseViewModel.request. [isMultiPart] marks blocks that upload a multipart body.
 */
internal inline fun <reified T> BaseViewModel.request(
    retry: Int,
    resultState: MutableLiveData<T>,
    isMultiPart: Boolean = false,
    noinline success: (T) -> Unit = {},
    noinline error: (Throwable) -> Unit = {},
    noinline block: suspend CoroutineScope.() -> String,
): Job = request(block, resultState, success, error, retry = retry)
