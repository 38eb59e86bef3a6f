/*
 * Keeps the link config in memory and turns a page/event pair into a screen to open. setData and
 * clearLink replace the list, getLinkRouterPath searches it against AppLinkConstant.linkRouter,
 * and goPath performs the navigation. Until setData runs, every lookup yields an empty path.
 */
package com.evvevik.common.link

import android.content.Context
import android.os.Bundle
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.AppLinkBean
import com.evvevik.common.bean.LinkWhenParamBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.FlutterUtils
import com.v.log.util.log

object AppLinkManger {

    /**
     * Refilled in place by setData, so existing references to this list see the new contents.
     */
    val appLinkList = ArrayList<AppLinkBean>()

    fun setData(list: ArrayList<AppLinkBean>) {
        appLinkList.clear()
        appLinkList.addAll(list)
    }

    fun clearLink() {
        appLinkList.clear()
    }

    fun getLinkRouterPath(param: LinkWhenParamBean): String {
        var path = ""
        for (link in appLinkList) {
            // Both codes are uppercased before lookup; for example, page_login and login_success
            // become the keys PAGE_LOGIN and LOGIN_SUCCESS.
            val pageBean = link.modulePageValue[param.pageCode.uppercase()]
            if (pageBean != null && pageBean[param.whenCode.uppercase()] != null) {
                path = AppLinkConstant.linkRouter[pageBean[param.whenCode.uppercase()]!!.resourceUrl] ?: ""
                "匹配成功 $pageBean 路由:$path".log()
                // The first entry holding both keys ends the search, even when its resourceUrl is
                // absent from linkRouter and the path stays empty.
                break
            }
        }
        if (path.isEmpty()) {
            "未匹配到路由".log("")
        }
        return path
    }

    /**
     * 本地跳转调这里
     */
    fun goPath(context: Context, path: String, bundle: Bundle? = null) {
        // Only these two special names ignore bundle. AWebViewActivity also sets the new-person
        // type before opening the device-link page.
        if (path == "AWebViewActivity") {
            CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
            RouterConstant.AWebViewActivity().go(context, WebBean(AppConstant.URL_DEVICE_LINK, false))
        } else if (path == "PerfectInformationActivity") {
            FlutterUtils.startUserPipe(context)
        } else {
            RouterConstant.routerGo(context, path, bundle)
        }
    }

}
