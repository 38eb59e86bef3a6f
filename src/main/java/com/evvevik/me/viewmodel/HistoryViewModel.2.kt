package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryAiHeartBean
import com.evvevik.me.bean.HistoryAiPlanBean
import com.evvevik.me.bean.HistoryCourseBean
import com.evvevik.me.bean.HistoryMotionBean
import com.evvevik.me.bean.HistoryPlanBean
import kotlinx.coroutines.launch

/**
 * Each getter starts a new coroutine in viewModelScope, which is cancelled when this ViewModel is
 * cleared. Earlier requests for another page are not cancelled.
 */
class HistoryViewModel : BaseViewModel() {
    /**
     * There is one LiveData per history kind, and each is handed to its matching request.
     */
    val historyCourseBean = MutableLiveData<HistoryCourseBean>()
    val historyMotionBean = MutableLiveData<HistoryMotionBean>()
    val historyAiPlanBean = MutableLiveData<HistoryAiPlanBean>()
    val historyPlanBean = MutableLiveData<HistoryPlanBean>()
    val historyAiHeartBean = MutableLiveData<HistoryAiHeartBean>()

    fun getHistoryCourseBean(page : Int) {
        viewModelScope.launch {
            HistoryCourseRequest(
                true,
                this@HistoryViewModel,
                historyCourseBean,
                page = page
            )
        }
    }

    /**
     * Unlike the other getters, motion history is also selected by type, which is forwarded
     * alongside page.
     */
    fun getHistoryMotionBean(page : Int,type : Int) {
        viewModelScope.launch {
            HistoryMotionRequest(
                true,
                this@HistoryViewModel,
                historyMotionBean,
                page = page,
                type = type
            )
        }
    }

    fun getHistoryAiPlanBean(page : Int) {
        viewModelScope.launch {
            HistoryAiPlanRequest(
                true,
                this@HistoryViewModel,
                historyAiPlanBean,
                page = page
            )
        }
    }

    fun getHistoryAiHeartBean(page : Int) {
        viewModelScope.launch {
            HistoryAiHeartRequest(
                true,
                this@HistoryViewModel,
                historyAiHeartBean,
                page = page
            )
        }
    }

    fun getHistoryPlanBean(page : Int) {
        viewModelScope.launch {
            HistoryPlanRequest(
                true,
                this@HistoryViewModel,
                historyPlanBean,
                page = page
            )
        }
    }

}
