/*
 * Connects GuideActivity's view fields to the views in its layout. The one-argument constructor
 * searches the window's decor view. The two-argument constructor looks up each id under the given
 * root, and findRequiredViewAsType throws an exception naming the field when a view is missing or
 * has the wrong type. unbind reverses every assignment.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
    target.return_right_image = Utils.findRequiredViewAsType(source, R.id.return_right_image, "field 'return_right_image'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", EditText.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_left_fl = null;
    target.return_right_image = null;
    target.iv_collect = null;
    target.rb_woman = null;
    target.rb_man = null;
    target.birthday_tv = null;
    target.head_iv = null;
    target.name_tv = null;
    target.next_tv = null;
  }
}
