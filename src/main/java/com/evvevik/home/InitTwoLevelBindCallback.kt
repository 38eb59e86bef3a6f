/*
 * Handles the bind button on the second-level panel and chooses the target from the FirstBindBean
 * flags. If either isBindFour or isBindOther is true, it opens device search with fast connect on.
 * When both flags are false, it opens the equipment-search web page with the flag set to false.
 */
package com.evvevik.home

import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.bean.WebBean

//二级页面-绑定设备点击回调
class InitTwoLevelBindCallback(private val dispose: HomeFragmentDataDispose) : (FirstBindBean) -> Unit{
    override fun invoke(it: FirstBindBean) {
        //如果已经绑定过 跳转搜索页面
        if (it.isBindFour || it.isBindOther){
            RouterConstant.RouterDeviceSearchActivity().go(
                dispose.mContext,
                1,
                0,
                isFastConnect = true
            )
        } else {
            //未绑定任何设备 跳转网页
            RouterConstant.AWebViewActivity().go(
                dispose.mContext,
                WebBean(AppConstant.URL_SEARCH_EQUIPMENT, false)
            )
        }
    }

}
