/*
 * Binds the six views that MeritCourseActivity annotates to its fields, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and each lookup
 * fails with an exception when an id is missing or its view has a different type. unbind nulls the
 * fields and throws if it is called twice.
 */
package uni.UNIE7FC6F0.view.merit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class MeritCourseActivity_ViewBinding implements Unbinder {
  private MeritCourseActivity target;

  public MeritCourseActivity_ViewBinding(MeritCourseActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeritCourseActivity_ViewBinding(MeritCourseActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the view is missing or has the
    // wrong type.
    target.merit_course_rv = Utils.findRequiredViewAsType(source, R.id.merit_course_rv, "field 'merit_course_rv'", RecyclerView.class);
    target.tpe_rv = Utils.findRequiredViewAsType(source, R.id.tpe_rv, "field 'tpe_rv'", RecyclerView.class);
    target.difficulty_rv = Utils.findRequiredViewAsType(source, R.id.difficulty_rv, "field 'difficulty_rv'", RecyclerView.class);
    target.clear_tv_title = Utils.findRequiredViewAsType(source, R.id.clear_tv_title, "field 'clear_tv_title'", TextView.class);
    target.drill_icon_iv = Utils.findRequiredViewAsType(source, R.id.drill_icon_iv, "field 'drill_icon_iv'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeritCourseActivity target = this.target;
    // The binding marks itself unbound before nulling the fields, so a repeated unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merit_course_rv = null;
    target.tpe_rv = null;
    target.difficulty_rv = null;
    target.clear_tv_title = null;
    target.drill_icon_iv = null;
    target.refresh = null;
  }
}
