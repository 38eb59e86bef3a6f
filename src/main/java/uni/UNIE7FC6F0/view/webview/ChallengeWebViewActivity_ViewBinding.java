/*
 * Binds the layout views of a ChallengeWebViewActivity into its fields and clears them again. The
 * constructor looks up thirteen views by id under a root view and assigns each one to the matching
 * field, and unbind() nulls the same fields. One instance serves one activity: unbind() may run
 * once, and a second call throws.
 */
package uni.UNIE7FC6F0.view.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import uni.UNIE7FC6F0.R;

public class ChallengeWebViewActivity_ViewBinding  implements Unbinder {
    /**
     * Held until unbind(); null here marks the bindings as already cleared.
     */
    private ChallengeWebViewActivity target;

    @UiThread
    public ChallengeWebViewActivity_ViewBinding(ChallengeWebViewActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeWebViewActivity_ViewBinding(ChallengeWebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under the root or the view found is not of the
        // given class; the quoted text names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.mWebContainer, "field 'mWebContainer'", RelativeLayout.class);
        target.tvGoAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_go_add_address, "field 'tvGoAddAddress'", TextView.class);
        target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo1 = Utils.findRequiredViewAsType(source, R.id.tv_two1, "field 'tvTwo1'", TextView.class);
        target.tvTwo2 = Utils.findRequiredViewAsType(source, R.id.tv_two2, "field 'tvTwo2'", TextView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.tvThree1 = Utils.findRequiredViewAsType(source, R.id.tv_three1, "field 'tvThree1'", TextView.class);
        target.tvThree2 = Utils.findRequiredViewAsType(source, R.id.tv_three2, "field 'tvThree2'", TextView.class);
        target.tvThree3 = Utils.findRequiredViewAsType(source, R.id.tv_three3, "field 'tvThree3'", TextView.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChallengeWebViewActivity target = this.target;
        // Nulling this.target before the fields means a second unbind() fails this check instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the activity no longer holds the view tree after
        // unbinding.
        target.webView = null;
        target.mWebContainer = null;
        target.tvGoAddAddress = null;
        target.llNoAddress = null;
        target.tvOne = null;
        target.tvTwo1 = null;
        target.tvTwo2 = null;
        target.llTwo = null;
        target.tvThree1 = null;
        target.tvThree2 = null;
        target.tvThree3 = null;
        target.llThree = null;
        target.flBottom = null;
    }
}
