/*
 * Fetches the free-training recommendation with retries. Each attempt can post a loading signal,
 * gets the response string, and hands it to recommendBeanParse. Any failure goes to the view
 * model's error handler, which returns the next attempt count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun recommendBeanRequest(retry:Int,
    showDialog: Boolean,
    error: BaseViewModel,
    resultState: MutableLiveData<RecommendBean?>,
    needErrorToast: Boolean, param:HashMap<String,Any>){
    run {
        run {
            // The loop runs while this count is at most retry. It is passed by reference so the
            // parse call can change it, as can the catch block.
            val retryNum = Ref.IntRef()
            while (retryNum.element <= retry) {
                try {
                    //请求体
                    if (showDialog) error.loadingChange.showDialog.postValue("")
                    val string = Network.getInstance().get(
                        "/course/recommend/free-training",param
                    ) as String
                    coroutineScope {
                        recommendBeanParse(string, error, retryNum, retry, showDialog, error, resultState)
                    }
                } catch (e: Throwable) {
                    retryNum.element = error.error(retry, retryNum.element, needErrorToast, showDialog, e,
                        RecommendBeanErrorAction(e)
                    )
                }
            }
        }
    }
}
