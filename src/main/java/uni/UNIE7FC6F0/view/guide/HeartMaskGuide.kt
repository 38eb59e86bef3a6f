/*
 * Supplies a guide overlay component that shows a given image with a cancel button. The guide
 * library reads its view and placement through the Component methods. setClickListener links a
 * cancel tap to dismissing that guide and then running the caller's callback.
 */
package uni.UNIE7FC6F0.view.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import uni.UNIE7FC6F0.R

class HeartMaskGuide(
    private val imageId: Int,
    private val fitPosition: Int = 16,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0,
) : Component {

    /**
     * Set only inside getView, so removeClickListener must not run before the view is built or
     * this lateinit access throws.
     */
    private lateinit var tvCancel: TextView
    private var cancelListener: (() -> Unit)? = null
    private var guide: Guide? = null

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = fitPosition

    override fun getXOffset(): Int = xOffset

    override fun getYOffset(): Int = yOffset

    override fun getView(inflater: LayoutInflater): View {
        val view: View? = inflater.inflate(R.layout.view_guide_heart_mask, null)
        if (view != null) {
            val imageView: ImageView = view.findViewById(R.id.iv)
            imageView.setImageResource(imageId)
            tvCancel = view.findViewById(R.id.tvCancel)
            // Reads guide and cancelListener at tap time, so setClickListener may be called after
            // getView; if neither is set, a tap does nothing.
            tvCancel.setOnClickListener {
                guide?.dismiss()
                cancelListener?.invoke()
            }
            return view
        }
        // Reached only if inflation yields null: an empty view with no image or button.
        return View(inflater.context)
    }

    fun setClickListener(listener: () -> Unit, mGuide: Guide) {
        this.cancelListener = listener
        guide = mGuide
    }

    fun removeClickListener(){
        tvCancel.setOnClickListener(null)
    }

}
