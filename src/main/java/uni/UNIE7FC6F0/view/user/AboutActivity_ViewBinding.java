/*
 * Connects AboutActivity's annotated fields to views in its layout. The constructor looks up each
 * id under the given root and assigns the view to the matching field, and unbind clears them
 * again. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the content view has been set.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
    target.version_name_tv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'version_name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.server_call_rl = Utils.findRequiredViewAsType(source, R.id.server_call_rl, "field 'server_call_rl'", RelativeLayout.class);
    target.user_agreement_rl = Utils.findRequiredViewAsType(source, R.id.user_agreement_rl, "field 'user_agreement_rl'", RelativeLayout.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target and nulling this.target first means a second unbind call reaches the
    // exception instead of repeating the clearing.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds any of these views after unbind.
    target.head_right_fl = null;
    target.return_left_fl = null;
    target.return_title = null;
    target.version_name_tv = null;
    target.phone_tv = null;
    target.server_call_rl = null;
    target.user_agreement_rl = null;
    target.tv_version_name = null;
  }
}
