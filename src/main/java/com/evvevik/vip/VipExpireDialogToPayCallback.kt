/*
 * Posts RefreshUserBean(true) on the default EventBus whenever invoked, ignoring the string
 * argument.
 */
package com.evvevik.vip

import com.evvevik.common.bean.RefreshUserBean
import org.greenrobot.eventbus.EventBus

/**
 * VIP过期弹窗，通知刷新用户信息
 */
internal object VipExpireDialogToPayCallback : (String) -> Unit {
    override fun invoke(it: String) {
        EventBus.getDefault().post(RefreshUserBean(true))
    }

}
