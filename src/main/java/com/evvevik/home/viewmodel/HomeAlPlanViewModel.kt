/*
 * Holds training plan state for a home screen. getData fetches plan info through a shared app-wide
 * view model and publishes it in bean. cancelLeave sends the planId to one of two cancel-leave
 * endpoints, chosen by plan version.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

class HomeAlPlanViewModel : BaseViewModel() {
    var bean = MutableLiveData<TrainingPlanInfoBean>()
    fun getData() {
        // postValue rather than setValue lets the callback deliver from any thread.
        CommonApp.mCommonViewModel.getTrainingPlanInfo({ bean.postValue(it) })
    }

    fun cancelLeave(version: Int, planId: String, onSuccess: (data: String) -> Unit) {
        request<String>(success = onSuccess, block = {
            // Version 1 plans use the legacy endpoint
            val url = if (version == 1) {
                "course/training-plan/cancel-leave"
            } else {
                "/course/training-plan/v2/cancel-leave"
            }
            Network.getInstance().post(
                url,
                mapOf("planId" to planId)
            )
        })
    }
}
