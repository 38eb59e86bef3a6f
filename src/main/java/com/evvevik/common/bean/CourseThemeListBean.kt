/*
 * Holds a paged list of theme records, each with nested course and plan entries, and copies that
 * whole tree into and out of an Android Parcel by hand. Each of the four classes writes its fields
 * in a fixed order in writeToParcel, and its Creator reads them back in exactly that order, so the
 * two sides of a class must change together. A list of nested objects is written as an Int count
 * followed by each element's own writeToParcel output. It is read back by looping that many times
 * over the nested CREATOR. Android finds each class's reader through the static CREATOR field its
 * companion exposes.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The page fields current, pages, size and total are kept as strings, and records holds this
 * page's entries; every property has a default, so the class can also be built with no arguments.
 */
data class CourseThemeListBean(
    var current: String = "",
    var pages: String = "",
    var records: List<Record> = listOf(),
    var size: String = "",
    var total: String = ""
) : Parcelable {
    /**
     * Output order is current, pages, record count, each record's body, size, total. For example,
     * with two records the parcel holds two strings, the Int 2, two full Record bodies, and then
     * two more strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(current)
        out.writeString(pages)
        // The count tells the reader how many Record bodies follow, since the elements are written
        // inline with no type tag or per-element length.
        out.writeInt(records.size)
        records.forEach {
            // Calling writeToParcel directly, not writeParcelable, writes no class name, so the
            // reader must build each element through Record.CREATOR.
            it.writeToParcel(out, flags)
        }
        // size and total follow the records, so they can only be read once every record body has
        // been consumed.
        out.writeString(size)
        out.writeString(total)
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are flattened here.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a CourseThemeListBean from a parcel laid out by writeToParcel above; any change to
     * the field order on one side must be mirrored here.
     */
    class Creator : Parcelable.Creator<CourseThemeListBean> {
        override fun createFromParcel(parcel: Parcel): CourseThemeListBean {
            val current = parcel.readString()
            val pages = parcel.readString()
            // This local named size is the record count written before the records, not the size
            // property, which is read later from the parcel.
            val size = parcel.readInt()
            val records = arrayListOf<Record>()
            // A count of 0 skips the loop and yields an empty list.
            for (index in 0 until size) {
                // Each call consumes one full Record body, leaving the parcel positioned at the
                // next record or at the trailing size string.
                records.add(Record.CREATOR.createFromParcel(parcel))
            }
            // The two remaining readString calls run in argument order, filling size and then
            // total; a null from any string read makes its !! throw a NullPointerException.
            return CourseThemeListBean(
                current!!,
                pages!!,
                records,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Used when unparcelling arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CourseThemeListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseThemeListBean> = Creator()
    }


    /**
     * One theme entry, holding display data, a string list of liveVideos, and the nested lists
     * themeCoursePOS and themePlanPOS, which are parcelled with the same count-then-bodies scheme.
     */
    data class Record(
        var cover: String = "",
        var themeCover: String = "",
        var displayForm: Int = 0,
        var displayLocation: Int = 0,
        var equipmentId: String = "",
        var equipmentTypeIcon: String = "",
        var id: String = "",
        var liveVideos: List<String> = listOf(),
        var name: String = "",
        var introduce: String = "",
        var themeCoursePOS: List<ThemeCoursePOS> = listOf(),
        var themeMap: String = "",
        var themePlanPOS: List<ThemePlanPOS> = listOf(),
        var total: String = "",
        var useType: Int = 0,
        var bigUrl: String = ""//主题大图页（网页）地址
    ) : Parcelable {
        /**
         * Order: cover through introduce, course count and bodies, themeMap, plan count and
         * bodies, total, useType, bigUrl. Record.Creator reads in exactly this sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cover)
            out.writeString(themeCover)
            out.writeInt(displayForm)
            out.writeInt(displayLocation)
            out.writeString(equipmentId)
            out.writeString(equipmentTypeIcon)
            out.writeString(id)
            // writeStringList writes the list length and then each string; createStringArrayList
            // on the read side reverses this.
            out.writeStringList(liveVideos)
            out.writeString(name)
            out.writeString(introduce)
            // The course count comes before the inline course bodies, the same scheme the outer
            // class uses for records.
            out.writeInt(themeCoursePOS.size)
            themeCoursePOS.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(themeMap)
            // Plans get their own count because they come after themeMap, not directly after the
            // courses.
            out.writeInt(themePlanPOS.size)
            themePlanPOS.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(total)
            out.writeInt(useType)
            out.writeString(bigUrl)
        }

        /**
         * Returns 0, as no field here needs special handling.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads into locals in the written order before calling the constructor, because the two
         * nested lists must be filled by loops that run between plain field reads.
         */
        class Creator : Parcelable.Creator<Record> {
            override fun createFromParcel(parcel: Parcel): Record {
                val cover = parcel.readString()
                val themeCover = parcel.readString()
                val displayForm = parcel.readInt()
                val displayLocation = parcel.readInt()
                val equipmentId = parcel.readString()
                val equipmentTypeIcon = parcel.readString()
                val id = parcel.readString()
                // liveVideos is a non-null property written with writeStringList, so this read
                // gets a list back; the !! below matches the non-null property type.
                val liveVideos = parcel.createStringArrayList()
                val name = parcel.readString()
                val introduce = parcel.readString()
                // The local themeCoursePOS holds the course count, not the list; the elements go
                // into coursePlans.
                val themeCoursePOS = parcel.readInt()
                val coursePlans = arrayListOf<ThemeCoursePOS>()
                for (i in 0 until themeCoursePOS) {
                    coursePlans.add(ThemeCoursePOS.CREATOR.createFromParcel(parcel))
                }
                val themeMap = parcel.readString()
                // Likewise themePlanPOS is the plan count and themePlans receives the elements.
                // For example, a count of 3 reads three ThemePlanPOS bodies before total is read.
                val themePlanPOS = parcel.readInt()
                val themePlans = arrayListOf<ThemePlanPOS>()
                for (i in 0 until themePlanPOS) {
                    themePlans.add(ThemePlanPOS.CREATOR.createFromParcel(parcel))
                }
                val total = parcel.readString()
                val useType = parcel.readInt()
                val bigUrl = parcel.readString()
                // The positional arguments follow the constructor's property order, which matches
                // the write order; coursePlans fills themeCoursePOS and themePlans fills
                // themePlanPOS.
                return Record(
                    cover!!,
                    themeCover!!,
                    displayForm,
                    displayLocation,
                    equipmentId!!,
                    equipmentTypeIcon!!,
                    id!!,
                    liveVideos!!,name!!,introduce!!,
                    coursePlans,themeMap!!,themePlans,total!!,useType,bigUrl!!
                )
            }

            /**
             * Array factory for Record, with null slots.
             */
            override fun newArray(size: Int): Array<Record?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Static CREATOR through which Record bodies are read, including the loop in the outer
             * Creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Record> = Creator()
        }

        /**
         * A plan entry with only flat fields, strings, Ints and one string list, so its body
         * contains no element counts.
         */
        data class ThemePlanPOS(
            var associatedId: String = "",
            var courseTagList: List<String> = listOf(),
            var dayId: String = "",
            var days: Int = 0,
            var difficulty: String = "",
            var endTime: String = "",
            var equipmentTypeIcon: String = "",
            var equipmentTypeName: String = "",
            var id: String = "",
            var mainFigure: String = "",
            var planningCycle: String = "",
            var readCourseId: String = "",
            var status: Int = 0,
            var statusConvert: String = "",
            var stratTime: String = "",
            var subtitle: String = "",
            var tagIcon: String = "",
            var themeCover: String = "",
            var themeName: String = "",
            var title: String = "",
            var trainingTime: String = "",
            var useType: Int = 0
        ) : Parcelable {
            /**
             * Values are written in constructor parameter order, so the Creator can pass parcel
             * reads straight in as constructor arguments.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(associatedId)
                out.writeStringList(courseTagList)
                out.writeString(dayId)
                out.writeInt(days)
                out.writeString(difficulty)
                out.writeString(endTime)
                out.writeString(equipmentTypeIcon)
                out.writeString(equipmentTypeName)
                out.writeString(id)
                out.writeString(mainFigure)
                out.writeString(planningCycle)
                out.writeString(readCourseId)
                // days, status and useType are the Int slots, so the reader uses readInt at those
                // positions; a type mismatch at any position shifts every later read.
                out.writeInt(status)
                out.writeString(statusConvert)
                out.writeString(stratTime)
                out.writeString(subtitle)
                out.writeString(tagIcon)
                out.writeString(themeCover)
                out.writeString(themeName)
                out.writeString(title)
                out.writeString(trainingTime)
                out.writeInt(useType)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<ThemePlanPOS> {
                override fun createFromParcel(parcel: Parcel): ThemePlanPOS {
                    // Kotlin evaluates arguments left to right, so each read takes the next value
                    // and fills the parameter at its position.
                    return ThemePlanPOS(
                        parcel.readString()!!, parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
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
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                /**
                 * Array factory with null slots.
                 */
                override fun newArray(size: Int): Array<ThemePlanPOS?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                /**
                 * Static CREATOR used by Record.Creator's plan loop.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ThemePlanPOS> = Creator()
            }


        }

        /**
         * A course entry; coursePlanVoList and liveVideoList are the only nullable lists, and kcal
         * is the only Double.
         */
        data class ThemeCoursePOS(
            var coachId: String = "",
            var coachName: String = "",
            var colorScreenAvatar: String = "",
            var coursePlanVoList: List<String>? = listOf(),
            var courseStatus: Int = 0,
            var courseTagList: List<String> = listOf(),
            var courseTime: Int = 0,
            var cover: String = "",
            var difficultyId: Int = 0,
            var difficultyName: String = "",
            var equipmentId: String = "",
            var equipmentName: String = "",
            var equipmentType: Int = 0,
            var equipmentTypeIcon: String = "",
            var gradeDesc: String = "",
            var icon: String = "",
            var id: String = "",
            var isFree: Int = 0,
            var isMake: Int = 0,
            var isVip: Int = 0,
            var kcal: Double = 0.0,
            var liveVideoId: String = "",
            var liveVideoList: List<String>? = listOf(),
            var mainFigure: String = "",
            var name: String = "",
            var planEquipmentId: String = "",
            var planId: String = "",
            var planningCycle: Int = 0,
            var planningCycleName: String = "",
            var subtitle: String = "",
            var tagIcon: String = "",
            var tagId: String = "",
            var themeCover: String = "",
            var themeName: String = "",
            var title: String = "",
            var type: Int = 0,
            var useType: Int = 0,
            var videos: List<String> = listOf(),

            ) : Parcelable {
            // Values are written in constructor parameter order; the Creator below relies on that
            // to read straight into constructor arguments.
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(coachId)
                out.writeString(coachName)
                out.writeString(colorScreenAvatar)
                // A null coursePlanVoList is written by writeStringList as a -1 length, and
                // createStringArrayList then returns null, so null survives the round trip.
                out.writeStringList(coursePlanVoList)
                out.writeInt(courseStatus)
                out.writeStringList(courseTagList)
                out.writeInt(courseTime)
                out.writeString(cover)
                out.writeInt(difficultyId)
                out.writeString(difficultyName)
                out.writeString(equipmentId)
                out.writeString(equipmentName)
                out.writeInt(equipmentType)
                out.writeString(equipmentTypeIcon)
                out.writeString(gradeDesc)
                out.writeString(icon)
                out.writeString(id)
                out.writeInt(isFree)
                out.writeInt(isMake)
                out.writeInt(isVip)
                // readDouble must sit at this same position on the read side, or it would take the
                // bytes of neighbouring fields.
                out.writeDouble(kcal)
                out.writeString(liveVideoId)
                // liveVideoList round-trips null the same way as coursePlanVoList.
                out.writeStringList(liveVideoList)
                out.writeString(mainFigure)
                out.writeString(name)
                out.writeString(planEquipmentId)
                out.writeString(planId)
                out.writeInt(planningCycle)
                out.writeString(planningCycleName)
                out.writeString(subtitle)
                out.writeString(tagIcon)
                out.writeString(tagId)
                out.writeString(themeCover)
                out.writeString(themeName)
                out.writeString(title)
                out.writeInt(type)
                out.writeInt(useType)
                // videos is the last value, so the reader's final createStringArrayList must map
                // to it.
                out.writeStringList(videos)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<ThemeCoursePOS> {
                override fun createFromParcel(parcel: Parcel): ThemeCoursePOS {
                    // The two nullable lists are read without !!, keeping a null written above;
                    // every other string and list read uses !! and throws if the parcel holds null
                    // there.
                    return ThemeCoursePOS(
                        parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!,
                        parcel.createStringArrayList(),
                        parcel.readInt(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.createStringArrayList(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),

                        parcel.createStringArrayList()!!
                    )
                }

                /**
                 * Array factory with null slots.
                 */
                override fun newArray(size: Int): Array<ThemeCoursePOS?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                /**
                 * Static CREATOR used by Record.Creator's course loop.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ThemeCoursePOS> = Creator()
            }


        }
    }
}
