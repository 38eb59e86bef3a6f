/*
 * Presents a bottom-anchored help dialog for a device search that found nothing. It has a title
 * bar with close and help icons, a list of three troubleshooting steps that each play their own
 * Lottie animation, and a hint whose second half links to customer service. Choices are reported
 * through the listener set by setClickListener, with 0 for close and 1 for search again. The
 * dialog never dismisses itself, so the listener receives the dialog in order to do that. Showing
 * the dialog is reported with tagExposure, and taps are reported with tagClick.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cc.control.BluetoothManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.SpanUtils
import com.evvevik.device.R
import com.evvevik.device.bean.DeviceSearchErrorBean
import com.evvevik.device.databinding.DDialogDeviceSearchErrorBinding
import com.evvevik.device.databinding.DDialogDeviceSearchErrorItemBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class DeviceSearchErrorDialog(private val mContext: Context, private val title: String) :
    VBDialog<DDialogDeviceSearchErrorBinding>(mContext), View.OnClickListener {
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    /**
     * Built on first access in initData. A divider of 24 is drawn between items and after the last
     * item but not before the first. mAdapter holds what vbLinear returns for the list with a new
     * DeviceSearchErrorAdapter.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(24)
            setStartVisible(false)
            setEndVisible(true)
        }.vbLinear(DeviceSearchErrorAdapter())
    }

    /**
     * Stays null until setClickListener is called. Until then, close and submit taps trigger no
     * callback.
     */
    private var listener: ((DeviceSearchErrorDialog, Int) -> Unit)? = null

    //0 取消 1再次搜索
    fun setClickListener(listener: ((DeviceSearchErrorDialog, Int) -> Unit)): DeviceSearchErrorDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this

        tagExposure("page_nodevice_equipment", params = null)
        mDataBinding.titleBar.run {
            setToolbarTransparent()
            setTitle(title)
            setLeft(R.mipmap.d_icon_close) {
                listener?.invoke(this@DeviceSearchErrorDialog, 0)
            }
            // Opens the device explanation web page first, then stops the Bluetooth search.
            setRight(R.mipmap.d_icon_device_help) {
                tagClick("btn_search_again", "page_nodevice_equipment")
                RouterConstant.AWebViewActivity()
                    .go(mContext, WebBean(AppConstant.URL_DEVICE_EXPLAIN, true))
                BluetoothManager.stopSearch()
            }
        }
        setDialogCancelable(false)
        // Each bean holds a step title, its explanation and the asset folder name of its
        // animation.
        mAdapter.vbLoad(
            mutableListOf(
                DeviceSearchErrorBean(
                    "确认设备已经通电",
                    "请连接220v插座（跑步机还需打开开关）；自发电设备无需插电，只需预先踩动（拉动）设备。",
                    "lottie_search_error1"
                ),
                DeviceSearchErrorBean(
                    "确认设备已激活",
                    "按下飞梭，飞梭响声后亮起；（电子表设备，蓝牙灯闪烁为激活状态）",
                    "lottie_search_error2"
                ),
                DeviceSearchErrorBean(
                    "确认设备未被他人连接",
                    "检查此时设备是否被他人连接（机身蓝牙灯长亮但您的手机蓝牙显示未连接状态）",
                    "lottie_search_error3"
                )
            )
        )
        // Each setter applies to the segment appended just before it, so the first segment is
        // drawn gray while only the second gets the underline and the click span.
        SpanUtils.with(mDataBinding.tvHint)
            .append("搜索不到设备，")
            .setForegroundColor(Color.parseColor("#666666"))
            .append("联系客服反馈问题")
            .setUnderline()
            .setClickSpan(object : ClickableSpan() {
                // Overriding without calling super sets only the link color here, so the underline
                // comes from setUnderline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#17D2E3")
                }

                override fun onClick(widget: View) {
                    tagClick("btn_problem_feedback", "page_nodevice_equipment")
                    RouterConstant.AWebViewActivity()
                        .go(mContext, WebBean(AppConstant.URL_CUSTOMER_SERVICE, false))
                }
            }).create()

    }

    class DeviceSearchErrorAdapter :
        BaseQuickAdapter<DeviceSearchErrorBean, BaseDataBindingHolder<DDialogDeviceSearchErrorItemBinding>>(R.layout.d_dialog_device_search_error_item) {
        override fun convert(
            holder: BaseDataBindingHolder<DDialogDeviceSearchErrorItemBinding>,
            item: DeviceSearchErrorBean
        ) {
            val binding = holder.dataBinding
            // A null binding skips the row. executePendingBindings applies the new bean right away
            // instead of waiting for the next frame.
            binding?.run {
                bean = item
                // Paths are built from the folder name, so lottie_search_error1 loads
                // lottie_search_error1/data.json with images from lottie_search_error1/images/.
                lottie.setAnimation(item.lottiePath + "/data.json")
                lottie.imageAssetsFolder = item.lottiePath + "/images/"
                lottie.playAnimation()
                executePendingBindings()
            }
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only tvSubmit is handled, and it reports 1 to the listener.
            mDataBinding.tvSubmit.id -> {
                tagClick("btn_search_again", "page_matched_resistance")
                listener?.invoke(this, 1)
            }
        }
    }

    override fun useDim(): Boolean {
        return false
    }
}
