/*
 * Supplies a ViewModelProvider.Factory whose create ignores the requested class and returns the
 * BodyEventViewModel held in the host activity's ViewModelStore. Every caller using this factory
 * therefore shares one instance scoped to the activity.
 */
package com.evvevik.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.evvevik.me.viewmodel.BodyEventViewModel

/**
 * 身体数据预览页面BodyEventViewModel的创建工厂，ViewModel的作用域为宿主Activity
 * @property [fragment] DataCenterFragment
 */
class BodyEventViewModelFactory(
    private val fragment: DataCenterFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // create may only run while it is attached.
        val activity: ComponentActivity = fragment.requireActivity()
        return ViewModelLazy(
            BodyEventViewModel::class,
            storeProducer = { activity.viewModelStore },
            factoryProducer = { activity.defaultViewModelProviderFactory },
            extrasProducer = { activity.defaultViewModelCreationExtras }
        ).value as T
    }

}
