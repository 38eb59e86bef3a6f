package uni.UNIE7FC6F0.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 数据权重表
 */
data class Weight(
    val configId: String = "",
    val contentTagId: String = "",
    val feature: String = "",
    val userTagId: String = "",
    val weight: Int = 0,
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel],
     * the return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int  = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be `.PARCELABLE_WRITE_RETURN_VALUE` or `0`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. Moving one write shifts
        // every field read after it.
        dest.writeString(configId)
        dest.writeString(contentTagId)
        dest.writeString(feature)
        dest.writeString(userTagId)
        dest.writeInt(weight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Weight> = Creator()
    }

    class Creator : Parcelable.Creator<Weight> {
        override fun createFromParcel(parcel: Parcel): Weight {
            // The non-null assertions hold because writeToParcel writes only non-null String
            // fields.
            return Weight(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Weight?> {
            return arrayOfNulls(size)
        }
    }
}
