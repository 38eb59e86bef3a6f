/*
 * Holds one course's detail data, together with nested coach, activity, catalogue, ranking,
 * interaction, video and view records, and moves the whole tree through an Android Parcel. Each
 * class writes its fields in writeToParcel and reads them back, in exactly the same order, in a
 * Parcel constructor or in its CREATOR. A parent passes the same parcel to its nested objects, so
 * each child's fields sit inline at the child's position in the stream. Lists of nested records go
 * out as a count followed by each element. Nullable doubles go out as a 0/1 flag followed by the
 * value when it is present.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor property has a default, so CourseDetailBean() yields empty strings, zeros,
 * empty lists and default nested objects. The generated equals, hashCode, toString and copy cover
 * all of these properties. copy reuses the same list and nested object references rather than
 * duplicating them, so a change to a nested var on the copy is seen by the original.
 */
data class CourseDetailBean(
    var avatars: List<String> = emptyList(),
    var channel: Int = 0,
    var coachId: String = "",
    var coachName: String = "",
    var coachPO: CoachPO = CoachPO(),
    var courseActivityPO: CourseActivityPO = CourseActivityPO(),
    var courseCataloguePOS: List<CourseCataloguePOS> = emptyList(),
    var courseDetailIcon: String = "",
    var courseRank: List<CourseRank> = emptyList(),
    var courseStatus: Int = 0,
    var courseTime: Int = 0,
    var cover: String = "",
    var crowd: String = "",
    var distance: String = "",
    var equipmentId: String = "",
    var equipmentName: String = "",
    var equipmentType: Int = 0,
    var gradeDesc: String = "",
    var hotWords: List<String> = emptyList(),
    var icon: String = "",
    var id: String = "",
    var interactInfoMessages: List<String> = emptyList(),
    var interactInfos: List<InteractInfo> = emptyList(),
    var introduce: String = "",
    var isCollect: Int = 0,//1-是 0-否
    var isFree: Int = 0,//1-是 0-否
    var isMake: Int = 0,//是否是预制直播（1：是 0：否）
    var isPlay: Int = 0,//是否支持回放（1支持 0不支持）
    var vipType: Int = 0,
    var isSupportConnection: Int = 0,//是否支持外接设备（1支持 0不支持）
    var makeLiveTime: String = "",
    var liveTimestamp: Long = 0,//预制直播时间戳
    var isVip: Int = 0,
    var kcal: Float = 0f,
    var hrKcal: String = "",
    var isHeartRateControl: Int = 0,
    var liveTime: String = "",
    var time: String = "",
    var name: String = "",
    var lastTrainTime: String = "",
    var trainCount: Int = 0,
    var num: Int = 0,
    var part: String = "",
    var previewVideoUrl: String = "",// 预告视频地址
    var raceStatus: Int = 0,
    var raceTarget: Int = 0,//冲刺目标
    var raceTargetTip: String = "",
    var raceTargetTips: List<Int> = emptyList(),
    var speed: String = "",
    var taboo: String = "",
    var tagIcon: String = "",
    var tagTitle: String = "",
    var tags: List<String> = emptyList(),
    var type: Int = 0,//0无限直播，1限时直播
    var videoMediaType: Int = 0,//0 直播，1 回放
    var videos: List<VideosDTO> = emptyList(),
    var viewPO: ViewPO = ViewPO(),
    var vipShow: Int = 0,//1 仅对应会员等级可练
    var vipName: String = "",//可练的会员等级名
    var holidayCourse: Int = 0,//1 节日课程（不限等级）

    ) : Parcelable {
    // The app module's Java screens read and set these flags as getIsX()/setIsX().
    fun getIsMake(): Int = isMake
    // For a property named isMake, Kotlin's own JVM accessors are isMake() and setMake(). These
    // explicit methods add the getIsMake and setIsMake names over the same backing field without a
    // signature clash.
    fun setIsMake(value: Int) { isMake = value }
    // The same pairing exists only for isCollect. Fields such as isFree, isPlay and isVip keep
    // just Kotlin's default accessors.
    fun getIsCollect(): Int = isCollect
    fun setIsCollect(value: Int) { isCollect = value }

    // Reads fields in exactly the order writeToParcel writes them, and each read must use the same
    // type as the matching write. One slot out of place shifts every later read onto the wrong
    // bytes. Strings and string lists are forced non-null with !!, so a null in any of those slots
    // throws NullPointerException. Each List(parcel.readInt()) first reads a count and then runs
    // the element reader that many times. For example, a count of 3 reads three CourseCataloguePOS
    // records back to back, and a count of 0 yields an empty list.
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        CoachPO.CREATOR.createFromParcel(parcel),
        CourseActivityPO.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { CourseCataloguePOS.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        List(parcel.readInt()) { CourseRank.CREATOR.createFromParcel(parcel) },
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
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        List(parcel.readInt()) { InteractInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        List(parcel.readInt()) { parcel.readInt() },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt(),
        List(parcel.readInt()) { VideosDTO.CREATOR.createFromParcel(parcel) },
        ViewPO.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    // The write order here is the stream layout that the Parcel constructor depends on. A field
    // added, removed or reordered on one side must change on the other side at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(avatars)
        parcel.writeInt(channel)
        parcel.writeString(coachId)
        parcel.writeString(coachName)
        // Nested objects are written inline with no null marker and no class name, which matches
        // the direct CREATOR.createFromParcel calls on the read side. Both properties are
        // non-null, so a record is always present in the stream.
        coachPO.writeToParcel(parcel, flags)
        courseActivityPO.writeToParcel(parcel, flags)
        // The count goes first so that the reader knows how many records follow. Two catalogue
        // entries write 2 and then both records; an empty list writes only 0.
        parcel.writeInt(courseCataloguePOS.size)
        for (pos in courseCataloguePOS) {
            pos.writeToParcel(parcel, flags)
        }
        parcel.writeString(courseDetailIcon)
        parcel.writeInt(courseRank.size)
        for (rank in courseRank) {
            rank.writeToParcel(parcel, flags)
        }
        parcel.writeInt(courseStatus)
        parcel.writeInt(courseTime)
        parcel.writeString(cover)
        parcel.writeString(crowd)
        parcel.writeString(distance)
        parcel.writeString(equipmentId)
        parcel.writeString(equipmentName)
        parcel.writeInt(equipmentType)
        parcel.writeString(gradeDesc)
        // writeStringList stores its own length, and createStringArrayList reads it back, so no
        // separate count is written for string lists.
        parcel.writeStringList(hotWords)
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeStringList(interactInfoMessages)
        parcel.writeInt(interactInfos.size)
        for (info in interactInfos) {
            info.writeToParcel(parcel, flags)
        }
        parcel.writeString(introduce)
        parcel.writeInt(isCollect)
        parcel.writeInt(isFree)
        parcel.writeInt(isMake)
        parcel.writeInt(isPlay)
        parcel.writeInt(vipType)
        parcel.writeInt(isSupportConnection)
        parcel.writeString(makeLiveTime)
        // This is the only long in the layout, and readLong must sit at the same slot in the
        // constructor.
        parcel.writeLong(liveTimestamp)
        parcel.writeInt(isVip)
        // kcal is a Float and goes through writeFloat/readFloat. The hrKcal just after it is a
        // String and is unrelated to the nullable Double hrKcal in the catalogue classes.
        parcel.writeFloat(kcal)
        parcel.writeString(hrKcal)
        parcel.writeInt(isHeartRateControl)
        parcel.writeString(liveTime)
        parcel.writeString(time)
        parcel.writeString(name)
        parcel.writeString(lastTrainTime)
        parcel.writeInt(trainCount)
        parcel.writeInt(num)
        parcel.writeString(part)
        parcel.writeString(previewVideoUrl)
        parcel.writeInt(raceStatus)
        parcel.writeInt(raceTarget)
        parcel.writeString(raceTargetTip)
        // Plain ints use the same count-prefix scheme: [3, 5] writes 2, 3, 5, and the reader
        // rebuilds it with List(2) { readInt() }.
        parcel.writeInt(raceTargetTips.size)
        for (tip in raceTargetTips) {
            parcel.writeInt(tip)
        }
        parcel.writeString(speed)
        parcel.writeString(taboo)
        parcel.writeString(tagIcon)
        parcel.writeString(tagTitle)
        parcel.writeStringList(tags)
        parcel.writeInt(type)
        parcel.writeInt(videoMediaType)
        parcel.writeInt(videos.size)
        for (video in videos) {
            video.writeToParcel(parcel, flags)
        }
        // viewPO is the last nested object. The three scalar fields after it close the stream, so
        // fields appended to the class must be written after holidayCourse and read after it as
        // well.
        viewPO.writeToParcel(parcel, flags)
        parcel.writeInt(vipShow)
        parcel.writeString(vipName)
        parcel.writeInt(holidayCourse)
    }

    // Zero means the parcel carries no file descriptors. Every class in this file returns the same
    // value.
    override fun describeContents(): Int {
        return 0
    }

    // A companion object named CREATOR is exposed as a static CREATOR field on the class. That is
    // the field the Android Parcelable machinery looks up by name.
    companion object CREATOR : Parcelable.Creator<CourseDetailBean> {
        override fun createFromParcel(parcel: Parcel): CourseDetailBean {
            return CourseDetailBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that need a typed
         * array before filling it.
         */
        override fun newArray(size: Int): Array<CourseDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    // Nested inside the course data, with its fields written and read in declaration order.
    data class CoachPO(
        var avatar: String = "",
        var coachId: String = "",
        var colorScreenAvatar: String = "",
        var cover: String = "",
        var images: List<String> = emptyList(),
        var introduce: String = "",
        var isFollow: Int = 0,
        var name: String = "",
        var numData: String? = "",
        var title: String = ""
    ) : Parcelable {
        /**
         * numData is the only nullable field here, so it is read without !! and a null written by
         * writeString comes back as null. Every other string slot must hold a non-null value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            parcel.writeString(coachId)
            parcel.writeString(colorScreenAvatar)
            parcel.writeString(cover)
            parcel.writeStringList(images)
            parcel.writeString(introduce)
            parcel.writeInt(isFollow)
            parcel.writeString(name)
            parcel.writeString(numData)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CoachPO> {
            override fun createFromParcel(parcel: Parcel): CoachPO {
                return CoachPO(parcel)
            }

            override fun newArray(size: Int): Array<CoachPO?> {
                return arrayOfNulls(size)
            }
        }
    }

    // All flag-like fields are ints rather than booleans, and they travel through
    // writeInt/readInt. models is the only list, and it uses the count-prefix scheme.
    data class CourseActivityPO(
        var activityId: String = "",//活动id
        var activityName: String = "",//活动Name
        var bonusPoints: String = "",//活动加成（加给哪个地方）
        var burnCalories: String = "",//活动消耗（新的）
        var caloriesScore: String = "",//加成分数
        var isActivity: Int = 0,//是否参与活动(1是，0否)
        var isBindEquipment: Int = 0,//是否绑定设备(0否1是)
        var isBindRate: Int = 0,//是否绑定心率(0-否,1-是)
        var isHeartRate: Int = 0,
        var isPlan: Int = 0,//是否有训练计划(1是,0否)
        var liveBurnCalories: String = "",//活动消耗Value
        var liveCaloriesScore: String = "",//活动加成value
        var models: List<Models> = emptyList(),
        var planId: String = "",
        var planName: String = "",
        var planUserId: String = "",
    ) : Parcelable {
        /**
         * The read order follows writeToParcel: five strings, five ints, two strings, the counted
         * models list, then three strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { Models.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {}

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(activityId)
            parcel.writeString(activityName)
            parcel.writeString(bonusPoints)
            parcel.writeString(burnCalories)
            parcel.writeString(caloriesScore)
            parcel.writeInt(isActivity)
            parcel.writeInt(isBindEquipment)
            parcel.writeInt(isBindRate)
            parcel.writeInt(isHeartRate)
            parcel.writeInt(isPlan)
            parcel.writeString(liveBurnCalories)
            parcel.writeString(liveCaloriesScore)
            // Writes the models count before the records, matching List(parcel.readInt()) in the
            // constructor.
            parcel.writeInt(models.size)
            for (model in models) {
                model.writeToParcel(parcel, flags)
            }
            parcel.writeString(planId)
            parcel.writeString(planName)
            parcel.writeString(planUserId)

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two non-null strings, written and read in the order id then name.
         */
        data class Models(var id: String = "", var name: String = "") : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!, parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Models> {
                override fun createFromParcel(parcel: Parcel): Models {
                    return Models(parcel)
                }

                override fun newArray(size: Int): Array<Models?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<CourseActivityPO> {
            override fun createFromParcel(parcel: Parcel): CourseActivityPO {
                return CourseActivityPO(parcel)
            }

            override fun newArray(size: Int): Array<CourseActivityPO?> {
                return arrayOfNulls(size)
            }
        }
    }

    // hrKcal is the only nullable field in this class, and it is encoded with a presence flag
    // instead of a sentinel value.
    data class CourseCataloguePOS(
        var beginTime: Int = 0,
        var courseLinks: List<CourseLink> = emptyList(),
        var describeInfo: String = "",
        var endTime: Int = 0,
        var hotWords: List<String> = emptyList(),
        var id: String = "",
        var isContinue: Int = 0,
        var kcal: String = "",
        var hrKcal: Double? = null,
        var kcalVO: Double = 0.0,
        var maxNum: String = "",
        var name: String = "",
        var sustainTime: Int = 0,
        var speedDesc: String = "",
        var time: Int = 0
    ) : Parcelable {
        /**
         * For hrKcal, a leading int of 0 maps to null without consuming a double, and any other
         * value makes the reader take the following double.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            List(parcel.readInt()) { CourseLink.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(beginTime)
            parcel.writeInt(courseLinks.size)
            for (link in courseLinks) {
                link.writeToParcel(parcel, flags)
            }
            parcel.writeString(describeInfo)
            parcel.writeInt(endTime)
            parcel.writeStringList(hotWords)
            parcel.writeString(id)
            parcel.writeInt(isContinue)
            parcel.writeString(kcal)
            // A null writes only int 0. A value of 12.5 writes int 1 and then double 12.5. The
            // reader consumes exactly one or two slots to match, so the fields after it stay
            // aligned.
            if (hrKcal == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(hrKcal!!)
            }
            parcel.writeDouble(kcalVO)
            parcel.writeString(maxNum)
            parcel.writeString(name)
            parcel.writeInt(sustainTime)
            parcel.writeString(speedDesc)
            parcel.writeInt(time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CourseCataloguePOS> {
            override fun createFromParcel(parcel: Parcel): CourseCataloguePOS {
                return CourseCataloguePOS(parcel)
            }

            override fun newArray(size: Int): Array<CourseCataloguePOS?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Nested inside each catalogue entry and carried as that entry's counted courseLinks list.
         * It uses the same 0/1 flag scheme for its nullable hrKcal.
         */
        data class CourseLink(
            var adviseNum: Int = 0,
            var beginTime: Int = 0,
            var catalogueId: String = "",
            var crux: String = "",
            var distance: String = "",
            var endTime: Int = 0,
            var id: String = "",
            var isExistFlame: Int = 0,
            var kcal: String = "",
            var hrKcal: Double? = null,
            var maxNum: Int = 0,
            var minNum: Int = 0,
            var name: String = "",
            var slopeNum: Int = 0,
            var sustainTime: Int = 0,
            var targetHeartRatePercent: String = ""
        ) : Parcelable {
            /**
             * The read order follows writeToParcel, including the conditional double for hrKcal
             * between the kcal string and maxNum.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(adviseNum)
                parcel.writeInt(beginTime)
                parcel.writeString(catalogueId)
                parcel.writeString(crux)
                parcel.writeString(distance)
                parcel.writeInt(endTime)
                parcel.writeString(id)
                parcel.writeInt(isExistFlame)
                parcel.writeString(kcal)
                // Mirrors the catalogue encoding: flag 0 alone for null, or flag 1 followed by the
                // double.
                if (hrKcal == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(hrKcal!!)
                }
                parcel.writeInt(maxNum)
                parcel.writeInt(minNum)
                parcel.writeString(name)
                parcel.writeInt(slopeNum)
                parcel.writeInt(sustainTime)
                parcel.writeString(targetHeartRatePercent)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CourseLink> {
                override fun createFromParcel(parcel: Parcel): CourseLink {
                    return CourseLink(parcel)
                }

                override fun newArray(size: Int): Array<CourseLink?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    // Unlike its siblings, this class has no Parcel constructor. Its CREATOR reads the fields
    // straight into the primary constructor.
    data class CourseRank(
        var avatarBox: String = "",
        var avatar: String = "",
        var flameNum: Int = 0,
        var meritRate: String = "",
        var nickName: String = "",
        var rank: Int = 0,
        var userId: String = "",
        var vipType: Int = 0
    ) :
        Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatarBox)
            parcel.writeString(avatar)
            parcel.writeInt(flameNum)
            parcel.writeString(meritRate)
            parcel.writeString(nickName)
            parcel.writeInt(rank)
            parcel.writeString(userId)
            parcel.writeInt(vipType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CourseRank> {
            override fun createFromParcel(parcel: Parcel): CourseRank {
                // Reads the eight fields in the same order writeToParcel writes them: string,
                // string, int, string, string, int, string, int.
                return CourseRank(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CourseRank?> {
                return arrayOfNulls(size)
            }
        }


    }

    // Two non-null strings carried in the counted interactInfos list of the course.
    data class InteractInfo(
        var id: String = "",
        var name: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InteractInfo> {
            override fun createFromParcel(parcel: Parcel): InteractInfo {
                return InteractInfo(parcel)
            }

            override fun newArray(size: Int): Array<InteractInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Only height and width are ints. Every other field, including duration, travels as a string.
    data class VideosDTO(
        var bitrate: String = "",//码率
        var definition: String = "",//清晰度
        var duration: String = "",//时长（秒）
        var format: String = "",//格式P
        var fps: String = "",//帧率
        var height: Int = 0,//高度
        var url: String = "",//视频地址
        var videoId: String = "",
        var width: Int = 0//宽度
    ) : Parcelable {
        /**
         * Reads five strings, an int, two strings and an int, matching the write order below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bitrate)
            parcel.writeString(definition)
            parcel.writeString(duration)
            parcel.writeString(format)
            parcel.writeString(fps)
            parcel.writeInt(height)
            parcel.writeString(url)
            parcel.writeString(videoId)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideosDTO> {
            override fun createFromParcel(parcel: Parcel): VideosDTO {
                return VideosDTO(parcel)
            }

            override fun newArray(size: Int): Array<VideosDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Written inline by the course as its final nested object. It holds a flag and a counted list
    // of name/value pairs.
    data class ViewPO(
        var isView: Int = 0,
        var list: List<ViewDataBean> = emptyList()
    ) : Parcelable {
        /**
         * Reads isView first, then the list count, then that many ViewDataBean records.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            List(parcel.readInt()) { ViewDataBean.CREATOR.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(isView)
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ViewPO> {
            override fun createFromParcel(parcel: Parcel): ViewPO {
                return ViewPO(parcel)
            }

            override fun newArray(size: Int): Array<ViewPO?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single name/value pair. Both strings must be non-null to survive the !! reads.
         */
        data class ViewDataBean(
            var name: String = "",
            var value: String = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ViewDataBean> {
                override fun createFromParcel(parcel: Parcel): ViewDataBean {
                    return ViewDataBean(parcel)
                }

                override fun newArray(size: Int): Array<ViewDataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    // Maps the course status to the player status
    fun getPlayerStatus(): Int {
        // Returns 4 for course status 30, 1 for status 35 or 40, and 5 for status 50. Every other
        // value, including the default 0, falls through to 2.
        return when (courseStatus) {
            30 -> 4
            35, 40 -> 1
            50 -> 5
            else -> 2
        }


    }

}
