/*
 * Carries the simple and detail strings through a Parcel, written and read in that order.
 */
package com.evvevik.web.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享图片 返回的数据类
 */
data class H5ImageBean(val simple:String,val detail:String):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(simple)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H5ImageBean> {
        override fun createFromParcel(parcel: Parcel): H5ImageBean {
            // Reads simple first, then detail; the !! throws if either string comes back null.
            return H5ImageBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<H5ImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
