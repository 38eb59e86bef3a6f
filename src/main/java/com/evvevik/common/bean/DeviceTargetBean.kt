/*
 * Holds a target time, a target count and a device type, all as strings, and passes them through a
 * Parcel. The parcel constructor must read the three strings in the same order writeToParcel
 * writes them.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

class DeviceTargetBean(
    var targetTime: String = "",
    var targetNum: String = "",
    val deviceType: String = "",
) : Parcelable {
    /**
     * Each !! throws if a null string was read from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetTime)
        parcel.writeString(targetNum)
        parcel.writeString(deviceType)
    }

    companion object CREATOR : Parcelable.Creator<DeviceTargetBean> {
        override fun createFromParcel(parcel: Parcel): DeviceTargetBean {
            return DeviceTargetBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceTargetBean?> {
            return arrayOfNulls(size)
        }
    }
}
