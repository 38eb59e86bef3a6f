/*
 * Holds one scale user's body-measurement record and its nested lists, and lets Android pass them
 * between components through a Parcel. Each class writes its fields in declaration order in
 * writeToParcel and reads them back in that same order in its Parcel constructor. A nested list is
 * stored as an Int count followed by each element's own fields, and is read back through that
 * element's CREATOR. A Parcel carries no field names, so the read order must match the write order
 * exactly, at every level of nesting.
 */
package com.evvevik.device.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an instance can be built with no arguments; the Parcel
 * constructor below fills these parameters purely by position.
 */
data class ScaleUserInfoBean(
    val id: String = "",
    val createTime: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val score: Int = 0,
    val weight: String = "",
    val age: String = "",
    val sex: Int = 0,
    val bmi: String = "",
    val bodyAge: Int = 0,
    val bodyTypeCode: Int = 0,
    val bodyTypeName: String = "",
    val weightDifference: String = "",
    val weightTrend: Int = 0,
    val bodyFatRate: String = "",
    val electrodeType: Int = 0,
    val bodyTypeList: List<BodyTypeInfo> = emptyList(),
    val status: Int = 0,
    val standardInfoList: List<StandardInfoList> = emptyList(),
    val scratchableLatexList: List<ScratchableLatexList> = emptyList(),
    val bodyTypeCopywriting: String = ""
) : Parcelable {

    /**
     * Written as one string then one int, and read back in that order.
     */
    data class ScratchableLatexList(
        val name: String = "",
        val code: Int = 0
    ) : Parcelable {
        /**
         * readString can return null; the elvis operator turns that into an empty string so the
         * non-null property type still holds.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(code)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ScratchableLatexList> {
            override fun createFromParcel(parcel: Parcel): ScratchableLatexList {
                return ScratchableLatexList(parcel)
            }

            override fun newArray(size: Int): Array<ScratchableLatexList?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The defaults "-1" and "#000000" apply only when built directly; when read from a Parcel, a
     * null string becomes "" and not these defaults.
     */
    data class StandardInfoList(
        val name: String = "",
        val icon: String = "",
        val standard: String = "",
        val code:Int = 0,
        val standardName: String = "",
        val standardCopywriting: String = "",
        val scaleData: String = "",
        val id: String = "",
        val healthAttributesId: String = "-1",
        val backGroundColor: String = "#000000",
        val backgroundImage: String = "",
        val fontColor: String = "#000000",
        val unit: String = "",
        val trend: Int = 0,
        val standardRange: List<StandardRangeInfo> = emptyList(),
        val isSupportSkip: Boolean = false,
        val bodyCompositionType: Int = 0
    ) : Parcelable {
        /**
         * Fills the constructor parameters in declaration order, so each read must sit at the same
         * position as its write in writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            arrayListOf<StandardRangeInfo>().apply {
                // The count comes first; a count of 0 gives an empty list, and each element then
                // consumes its six fields from the stream in turn.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(StandardRangeInfo.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(icon)
            parcel.writeString(standard)
            parcel.writeInt(code)
            parcel.writeString(standardName)
            parcel.writeString(standardCopywriting)
            parcel.writeString(scaleData)
            parcel.writeString(id)
            parcel.writeString(healthAttributesId)
            parcel.writeString(backGroundColor)
            parcel.writeString(backgroundImage)
            parcel.writeString(fontColor)
            parcel.writeString(unit)
            parcel.writeInt(trend)
            // Elements are written inline rather than as parcelables, so no class name is
            // recorded; the reader has to know the type and call StandardRangeInfo.CREATOR itself.
            parcel.writeInt(standardRange.size)
            standardRange.forEach { rangeInfo ->
                rangeInfo.writeToParcel(parcel, flags)
            }
            // Parcel has no plain boolean write here, so the flag travels as 1 or 0.
            parcel.writeInt(if (isSupportSkip) 1 else 0)
            parcel.writeInt(bodyCompositionType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StandardInfoList> {
            override fun createFromParcel(parcel: Parcel): StandardInfoList {
                return StandardInfoList(parcel)
            }

            override fun newArray(size: Int): Array<StandardInfoList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * maxData is written before minData, and the Parcel constructor reads them in that same order,
     * so swapping either side alone would exchange the two bounds.
     */
    data class StandardRangeInfo(
        val code: Int = 0,
        val name: String = "",
        val rangeColor: String = "#000000",
        val maxData: Float = 0f,
        val minData: Float = 0f,
        val seq: String = ""
    ) : Parcelable {

        /**
         * Reads in write order: int code, string name, string rangeColor, float maxData, float
         * minData, string seq.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(name)
            parcel.writeString(rangeColor)
            parcel.writeFloat(maxData)
            parcel.writeFloat(minData)
            parcel.writeString(seq)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StandardRangeInfo> {
            override fun createFromParcel(parcel: Parcel): StandardRangeInfo {
                return StandardRangeInfo(parcel)
            }

            override fun newArray(size: Int): Array<StandardRangeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A code and name pair, written int first, then string.
     */
    data class BodyTypeInfo(
        val code: Int = 0,
        val name: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BodyTypeInfo> {
            override fun createFromParcel(parcel: Parcel): BodyTypeInfo {
                return BodyTypeInfo(parcel)
            }

            override fun newArray(size: Int): Array<BodyTypeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Arguments are positional; for example, the fifth read is an Int and lands in score, matching
     * the fifth write in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        arrayListOf<BodyTypeInfo>().apply {
            // Reads the bodyTypeList count written just before the elements, then reads that many
            // code and name pairs.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(BodyTypeInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        arrayListOf<StandardInfoList>().apply {
            // Each StandardInfoList reads its own nested range count and entries, so the stream
            // stays aligned only if every nested item is read in full before the next one starts.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(StandardInfoList.CREATOR.createFromParcel(parcel))
            }
        },

        arrayListOf<ScratchableLatexList>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ScratchableLatexList.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString() ?: ""
    )

    /**
     * For example, with two body types and the other lists empty, the stream holds sixteen scalar
     * fields, then 2 and two int and string pairs, then status, 0, 0 and finally
     * bodyTypeCopywriting.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeInt(score)
        parcel.writeString(weight)
        parcel.writeString(age)
        parcel.writeInt(sex)
        parcel.writeString(bmi)
        parcel.writeInt(bodyAge)
        parcel.writeInt(bodyTypeCode)
        parcel.writeString(bodyTypeName)
        parcel.writeString(weightDifference)
        parcel.writeInt(weightTrend)
        parcel.writeString(bodyFatRate)
        parcel.writeInt(electrodeType)
        parcel.writeInt(bodyTypeList.size)
        bodyTypeList.forEach { bodyTypeInfo ->
            bodyTypeInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(status)
        parcel.writeInt(standardInfoList.size)
        // The lambda parameter shadows the property of the same name, so inside the braces it
        // refers to one element, not to the list.
        standardInfoList.forEach { standardInfoList ->
            standardInfoList.writeToParcel(parcel, flags)
        }
        parcel.writeInt(scratchableLatexList.size)
        scratchableLatexList.forEach { scratchableLatexKey ->
            scratchableLatexKey.writeToParcel(parcel, flags)
        }

        parcel.writeString(bodyTypeCopywriting)
    }

    /**
     * Returning 0 declares that the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR gives the class a static CREATOR field, which Android looks
     * up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScaleUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): ScaleUserInfoBean {
            return ScaleUserInfoBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<ScaleUserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
