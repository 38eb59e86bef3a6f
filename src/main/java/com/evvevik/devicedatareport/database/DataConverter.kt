/*
 * Converts list and object fields to JSON text with Gson so Room can store them, and parses that
 * text back. The methods work in pairs: each from* method writes the text that its matching to*
 * method reads.
 */
package com.evvevik.devicedatareport.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.TrainingIncrementData
import com.evvevik.devicedatareport.bean.ReportParamBean

class DataConverter {
    // ArrayList<TrainDataBean> 转换
    @TypeConverter
    fun fromTrainDataBean(value: ArrayList<TrainDataBean>): String {
        // A new Gson instance is created on every conversion call.
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toTrainDataBean(value: String): ArrayList<TrainDataBean> {
        // The anonymous TypeToken keeps the generic element type, so Gson builds TrainDataBean
        // objects instead of untyped maps.
        val listType = object : TypeToken<ArrayList<TrainDataBean>>() {}.type
        return Gson().fromJson(value, listType)
    }
    @TypeConverter
    fun fromTrainingIncrementData(value: TrainingIncrementData): String {
        return Gson().toJson(value)
    }
    @TypeConverter
    fun toTrainingIncrementData(value: String): TrainingIncrementData {
        // A plain class is enough here because the target type is not generic.
        return Gson().fromJson(value, TrainingIncrementData::class.java)
    }
    @TypeConverter
    fun fromReportParamList(value: ArrayList<ReportParamBean>): String {
        return Gson().toJson(value)
    }
    @TypeConverter
    fun toReportParamList(value: String): ArrayList<ReportParamBean> {
        // The element type is captured the same way as for the TrainDataBean list.
        val listType = object : TypeToken<ArrayList<ReportParamBean>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
