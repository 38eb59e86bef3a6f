/*
 * Holds a device's firmware-version record and identity fields as a mutable data class that
 * Android can pass between components as a Parcel. writeToParcel writes all seventeen properties
 * in constructor order, and Creator reads them back in that same order straight into the
 * constructor.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceOtaVerBean(
    var firmwareId: String = "",
    var productId: Int = 0,
    var productModelId: Int = 0,
    var moduleNumber: String = "",
    var versionNumber: String = "",
    var downloadLink: String = "",
    var updateLog: String = "",
    var updateType: Int = 0,
    var isPop: Int = 0,
    var otaProtocol: Int = 0,
    var isOta: Int = 0,
    var isLastVersion: Int = 1,
    var mac: String = "",

    var modelName: String = "",
    var bluetoothName: String = "",
    var deviceAlias: String = "",
    var deviceUserRelId: String = ""
) : Parcelable {

    /**
     * Values are written without tags or lengths, so reading depends only on position; adding or
     * moving a field here without the same change in createFromParcel shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(firmwareId)
            writeInt(productId)
            writeInt(productModelId)
            writeString(moduleNumber)
            writeString(versionNumber)
            writeString(downloadLink)
            writeString(updateLog)
            writeInt(updateType)
            writeInt(isPop)
            writeInt(otaProtocol)
            writeInt(isOta)
            writeInt(isLastVersion)
            writeString(mac)

            writeString(modelName)
            writeString(bluetoothName)
            writeString(deviceAlias)
            writeString(deviceUserRelId)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeviceOtaVerBean> {
        override fun createFromParcel(parcel: Parcel): DeviceOtaVerBean = with(parcel) {
            // Each readString is forced non-null with !!, so a null in any string slot makes
            // unparceling throw NullPointerException.
            DeviceOtaVerBean(
                readString()!!,
                readInt(),
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readString()!!,

                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceOtaVerBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceOtaVerBean> = Creator()
    }
}
