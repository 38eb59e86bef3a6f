/*
 * Describes one selectable device entry with its image, name, protocol, two levels of type IDs and
 * display text, and lets Android pass it as a Parcelable. writeToParcel writes seven strings and
 * three ints in constructor order, and CREATOR.createFromParcel reads them back by position in
 * that order.
 */
package com.evvevik.device.bean

import android.os.Parcel
import android.os.Parcelable

data class SelectDeviceRecordsBean(
    val id: String = "",
    val image: String = "",
    val equipName: String = "",
    val communicationProtocol: Int = 0,
    val isLanvoria: Int = 0,
    val oneLevelTypeId: String = "",
    val twoLevelTypeId: String = "",
    val copywriting: String = "",
    val copywritingImage: String = "",
    val electrodeType: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the whole format and must mirror the read sequence in createFromParcel
     * field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(equipName)
        parcel.writeInt(communicationProtocol)
        parcel.writeInt(isLanvoria)
        parcel.writeString(oneLevelTypeId)
        parcel.writeString(twoLevelTypeId)
        parcel.writeString(copywriting)
        parcel.writeString(copywritingImage)
        parcel.writeInt(electrodeType)
    }


    companion object CREATOR : Parcelable.Creator<SelectDeviceRecordsBean> {
        /**
         * Each readString is forced non-null with !!, which holds because every String property is
         * non-null when written; a read order that drifts from the writes would misassign fields
         * or throw.
         */
        override fun createFromParcel(parcel: Parcel): SelectDeviceRecordsBean {
            return SelectDeviceRecordsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelectDeviceRecordsBean?> {
            return arrayOfNulls(size)
        }
    }

}
