/*
 * Compound view that shows body-segment images and measured values for a fat or muscle breakdown.
 * setData stores a ScaleUserInfoBean first, and getTargetInfo then looks up entries by
 * healthAttributesId in that bean. Each status colour becomes an index 0–2, which setImgStatus
 * uses to pick one image per body part from per-sex, per-mode arrays. setTypeData fills the value,
 * unit and percent texts for the five regions. Any lookup made before setData falls back to "" or
 * to status "1".
 */
package com.evvevik.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DViewHumanStitchingBinding
import com.v.log.util.log

class HumanStitchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 肥胖男性部位图片
     */
    private val fatManArmRes = intArrayOf(
        R.mipmap.d_bg_fat_m_arm_b,
        R.mipmap.d_bg_fat_m_arm_g,
        R.mipmap.d_bg_fat_m_arm_r
    )
    private val fatManLegRes = intArrayOf(
        R.mipmap.d_bg_fat_m_leg_b,
        R.mipmap.d_bg_fat_m_leg_g,
        R.mipmap.d_bg_fat_m_leg_r
    )
    private val fatManBodyRes = intArrayOf(
        R.mipmap.d_bg_fat_m_body_b,
        R.mipmap.d_bg_fat_m_body_g,
        R.mipmap.d_bg_fat_m_body_r
    )

    /**
     * 肥胖女性部位图片
     */
    private val fatGirlArmRes = intArrayOf(
        R.mipmap.d_bg_fat_g_arm_b,
        R.mipmap.d_bg_fat_g_arm_g,
        R.mipmap.d_bg_fat_g_arm_r
    )
    private val fatGirlLegRes = intArrayOf(
        R.mipmap.d_bg_fat_g_leg_b,
        R.mipmap.d_bg_fat_g_leg_g,
        R.mipmap.d_bg_fat_g_leg_r
    )
    private val fatGirlBodyRes = intArrayOf(
        R.mipmap.d_bg_fat_g_body_b,
        R.mipmap.d_bg_fat_g_body_g,
        R.mipmap.d_bg_fat_g_body_r
    )

    /**
     * 肌肉男性部位图片
     */
    private val muscleManArmRes = intArrayOf(
        R.mipmap.d_bg_muscle_m_arm_b,
        R.mipmap.d_bg_muscle_m_arm_g,
        R.mipmap.d_bg_muscle_m_arm_r
    )
    private val muscleManLegRes = intArrayOf(
        R.mipmap.d_bg_muscle_m_leg_b,
        R.mipmap.d_bg_muscle_m_leg_g,
        R.mipmap.d_bg_muscle_m_leg_r
    )
    private val muscleManBodyRes = intArrayOf(
        R.mipmap.d_bg_muscle_m_body_b,
        R.mipmap.d_bg_muscle_m_body_g,
        R.mipmap.d_bg_muscle_m_body_r
    )

    /**
     * 肌肉女性部位图片
     */
    private val muscleGirlArmRes = intArrayOf(
        R.mipmap.d_bg_muscle_g_arm_b,
        R.mipmap.d_bg_muscle_g_arm_g,
        R.mipmap.d_bg_muscle_g_arm_r
    )
    private val muscleGirlLegRes = intArrayOf(
        R.mipmap.d_bg_muscle_g_leg_b,
        R.mipmap.d_bg_muscle_g_leg_g,
        R.mipmap.d_bg_muscle_g_leg_r
    )
    private val muscleGirlBodyRes = intArrayOf(
        R.mipmap.d_bg_muscle_g_body_b,
        R.mipmap.d_bg_muscle_g_body_g,
        R.mipmap.d_bg_muscle_g_body_r
    )

    /**
     * Null until setData runs. While it is null, getTargetInfo returns "" for values and units and
     * "1" for status.
     */
    private var scaleUserInfoBean: ScaleUserInfoBean? = null

    /**
     * Assigned in init by inflating d_view_human_stitching and attaching it to this FrameLayout.
     */
    lateinit var mDataBinding: DViewHumanStitchingBinding

    /**
     * Selects which field of a matched entry getTargetInfo returns; STATUS_COLOR is the default.
     */
    enum class GetType(val type: String) {
        /**
         * 单位
         */
        UNIT("1"),

        /**
         * 数据
         */
        SCALE_DATA("2"),

        /**
         * 颜色
         */
        STATUS_COLOR("3")
    }

    init {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.d_view_human_stitching,
            this,
            true
        )
    }

    /**
     * Row 0 is body, row 1 is arm and row 2 is leg, and each column is a status index from
     * getStandard. For example, fatGirlRes[1][2] is fatGirlArmRes[2]. These lines come after the
     * part arrays, so those arrays are already set when the rows are built.
     */
    private val fatManRes = arrayOf(fatManBodyRes, fatManArmRes, fatManLegRes)
    private val fatGirlRes = arrayOf(fatGirlBodyRes, fatGirlArmRes, fatGirlLegRes)
    private val muscleManRes = arrayOf(muscleManBodyRes, muscleManArmRes, muscleManLegRes)
    private val muscleGirlRes = arrayOf(muscleGirlBodyRes, muscleGirlArmRes, muscleGirlLegRes)

    /**
     * Any sex other than 2 uses the male sets, and any type other than 0 uses muscle. Every code
     * must be 0, 1 or 2, or the lookup throws ArrayIndexOutOfBoundsException. Left and right limbs
     * use the same row with separate codes.
     */
    fun setImgStatus(
        sex: Int,
        type: Int,
        bodyCode: Int,
        armCodeLeft: Int,
        legCodeLeft: Int,
        armCodeRight: Int,
        legCodeRight: Int
    ) {
        ("sex:$sex " +
                " type:$type" +
                "  bodyCode:$bodyCode" +
                "  armCodeLeft:$armCodeLeft" +
                "  legCodeLeft:$legCodeLeft" +
                "  armCodeRight:$armCodeRight" +
                "  legCodeRight:$legCodeRight").log()
        val bodyRes: Int
        val leftArmRes: Int
        val leftLegRes: Int
        val rightArmRes: Int
        val rightLegRes: Int
        // Example: type 0, sex 2, bodyCode 2 gives fatGirlBodyRes[2].
        if (type == 0) {
            //脂肪
            if (sex == 2) {
                bodyRes = fatGirlRes[0][bodyCode]
                leftArmRes = fatGirlRes[1][armCodeLeft]
                leftLegRes = fatGirlRes[2][legCodeLeft]
                rightArmRes = fatGirlRes[1][armCodeRight]
                rightLegRes = fatGirlRes[2][legCodeRight]
            } else {
                bodyRes = fatManRes[0][bodyCode]
                leftArmRes = fatManRes[1][armCodeLeft]
                leftLegRes = fatManRes[2][legCodeLeft]
                rightArmRes = fatManRes[1][armCodeRight]
                rightLegRes = fatManRes[2][legCodeRight]
            }

        } else {
            //肌肉
            if (sex == 2) {
                bodyRes = muscleGirlRes[0][bodyCode]
                leftArmRes = muscleGirlRes[1][armCodeLeft]
                leftLegRes = muscleGirlRes[2][legCodeLeft]
                rightArmRes = muscleGirlRes[1][armCodeRight]
                rightLegRes = muscleGirlRes[2][legCodeRight]
            } else {
                bodyRes = muscleManRes[0][bodyCode]
                leftArmRes = muscleManRes[1][armCodeLeft]
                leftLegRes = muscleManRes[2][legCodeLeft]
                rightArmRes = muscleManRes[1][armCodeRight]
                rightLegRes = muscleManRes[2][legCodeRight]
            }
        }
        mDataBinding.ivLeftArm.setImageResource(leftArmRes)
        mDataBinding.ivLeftLeg.setImageResource(leftLegRes)
        mDataBinding.ivRightArm.setImageResource(rightArmRes)
        mDataBinding.ivRightLeg.setImageResource(rightLegRes)
        mDataBinding.ivBody.setImageResource(bodyRes)

    }

    /**
     * Fills the left-arm block: the value and unit of the first id, then the value and unit of the
     * second id in the percent fields.
     */
    private fun setLeftTopData(
        leftTopData: String,
        leftTopUnit: String,
        leftTopPercent: String,
        leftTopPercentUnit: String

    ) {
        mDataBinding.apply {
            tvLeftArm.text = leftTopData
            tvLeftArmUnit.text = leftTopUnit
            tvLeftArmPercent.text = leftTopPercent
            tvLeftArmPercentUnit.text = leftTopPercentUnit
        }
    }

    /**
     * The percent-unit view here is the binding field ttvLeftLegPercentUnit, named as the layout
     * generates it.
     */
    private fun setLeftBottomData(
        leftBottomData: String,
        leftBottomUnit: String,
        leftBottomPercent: String,
        leftBottomPercentUnit: String

    ) {
        mDataBinding.apply {
            tvLeftLeg.text = leftBottomData
            tvLeftLegUnit.text = leftBottomUnit
            tvLeftLegPercent.text = leftBottomPercent
            ttvLeftLegPercentUnit.text = leftBottomPercentUnit
        }
    }

    private fun setRightTopData(
        rightTopData: String,
        rightTopUnit: String,
        rightTopPercent: String,
        rightTopPercentUnit: String

    ) {
        mDataBinding.apply {
            tvRightArm.text = rightTopData
            tvRightArmUnit.text = rightTopUnit
            tvRightArmPercent.text = rightTopPercent
            tvRightArmPercentUnit.text = rightTopPercentUnit
        }
    }

    private fun setRightBottomData(
        rightBottomData: String,
        rightBottomUnit: String,
        rightBottomPercent: String,
        rightBottomPercentUnit: String
    ) {
        mDataBinding.apply {
            tvRightLeg.text = rightBottomData
            tvRightLegUnit.text = rightBottomUnit
            tvRightLegPercent.text = rightBottomPercent
            tvRightLegPercentUnit.text = rightBottomPercentUnit
        }
    }


    private fun setBodyData(
        bodyData: String,
        bodyUnit: String,
        bodyPercent: String,
        bodyPercentUnit: String
    ) {
        mDataBinding.apply {
            tvLeftBody.text = bodyData
            tvLeftBodyUnit.text = bodyUnit
            tvLeftBodyPercent.text = bodyPercent
            tvLeftBodyPercentUnit.text = bodyPercentUnit
        }
    }

    /**
     * ids come in pairs of a value id and a percent id, in the order left arm, right arm, body,
     * left leg, right leg. Only an empty array is rejected, so fewer than ten ids throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun setTypeData(vararg ids: Int) {
        if (ids.isEmpty()) return
        setLeftTopData(
            getTargetInfo(ids[0], GetType.SCALE_DATA.type),
            getTargetInfo(ids[0], GetType.UNIT.type),
            getTargetInfo(ids[1], GetType.SCALE_DATA.type),
            getTargetInfo(ids[1], GetType.UNIT.type)
        )
        setRightTopData(
            getTargetInfo(ids[2], GetType.SCALE_DATA.type),
            getTargetInfo(ids[2], GetType.UNIT.type),
            getTargetInfo(ids[3], GetType.SCALE_DATA.type),
            getTargetInfo(ids[3], GetType.UNIT.type)
        )
        setBodyData(
            getTargetInfo(ids[4], GetType.SCALE_DATA.type),
            getTargetInfo(ids[4], GetType.UNIT.type),
            getTargetInfo(ids[5], GetType.SCALE_DATA.type),
            getTargetInfo(ids[5], GetType.UNIT.type)
        )
        setLeftBottomData(
            getTargetInfo(ids[6], GetType.SCALE_DATA.type),
            getTargetInfo(ids[6], GetType.UNIT.type),
            getTargetInfo(ids[7], GetType.SCALE_DATA.type),
            getTargetInfo(ids[7], GetType.UNIT.type)
        )
        setRightBottomData(
            getTargetInfo(ids[8], GetType.SCALE_DATA.type),
            getTargetInfo(ids[8], GetType.UNIT.type),
            getTargetInfo(ids[9], GetType.SCALE_DATA.type),
            getTargetInfo(ids[9], GetType.UNIT.type)
        )


    }

    /**
     * The bean is stored before any lookup, because every getTargetInfo call reads this field.
     */
    fun setData(scaleUserInfoBean: ScaleUserInfoBean, type: Int) {
        this.scaleUserInfoBean = scaleUserInfoBean
        // In fat mode, ids 48–52 supply both the status codes for the images and the percent
        // texts, while ids 17–21 supply the main values. Status codes come from getTargetInfo's
        // default type, which always returns "0", "1" or "2", so toInt cannot fail here.
        if (type == 0) {
            // type = 0 为脂肪
            setImgStatus(
                scaleUserInfoBean.sex, type,
                getTargetInfo(52).toInt(),// bodyCode
                getTargetInfo(48).toInt(),// leftArmCode
                getTargetInfo(50).toInt(),// leftLegCode
                getTargetInfo(49).toInt(),// rightArmCode
                getTargetInfo(51).toInt()// rightLegCode
            )
            /**
             * 脂肪
             */
            setTypeData(
                17, 48,
                18, 49,
                21, 52,
                19, 50,
                20, 51
            )
        } else {
            // 其他为肌肉
            setImgStatus(
                scaleUserInfoBean.sex, type,
                getTargetInfo(57).toInt(),// bodyCode
                getTargetInfo(53).toInt(),// leftArmCode
                getTargetInfo(55).toInt(),// leftLegCode
                getTargetInfo(54).toInt(),// rightArmCode
                getTargetInfo(56).toInt()// rightLegCode
            )
            // Muscle mode mirrors the fat layout, with ids 22–26 as main values and ids 53–57 as
            // percent and status.
            setTypeData(
                22, 53,
                23, 54,
                26, 57,
                24, 55,
                25, 56
            )
        }

    }

    /**
     * Takes the first entry whose healthAttributesId converts to the requested id. A missing entry
     * or a null unit or scaleData yields "", while a missing entry for status yields "1".
     */
    private fun getTargetInfo(
        healthAttributesId: Int,
        type: String = GetType.STATUS_COLOR.type
    ): String {
        var result = ""
        val standardInfoBean: ScaleUserInfoBean.StandardInfoList? =
            scaleUserInfoBean?.standardInfoList?.firstOrNull {
                it.healthAttributesId.toInt() == healthAttributesId
            }
        if (type == GetType.UNIT.type) {
            standardInfoBean?.unit?.let {
                result = it
            }
        } else if (type == GetType.SCALE_DATA.type) {
            standardInfoBean?.scaleData?.let {
                result = it
            }
        } else {
            // A missing entry counts as status "1", so the middle image of each part is shown.
            result = if (standardInfoBean != null) {
                standardInfoBean.standard.getStandard()
            } else {
                "1"
            }
        }
        return result
    }

    /**
     * Maps a colour code to an image column: for example, "223224" gives "2". Null and unknown
     * codes give "1".
     */
    private fun String?.getStandard(): String {
        return when (this) {
            ColorSegment.LOW.color -> "0"
            ColorSegment.STANDARD.color -> "1"
            ColorSegment.HIGH.color -> "2"
            else -> "1"
        }
    }

    /**
     * The code values are compared exactly with a standard entry's standard string.
     */
    enum class ColorSegment(val color: String) {
        LOW("223222"),
        STANDARD("223223"),
        HIGH("223224")
    }

}
