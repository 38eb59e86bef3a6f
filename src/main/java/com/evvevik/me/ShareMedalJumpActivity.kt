/*
 * Shows the medal sharing dialog on a screen of its own. onCreate reads cover, title and remark
 * from the launching intent, then, if storage permission is held, builds the dialog from the
 * current user's avatar, nickname and avatar box. Closing the dialog finishes the screen. The
 * permission result either recreates the screen to try again or finishes it.
 */
package com.evvevik.me

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.share_export.utils.requestPermission
import com.evvevik.me.bean.MedalDetailsBean
import com.evvevik.share_export.dialog.ShareMedalDialog

/**
 * 分享勋章dialog界面
 */
class ShareMedalJumpActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.apply {

            // All three extras are required, and a missing one throws here; with no extras at all
            // nothing is shown and the screen stays open.
            val cover = getString("cover")!!
            val title = getString("title")!!
            val remark = getString("remark")!!

            val medalDetailsBean = MedalDetailsBean()

            medalDetailsBean.activateCover = cover
            medalDetailsBean.title = title
            medalDetailsBean.remark = remark

            // Without storage permission the system prompt comes first; its answer reaches
            // onRequestPermissionsResult.
            if (requestPermission(PermissionUtils.getPermissionsStorage())) {

                // User data is read from the app-wide instance at the moment the dialog is built.
                CommonApp.instance.userInfoBean.apply {
                    val shareMedalDialog = ShareMedalDialog(
                        this@ShareMedalJumpActivity,
                        userBasicDataDTO.avatar,
                        userBasicDataDTO.nickname,
                        userLevelDataDTO.avatarBox,
                        cover,
                        title,
                        remark
                    )

                    // Dismissing the dialog also finishes this screen, since the screen has no
                    // content of its own.
                    shareMedalDialog.setOnDismiss {
                        DialogManager.dismissCurrentDialog()

                        this@ShareMedalJumpActivity.finish()
                    }

                    shareMedalDialog.show()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once granted the screen starts again and shows the dialog; a refusal closes it.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) recreate() else finish()
    }
}
