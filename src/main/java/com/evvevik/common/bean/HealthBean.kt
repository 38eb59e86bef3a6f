/*
 * Flattens user health data into an Android Parcel and rebuilds it from one: a HealthBean holds
 * two ints, a list of ScaleHealth records and an optional UserHealth. Each writeToParcel writes
 * its values in a fixed order, and the matching Creator.createFromParcel must read them back in
 * exactly that order, so the two sides have to change together. Nested records are written inline
 * through their own writeToParcel and read back through their CREATOR. A Parcel carries no field
 * names or boundaries, so the list starts with a count and the UserHealth with a presence flag.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * user physiological data
 */
data class HealthBean(
    var dataSource: Int = 0,
    var isBindScale: Int = 0,
    var scaleHealths: List<ScaleHealth> = emptyList(),
    var userHealth: UserHealth? = UserHealth(),
) : Parcelable {

    /**
     * This order is the wire format: dataSource, isBindScale, the list count, each ScaleHealth,
     * then the UserHealth flag and body. With two scale records the Parcel holds int, int, 2,
     * record, record, flag, and so on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(dataSource)
        writeInt(isBindScale)
        val scale = scaleHealths
        writeInt(scale.size)
        scale.forEach {
            it.writeToParcel(this, flags)
        }
        // a leading flag marks whether a UserHealth follows
        val user = userHealth
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthBean> = Creator()
    }

    class Creator : Parcelable.Creator<HealthBean> {
        override fun createFromParcel(parcel: Parcel): HealthBean {
            val dataSource = parcel.readInt()
            val isScaleBind = parcel.readInt()
            val size = parcel.readInt()
            // The count read here sizes the list and bounds the loop; a count of 0 gives an empty
            // list and no records are read.
            val mutableList = ArrayList<ScaleHealth>(size)
            for (i in 0 until size) {
                val scaleHealth = ScaleHealth.CREATOR.createFromParcel(parcel)
                mutableList.add(scaleHealth)
            }
            var health: UserHealth? = null
            // Any nonzero flag counts as present, though writeToParcel only writes 1. On 0 the
            // UserHealth stays null rather than becoming the default instance.
            val hasUserHealth = parcel.readInt() != 0
            if (hasUserHealth) {
                health = UserHealth.CREATOR.createFromParcel(parcel)
            }
            // Arguments are positional, so isScaleBind lands in isBindScale.
            return HealthBean(dataSource, isScaleBind, mutableList, health)
        }

        override fun newArray(size: Int): Array<HealthBean?> {
            return arrayOfNulls(size)
        }
    }

    data class ScaleHealth(
        var healthAttributesId: Int = 0,
        var healthAttributesName: String = "",
        var healthAttributesValue: String = "",
        var standardBackgroundColor: String = "",
        var standardFontColor: String = "",
        var standardStatus: String = "",
        var trend: Int = 0,
        var trendValue: String = "",
        var unit: String = ""
    ) : Parcelable {

        /**
         * Writes nine values: the id, five strings, the trend int, then two strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(healthAttributesId)
            writeString(healthAttributesName)
            writeString(healthAttributesValue)
            writeString(standardBackgroundColor)
            writeString(standardFontColor)
            writeString(standardStatus)
            writeInt(trend)
            writeString(trendValue)
            writeString(unit)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScaleHealth> = Creator()
        }

        class Creator : Parcelable.Creator<ScaleHealth> {
            /**
             * Each read must match the write order in writeToParcel one for one. The !! throws
             * NullPointerException if a string slot held null.
             */
            override fun createFromParcel(parcel: Parcel): ScaleHealth {
                return ScaleHealth(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ScaleHealth?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UserHealth(
        var bmi: String = "",
        var height: String = "",
        var heightFt: Int = 0,
        var heightIn: Int = 0,
        var maxRate: Int = 0,
        var reserveRate: Int = 0,
        var restRate: Int = 0,
        var weight: String = "",
        var targetWeight: String = "",
        var weightLb: String = "",
        var injuredPart: String = "",
        var bodyFatRate: Double = 0.0,
    ) : Parcelable {

        /**
         * Writes two strings, five ints, four strings and a Double, in the sequence the Creator
         * below reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(bmi)
            writeString(height)
            writeInt(heightFt)
            writeInt(heightIn)
            writeInt(maxRate)
            writeInt(reserveRate)
            writeInt(restRate)
            writeString(weight)
            writeString(targetWeight)
            writeString(weightLb)
            writeString(injuredPart)
            writeDouble(bodyFatRate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserHealth> = Creator()
        }

        class Creator : Parcelable.Creator<UserHealth> {
            /**
             * The positional constructor arguments mirror writeToParcel. A new field needs a read
             * and a write at the same position, or every later value shifts.
             */
            override fun createFromParcel(parcel: Parcel): UserHealth {
                return UserHealth(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<UserHealth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
