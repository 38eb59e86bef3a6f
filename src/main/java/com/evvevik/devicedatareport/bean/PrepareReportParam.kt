/*
 * Mutable holder of training settings and product identifiers; every field has a default, so it
 * can be built with no arguments.
 */
package com.evvevik.devicedatareport.bean

/**
 * Only courseId may be null; the ID strings default to "0".
 */
data class PrepareReportParam(var trainingType:Int = 0,
                              var trainingMode:Int = 0,
                              var trainingTarget:Int = 0,
                              var productId:String = "0",
                              var productModelId:String = "0",
                              var equipmentInfoId:String = "0",
                              var courseId:String? = null)
