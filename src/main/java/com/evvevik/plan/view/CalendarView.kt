/*
 * A LinearLayout subclass whose code and XML constructors both run the same private initializer.
 */
package com.evvevik.plan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CalendarView : LinearLayout {

    constructor(mContext: Context) : super(mContext) {
        initView(mContext = mContext)
    }

    /**
     * Used when the view is inflated from an XML layout.
     */
    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        initView(mContext = mContext)
    }

    private fun initView(mContext: Context) {

    }
}
