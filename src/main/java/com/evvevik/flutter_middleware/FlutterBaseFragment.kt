/*
 * A plain fragment that attaches an optional EngineBinding in onCreate, resumes and pauses it with
 * the fragment, and detaches it in onDestroy before super runs.
 */
package com.evvevik.flutter_middleware

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evvevik.flutter_middleware.tools.EngineBinding

abstract class FlutterBaseFragment : Fragment() {
    /**
     * Assign before onCreate, since attach runs only there.
     */
    open var engineBindings: EngineBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings?.attach()
    }

    override fun onResume() {
        super.onResume()
        engineBindings?.resume()
    }

    override fun onPause() {
        super.onPause()
        engineBindings?.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        engineBindings?.detach()
        super.onDestroy()
    }
}
