/*
 * Carries one piece of data, with its piece number and the total piece count, through a Parcel as
 * int, string, int.
 */
package com.evvevik.web.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享图片分片 返回的数据类
 */
data class H5ImagePieceBean(
    val pieceNumber: Int,
    val dataPiece: String,
    val totalPieces: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pieceNumber)
        parcel.writeString(dataPiece)
        parcel.writeInt(totalPieces)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<H5ImagePieceBean> {
        override fun createFromParcel(parcel: Parcel): H5ImagePieceBean {
            // Read order mirrors writeToParcel: pieceNumber, dataPiece, totalPieces. The two ints
            // would silently swap if only one side were reordered.
            return H5ImagePieceBean(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<H5ImagePieceBean?> {
            return arrayOfNulls(size)
        }
    }
}
