package com.v.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类；loadingChange 由 VBActivity / VBFragment 观察，用于弹出加载框和 toast
 */
open class VBViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        //显示加载框，值为提示文字
        val showDialog = MutableLiveData<String>()

        //关闭加载框
        val dismissDialog = MutableLiveData<Boolean>()

        //toast
        val showToast = MutableLiveData<String>()
    }
}
