/*
 * Shows a medal notice bound to a MedalTipDataDTO, with a close button and a share button. Sharing
 * first makes sure storage permission is held, requesting it when missing and continuing only if
 * it is granted. It then combines the current user's avatar, avatar box and nickname with the
 * medal's cover, name and remark into a MedalShareBean. That bean is serialized to JSON with Gson
 * and handed to FlutterMiddleware. show rescales screen density with AutoSize before displaying.
 */
package com.evvevik.common.dialog

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.MedalShareBean
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.databinding.BaseDialogMedalBinding
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.v.base.dialog.VBDialog
import me.jessyan.autosize.AutoSize

/**
 * @description：弹框
 */
class MedalDialog(private val mContext: Activity, private val bean: UpgradeAndMedalBean.MedalTipDataDTO) : VBDialog<BaseDialogMedalBinding>(mContext), View.OnClickListener {
    override fun initData() {
        mDataBinding.v=this
        // The layout reads the medal fields for display directly from this bean.
        mDataBinding.bean=bean
    }
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> dismiss()
            mDataBinding.tvShare.id -> {
                if(PermissionUtils.lacksPermission(mContext, PermissionUtils.permissionsStorage)){
                    PermissionUtils.requestPermissions(
                        mContext,
                        PermissionUtils.permissionsStorage
                    ) { granted: Boolean, _: List<String>, _: List<String> ->
                        if (granted) {
                            toShareMedalActivity()
                        }
                    }
                }else{
                    toShareMedalActivity()
                }
            }
        }
    }
    private fun toShareMedalActivity() {
        // Reads the app-wide user info, which holds basic data and level data in separate nested
        // objects.
        val userBasicDataDTO = CommonApp.instance.userInfoBean
        val avatar: String = userBasicDataDTO.userBasicDataDTO.avatar
        val url: String = userBasicDataDTO.userLevelDataDTO.avatarBox
        val nick: String = userBasicDataDTO.userBasicDataDTO.nickname
        val medalShareBean = MedalShareBean(
            avatar, bean.activateCover, bean.name, url, bean.remark, nickname = nick
        )
        val gson = Gson()
        val userData = gson.toJson(medalShareBean)
        // 开始分享数据
        FlutterMiddleware.startMedalShare(mContext, userData)
    }

    override fun show() {
        // Converts density based on width, so layout dp values scale as if the screen were 375 dp
        // wide. This runs before super.show, so the dialog is laid out at that scale.
        AutoSize.autoConvertDensity(mContext, 375f, true)
        super.show()
    }
    /**
     * The dialog opens without animation and without dimming.
     */
    override fun useAnimations()=false
    override fun useDim() = false
    override fun useDimAmount() =0.8f
}
