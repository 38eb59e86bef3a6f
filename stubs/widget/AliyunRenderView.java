// Stand-in for the Aliyun player's render view under the package name one screen imports: the
// same view as yd.superplayer.widget.AliyunRenderView.
package widget;

import android.content.Context;
import android.util.AttributeSet;

public class AliyunRenderView extends yd.superplayer.widget.AliyunRenderView {

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
