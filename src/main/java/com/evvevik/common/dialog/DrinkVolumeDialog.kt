/*
 * Bottom sheet with a scale for picking a drink volume. The scale's value is mirrored in tvDrink,
 * and on confirm that text is reported through onBtClickListener. initData sets the scale range
 * from the AI config and the starting value from targetWater, then setValue syncs the label and
 * the scale.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.BaseDrinkWaterVolumeBinding
import com.evvevik.common.utils.AiManger
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 描述: 饮水量选择弹框
 */
class DrinkVolumeDialog(
    private val mContext: Context,
    private val targetWater: String = "0",
    private val onBtClickListener: (View, Int, String) -> Unit
) :
    VBDialog<BaseDrinkWaterVolumeBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.scaleWeight.setValueChangeListener {
            mDataBinding.tvDrink.text = "$it"
        }
        // A zero in the config means unset, so the range falls back to 100 to 4000; a targetWater
        // of "0" starts the scale at 1500.
        val least: Float =
            if (AiManger.getAiConfig().drinkSelectLeast == 0) 100F else AiManger.getAiConfig().drinkSelectLeast.toFloat()
        val most: Float =
            if (AiManger.getAiConfig().drinkSelectMost == 0) 4000F else AiManger.getAiConfig().drinkSelectMost.toFloat()
        val value = if (targetWater == "0") 1500f else targetWater.toFloat()
        mDataBinding.scaleWeight.initViewParam(
            value,
            least,
            most,
            10
        )
        // value.toString() of 1500f gives "1500.0", so the label shows a decimal until the scale
        // reports a change.
        setValue(value.toString())
    }

    fun setValue(value: String) {
        // Strips the unit suffix so that, for example, "800毫升" becomes "800" before toFloat; any
        // other non-numeric text makes toFloat throw.
        val num = value.replace("毫升", "")
        mDataBinding.tvDrink.text = num
        mDataBinding.scaleWeight.setValue(num.toFloat())
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvConfirm.id -> {
                // The reported string is tvDrink's current text, not a number, so callers receive
                // whatever the scale listener or setValue last wrote.
                onBtClickListener.invoke(
                    mDataBinding.tvConfirm,
                    1,
                    mDataBinding.tvDrink.text.toString()
                )
                dismiss()
            }
        }
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }
}
