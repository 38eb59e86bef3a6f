/*
 * Carries the result of a finished device training session between Android components as a
 * Parcelable. The outer bean holds a record id, two popup flags and three optional nested DTOs.
 * Each nested DTO writes its own fields in a fixed order, and its CREATOR reads them back in that
 * same order. The outer writeToParcel puts an int marker before each nested DTO so that a null DTO
 * survives the round trip. Writers and readers must keep exactly the same field order, or every
 * later read is misaligned.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备-训练结束实体类
 *
 * @param trainingRecordId 训练记录id
 * @param isPopLayer 是否展示通用的弹框
 * @param isPopCity 是否展示城市介绍的弹框
 * @param foodCalorieMappingDTO 热量对应的食物
 */
data class DeviceTrainEndNewBean(
    val trainingRecordId: String = "",
    var isPopLayer:Boolean = false,
    val isPopCity:Boolean = false,
    val foodCalorieMappingDTO: FoodCalorieMappingDTO? = null,
    val cityLandmarkDTO: CityLandmarkDTO? = null,
    val monthTrainingDataDTO: MonthTrainingDataDTO? = null
) :Parcelable{

    /**
     * Holds one food item that matches a calorie amount; kcal and num are kept as text, not
     * numbers.
     */
    data class FoodCalorieMappingDTO(
        val foodName:String = "",
        val unit:String = "",
        val kcal:String = "",
        val num:String = "",
        val foodImg: String = ""
    ) :Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the five strings in declaration order; createFromParcel below reads them back
         * positionally in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(foodName)
            dest.writeString(unit)
            dest.writeString(kcal)
            dest.writeString(num)
            dest.writeString(foodImg)
        }

        companion object CREATOR : Parcelable.Creator<FoodCalorieMappingDTO> {
            override fun createFromParcel(parcel: Parcel): FoodCalorieMappingDTO {
                // Every field is a non-null String, so writeToParcel never writes a null here and
                // the non-null reads hold for parcels it produced.
                return FoodCalorieMappingDTO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FoodCalorieMappingDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * lap is stored as text and defaults to "0" rather than an empty string.
     */
    data class CityLandmarkDTO(
        val landmarkName:String = "",
        val lap:String = "0"
    ) :Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(landmarkName)
            parcel.writeString(lap)
        }

        companion object CREATOR : Parcelable.Creator<CityLandmarkDTO>{
            override fun createFromParcel(parcel: Parcel): CityLandmarkDTO {
                return CityLandmarkDTO(
                    parcel.readString()!!,
                    parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<CityLandmarkDTO?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * month defaults to 1; the distance and duration values are kept as text with "0.0" or "0"
     * defaults.
     */
    data class MonthTrainingDataDTO(
        val month:Int = 1,
        val totalDistance:String = "0.0",
        val distance:String = "0.0",
        val duration:String = "0.0",
        val totalDuration:String = "0"
    ) :Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // month is the only Int and goes first, so createFromParcel must call readInt before
            // the four readString calls.
            parcel.writeInt(month)
            parcel.writeString(totalDistance)
            parcel.writeString(distance)
            parcel.writeString(duration)
            parcel.writeString(totalDuration)
        }

        companion object CREATOR : Parcelable.Creator<MonthTrainingDataDTO>{
            override fun createFromParcel(parcel: Parcel): MonthTrainingDataDTO {
                return MonthTrainingDataDTO(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<MonthTrainingDataDTO?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trainingRecordId)
        // Booleans are stored as ints: true becomes 1 and false becomes 0, and the reader treats
        // any nonzero value as true.
        parcel.writeInt(if (isPopLayer) 1 else 0)
        parcel.writeInt(if (isPopCity) 1 else 0)
        // Each optional DTO is preceded by a marker: 0 means absent and nothing follows, 1 means
        // its fields follow inline. With only cityLandmarkDTO set, the ints and strings after the
        // flags are 0, 1, landmarkName, lap, 0.
        if (foodCalorieMappingDTO == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested writeToParcel is called directly, so no class name is written and the
            // reader must call the matching CREATOR directly.
            foodCalorieMappingDTO.writeToParcel(parcel, flags)
        }
        if (cityLandmarkDTO ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cityLandmarkDTO.writeToParcel(parcel, flags)
        }
        if (monthTrainingDataDTO == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            monthTrainingDataDTO.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<DeviceTrainEndNewBean> {
        override fun createFromParcel(parcel: Parcel): DeviceTrainEndNewBean {
            // Named arguments are evaluated in the order they appear here, which matches the write
            // order; reordering them would read fields from the wrong positions.
            return DeviceTrainEndNewBean(
                trainingRecordId = parcel.readString()!!,
                isPopLayer = parcel.readInt() != 0,
                isPopCity = parcel.readInt() != 0,
                foodCalorieMappingDTO = if (parcel.readInt() == 0) null else FoodCalorieMappingDTO.createFromParcel(parcel),
                cityLandmarkDTO = if (parcel.readInt() == 0) null else CityLandmarkDTO.createFromParcel(parcel),
                monthTrainingDataDTO = if (parcel.readInt() == 0) null else MonthTrainingDataDTO.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DeviceTrainEndNewBean?> {
            return arrayOfNulls(size)
        }
    }
}
