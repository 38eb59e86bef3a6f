/*
 * Routes a choice from the report data dialog. Position 0 opens a body fat scale flow, and every
 * other position opens the health data screen.
 */
package com.evvevik.me

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.mmkvGetScaleId

class ReportDataDialogListener(
    private val fragment: DataCenterFragment
): (Int) -> Unit {

    override fun invoke(position: Int) {
        when(position) {
            0-> {
                // 体脂称
                CommonApp.mCommonViewModel.getDevice("41")?.let {
                    // electrodeType 2 starts the Flutter measuring flow with the stored scale id,
                    // or an empty string if none is stored. Other types open the scale user data
                    // screen with the device's protocol.
                    if (it.electrodeType == 2) {
                        // mContext must be a FragmentActivity here, otherwise the cast throws
                        // ClassCastException.
                        FlutterUtils.startBodyFatScaleMeasure(fragment.mContext as FragmentActivity, mmkvGetScaleId() ?: "")
                    } else {
                        RouterConstant.RouterScaleUserDataActivity().go(fragment.mContext as Context, it.communicationProtocol)
                    }
                }
            }
            else-> {
                RouterConstant.RouterHealthDataActivity().go(fragment.mContext as Context)
            }
        }
    }

}
