package com.evvevik.home.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.VipDiscountTextBean
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Handles one response of the discount text request: [parseVipDiscountTextBean] ends the retry
 * loop on success and hands the bean to onSuccess.
 */
internal class VipDiscountTextBeanInner(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val onSuccess: (VipDiscountTextBean) -> Unit,
    private val onError: () -> Unit
) {
    operator fun invoke(scope: CoroutineScope) {
        parseVipDiscountTextBean(string, model, retryNum, retry, dialog, viewModel, onSuccess, onError)
    }
}
