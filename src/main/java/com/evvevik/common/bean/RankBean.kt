/*
 * Describes one leaderboard entry: the user's identity, a rank, a score kept as a string, and
 * optional race details.
 */
package com.evvevik.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankBean(
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val avatarBox:String="",
    val data: String = "0",  //mileage 里程数    busiTime 运动时长  rander值
    val isRobot: Int = 0,
    val rank: Int = 0,
    val raceRankDataBO: RaceRankDataBO?=null,
    val myData:Boolean=false
) : Parcelable{

    /**
     * Must be Parcelable itself so that RankBean's generated Parcelable code can write the
     * raceRankDataBO property.
     */
    @Parcelize
    data class RaceRankDataBO(
        var raceTime: Int = 0, var avgSpeed: String = "",var isFinish:Int=0
    ):Parcelable

}
