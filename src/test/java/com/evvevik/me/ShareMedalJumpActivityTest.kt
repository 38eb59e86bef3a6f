/*
 * Opens ShareMedalJumpActivity with cover, title and remark extras and checks that no dialog is up
 * before storage access is settled. It then grants the storage permissions and reports the result
 * back to the activity. Once the main looper is drained, the latest dialog must be showing.
 */
package com.evvevik.me

import android.content.Intent
import android.os.Looper
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.PermissionUtils
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class ShareMedalJumpActivityTest {

    @Test
    fun theMedalCardShowsOnceStorageIsGrantedAtThePrompt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShareMedalJumpActivity::class.java)
            .putExtra("cover", "").putExtra("title", "坚持7天").putExtra("remark", "连续训练7天")
        val screen = Robolectric.buildActivity(ShareMedalJumpActivity::class.java, intent).setup()
        assertNull(ShadowDialog.getLatestDialog()) // the system prompt first
        val storage = PermissionUtils.getPermissionsStorage()
        shadowOf(app).grantPermissions(*storage)
        // IntArray starts zero-filled, and zero equals PackageManager.PERMISSION_GRANTED, so each
        // storage permission is reported as granted.
        screen.get().onRequestPermissionsResult(1, storage, IntArray(storage.size))
        // Runs any work the result callback queued on the main looper before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
