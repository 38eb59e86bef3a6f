/*
 * Holds one course plan's fields and converts them to and from an Android Parcel. The secondary
 * constructor must read values in exactly the order writeToParcel writes them. The course list is
 * stored as a count followed by each CourseDetailBean's own parcel data. CREATOR is the object the
 * framework calls to rebuild instances.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CoursePlanMainBean(
    var id: String = "",
    var activityId: String = "",
    var activityType: Int = 0,
    var title: String = "",
    var courseInfoList: ArrayList<CourseDetailBean> = arrayListOf(),
    var countDay: Int = 0,//课程周期
    var trainingDay: Int = 0,//打卡周期
    var status: Int = 0,
    var mainFigure: String = "",
    var associatedId: String = "",
    var type: Int = 0, // 2-线下活动
    var isShowProgress: Int = 0, // integer 1是2否
    var showManagePlan: Boolean = false,//是否显示管理计划按钮
) : Parcelable {

    /**
     * Follows the same field order as writeToParcel, so reordering either side shifts every later
     * value. Any null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",// id
        parcel.readString() ?: "", // activityId
        parcel.readInt(), // activityType
        parcel.readString() ?: "", // title
        arrayListOf<CourseDetailBean>().apply {
            // The count written by writeToParcel says how many entries follow; a count of zero
            // leaves the list empty.
            val itemSize = parcel.readInt()
            repeat(itemSize) {
                // Each entry consumes its own fields from the shared parcel before countDay is
                // read.
                add(CourseDetailBean.createFromParcel(parcel))
            }
        }, // courseInfoList
        parcel.readInt(), // countDay
        parcel.readInt(), // trainingDay
        parcel.readInt(), // status
        parcel.readString() ?: "", // mainFigure
        parcel.readString() ?: "", // associatedId
        parcel.readInt(), // type
        parcel.readInt(), // isShowProgress
        parcel.readInt() != 0, // showManagePlan
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(activityId)
        dest.writeInt(activityType)
        dest.writeString(title)
        // The size goes first so the reading constructor knows how many entries to read.
        dest.writeInt(courseInfoList.size)
        courseInfoList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(countDay)
        dest.writeInt(trainingDay)
        dest.writeInt(status)
        dest.writeString(mainFigure)
        dest.writeString(associatedId)
        dest.writeInt(type)
        dest.writeInt(isShowProgress)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (showManagePlan) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CoursePlanMainBean> {
        override fun createFromParcel(parcel: Parcel): CoursePlanMainBean {
            return CoursePlanMainBean(parcel)
        }

        override fun newArray(size: Int): Array<CoursePlanMainBean?> {
            return arrayOfNulls(size)
        }
    }

}
