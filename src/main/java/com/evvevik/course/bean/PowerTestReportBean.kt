/*
 * Holds one power-test report as an immutable value that can travel between screens in a Parcel.
 * @Parcelize supplies the Parcelable code from the constructor properties, so every nested type
 * used in a property must also be Parcelable. The report embeds graded catalogues, per-unit scores
 * and one recommended plan.
 */
package com.evvevik.course.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Power-test report: scores, body figures and the recommended plan; absent values default to
 * empty strings, zero or empty lists.
 */
@Parcelize
data class PowerTestReportBean(
    val productId: Int = 0,
    val type: Int = 0,
    val score: Int = 0,
    val ranking: Int = 0,
    val heartLung: Int = 0,
    val muscle: Int = 0,
    val bmi: Double = 0.0,
    val bmiRemark: String = "",
    val figure: String = "",
    val figureRemark: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val remark: String = "",
    val catalogues: List<Catalogue> = listOf(),
    /** 2 = report still being generated, 3 = finished. */
    val status: Int = 0,
    /** Score of each tested unit, in test order. */
    val unitMeritRate: List<Catalogue.Link> = listOf(),
    val recommendPlan: RecommendPlan = RecommendPlan()
) : Parcelable {
    /**
     * A graded category of the report; links holds the scored items inside it.
     */
    @Parcelize
    data class Catalogue(
        val name: String = "",
        val level: Int = 0,
        val levelText: String = "",
        val remark: String = "",
        val links: List<Link> = listOf()
    ) : Parcelable {
        /**
         * One named item with its merit rate, also reused by the report's unitMeritRate list.
         */
        @Parcelize
        data class Link(val linkName: String = "", val meritRate: Int = 0) : Parcelable
    }

    /**
     * The plan the report suggests; when none is given it is built from all defaults, so
     * recommendPlan is never null.
     */
    @Parcelize
    data class RecommendPlan(
        val id: String = "",
        val title: String = "",
        val cover: String = "",
        val description: String = "",
        val difficulty: String = "",
        val duration: Int = 0,
        val aerobicRatio: Int = 0,
        val anaerobicRatio: Int = 0,
        val learnStatus: Int = 0,
        val light: List<Light> = listOf()
    ) : Parcelable {
        @Parcelize
        data class Light(val icon: String = "", val title: String = "", val description: String = "") : Parcelable
    }
}
