/*
 * A bridge handler that posts RefreshUserBean(true) on the default EventBus each time the page
 * invokes it.
 */
package com.evvevik.web

import android.content.Context
import com.evvevik.common.bean.RefreshUserBean
import com.evvevik.common.jsbridge.BridgeHandler
import com.evvevik.common.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus

/**
 * 重新拉去用户中心信息
 */
class RefreshUserHandler : BridgeHandler() {
  /**
   * Context and data are ignored, and the callback is never invoked, so the page receives no
   * reply.
   */
  override fun handler(context: Context?, data: String?, function: CallBackFunction?) {
    EventBus.getDefault().post(RefreshUserBean(true))
  }
}
