/*
 * Fetches medal categories, medal groups, medal details and the medal wall, and keeps each result
 * in its own LiveData. Four non-suspending methods pass a Network call to request with dialog set.
 * The suspending getMedalListData overload runs its own retry loop instead: it shows a loading
 * dialog when asked, hands the response string to handleMedalListResponse, and lets error set the
 * next attempt count.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean
import com.evvevik.me.bean.MedalDetailsBean
import com.evvevik.me.bean.MedalTabBean
import com.evvevik.me.bean.MedalWallBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MedalViewModel : BaseViewModel() {
    suspend fun getMedalListData(retry: Int = 0, dialog: Boolean = false, resultState: MutableLiveData<MedalBean>, showErrorToast: Boolean, categoryId: String, page: Int) {
        // The response block sets retryNum past retry on success, which ends the loop
        val retryNum = Ref.IntRef()
        // retryNum starts at 0, so with retry = 2 up to three attempts run. The loop ends when the
        // response handler sets the count above retry or error returns one above it.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                // The page size is fixed at 10 items, and page is sent as current.
                val string = Network.getInstance().get("/user/medal/group", mapOf("categoryId" to categoryId, "current" to page, "size" to 10))
                coroutineScope { handleMedalListResponse(string, this@MedalViewModel, retryNum, retry, dialog, this@MedalViewModel, resultState) }
            } catch (e: Throwable) {
                // error receives the current count and returns the count to continue from, so its
                // result alone decides whether another attempt runs.
                retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, MedalListErrorAction(e))
            }
        }
    }

    /**
     * 存放请求勋章大类的返回值
     */
    var medalTabBean: MutableLiveData<ArrayList<MedalTabBean>> = MutableLiveData()

    /**
     * 存放请求勋章的返回值
     */
    var medalBean: MutableLiveData<MedalBean> = MutableLiveData()

    /**
     * 存放请求勋章详情的返回值
     */
    var medalDetailsBean: MutableLiveData<ArrayList<MedalDetailsBean>> = MutableLiveData()

    /**
     * 存放请求勋章墙的返回值
     */
    var medalWallBean: MutableLiveData<ArrayList<MedalWallBean>> = MutableLiveData()

    /**
     * 获取勋章大类
     */
    fun getMedalTabData() {
        request({ Network.instance.get("/user/medal/category") }, medalTabBean, dialog = true)
    }

    /**
     * 获取勋章
     */
    fun getMedalListData(categoryId: String, page: Int) {
        // This uses the same endpoint and page size as the suspending overload but goes through
        // request, so it has no retry count.
        request({ Network.instance.get("/user/medal/group", mapOf("categoryId" to categoryId, "current" to page, "size" to 10)) }, medalBean, dialog = true)
    }

    /**
     * 获取勋章详情
     */
    fun getMedalDetailsData(medalInfoId: String, error: (Throwable) -> Unit) {
        // The caller's error callback is handed to request, so failures of this call reach it.
        request({ Network.instance.get("/user/medal", mapOf("medalInfoId" to medalInfoId)) }, medalDetailsBean, error = error, dialog = true)
    }

    /**
     * 获取勋章墙
     */
    fun getMedalWallData() {
        request({ Network.instance.get("/user/medal/user-list") }, medalWallBean, dialog = true)
    }
}
