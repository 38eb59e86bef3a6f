/*
 * Shows a scale user's report (body type, weight change, weight, BMI, body fat and a trend arrow)
 * above a five-item grid of save and share targets. Tapping a target first calls request(). If
 * storage permission is held, the drawing cache of ccLayout is passed with the item's code to
 * shareImg and the dialog closes. Otherwise the permission is requested and the tap does nothing
 * further. The weight-hide button lets the user leave their weight out of the captured image for
 * the current showing only.
 */
package com.evvevik.device.dialog

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DDialogScaleDataShareBinding
import com.evvevik.share_export.adapter.ShareAdapter
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.utils.shareImg
import com.evvevik.track.tagClick
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import me.jessyan.autosize.AutoSize

class ScaleDataShareDialog(val mContext: Activity) :
    VBDialog<DDialogScaleDataShareBinding>(mContext),
    View.OnClickListener {

    /**
     * On first access, which happens in initData, this attaches a five-column grid with a new
     * ShareAdapter to recyclerView.
     */
    private val labelAdapter: ShareAdapter by lazy {
        mDataBinding.recyclerView.vbGrid(ShareAdapter(), 5)
    }

    /**
     * The weight value, its label and the hide button are made visible again on every show. This
     * undoes an earlier ivWeightHide tap before the view can be captured again.
     */
    override fun show() {
        mDataBinding?.tvUserWeight?.visibility = View.VISIBLE
        mDataBinding?.ivWeightHide?.visibility = View.VISIBLE
        mDataBinding?.tvWeightLabel?.visibility = View.VISIBLE
        // Rescales density from the height, using a design size of 812, before the dialog is
        // displayed.
        AutoSize.autoConvertDensity(mContext, 812f, false)
        super.show()
    }


    fun setShowData(infoBean: ScaleUserInfoBean) {
        mDataBinding?.bean = infoBean
        // Every empty text field is shown as "--". For example, a bmi of "" displays "--".
        mDataBinding?.tvBodyType?.text = infoBean.bodyTypeName.ifEmpty { "--" }
        mDataBinding?.tvWeight?.text = infoBean.weightDifference.ifEmpty { "--" }
        mDataBinding?.tvUserWeight?.text = infoBean.weight.ifEmpty { "--" }
        mDataBinding?.tvBMI?.text = infoBean.bmi.ifEmpty { "--" }
        mDataBinding?.tvBodyFat?.text = infoBean.bodyFatRate.ifEmpty { "--" }

        // A weightTrend of 1 shows the ascending arrow and 2 shows the descending one. Any other
        // value, such as 0, hides both.
        when (infoBean.weightTrend) {
            1 -> {
                mDataBinding?.ivAsc?.visibility = View.VISIBLE
                mDataBinding?.ivDes?.visibility = View.GONE
            }

            2 -> {
                mDataBinding?.ivDes?.visibility = View.VISIBLE
                mDataBinding?.ivAsc?.visibility = View.GONE
            }

            else -> {
                mDataBinding?.ivAsc?.visibility = View.GONE
                mDataBinding?.ivDes?.visibility = View.GONE

            }
        }
    }

    override fun initData() {
        mDataBinding?.setV(this)
        // The cache is enabled and built here. The tap handler reads drawingCache later to get the
        // shared bitmap.
        mDataBinding?.ccLayout?.isDrawingCacheEnabled = true
        mDataBinding?.ccLayout?.buildDrawingCache()
        // The code -1 means save. The codes 0 to 3 are forwarded to shareImg unchanged. The toast
        // text depends only on whether the code is -1.
        var list = listOf(
            ShareBean("保存图片", R.mipmap.icon_save_white, -1),
            ShareBean("微信好友", R.mipmap.icon_wechat_white, 0),
            ShareBean("朋友圈", R.mipmap.icon_friends_white, 1),
            ShareBean("QQ", R.mipmap.icon_qq_white, 2),
            ShareBean("微博", R.mipmap.icon_weibo_white, 3)
        )
        labelAdapter.vbLoad(list.toMutableList())

        labelAdapter.setOnItemClickListener { _, _, position ->
            var item = labelAdapter.data[position]
            if (request()) {
                toast(if (item.code == -1) "正在保存图片" else "正在前往分享")
                // The !! throws if the binding is null at tap time.
                shareImg(mContext, mDataBinding?.ccLayout!!.drawingCache, item.code)
                dismiss()
            }
        }
    }

    /**
     * Returns true only when the storage permissions are already granted. Otherwise it requests
     * them with request code 1 and returns false, so the user must tap again after granting.
     */
    private fun request(): Boolean {
        return if (Utils.checkPermissions(
                PermissionUtils.getPermissionsStorage(),
                CommonApp.instance
            )
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                mContext,
                PermissionUtils.getPermissionsStorage(),
                1
            )
            false
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivLeft.id -> {
                tagClick(
                    "btn_equipment_health_scale_device_name_report_share_cancel",
                    "page_equipment_health_scale_device_name_report"
                )
                dismiss()
            }

            // Hides the weight value, its label and this button itself, so a capture taken
            // afterwards leaves out the weight.
            mDataBinding.ivWeightHide.id -> {
                mDataBinding.tvUserWeight.visibility = View.GONE
                mDataBinding.ivWeightHide.visibility = View.GONE
                mDataBinding.tvWeightLabel.visibility = View.GONE
            }

        }
    }

}
