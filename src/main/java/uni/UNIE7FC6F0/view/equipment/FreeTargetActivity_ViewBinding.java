/*
 * Binds the four view fields of FreeTargetActivity to views looked up by resource id, searching
 * the window decor view when no root is given. unbind nulls them again and throws if called a
 * second time.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calderel.scalruerview.FreeVertcalSralRulerView;

import uni.UNIE7FC6F0.R;

public class FreeTargetActivity_ViewBinding implements Unbinder {
  private FreeTargetActivity target;

  public FreeTargetActivity_ViewBinding(FreeTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeTargetActivity_ViewBinding(FreeTargetActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view class raises an exception here, naming the field in the
    // message.
    target.tv_start_ = Utils.findRequiredViewAsType(source, R.id.tv_start_, "field 'tv_start_'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", FreeVertcalSralRulerView.class);
    target.tv_target_title = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'tv_target_title'", TextView.class);
    target.tv_target_num = Utils.findRequiredViewAsType(source, R.id.tv_target_num, "field 'tv_target_num'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used.
    this.target = null;

    target.tv_start_ = null;
    target.rulerView = null;
    target.tv_target_title = null;
    target.tv_target_num = null;
  }
}
