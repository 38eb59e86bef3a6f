/*
 * Holds one body-composition reading, such as weight, BMI, fat, muscle and moisture percentages
 * and BMR, and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * twelve values in constructor order, and CREATOR.createFromParcel rebuilds the object by reading
 * them back by position in that same order, so the two sequences must stay aligned.
 */
package com.evvevik.device.bean

import android.os.Parcel
import android.os.Parcelable

class ScaleWeightData(
    val bodyScore: Double,
    val weight: Double,
    val bmi: Double,
    val physicalAge: Double,
    val bodyFatPercent: Double,
    val musclePercent: Double,
    val subcutaneousFatPercent: Double,
    val visceralFat: Double,
    val bmr: Int,
    val smPercent: Double,
    val proteinPercent: Double,
    val moisturePercent: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so any added, removed or reordered write here must be
     * matched in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bodyScore)
        parcel.writeDouble(weight)
        parcel.writeDouble(bmi)
        parcel.writeDouble(physicalAge)
        parcel.writeDouble(bodyFatPercent)
        parcel.writeDouble(musclePercent)
        parcel.writeDouble(subcutaneousFatPercent)
        parcel.writeDouble(visceralFat)
        // bmr is the only Int, so it must be read with readInt at this same position or every
        // value after it is misread.
        parcel.writeInt(bmr)
        parcel.writeDouble(smPercent)
        parcel.writeDouble(proteinPercent)
        parcel.writeDouble(moisturePercent)
    }

    companion object CREATOR : Parcelable.Creator<ScaleWeightData> {
        override fun createFromParcel(parcel: Parcel): ScaleWeightData {
            return ScaleWeightData(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ScaleWeightData?> {
            return arrayOfNulls(size)
        }
    }
}
