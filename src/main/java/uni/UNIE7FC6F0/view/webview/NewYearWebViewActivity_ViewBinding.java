/*
 * Binds the three views NewYearWebViewActivity uses, the bridge WebView, its container and the
 * full-screen video container, by id from a root view, and nulls them again on unbind(). Each
 * lookup throws if its id is missing or has the wrong type.
 */
package uni.UNIE7FC6F0.view.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import uni.UNIE7FC6F0.R;

public class NewYearWebViewActivity_ViewBinding implements Unbinder {
    private NewYearWebViewActivity target;

    @UiThread
    public NewYearWebViewActivity_ViewBinding(NewYearWebViewActivity target) {
        // The decor view is the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewYearWebViewActivity_ViewBinding(NewYearWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.mWebContainer, "field 'mWebContainer'", FrameLayout.class);
        target.mFlVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_video_container, "field 'mFlVideoContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewYearWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() throw.
        this.target = null;

        target.webView = null;
        target.mWebContainer = null;
        target.mFlVideoContainer = null;
    }
}
