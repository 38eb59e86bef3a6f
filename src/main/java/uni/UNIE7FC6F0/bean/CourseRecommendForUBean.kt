/*
 * Carries one recommended course and makes it Parcelable by hand. writeToParcel writes every
 * property in declaration order, and the private Parcel constructor reads them back in that same
 * order, so the two lists must change together. The weights list is written as a count followed by
 * each Weight's own parcel data. Android rebuilds the bean through the static CREATOR field.
 */
package uni.UNIE7FC6F0.bean

import android.os.Parcel
import android.os.Parcelable

data class CourseRecommendForUBean(
    val coachId: String = "",
    val coachName: String = "",
    val courseTime: Int = 0,
    val cover: String = "",
    val createTime: String = "",
    val equipmentId: String = "",
    val equipmentName: String = "",
    val equipmentTagIcon: String = "",
    val equipmentType: Int = 0,
    val freeTime: String = "",
    val grade: Int = 0,
    val gradeDesc: String = "",
    val id: String = "",
    val isFree: Int = 0,
    val isVip: Int = 0,
    val kcal: Int = 0,
    val name: String = "",
    val score: Int = 0,
    val tagId: String = "",
    val tagName: String = "",
    val type: Int = 0,
    val weights: List<Weight> = listOf()
) : Parcelable {
    /**
     * Each read must match the type and position of its write; the !! holds for parcels from
     * writeToParcel because the non-null String properties never write null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<Weight>().apply {
            // Reads the count written by writeToParcel, then that many Weight records; a count of
            // 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(Weight.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coachId)
        parcel.writeString(coachName)
        parcel.writeInt(courseTime)
        parcel.writeString(cover)
        parcel.writeString(createTime)
        parcel.writeString(equipmentId)
        parcel.writeString(equipmentName)
        parcel.writeString(equipmentTagIcon)
        parcel.writeInt(equipmentType)
        parcel.writeString(freeTime)
        parcel.writeInt(grade)
        parcel.writeString(gradeDesc)
        parcel.writeString(id)
        parcel.writeInt(isFree)
        parcel.writeInt(isVip)
        parcel.writeInt(kcal)
        parcel.writeString(name)
        parcel.writeInt(score)
        parcel.writeString(tagId)
        parcel.writeString(tagName)
        parcel.writeInt(type)
        // The size goes before the elements so the reader knows how many Weight records follow.
        parcel.writeInt(weights.size)

        weights.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<CourseRecommendForUBean> {
        override fun createFromParcel(parcel: Parcel): CourseRecommendForUBean {
            return CourseRecommendForUBean(parcel)
        }

        override fun newArray(size: Int): Array<CourseRecommendForUBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseRecommendForUBean> = Creator()
    }
}
