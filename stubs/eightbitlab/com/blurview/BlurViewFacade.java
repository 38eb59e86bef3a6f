// Replacement of BlurView 1.x (eightbitlab.com.blurview): the settings of a set-up blur view.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable drawable);

    BlurViewFacade setOverlayColor(int color);

    BlurViewFacade setBlurRadius(float radius);
}
