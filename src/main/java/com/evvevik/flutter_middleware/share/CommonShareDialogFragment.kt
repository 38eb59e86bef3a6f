/*
 * Shows a Flutter page inside a bottom sheet dialog and passes it four share strings. On attach it
 * reads the strings from its arguments, attaches a CommonShareEngineBinding, caches that binding's
 * engine under the key reportShareMain and sends the strings over the channel. Once the view
 * exists, a FlutterFragment built on the same cached key is added as a child. A finish call from
 * Flutter closes the dialog, and detaching undoes the binding and removes the cache entry, so the
 * key must match in all three places.
 */
package com.evvevik.flutter_middleware.share

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache

class CommonShareDialogFragment : BottomSheetDialogFragment() {

    /**
     * These four values are overwritten from the fragment arguments in onAttach, where a missing
     * key or a null bundle gives an empty string, so setting them directly before the dialog
     * attaches has no lasting effect.
     */
    var shareTitle = ""
    var shareLinkUrl = ""
    var shareContent = ""
    var shareImageUrl = ""
    /**
     * Created on first use, which is in onAttach, and kept for the life of the fragment instance.
     */
    private val engineBindings by lazy {
        val activity = requireContext()
        val flutterOption = FlutterOption("reportShareMain", "/commonshare")
        CommonShareEngineBinding(activity, flutterOption)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val d = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behaviour = BottomSheetBehavior.from<FrameLayout>(d)
            // The sheet height and its peek height are both set to 240 dp in pixels, so the
            // collapsed state already shows the whole sheet; at a density of 2.75 this gives 660
            // px.
            val height = convertDpToPixel(240f, requireContext())
            d.layoutParams.height = height
            behaviour.peekHeight = height
            view?.requestLayout()
        }
    }

    private fun convertDpToPixel(dp: Float, context: Context): Int {
        // The product is truncated toward zero, so 240 dp at density 1.33 gives 319 px rather than
        // 319.2.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_common_share_dialog, container, false)
    }

    override fun onAttach(context: Context) {
        shareTitle = arguments?.getString("shareTitle", "") ?: ""
        shareLinkUrl = arguments?.getString("shareLinkUrl", "") ?: ""
        shareContent = arguments?.getString("shareContent", "") ?: ""
        shareImageUrl = arguments?.getString("shareImageUrl", "") ?: ""
        engineBindings.attach()
        FlutterEngineCache.getInstance().put("reportShareMain", engineBindings.engine)
        // The fragment is the lifecycle owner, so the finish event posted from the channel handler
        // reaches this observer only while the fragment is at least started;
        // dismissAllowingStateLoss lets the dismiss go through even after state has been saved.
        engineBindings.finishLiveData.observe(this) {
            if (it) {
                dismissAllowingStateLoss()
            }
        }
        engineBindings.sendShareData(shareTitle, shareLinkUrl, shareContent, shareImageUrl)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child transaction is posted to the main looper, so it runs after onViewCreated
        // returns and flutter_container is already in the view tree.
        Handler(Looper.getMainLooper()).post {
            val flutterFragment = FlutterFragment
                    .withCachedEngine("reportShareMain")
                    .transparencyMode(TransparencyMode.opaque)
                    .renderMode(RenderMode.texture)
                    .build<FlutterFragment>()
            childFragmentManager.beginTransaction()
                    .add(R.id.flutter_container, flutterFragment)
                    .commit()
        }
    }

    override fun onDetach() {
        engineBindings.detach()
        super.onDetach()
        // The cache entry is removed after the binding detaches; a later attach puts a newly
        // created binding's engine under the same key.
        FlutterEngineCache.getInstance().remove("reportShareMain")
    }

}
