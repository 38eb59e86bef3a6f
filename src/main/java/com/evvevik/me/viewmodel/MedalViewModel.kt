package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.coroutineScope

class MedalViewModel : BaseViewModel() {
    /**
     * Requests one page of 10 medals for categoryId and tries up to retry + 1 times. The list is
     * delivered through resultState.
     */
    suspend fun getMedalListData(retry: Int = 0, dialog: Boolean = false, resultState: MutableLiveData<ArrayList<MedalBean>>, showErrorToast: Boolean, categoryId: String, page: Int) {
        // The response block sets retryNum past retry on success, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                val string = Network.getInstance().get("/user/medal/group", mapOf("categoryId" to categoryId, "current" to page, "size" to 10))
                coroutineScope(MedalResponseBlock(string, this, retryNum, retry, dialog, this, resultState))
            } catch (e: Throwable) {
                // Whatever error returns becomes the attempt count, so it decides whether another
                // attempt runs.
                retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, MedalErrorBlock(e))
            }
        }
    }
}
