/*
 * Holds a route until a report id is prepared whenever DeviceDataReport asks for one; otherwise
 * the route continues at once.
 */
package com.evvevik.devicedatareport.intercepter

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.evvevik.devicedatareport.DeviceDataReport
import com.v.log.util.logSave

/************************
 * 描述 ：路由拦截器，在有需要id的页面需要预先生成id
 *
 **********************/

class DeviceTrainInterceptor:IRouterInterceptor {
    override fun handle(request: Request) {
        if (DeviceDataReport.isNeedPrepare){//检查是否需要生成id---如果需要生成id
            logSave("运动拦截器判断是否需要预生成id-----")
            // The route is decided only inside these callbacks: the first continues navigation and
            // the second interrupts it.
            DeviceDataReport.prepareReportId({ request.interceptor.onContinue() }, {request.interceptor.onInterrupt()})
        }else{//走正常流程
            logSave("走到没有预生成id的方法-----")
            request.interceptor.onContinue()
        }
    }
}
