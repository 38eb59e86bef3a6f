package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel

/**
 * Subclasses BaseViewModel without adding any state or behaviour of its own.
 */
class HeartHelpViewModel : BaseViewModel() {


}
