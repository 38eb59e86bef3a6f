package com.evvevik.track

import com.evvevik.track.bean.DataTagPushType

//===========================   点击事件  ===============================================================================

//数据埋点 点击事件
fun String.tagClick(){
    // With no arguments, Kotlin resolves "x".tagClick() to this overload rather than to the one
    // whose data parameter defaults to null.
    DataTagPushManager.instance.click(this)
}
//数据埋点 点击事件
fun String.tagClick(key: String){
    DataTagPushManager.instance.click(key = key, eventCode = this)
}
//数据埋点 点击事件
fun String.tagClick(data: Map<String, *>? = null){
    DataTagPushManager.instance.click(this, data)
}
//数据埋点 点击事件
fun String.tagClick(key: String, data: Map<String, *>? = null){
    DataTagPushManager.instance.click(key, this, data)
}

//数据埋点 点击事件
fun String.tagClick(data: String, type: DataTagPushType){
    DataTagPushManager.instance.click(this, data, type)
}

/**
 * 数据上报 曝光事件，接收者为页面id
 * @param duration 时长 (milliseconds; the bridge takes whole seconds)
 */
fun String.tagExposure(duration: Long = 1000L, data:Map<String, *>? = null){
    // An empty eventCode is passed, so the bridge uses the current path as the element code.
    FrameworkTrackBridge.exposure(this, duration / 1000, DataTagPushManager.instance.path, "",data)
    // The legacy manager receives the scene data before the exposure itself is recorded.
    data?.let { DataTagPushManager.instance.exposureData(it) }
    DataTagPushManager.instance.exposure(this, duration)
}
/**
 * A null or blank eventCode gets the same path fallback in the bridge as the shorter overload.
 */
fun String.tagExposure(duration: Long, data:Map<String, *>? = null, eventCode: String? = ""){
    FrameworkTrackBridge.exposure(this, duration / 1000, DataTagPushManager.instance.path, eventCode, data)
    data?.let { DataTagPushManager.instance.exposureData(it) }
    DataTagPushManager.instance.exposure(this, duration, eventCode)
}

// The same events called without a receiver: the event code (for exposures the page id) comes
// first, then the page id, the data and the duration as in the forms above.
@JvmName("tagClickEvent")
fun tagClick(event: String) = event.tagClick()

@JvmName("tagClickEvent")
fun tagClick(event: String, page: String) = event.tagClick(page)

@JvmName("tagClickEvent")
fun tagClick(event: String, params: Map<String, *>?) = event.tagClick(params)

@JvmName("tagClickEvent")
fun tagClick(event: String, page: String, params: Map<String, *>?) = event.tagClick(page, params)

@JvmName("tagClickEvent")
fun tagClick(event: String, data: String, type: DataTagPushType) = event.tagClick(data, type)

@JvmName("tagExposurePage")
fun tagExposure(pageName: String, duration: Long = 1000L, params: Map<String, *>? = null) =
    pageName.tagExposure(duration, params)

@JvmName("tagExposurePage")
fun tagExposure(pageName: String, duration: Long, params: Map<String, *>?, eventCode: String?) =
    pageName.tagExposure(duration, params, eventCode)

/**
 * 数据上报 场景数据 / 路径埋点 (without a receiver)
 */
@JvmName("tagExposureDataOf")
fun tagExposureData(data: Map<String, *>) = data.tagExposureData()

@JvmName("tagPathOf")
fun tagPath(path: String) = path.tagPath()

@JvmName("tagPathClearOf")
fun tagPathClear(path: String) = path.tagPathClear()

/**
 * 数据上报 场景数据
 */
fun Map<String, *>.tagExposureData(){
    DataTagPushManager.instance.exposureData(this)
}

/**
 * 数据上报 路径埋点
 */
fun String.tagPath(){
    DataTagPushManager.instance.setPath(this)
}
/**
 * 数据上报 路径埋点清除
 */
fun String.tagPathClear(){
    DataTagPushManager.instance.pathClearEdit(this)
}
