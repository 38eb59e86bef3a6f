/*
 * Checks, under Robolectric with CommonApp as the application, that assigning userInfoBean stores
 * the user as JSON under MMKV_USER in the default MMKV and recomputes the isVip and isJyStatus
 * flags on CommonApp.mCommonViewModel. The singleton, the store and the flags carry over between
 * the assignments, so their order decides each result.
 */
package com.evvevik.common

import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class CommonAppTest {

    /**
     * Builds a bean with only the account id and the member fields set; every other field keeps
     * its constructor default.
     */
    private fun user(accountId: String, isMember: Int, vipType: Int) = UserInfoBean(
        userBasicDataDTO = UserInfoBean.UserBasicData(accountId = accountId),
        memberInfoDataDTO = UserInfoBean.UserMemberInfoData(isMember = isMember, vipType = vipType)
    )

    @Test
    fun theAppStartsStoresTheSignedInUserAndDerivesTheMemberFlags() {
        val app = ApplicationProvider.getApplicationContext<CommonApp>()
        // The application Robolectric created must be the one CommonApp exposes statically, or the
        // flags read below would belong to another instance.
        assertSame(app, CommonApp.instance)

        // A member of type 30 with the theme switch never set gets the member theme.
        app.userInfoBean = user("42", isMember = 1, vipType = 30)
        // Parses the raw stored JSON, so the check covers the write to storage and not just the
        // field in memory.
        val stored = JSON.parseObject(MMKV.defaultMMKV().getString("MMKV_USER", ""), UserInfoBean::class.java)
        assertEquals("42", stored.userBasicDataDTO.accountId)
        assertEquals(true, CommonApp.mCommonViewModel.isVip.value)
        assertEquals(true, CommonApp.mCommonViewModel.isJyStatus.value)

        // Another member type, or a switched-off theme, keeps the plain theme.
        app.userInfoBean = user("42", isMember = 1, vipType = 10)
        assertEquals(false, CommonApp.mCommonViewModel.isJyStatus.value)
        // The theme key ends in the account id, so this switch only concerns user 42, and it is
        // read at the next assignment, which is why the same member is set again.
        MMKV.defaultMMKV().putBoolean("MMKV_APP_THEME42", false)
        app.userInfoBean = user("42", isMember = 1, vipType = 30)
        assertEquals(false, CommonApp.mCommonViewModel.isJyStatus.value)

        // Not a member at all.
        app.userInfoBean = user("7", isMember = 0, vipType = 0)
        assertEquals(false, CommonApp.mCommonViewModel.isVip.value)
    }
}
