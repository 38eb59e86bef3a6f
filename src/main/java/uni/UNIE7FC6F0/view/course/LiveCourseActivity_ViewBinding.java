/*
 * Binds the activity's two RecyclerViews and its error view to their fields by id, and sets those
 * fields back to null on unbind.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.NetErrorView;

public class LiveCourseActivity_ViewBinding implements Unbinder {
  private LiveCourseActivity target;

  /**
   * With no source view given, the views are looked up under the window's decor view.
   */
  public LiveCourseActivity_ViewBinding(LiveCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseActivity_ViewBinding(LiveCourseActivity target, View source) {
    this.target = target;

    target.day_rv = Utils.findRequiredViewAsType(source, R.id.day_rv, "field 'day_rv'", RecyclerView.class);
    target.courses_date_rv = Utils.findRequiredViewAsType(source, R.id.courses_date_rv, "field 'courses_date_rv'", RecyclerView.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    LiveCourseActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_rv = null;
    target.courses_date_rv = null;
    target.net_error = null;
  }
}
