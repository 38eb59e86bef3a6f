// Stand-in for the Aliyun video player: the view a player would draw into; it stays empty.
package com.aliyun.player.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {

    public enum DisplayViewType { SurfaceView, TextureView }

    public AliDisplayView(Context context) {
        super(context);
    }

    public AliDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreferDisplayView(DisplayViewType type) {
    }
}
