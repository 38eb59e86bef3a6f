/*
 * Creates a SportEventViewModel scoped to the host activity of a DataCenterFragment, whatever
 * modelClass is requested.
 */
package com.evvevik.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.evvevik.me.viewmodel.SportEventViewModel

class SportEventViewModelFactory (
    private val fragment: DataCenterFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not a ComponentActivity.
        val activity = fragment.requireActivity() as ComponentActivity
        // Reading value gets or creates the model in the activity's store, so calls share one
        // instance while that store lives.
        return ViewModelLazy(
            viewModelClass = SportEventViewModel::class,
            storeProducer = { activity.viewModelStore },
            factoryProducer = {
                activity.defaultViewModelProviderFactory
            },
            extrasProducer = {
                activity.defaultViewModelCreationExtras
            }
        ).value as T
    }
}
