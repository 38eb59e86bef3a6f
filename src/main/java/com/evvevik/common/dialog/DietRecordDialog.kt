/*
 * Bottom sheet for adding a diet or drink record for recordDate, which becomes an empty string
 * wherever it is passed on as null. initData chooses between the small drink layout and the larger
 * layout; the drink layout loads and shows current and target water intake from the shared view
 * model. onClick maps each matched view to a Flutter screen launch or a one-tap water entry, then
 * dismisses. isAddSuccess runs only after a water entry's callback fires.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.CommonApp
import com.evvevik.common.databinding.BaseDietDialogBinding
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.common.utils.showImageDialog
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DietRecordDialog(
    private val mContext: Context,
    private val recordDate: String? = null,
    private val isShowDrink: Boolean = false,
    private val isAddSuccess: (() -> Unit)? = null
) : VBDialog<BaseDietDialogBinding>(mContext), View.OnClickListener {
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
        if (isShowDrink) {
            mDataBinding.layoutSmall.visibility = View.VISIBLE
            mDataBinding.layoutBig.visibility = View.GONE
            // The response is parsed as JSON, and its waterIntake and targetWaterIntake strings
            // are shown with an ml suffix and a target prefix respectively.
            CommonApp.mCommonViewModel.getDrinkTake(recordDate ?: "") {
                val data = JSONObject.parseObject(it)
                val waterIntake = data.getString("waterIntake")
                val targetWaterIntake = data.getString("targetWaterIntake")
                mDataBinding.tvDrink.text = "$waterIntake" + "ml"
                mDataBinding.tvDrinkTarget.text = "目标$targetWaterIntake"
            }
        } else {
            mDataBinding.layoutSmall.visibility = View.GONE
            mDataBinding.layoutBig.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> {
                dismiss()
            }
            mDataBinding.layoutPhoto.id -> {
                FlutterUtils.startFoodScanCamera(mContext, recordDate ?: "")
                dismiss()
            }
            mDataBinding.layoutTextBig.id, mDataBinding.layoutText.id -> {
                FlutterUtils.startFoodScanText(mContext, recordDate ?: "")
                dismiss()
            }
            mDataBinding.layoutDrink.id -> {
                FlutterUtils.startAddDrinkRecord(mContext, recordDate ?: "")
                dismiss()
            }

            mDataBinding.ivAdd.id -> {// 饮水加一杯

                // dismiss runs right after the request is started rather than inside the callback,
                // so closing the dialog does not wait for the record to be saved. isAddSuccess is
                // forwarded as the success hook.
                addFood {
                    isAddSuccess?.invoke()
                }
                dismiss()
            }

        }
    }


    /**
     * 饮水记录 加一杯
     */

    private fun addFood(success: (() -> Unit)? = null) {
        // A recordDate that is not today keeps its day and gets the current clock time appended
        // after a space. A null recordDate, or today's, uses the full current timestamp in
        // yyyy-MM-dd HH:mm:ss form.
        val date: String = if (recordDate != null && !DateUtil.isToday(recordDate)) {
            recordDate + " " + TimeDealUtils.getCurrentTime()
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = System.currentTimeMillis()
            format.format(Date(date))
        }
        // showImageDialog and success run only from the callback given to addDrinkRecord.
        CommonApp.mCommonViewModel.addDrinkRecord(date) {
            showImageDialog(mContext)
            success?.invoke()
        }
    }
}
