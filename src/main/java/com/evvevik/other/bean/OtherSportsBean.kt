/*
 * Carries one platform entry with its bind state and scopes, and implements Parcelable by hand.
 * writeToParcel writes the eight fields in declaration order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together.
 */
package com.evvevik.other.bean

import android.os.Parcel
import android.os.Parcelable

data class OtherSportsBean(
    val name: String = "",      /**第三方平台名称*/
    val icon: String = "",
    val type: Int = 0,
    val description: String = "",
    val oauthUrl: String = "",
    val bind: Boolean = false,
    val bindDate: String = "",
    val scopes: List<String> = emptyList(),
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherSportsBean> = Creator()
    }

    class Creator : Parcelable.Creator<OtherSportsBean> {
        override fun createFromParcel(parcel: Parcel): OtherSportsBean {
            // Reads mirror writeToParcel's order exactly. The !! relies on every string and the
            // list having been written from non-null fields.
            return OtherSportsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<OtherSportsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(type)
        parcel.writeString(description)
        parcel.writeString(oauthUrl)
        // A true value is stored as 1, and readInt() != 0 turns it back into true.
        parcel.writeInt(if (bind) 1 else 0)
        parcel.writeString(bindDate)
        parcel.writeStringList(scopes)
    }
}
