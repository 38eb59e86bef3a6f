package com.evvevik.home.viewmodel

//新手任务请求失败时的回调，不做额外处理
fun MainViewModel.noviceTaskErrorAction(error: Throwable) {

}
