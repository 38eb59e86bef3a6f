/*
 * LiveActionBean holds a list of Records plus a current integer, and hand-writes Parcelable
 * support for itself and its nested types so the whole tree can be sent through a Parcel. Each
 * writeToParcel writes fields in a fixed order, and the matching Parcel constructor reads them
 * back in exactly that order. Lists go out as a count followed by each element. Nullable children
 * go out as a 0/1 flag, with the child written only after a 1. Parents delegate to the children's
 * writeToParcel and CREATOR, so any added or reordered field must change writer and constructor
 * together.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LiveActionBean (
    var records: List<Records> = emptyList(),
    var current: Int = 0,
) : Parcelable {
    data class Records (
        var id: String = "",
        var equipTypeId: String = "",
        var equipmentTypeIcon: String = "",
        var title: String = "",
        var image: String = "",
        var video: String = "",
        var videoInfo: List<CourseDetailBean.VideosDTO> = emptyList(),
        var equipName: String = "",
        var videoDuration: String = "0",
        var themeName: String = "",
        var themeCover: String = "",
        var landmarks: String = "",
        var color: String = "",
        var vipType: Int = 0,
        var rankInfo: RankInfo?=null
    ): Parcelable{
        /**
         * Carries an optional leaderboard slice: a list of top RankBean entries and an optional
         * entry of its own.
         */
        data class RankInfo(
            var topRanks: List<RankBean> = emptyList(),
            var myRank: RankBean?=null
        ): Parcelable{
            /**
             * Reads the count, then that many RankBean through the creator that parcelableCreator
             * returns, then a flag where 0 leaves myRank null and any other value reads one more
             * RankBean.
             */
            constructor(parcel: Parcel) : this(
                ArrayList<RankBean>().apply {
                    repeat(parcel.readInt()){
                        add(parcelableCreator<RankBean>().createFromParcel(parcel))
                    }
                }, if (parcel.readInt()==0)null else parcelableCreator<RankBean>().createFromParcel(parcel)) {
            }

            /**
             * Mirrors the constructor above; for example, two top ranks and no myRank write 2,
             * rank, rank, 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(topRanks.size)
                topRanks.forEach {
                    it.writeToParcel(parcel, flags)
                }
                if (myRank == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    // The !! is needed because a var property cannot be smart-cast after the null
                    // check.
                    myRank!!.writeToParcel(parcel, flags)
                }
            }

            /**
             * Returning 0 reports no special contents such as file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RankInfo> {
                override fun createFromParcel(parcel: Parcel): RankInfo {
                    return RankInfo(parcel)
                }

                override fun newArray(size: Int): Array<RankInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Reads six strings, the videoInfo count and items, six more strings, vipType, then the
         * rankInfo flag and body. Each readString()!! throws if the slot held a null string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<CourseDetailBean.VideosDTO>().apply {
                repeat(parcel.readInt()){
                    add(CourseDetailBean.VideosDTO.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt()==0)null else RankInfo.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(equipTypeId)
            parcel.writeString(equipmentTypeIcon)
            parcel.writeString(title)
            parcel.writeString(image)
            parcel.writeString(video)
            // The count goes first so the constructor knows how many VideosDTO entries to read
            // back.
            parcel.writeInt(videoInfo.size)
            videoInfo.forEach {
                it.writeToParcel(parcel,flags)
            }
            parcel.writeString(equipName)
            parcel.writeString(videoDuration)
            parcel.writeString(themeName)
            parcel.writeString(themeCover)
            parcel.writeString(landmarks)
            parcel.writeString(color)
            parcel.writeInt(vipType)
            // Same 0/1 presence flag that the constructor checks before calling
            // RankInfo.createFromParcel.
            if (rankInfo == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                rankInfo!!.writeToParcel(parcel,flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Records> {
            override fun createFromParcel(parcel: Parcel): Records {
                return Records(parcel)
            }

            override fun newArray(size: Int): Array<Records?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Reads the records count, each Records entry, then current, matching writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<Records>().apply {
            repeat(parcel.readInt()){
                add(Records.createFromParcel(parcel))
            }
        },
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(records.size)
        records.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes a static CREATOR field on the class, which is where Parcel
     * looks for a type's creator.
     */
    companion object CREATOR : Parcelable.Creator<LiveActionBean> {
        override fun createFromParcel(parcel: Parcel): LiveActionBean {
            return LiveActionBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveActionBean?> {
            return arrayOfNulls(size)
        }
    }
}
