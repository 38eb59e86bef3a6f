/*
 * Holds the method name strings for a Flutter channel: page navigation, parameter passing,
 * lifecycle events and closing the native page.
 */
package com.evvevik.flutter_middleware.newflutter

object FlutterMethodName {

    const val ON_NEXT_PAGE = "on_next_page"
    const val SEND_PARAM = "send_param"
    //flutter需要获取原生页面参数
    const val GET_PAGE_PARAM = "get_page_param"
    /**
     *  生命周期
     */
    const val ON_RESUME = "on_resume"
    const val ON_PAUSE = "on_pause"
    const val ON_STOP = "on_stop"
    const val ON_DESTORY = "on_destory"
    //关闭原生页面
    const val FINISH_PAGE = "finish_page"

    const val FINISH_ARRIVED_60 = "finish_arrived_60"


}
