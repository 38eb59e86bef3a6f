package com.evvevik.common.net

/**
 *  desc   : 网络请求的一些回调方法
 */
val MrkRequestNoOp: (Any?) -> Unit = {}
