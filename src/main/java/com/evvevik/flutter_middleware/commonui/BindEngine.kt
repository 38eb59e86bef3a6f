/*
 * Wraps BaseEngineBinding for the common Flutter pages, passing null as its third argument, and
 * adds sendData to queue a named call with optional parameters through the inherited
 * methodCallQueue.
 */
package com.evvevik.flutter_middleware.commonui

import android.content.Context
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newtools.BaseEngineBinding
import com.evvevik.flutter_middleware.newtools.BindEngineDelegate

class BindEngine(context: Context,flutterOption: FlutterOption,delegate: BindEngineDelegate) : BaseEngineBinding(context,flutterOption,null,delegate){

    fun sendData(methodName:String,params:Map<String,Any?>?){
        methodCallQueue.invokeMethod(methodName,params)
    }

}
