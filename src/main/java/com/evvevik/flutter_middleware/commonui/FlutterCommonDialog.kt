/*
 * Shows a Flutter page inside a dialog fragment: newInstance stores the entry name and route in
 * the arguments, and once the view is created a Flutter fragment built from them is placed into
 * the layout's flContainer.
 */
package com.evvevik.flutter_middleware.commonui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvevik.flutter_middleware.DialogBaseFragment
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.R

class FlutterCommonDialog : DialogBaseFragment() {

    /**
     * The route is stored under the argument key "key" by newInstance; missing arguments give an
     * empty string.
     */
    private val initRoute:String by lazy { arguments?.getString("key")?:"" }
    private val entryName:String by lazy { arguments?.getString("entryName")?:"" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_fragment_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFragment()
    }

    private fun loadFragment() {
        // Posted to the main looper so the child transaction runs after onViewCreated returns;
        // commitNowAllowingStateLoss then executes it at once without throwing if state was
        // already saved.
        Handler(Looper.getMainLooper()).post {
            val flutterFragment = FlutterMiddleware.getFlutterFragment(entryName,initRoute)
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flContainer,flutterFragment)
                .commitNowAllowingStateLoss()
        }
    }


    companion object{
        fun newInstance(entryName:String,key:String):FlutterCommonDialog{
            val dialog = FlutterCommonDialog()
            val bundle = Bundle()
            bundle.putString("entryName",entryName)
            bundle.putString("key",key)
            dialog.arguments = bundle
            return dialog
        }
    }
}
