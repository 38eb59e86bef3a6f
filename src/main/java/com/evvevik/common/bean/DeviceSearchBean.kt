/*
 * Holds one device entry (model data, Bluetooth name, MAC, support flags, connection state and
 * heart rate) and moves it through an Android Parcel. The parcel constructor reads the values back
 * by position, in the exact order writeToParcel writes them. The nested identify entries are
 * written as a count followed by each entry. The connection state is written as a presence flag,
 * followed by its name only when present.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceSearchBean(
    val modelId: String = "",
    val originModelId: String = "",
    val modelName: String = "",
    var bluetoothName: String = "",
    var mac: String = "",
    val modelDescription: String = "",
    var productId: String = "",
    val cover: String = "",
    val communicationProtocol: Int = 0,
    val isOta: Int = 0, //0不支持，1支持
    val isMerit: Int = 0, //0不是，1是
    val uniqueModelIdentify: List<UniqueModelIdentify> = listOf(),

    val isTrust: Int = 0,//0不匹配，1匹配

    var connectEnum: DeviceConnectEnum? = DeviceConnectEnum.OFF,

    var heartRate: Int = 0,
) : Parcelable {
    /**
     * Reads by position, so any reordering in writeToParcel must be mirrored here or every later
     * field shifts; each !! throws if a null string was read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // element count followed by the elements, as written in writeToParcel
        ArrayList<UniqueModelIdentify>().apply {
            repeat(parcel.readInt()) { add(UniqueModelIdentify.createFromParcel(parcel)) }
        },
        parcel.readInt(),
        parcel.readInt().let {
            // A flag of 0 means connectEnum was null and no name follows; otherwise the name is
            // read and mapped back with valueOf, which throws for a name the enum lacks.
            if (it == 0) null
            else DeviceConnectEnum.valueOf(parcel.readString()!!)
        },
        parcel.readInt()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelId)
        parcel.writeString(originModelId)
        parcel.writeString(modelName)
        parcel.writeString(bluetoothName)
        parcel.writeString(mac)
        parcel.writeString(modelDescription)
        parcel.writeString(productId)
        parcel.writeString(cover)
        parcel.writeInt(communicationProtocol)
        parcel.writeInt(isOta)
        parcel.writeInt(isMerit)
        // The count goes first so the reader knows how many entries to read; two entries write 2
        // followed by six strings.
        parcel.writeInt(uniqueModelIdentify.size)
        uniqueModelIdentify.forEach { it -> it.writeToParcel(parcel, flags) }
        parcel.writeInt(isTrust)
        parcel.writeInt(
            if (connectEnum == null) 0 else 1
        )
        // The name is written only when the flag above is 1, so null reads back as null rather
        // than as OFF.
        if (connectEnum != null)
            parcel.writeString(connectEnum?.name)
        parcel.writeInt(heartRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceSearchBean> {
        override fun createFromParcel(parcel: Parcel): DeviceSearchBean {
            return DeviceSearchBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceSearchBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each entry is parceled as its three strings in declaration order and read back in that same
     * order.
     */
    data class UniqueModelIdentify(
        var service: String = "",
        var characteristicProperties: String = "",
        var characteristicValue: String = "",
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service)
            parcel.writeString(characteristicProperties)
            parcel.writeString(characteristicValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UniqueModelIdentify> {
            override fun createFromParcel(parcel: Parcel): UniqueModelIdentify {
                return UniqueModelIdentify(parcel)
            }

            override fun newArray(size: Int): Array<UniqueModelIdentify?> {
                return arrayOfNulls(size)
            }
        }
    }
}
