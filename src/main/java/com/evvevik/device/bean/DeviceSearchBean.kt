/*
 * Describes a device found during a search, with its model details, connection flags and two
 * lists, and lets it pass between Android components as a Parcel. writeToParcel writes every field
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must always change together. FeatureDescription entries are written and read inline through
 * their own writeToParcel and CREATOR. CharacteristicBean entries go through writeParcelable and
 * readParcelable, which also record and resolve their class.
 */
package com.evvevik.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.cc.control.bean.CharacteristicBean

data class DeviceSearchBean(
    var modelId: String = "",
    var originModelId: String = "",
    var modelName: String = "",
    var bluetoothName: String = "",
    var modelDescription: String = "",
    var productId: String = "",
    var cover: String = "",
    var communicationProtocol: Int = 0,
    var communicationType: Int = 0,
    var snCode: String = "",
    var isOta: Int = 0,
    var isMerit: Int = 0,
    var isTrust: Int = 0,
    var mac: String = "",
    var description: String = "",
    var isConnecting: Boolean = false,
    var isConnected: Boolean = false,
    var featureDescription: List<FeatureDescription> = emptyList(),
    var uniqueModelIdentify: List<CharacteristicBean> = emptyList(),
) : Parcelable {
    /**
     * Its parcel form is three strings in the order service, characteristicProperties,
     * characteristicValue, and its CREATOR reads them back in that order.
     */
    data class UniqueModelIdentify(
        var service: String = "",
        var characteristicProperties: String = "",
        var characteristicValue: String = "",
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(service)
            dest.writeString(characteristicProperties)
            dest.writeString(characteristicValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UniqueModelIdentify> = object : Parcelable.Creator<UniqueModelIdentify> {
                // The non-null assertions hold for parcels produced by writeToParcel, since the
                // properties are non-null Strings; a parcel carrying a null string in one of these
                // slots throws here.
                override fun createFromParcel(parcel: Parcel): UniqueModelIdentify {
                    return UniqueModelIdentify(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<UniqueModelIdentify?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Its parcel form is an int followed by two strings with no class name, so a reader must
     * already know the type, as DeviceSearchBean's CREATOR does.
     */
    data class FeatureDescription(
        val code: Int = 0,
        val color: String = "",
        val desc: String = "",
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(code)
            dest.writeString(color)
            dest.writeString(desc)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FeatureDescription> = object : Parcelable.Creator<FeatureDescription> {
                override fun createFromParcel(parcel: Parcel): FeatureDescription {
                    return FeatureDescription(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<FeatureDescription?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Returns 0, marking no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format: inserting, removing or reordering a write
     * without the matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modelId)
        dest.writeString(originModelId)
        dest.writeString(modelName)
        dest.writeString(bluetoothName)
        dest.writeString(modelDescription)
        dest.writeString(productId)
        dest.writeString(cover)
        dest.writeInt(communicationProtocol)
        dest.writeInt(communicationType)
        dest.writeString(snCode)
        dest.writeInt(isOta)
        dest.writeInt(isMerit)
        dest.writeInt(isTrust)
        dest.writeString(mac)
        dest.writeString(description)
        // Booleans are stored as 1 or 0 and read back with != 0, so any nonzero int becomes true.
        dest.writeInt(if (isConnecting) 1 else 0)
        dest.writeInt(if (isConnected) 1 else 0)
        // Each list is a count followed by its entries; with two features the parcel gets 2, then
        // code, color and desc for the first and again for the second.
        dest.writeInt(featureDescription.size)
        for (feu in featureDescription) {
            // Written inline without a class marker, matching the direct
            // FeatureDescription.CREATOR call on the read side.
            feu.writeToParcel(dest, flags)
        }
        dest.writeInt(uniqueModelIdentify.size)
        for (identify in uniqueModelIdentify) {
            // writeParcelable stores the class name before the data, which lets readParcelable
            // find the CREATOR of the concrete class.
            dest.writeParcelable(identify, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSearchBean> = object : Parcelable.Creator<DeviceSearchBean> {
            override fun createFromParcel(parcel: Parcel): DeviceSearchBean {
                val modelId = parcel.readString()!!
                val originModelId = parcel.readString()!!
                val modelName = parcel.readString()!!
                val bluetoothName = parcel.readString()!!
                val modelDescription = parcel.readString()!!
                val productId = parcel.readString()!!
                val cover = parcel.readString()!!
                val communicationProtocol = parcel.readInt()
                val communicationType = parcel.readInt()
                val snCode = parcel.readString()!!
                val isOta = parcel.readInt()
                val isMerit = parcel.readInt()
                val isTrust = parcel.readInt()
                val mac = parcel.readString()!!
                val description = parcel.readString()!!
                val isConnecting = parcel.readInt() != 0
                val isConnected = parcel.readInt() != 0
                // instance list
                val loadFeatureDescription: MutableList<FeatureDescription> = mutableListOf()
                // This count decides how many entries are parsed; a count of zero leaves the list
                // empty.
                val fduSize = parcel.readInt()
                repeat(fduSize) {
                    loadFeatureDescription.add(FeatureDescription.CREATOR.createFromParcel(parcel))
                }
                // instance list
                val loadUniqueModelIdentify: MutableList<CharacteristicBean?> = mutableListOf()
                val uniqueModelIdentifySize = parcel.readInt()
                repeat(uniqueModelIdentifySize) {
                    // This class's loader is passed so the class named in the parcel can be
                    // resolved. readParcelable returns a nullable value, which is why the list
                    // holds CharacteristicBean?.
                    loadUniqueModelIdentify.add(parcel.readParcelable<CharacteristicBean>(DeviceSearchBean::class.java.classLoader))
                }
                // The cast changes only the declared element type of the list and checks no
                // element.
                @Suppress("UNCHECKED_CAST")
                return DeviceSearchBean(
                    modelId,
                    originModelId,
                    modelName,
                    bluetoothName,
                    modelDescription,
                    productId,
                    cover,
                    communicationProtocol,
                    communicationType,
                    snCode,
                    isOta,
                    isMerit,
                    isTrust,
                    mac,
                    description,
                    isConnecting,
                    isConnected,
                    loadFeatureDescription,
                    loadUniqueModelIdentify as List<CharacteristicBean>

                )
            }

            // Called by the framework to allocate arrays of this type; every slot starts as null.
            override fun newArray(size: Int): Array<DeviceSearchBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
