/*
 * Shows an image popup with a close button and reports analytics for it. A tap on the cover or on
 * the close view sends a click event, then an exposure event that carries how long the dialog has
 * existed. It then dismisses the dialog and passes a result code to the optional listener. The
 * page tag for every event is picked from pageFrom, and a null or unmatched pageFrom sends no
 * event.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.databinding.BaseDialogAdvertiseBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoad
import com.v.base.utils.vbSetColor

class AdvertiseDialog(
    mContext: Context,
    private val imgUrl: String,
    val id: String? = null,
    val pageFrom: String? = null
) : VBDialog<BaseDialogAdvertiseBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.ivClose.vbSetColor("#ffffff")
        mDataBinding.ivCover.vbLoad(imgUrl)
    }

    private var listener: ((AdvertiseDialog, Int) -> Unit)? = null

    /**
     * Returns this so the call can be chained after construction; only the last listener set is
     * kept.
     */
    fun setClickListener(listener: (AdvertiseDialog, Int) -> Unit): AdvertiseDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivCover.id -> {
                toReportClick()
                toReportExposure()
                dismiss()
                // Code 1 means the cover was tapped; the close branch below passes 0.
                listener?.invoke(this, 1)
            }
            mDataBinding.ivClose.id -> {
                toReportClickClose()
                toReportExposure()
                dismiss()
                listener?.invoke(this, 0)
            }

            else -> {}
        }
    }

    /**
     * Initialised when the instance is constructed, so the reported duration counts from
     * construction rather than from showing. For example, built at 1000 ms and closed at 4500 ms
     * reports 3500.
     */
    private var startTime = System.currentTimeMillis()
    private fun toReportExposure() {
        val map = HashMap<String, Any>()
        // A null id is sent as an empty popup_id.
        map["popup_id"] = id ?: ""
        when (pageFrom) {
            "me_page" -> tagExposure(
                "page_popup_profile",
                System.currentTimeMillis() - startTime,
                map
            )

            "vip_page" -> tagExposure(
                "page_popup_profile_vip",
                System.currentTimeMillis() - startTime,
                map
            )

            "plan_page" -> tagExposure("page_popup_plan", System.currentTimeMillis() - startTime, map)
            "home_page" -> tagExposure("page_popup_home", System.currentTimeMillis() - startTime, map)
        }
    }

    private fun toReportClick() {
        val map = HashMap<String, Any>()
        map["popup_id"] = id ?: ""
        when (pageFrom) {
            "me_page" -> tagClick("btn_popup_click", "page_popup_profile", map)
            "vip_page" -> tagClick("btn_popup_click", "page_popup_profile_vip", map)
            "plan_page" -> tagClick("btn_popup_click", "page_popup_plan", map)
            "home_page" -> tagClick("btn_popup_click", "page_popup_home", map)
        }
    }

    /**
     * Close events send no popup_id map, unlike the cover click.
     */
    private fun toReportClickClose() {
        when (pageFrom) {
            "me_page" -> tagClick("btn_popup_close", "page_popup_profile")
            "vip_page" -> tagClick("btn_popup_close", "page_popup_profile_vip")
            "plan_page" -> tagClick("btn_popup_close", "page_popup_plan")
            "home_page" -> tagClick("btn_popup_close", "page_popup_home")
        }
    }
}
