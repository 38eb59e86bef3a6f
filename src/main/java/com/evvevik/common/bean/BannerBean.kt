/*
 * Holds one banner entry that a banner widget can show through BaseBannerInfo and that Android can
 * pass between components as a Parcelable. writeToParcel writes every property in constructor
 * order, and Creator.createFromParcel reads them back by position into the constructor. The two
 * sequences must stay matched field for field. CREATOR exposes the Creator as the static field
 * Android looks up when unparcelling.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * Every property has a default, so the class can also be built with no arguments and filled in
 * afterwards.
 */
data class BannerBean(
    var id: String = "",
    var title: String = "",
    var image: String = "",
    var contentType: String = "",
    var content: String = "",
    var equipType: String = "",
    //位置代码
    var positionCode: String = "",
    var ucode: String = "",
    var isVip: Int = 0,
    var beginTime: String = "",
    var endTime: String = "",
    var bannerType: Int = 0,
    var advertStatus: Int = 0,
    var coachAvatar: String = "",
    var code: String = "",
    var createId: String = "",
    var createTime: String = "",
    var extParams: String = "",
    var isDelete: Int = 0,
    var positionInfoId: String = "",
    var productIds: List<String> = listOf(),
    var remark: String = "",
    var seq: Int = 0,
    var tagIds: List<String> = listOf(),
    var tags: List<String> = listOf(),
    var updateId: String = "",
    var updateTime: String = ""
) : BaseBannerInfo, Parcelable {
    override fun getXBannerUrl(): String {
        return ""
    }

    override fun getXBannerTitle(): String {
        return ""
    }

    /**
     * Ints go through writeInt, lists through writeStringList and the rest through writeString. A
     * new property needs a write and a read at the same position, or every later field is read
     * shifted into the wrong type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(image)
        out.writeString(contentType)
        out.writeString(content)
        out.writeString(equipType)
        out.writeString(positionCode)
        out.writeString(ucode)
        out.writeInt(isVip)
        out.writeString(beginTime)
        out.writeString(endTime)
        out.writeInt(bannerType)
        out.writeInt(advertStatus)
        out.writeString(coachAvatar)
        out.writeString(code)
        out.writeString(createId)
        out.writeString(createTime)
        out.writeString(extParams)
        out.writeInt(isDelete)
        out.writeString(positionInfoId)
        // Paired with createStringArrayList in the reader; an empty list round-trips as an empty
        // list.
        out.writeStringList(productIds)
        out.writeString(remark)
        out.writeInt(seq)
        out.writeStringList(tagIds)
        out.writeStringList(tags)
        out.writeString(updateId)
        out.writeString(updateTime)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            // The !! checks hold for parcels written by writeToParcel, since every String and List
            // property is non-null; a parcel carrying a null there would throw
            // NullPointerException.
            return BannerBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerBean> = Creator()
    }
}
