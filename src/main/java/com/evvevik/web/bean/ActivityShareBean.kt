/*
 * Carries a share string and a list of share entries across a Parcel. It writes the outer fields
 * and then each entry inline, and the reader consumes the same sequence.
 */
package com.evvevik.web.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityShareBean(
    var share: String = "",
    var activityShareList: ArrayList<ActivityShareListBean> = ArrayList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(share)
        // The count comes before the entries so the reader knows how many to read; for two entries
        // the Parcel holds share, 2, then two entry records.
        parcel.writeInt(activityShareList.size)
        // Entries are written without a class name, so they can only be read back with
        // ActivityShareListBean.CREATOR.
        activityShareList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ActivityShareBean> {
        override fun createFromParcel(parcel: Parcel): ActivityShareBean {
            return ActivityShareBean(
                parcel.readString()!!,
                arrayListOf<ActivityShareListBean>().apply {
                    // A zero or negative count runs no iterations and yields an empty list.
                    repeat(parcel.readInt()) {
                        add(ActivityShareListBean.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ActivityShareBean?> {
            return arrayOfNulls(size)
        }
    }

    data class ActivityShareListBean(
        var id: String = "",
        var type: Int = 0,
        var image: String = "",
        var title: String = "",
        var describeInfo: String = "",
        var activityId: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(type)
            parcel.writeString(image)
            parcel.writeString(title)
            parcel.writeString(describeInfo) // 添加describeInfo到Parcel
            parcel.writeString(activityId)   // 添加activityId到Parcel
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActivityShareListBean> {
            override fun createFromParcel(parcel: Parcel): ActivityShareListBean {
                // Arguments are read in exactly the order writeToParcel wrote them; reordering
                // either side shifts every later field.
                return ActivityShareListBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ActivityShareListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
