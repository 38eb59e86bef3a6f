/*
 * Shows a troubleshooting dialog for a failed device connection, with a swipeable banner of three
 * steps, each a hint text paired with a Lottie animation folder. initData fills the banner, and
 * onClick handles the two bottom buttons. The left button opens the customer service web page,
 * then calls connectService. The right button calls know and closes the dialog.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvevik.common.AppConstant
import com.evvevik.common.R
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceConnectErrorBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.databinding.BaseDialogDeviceConnectErrorBinding
import com.v.base.dialog.VBDialog

/**
 * @desc  设备连接错误弹窗
 */
class DeviceConnectErrorDialog(
    private val mContext: Context,
    private val isDismiss: Boolean = false,
    private val connectService: (() -> Unit)? = null,
    private val know: (() -> Unit)? = null,
) :
    VBDialog<BaseDialogDeviceConnectErrorBinding>(mContext), View.OnClickListener {

    override fun initData() {
        // Exposes this dialog to the layout as its binding variable v.
        mDataBinding.v = this
        // Turns off cancelling, which leaves the dismiss calls in onClick to close the dialog.
        setDialogCancelable(false)
        // Each bean pairs a hint with an asset folder name, and the list order is the banner page
        // order.
        val urlDataList = listOf(
            DeviceConnectErrorBean(
                "请检查设备是否有电和激活（飞梭亮起或电子表/机身蓝牙灯闪烁为激活状态）",
                "lottie_connect_error1"
            ),
            DeviceConnectErrorBean(
                "检查此时设备是否被他人连接（机身蓝牙灯长亮但您的手机蓝牙显示未连接状态）",
                "lottie_connect_error2"
            ),
            DeviceConnectErrorBean(
                "请参考图示方法，在手机设置中忽略蓝牙后重新连接",
                "lottie_connect_error3"
            )
        )
        this.mDataBinding.banner.apply {
            setBannerData(
                R.layout.base_dialog_device_connect_error_item,
                urlDataList
            )
            // Runs for each page. The page object arrives untyped and is cast to
            // DeviceConnectErrorBean, which holds because the banner was given only such beans.
            loadImage { _, o, view, _ ->
                val data = o as DeviceConnectErrorBean
                view.findViewById<TextView>(R.id.tvTitle).text = data.title
                val lottie = view.findViewById<LottieAnimationView>(R.id.lottie)
                // Stops any animation still running on a reused page view before a new one is
                // loaded.
                lottie.cancelAnimation()
                // For folder lottie_connect_error1 this loads lottie_connect_error1/data.json, and
                // the next line points image lookups at lottie_connect_error1/images/.
                lottie.setAnimation(data.lottiePath + "/data.json")
                lottie.setImageAssetsFolder(data.lottiePath + "/images/")
                lottie.playAnimation()
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLeft.id -> {
                AppConstant.URL_CUSTOMER_SERVICE.let {
                    val bean = WebBean(it, false)
                    RouterConstant.AWebViewActivity().go(mContext, bean)
                }
                connectService?.invoke()
                // When isDismiss is true the dialog stays open behind the web page; otherwise it
                // closes.
                if (isDismiss) return
                dismiss()
            }
            mDataBinding.tvRight.id -> {
                know?.invoke()
                dismiss()
            }
        }
    }
}
