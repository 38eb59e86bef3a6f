/*
 * Finds the two play-type radio buttons in the given root, which defaults to the activity window's
 * decor view, and assigns them to VideoPlayerSetActivity's fields. unbind nulls both once and
 * throws IllegalStateException if the binding was already cleared.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class VideoPlayerSetActivity_ViewBinding implements Unbinder {
  private VideoPlayerSetActivity target;

  public VideoPlayerSetActivity_ViewBinding(VideoPlayerSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerSetActivity_ViewBinding(VideoPlayerSetActivity target, View source) {
    this.target = target;

    target.wifi_check = Utils.findRequiredViewAsType(source, R.id.wifi_check, "field 'wifi_check'", RadioButton.class);
    target.wifi_4g_check = Utils.findRequiredViewAsType(source, R.id.wifi_4g_check, "field 'wifi_4g_check'", RadioButton.class);
  }

  @Override
  public void unbind() {
    VideoPlayerSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_check = null;
    target.wifi_4g_check = null;
  }
}
