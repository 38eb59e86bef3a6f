/*
 * Backs the new-user guide questionnaire by wrapping remote calls for the questions, recommended
 * strength, name checks, profile and health edits, file upload and answer submission. Every method
 * calls request with the same leading 2, a LiveData as resultState and a block that calls
 * loadService with that same LiveData, so each request's holder and service call stay paired.
 * Callers reach results through callbacks, the public LiveData fields, or both.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.RateRecommendStrengthBean
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import java.io.File

/**
 * 新用户引导答题Vm
 */
class UserGuideQuestionnaireViewModel : BaseViewModel() {

    var questions = MutableLiveData<List<UserGuideQuestionnaireBean>>()

    /*文件上传成功后返回的字符串*/
    var uploadResult = MutableLiveData<String>()
    /**
     * Shared by getAlterData and getAlterHealth, so an observer of this field cannot tell which of
     * the two edits produced a value.
     */
    var modifyResult = MutableLiveData<String>()
    var verifyResult = MutableLiveData<Boolean>()
    var rateRecommendStrengthBean = MutableLiveData<RateRecommendStrengthBean>()


    /**
     * 获取答题数据
     */
    fun getData(onSuccess: (List<UserGuideQuestionnaireBean>) -> Unit, onError: (Throwable) -> Unit) {
        request(2, resultState = questions,
            success = onSuccess,
            error = onError,
            block = {
                loadService(questions).getQuestions()
            }
        )
    }

    /*获取评定强度*/
    fun getRecommendStrength(playId: String, ) {
        // No callbacks are passed, so rateRecommendStrengthBean is the only handle a caller has on
        // the result.
        request(2, resultState = rateRecommendStrengthBean,
            block = {
                loadService(rateRecommendStrengthBean).getRateRecommendStrength(playId)
            }
        )

    }

    /*校验输入的姓名*/
    fun verifyName(map: Map<String, Any>, onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // Sent with isMultiPart set, as in uploadFile and uploadQuestions; the map values are
        // typed Any, so values of any type may be placed in it.
        request(2, resultState = verifyResult, isMultiPart = true,
            success = onSuccess,
            error = onError,
            block = {
                loadService(verifyResult).verifyName(map)
            }
        )
    }

    /*修改详细资料*/
    fun getAlterData(map: Map<String, Any>, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        request(2, resultState = modifyResult,
            success = onSuccess,
            error = onError,
            block = {
                loadService(modifyResult).alterInfo(map)
            }
        )
    }

    /*修改健康信息*/
    fun getAlterHealth(map: Map<String, Any>, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        request(2, resultState = modifyResult,
            success = onSuccess,
            error = onError,
            block = {
                loadService(modifyResult).alterHealthInfo(map)
            }
        )
    }

    //上传文件
    fun uploadFile(
        file: File,
        onSuccess: (String) -> Unit
    ) {
        // No error callback is passed here, unlike the other methods that take callbacks.
        request(2, resultState = uploadResult, isMultiPart = true,
            success = onSuccess,
            block = {
                loadService(uploadResult).uploadImage(file)
            }
        )
    }


    /*提交答题内容*/
    fun uploadQuestions(
        questionId: Int,
        answers: Array<String>,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Example: questionId 3 with answers ["A", "C"] gives a map holding an Int under
        // questionId and the whole array under answers.
        val params = mapOf("questionId" to questionId, "answers" to answers)
        // A fresh holder for each call, so no field of this class holds the submission result and
        // callers see it through the callbacks.
        val data = MutableLiveData<String>()
        request(2,
            resultState = data,
            isMultiPart = true,
            success = onSuccess,
            error = onError,
            block = {
                loadService(data).uploadQuestions(params)
            }
        )
    }

}
