/*
 * Holds one training record with its user, product and device details plus nested increment and
 * track data, as a single mutable value object.
 */
package com.evvevik.common.bean

/**
 * Every property has a default, so it can be built with no arguments. equals, hashCode and copy
 * cover all seventeen properties.
 */
data class UnsettledBean(
    var trainingRecordId:String="",
    var userId:String="",
    var status:Int=0,
    var platformType:Int=0,
    var productId:String="",
    var productModelId:String="",
    var equipmentInfoId:String="",//设备id
    var bluetoothName:String?=null,
    var communicationProtocol:String?="0",
    var deviceAlias:String?="",
    var productImg:String?=null,
    var trainingType:Int=-1,
    var trainingMode:Int=-1,
    var trainingTarget:String="0",
    var trainingIncrementData: TrainingIncrementData?=null,
    var trainingTrackData: TrainDataBean?=null,
    var communicationType:Int=-1,
)
