/*
 * Connects the advertising screen's image, seconds label and clickable layout fields to views
 * found by id, and clears them again in unbind. A second unbind throws.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // Binding an activity uses its window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing under source or the view
    // has another class.
    target.iv_advertis = Utils.findRequiredViewAsType(source, R.id.iv_advertis, "field 'iv_advertis'", ImageView.class);
    target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    target.rl_intent_other = Utils.findRequiredViewAsType(source, R.id.rl_intent_other, "field 'rl_intent_other'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingActivity target = this.target;
    // The target field marks whether bindings are live; once unbind has run, a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advertis = null;
    target.tv_seconds = null;
    target.rl_intent_other = null;
  }
}
