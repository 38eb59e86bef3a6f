/*
 * Binds the eight views of AppointmentSuccessActivity by id into its fields and clears them again.
 * The one-argument constructor searches the activity's whole decor view, and unbind may run only
 * once.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AppointmentSuccessActivity_ViewBinding implements Unbinder {
  private AppointmentSuccessActivity target;

  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is another type, naming the
    // field in the message.
    target.black_fl = Utils.findRequiredViewAsType(source, R.id.black_fl, "field 'black_fl'", FrameLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
    target.wechat_friends_iv = Utils.findRequiredViewAsType(source, R.id.wechat_friends_iv, "field 'wechat_friends_iv'", ImageView.class);
    target.qq_iv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'qq_iv'", ImageView.class);
    target.weibo_iv = Utils.findRequiredViewAsType(source, R.id.weibo_iv, "field 'weibo_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointmentSuccessActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be released
    // with the layout.
    target.black_fl = null;
    target.title_tv = null;
    target.content_tv = null;
    target.time_tv = null;
    target.wechat_iv = null;
    target.wechat_friends_iv = null;
    target.qq_iv = null;
    target.weibo_iv = null;
  }
}
