/*
 * Fetches and submits questionnaire and survey-player data through BaseRepository, with each call
 * wrapped in BaseViewModel's request. Fetch results are posted into the public LiveData fields
 * that the UI observes. Add and upload results go to a caller-supplied onSuccess callback instead.
 * The calls share no state and need no set order.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.RateQuestionnaireBean
import com.evvevik.course.bean.RateRecommendStrengthBean

class RateQuestionnaireViewModel : BaseViewModel() {
    /**
     * Filled by getData; observers receive the full question list each time the request completes.
     */
    var questions = MutableLiveData<List<RateQuestionnaireBean>>()
    fun getData() {
        request({
            BaseRepository.getInstance().getRateQuestionnaireData()
        }, questions, false, true)
    }

    var rateRecommendStrengthBean = MutableLiveData<RateRecommendStrengthBean>()
    fun getRecommendStrength(playId: String) {
        request({
            // The only parameter sent is playId, keyed exactly as "playId".
            val params = HashMap<String, Any > ()
            params["playId"] = playId
            BaseRepository.getInstance().getRecommendStrengthBySurvey(params)
        }, rateRecommendStrengthBean, false, true)
    }

    /**
     * The LiveData passed here is created per call and never kept, so the result reaches the
     * caller only via onSuccess.
     */
    fun addPlayer(map: Map<String, Any>, onSuccess: ((String)->Unit)) {
        request ({
            BaseRepository.getInstance().addSurveyPlayer(map)
        }, MutableLiveData(), false, true, success = onSuccess)
    }


    var rateQuestionUserInfoBean = MutableLiveData<RateQuestionUserInfoBean>()
    fun syncPlayer() {
        request({
            // The params map stays empty, so the sync request carries no filter.
            val params = HashMap<String, Any > ()
            BaseRepository.getInstance().syncSurveyPlayer(params)
        }, rateQuestionUserInfoBean, false, true)
    }

    /**
     * There is no callback and the LiveData is discarded, so callers cannot observe whether the
     * edit succeeded.
     */
    fun updatePlayer(map: Map<String, Any>) {
        request({//请求接口
            BaseRepository.getInstance().editSurveyPlayer(map)
        }, MutableLiveData<String>(), false,true)
    }

    // Shows the loading dialog while uploading
    fun uploadQuestions(map: Map<String, Any>, onSuccess: ((String)->Unit)) {
        request({
            BaseRepository.getInstance().uploadSurvey(map)
        }, MutableLiveData(), true, true, success = onSuccess)
    }

}
