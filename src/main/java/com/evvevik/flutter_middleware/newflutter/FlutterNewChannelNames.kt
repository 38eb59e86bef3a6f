/*
 * Holds the name of the base MethodChannel and the method names used on it. BaseEngineBinding
 * dispatches incoming Dart calls by these names and sends lifecycle events to Dart under
 * BASE_METHOD_LIFECYCLE.
 */
package com.evvevik.flutter_middleware.newflutter

/**
 * Flutter MethodChannel名称
 */
object FlutterNewChannelNames {
    const val BASE_CHANNEL_NAME = "base_channel"  //基础channel
    const val BASE_METHOD_TRACK_CLICK_NATIVE = "base_channel_method_track_click_native"    // flutter调用原生打点- 点击
    const val BASE_METHOD_TRACK_EXPOSE_NATIVE = "base_channel_method_track_expose_native"  //flutter掉原生打点 - 曝光
    const val BASE_METHOD_OPEN_NATIVE_PAGE = "base_channel_method_open_native_page" //打开原生页面
    const val BASE_METHOD_FINISH_NATIVEPAGE = "base_channel_method_finish_nativepage"  //关闭原生页面
    const val BASE_METHOD_LIFECYCLE = "base_channel_method_lifecycle"   //生命周期
    const val BASE_METHOD_POP = "base_channel_method_pop"
    const val GET_VOICE_TEXT = "get_voice_text"
    const val MOVE_CANCEL = "move_cancel"
    const val MOVE_UP = "move"
}
