/*
 * Connects the view fields of a WebViewActivity to views in its layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id, and unbind later sets the same
 * fields back to null.
 */
package uni.UNIE7FC6F0.view.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import uni.UNIE7FC6F0.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be in
   * place or the lookups fail.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.mWebContainer, "field 'mWebContainer'", RelativeLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.return_right_image = Utils.findRequiredViewAsType(source, R.id.return_right_image, "field 'return_right_image'", ImageView.class);
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.web_title = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'web_title'", RelativeLayout.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.webView = null;
    target.mWebContainer = null;
    target.iv_collect = null;
    target.return_right_image = null;
    target.return_title = null;
    target.bg_iv = null;
    target.return_left_fl = null;
    target.web_title = null;
    target.delete_iv = null;
  }
}
