/*
 * Page events a caller can observe; each method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package com.evvevik.flutter_middleware.commonui

interface CommonCallback {

    fun onNextPage(name:String, params:Map<String,Any?>? = null){}

    /**
     *  在页面Finish前的回调
     */
    fun onFinishBefore(params:Map<String,Any?>? = null){}

    /**
     *  通过Controller进行finish
     */
    fun onControllerFinish(params:Map<String,Any?>? = null,finish:(()->Unit)? = null){ }

}
