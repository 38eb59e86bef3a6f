/*
 * Loads the music screen's data through MusicRepository and publishes each result in its own
 * MutableLiveData for the UI to observe. Most fetch methods pass a repository call and its target
 * LiveData to the inherited request helper, so results arrive separately. getData starts five of
 * these fetches for one equipmentId, with no order among their results. The suspend overload of
 * getMusicHotBean calls Network itself, parses the envelope, retries on failure and posts to a
 * LiveData the caller supplies.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicRecommendBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import com.evvevik.home.bean.MusicBannerBean
import com.evvevik.home.bean.MusicDetailsBean
import com.evvevik.home.bean.MusicHotBean
import com.evvevik.home.bean.MusicSpecialBean
import com.evvevik.home.bean.MusicSpecialMoreBean
import com.evvevik.home.bean.MusicThemeBean
import com.evvevik.home.bean.MusicThemeMoreBean
import com.evvevik.home.repository.MusicRepository

class MusicViewModel : BaseViewModel() {

    /**
     * Each LiveData holds the latest result of one fetch method; bannerDialogBean is filled only
     * by getBannerDialogData, which getData does not call.
     */
    var bannerBean = MutableLiveData<MusicBannerBean?>()
    var bannerDialogBean = MutableLiveData<MusicBannerBean?>()
    var recommendBean = MutableLiveData<ArrayList<MusicRecommendBean>?>()
    var themeBean = MutableLiveData<MusicThemeBean?>()
    var specialBean = MutableLiveData<MusicSpecialBean?>()
    var hotBean = MutableLiveData<ArrayList<MusicHotBean>?>()
    var musicDetailsBean = MutableLiveData<MusicDetailsBean?>()
    var specialMoreBean = MutableLiveData<MusicSpecialMoreBean?>()
    var themeMoreBean = MutableLiveData<MusicThemeMoreBean?>()

    /**
     * The banner request needs no equipmentId, and recommendations are requested with a limit of
     * five.
     */
    fun getData(equipmentId: String) {
        getBannerData()
        getRecommendBean(equipmentId, 5)
        getThemeBean(equipmentId)
        getSpecialBean(equipmentId)
        getMusicHotBean(equipmentId)
    }

    // request launches in viewModelScope, parses the response and posts it to the LiveData
    private fun getBannerData() {
        request({ MusicRepository.getBanner() }, bannerBean)
    }

    fun getBannerDialogData() {
        request({ MusicRepository.getBannerDialog() }, bannerDialogBean)
    }

    /**
     * equipmentId is always sent, but limit is added only for a positive size, so the default 0 or
     * a negative value sends no limit key; getData passes 5, giving equipmentId and limit=5.
     */
    fun getRecommendBean(equipmentId: String, size: Int = 0) {
        val map = HashMap<String, Any>()
        map["equipmentId"] = equipmentId
        if (size > 0) {
            map["limit"] = size
        }
        request({ MusicRepository.getRecommend(map) }, recommendBean)
    }

    private fun getThemeBean(equipmentId: String) {
        request({ MusicRepository.getTheme(equipmentId) }, themeBean)
    }

    private fun getSpecialBean(equipmentId: String) {
        request({ MusicRepository.getSpecial(equipmentId) }, specialBean)
    }

    /**
     * This overload posts to hotBean; the suspend overload below posts MusicRecommendBean lists to
     * a caller-supplied LiveData instead.
     */
    fun getMusicHotBean(equipmentId: String) {
        request({ MusicRepository.getHot(equipmentId) }, hotBean)
    }

    fun getMusicDetailsBean(id: String) {
        request({ MusicRepository.getDetails(id) }, musicDetailsBean)
    }

    /**
     * page is passed through as given; this ViewModel keeps no paging state, so the caller tracks
     * the page.
     */
    fun getSpecialMoreBean(themeId: String, page: Int) {
        request({ MusicRepository.getSpecialMore(themeId, page) }, specialMoreBean)
    }

    fun getThemeMoreBean(themeId: String, page: Int) {
        request({ MusicRepository.getThemeMore(themeId, page) }, themeMoreBean)
    }


    /**
     * Makes up to retry + 1 attempts: with retry = 2 the loop runs for time 0, 1 and 2. A success
     * sets time to retry + 1 to end the loop.
     */
    suspend fun getMusicHotBean(
        equipmentId: String,
        retry: Int,
        needLoading: Boolean = true,
        showErrorToast: Boolean = true,
        resultState: MutableLiveData<ArrayList<MusicRecommendBean>>
    ) {
        var time = 0
        while (time <= retry) {
            try {
                if (needLoading) {
                    // The loading dialog is requested on every attempt, retries included.
                    loadingChange.showDialog.postValue("")
                }
                val dataString =
                    Network.getInstance().get("/course/free-training/top-rank", mapOf("equipmentId" to equipmentId))
                var dataStr: String? = null
                val response = coroutineScope {
                    val type = object : TypeReference<ApiResponse<String>>() {}.type
                    // The envelope is parsed first with data as a raw String, and the list is
                    // parsed from that string afterwards.
                    val parseObject = JSON.parseObject(dataString, type) as ApiResponse<String>
                    val type2 = object : TypeReference<ArrayList<MusicRecommendBean>>() {}.type
                    val result = if (parseObject.isSuccess) {
                        val result = ApiResponse<ArrayList<MusicRecommendBean>>()
                        result.status = parseObject.responseCode
                        result.message = parseObject.responseMsg
                        parseObject.data?.let {
                            // Non-JSON data leaves result.data null, but its text is still kept in
                            // dataStr for the fallback below.
                            if (it.isJson()) {
                                result.data = JSON.parseObject<Any>(it, type2) as ArrayList<MusicRecommendBean>
                            }
                            dataStr = it.toString()
                        }
                        result
                    } else {
                        // Report the first caller outside the coroutine machinery and the request helper
                        val element = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // This exception is caught by this method's own catch, so a failed status
                        // counts as a failed attempt, like a network error.
                        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, location)
                    }

                    time = retry + 1
                    if (needLoading) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // postValue can be called from any thread, so this works whichever dispatcher
                    // runs the coroutine.
                    resultState.postValue(result.data)
                    result.data
                }
                if (response == null) {
                    // Convert the raw payload into the requested type when nothing was parsed
                    val type2 = object : TypeReference<ArrayList<MusicRecommendBean>>() {}.type
                    // type2 is the ArrayList type, so this falls to the else branch, which parses
                    // dataStr when it is JSON and yields null otherwise.
                    when (type2) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type -> dataStr?.toString()?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type -> dataStr?.toString()?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type -> dataStr?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type -> dataStr?.toString()?.toBoolean() ?: false
                        else -> {
                            if (dataStr?.isJson() == true) JSON.parseObject<Any>(dataStr.toString(), type2) else null
                        }
                    } as ArrayList<MusicRecommendBean>?
                }
            } catch (error: Throwable) {
                // error receives the retry limit, the current count and the flags, and its return
                // value becomes the next time.
                time = error(retry, time, showErrorToast, needLoading, error) {}
            }
        }
    }
}
