/*
 * Fetches the current user from the host access object each time it is invoked, without caching.
 */
package com.evvevik.heartrate.heart

import com.evvevik.common.bean.UserInfoBean
import com.evvevik.heartrate.api.HeartRateHostAccess

internal object HeartAlgorithmUserProvider : () -> UserInfoBean {
    override fun invoke(): UserInfoBean = HeartRateHostAccess.currentUser()
}
