package com.evvevik.flutter_middleware.newflutter

/**
 * Flutter engine入口
 */
object FlutterNewEntryNames
