/*
 * Binds the activity's two RecyclerViews and error view by id, failing at once if a view is
 * missing or has another type, and unbind nulls those fields and the stored target.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.NetErrorView;

public class CourseDateActivity_ViewBinding implements Unbinder {
  private CourseDateActivity target;

  public CourseDateActivity_ViewBinding(CourseDateActivity target) {
    // With no source view given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDateActivity_ViewBinding(CourseDateActivity target, View source) {
    this.target = target;

    target.day_rv = Utils.findRequiredViewAsType(source, R.id.day_rv, "field 'day_rv'", RecyclerView.class);
    target.courses_date_rv = Utils.findRequiredViewAsType(source, R.id.courses_date_rv, "field 'courses_date_rv'", RecyclerView.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    CourseDateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_rv = null;
    target.courses_date_rv = null;
    target.net_error = null;
  }
}
