package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean
import com.evvevik.me.bean.MedalDetailsBean
import com.evvevik.me.bean.MedalTabBean
import com.evvevik.me.bean.MedalWallBean
import kotlinx.coroutines.launch

/**
 * Each request launches in viewModelScope, so it is cancelled when this ViewModel is cleared;
 * results reach the UI only through the LiveData fields.
 */
class MedalViewModel: BaseViewModel() {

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
        // Repeated calls are not deduplicated; each starts its own coroutine and the latest
        // response to arrive wins.
        viewModelScope.launch {
            requestMedalTabData(medalTabBean, true)
        }
    }

    /**
     * 获取勋章
     */
    fun getMedalListData(categoryId: String, page: Int) {
        viewModelScope.launch {
            requestMedalListData(medalBean, true, categoryId = categoryId, page = page)
        }
    }

    /**
     * 获取勋章详情
     */
    fun getMedalDetailsData(medalInfoId: String, error: (Throwable) -> Unit) {
        viewModelScope.launch {
            requestMedalDetailsData(medalDetailsBean, true, error = error, medalInfoId = medalInfoId)
        }
    }

    /**
     * 获取勋章墙
     */
    fun getMedalWallData() {
        viewModelScope.launch {
            requestMedalWallData(medalWallBean, true)
        }
    }

}
