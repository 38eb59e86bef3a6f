/*
 * Holds one grade entry (title, content lines, a type and its comment levels) and writes it into
 * an Android Parcel by hand. The fields go in a fixed order: title, content list, typeId,
 * typeName, then the level count and each level's id and name. CREATOR reads them back in exactly
 * that order, so any change to one side must be made on the other as well.
 */
package com.evvevik.me.bean

import android.os.Parcel
import android.os.Parcelable

data class GradeBean(
    val title: String = "",
    val content: List<String> = emptyList(),
    val typeId: Int = 0,
    val typeName: String = "",
    val commentLevelVOS: List<CommentLevel> = emptyList()
) : Parcelable {
    data class CommentLevel(
        val id: Int = 0,
        val name: String = ""
    ) : Parcelable {
        /**
         * Reads id and then name, mirroring writeToParcel; a null name in the parcel throws at the
         * non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommentLevel> {
                override fun createFromParcel(parcel: Parcel): CommentLevel {
                    return CommentLevel(parcel)
                }

                override fun newArray(size: Int): Array<CommentLevel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(content)
        parcel.writeInt(typeId)
        parcel.writeString(typeName)
        // The count goes first so the reader knows how many levels follow; for two levels the
        // parcel holds 2, then id and name, then id and name again.
        parcel.writeInt(commentLevelVOS.size)
        commentLevelVOS.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GradeBean> {
            override fun createFromParcel(parcel: Parcel): GradeBean {
                val title = parcel.readString()!!
                // Pairs with writeStringList above; if the parcel holds a null list here, the
                // assertion throws.
                val content = parcel.createStringArrayList()!!
                val typeId = parcel.readInt()
                val typeName = parcel.readString()!!
                val commentLevelVOSSize = parcel.readInt()
                val commentLevelVOS = mutableListOf<CommentLevel>()
                for (i in 0 until commentLevelVOSSize) {
                    // Each level is read inline through the nested CREATOR with no class marker,
                    // which matches how they were written.
                    commentLevelVOS.add(CommentLevel.CREATOR.createFromParcel(parcel))
                }
                return GradeBean(title, content, typeId, typeName, commentLevelVOS)
            }

            override fun newArray(size: Int): Array<GradeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
