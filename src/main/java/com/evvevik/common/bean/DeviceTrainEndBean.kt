/*
 * Carries a finished training's id, an optional food item and a month progress summary between
 * Android components through a Parcel. Each class writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order. The outer class writes its id, then a presence flag
 * with the food, then the month data, and hands each nested part to that part's own writer and
 * creator.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceTrainEndBean(
    val trainId: String = "",
    val food: Food? = null,
    val monthTrainData: DeviceTrainEndBean.MonthTrainData = MonthTrainData(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trainId)
        // A 0 or 1 int records whether food follows, so the reader knows whether to read Food's
        // five strings; null food writes only the 0.
        if (food == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            food.writeToParcel(parcel, flags)
        }
        // Month data has no flag and is always written last, so the creator reads it after the
        // food section.
        monthTrainData.writeToParcel(parcel, flags)
    }


    companion object CREATOR : Parcelable.Creator<DeviceTrainEndBean> {
        /**
         * Reads in write order: id, flag plus optional food, then month data; any change in order
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = DeviceTrainEndBean(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Food.CREATOR.createFromParcel(parcel),
            MonthTrainData.CREATOR.createFromParcel(parcel)

        )

        override fun newArray(size: Int) = arrayOfNulls<DeviceTrainEndBean>(size)
    }

    data class Food(
        val name: String = "",
        val identification: String = "",
        val kcal: String = "",
        val num: String = "",
        val img: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(identification)
            parcel.writeString(kcal)
            parcel.writeString(num)
            parcel.writeString(img)
        }

        companion object CREATOR : Parcelable.Creator<Food> {
            /**
             * The fields are non-null, so writeToParcel never writes a null string and each !!
             * holds for parcels it produced.
             */
            override fun createFromParcel(parcel: Parcel) = Food(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<Food>(size)
        }
    }

    /**
     * show is the only var, so it can be changed after construction; every other field is fixed.
     */
    data class MonthTrainData(
        var show: Boolean = false,
        //月份
        val month: Int = 1,
        //月总里程
        val distance: Float = 0f,
        //当前里程
        val currentDistance: Float = 0f,
        //月总时长
        val takeTime: Int = 0,
        //当前时长
        val currentTakeTime: Int = 0,
        //显示城市图标
        val showCity: Boolean = false,
        //城市图标
        val city: String = "",
        //当月吃多少类水果
        val num: Float = 0f,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans travel as ints, true as 1 and false as 0; the reader treats any nonzero
            // value as true.
            parcel.writeInt(if (show) 1 else 0)
            parcel.writeInt(month)
            parcel.writeFloat(distance)
            parcel.writeFloat(currentDistance)
            parcel.writeInt(takeTime)
            parcel.writeInt(currentTakeTime)
            parcel.writeInt(if (showCity) 1 else 0)
            parcel.writeString(city)
            parcel.writeFloat(num)
        }

        companion object CREATOR : Parcelable.Creator<MonthTrainData> {
            override fun createFromParcel(parcel: Parcel): MonthTrainData {
                // Reads nine values in write order: show, month, two distances, two times,
                // showCity, city, num.
                return MonthTrainData(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<MonthTrainData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
