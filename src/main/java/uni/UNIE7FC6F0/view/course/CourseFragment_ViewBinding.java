/*
 * Connects a CourseFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up seventeen views by id inside the given root and stores each one, cast to
 * its expected widget type, in a field of the fragment. unbind clears those fields again. The
 * binding holds the fragment in target between the two calls, and unbind may run only once: it
 * empties target, then treats an empty target as already cleared. Both steps are marked for the UI
 * thread.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type raises an exception naming
    // the field in the quoted string, and fields assigned before that point stay set.
    target.today_rv = Utils.findRequiredViewAsType(source, R.id.today_rv, "field 'today_rv'", RecyclerView.class);
    target.history_rv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'history_rv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.courses_appbar = Utils.findRequiredViewAsType(source, R.id.courses_appbar, "field 'courses_appbar'", AppBarLayout.class);
    target.return_top_rl = Utils.findRequiredViewAsType(source, R.id.return_top_rl, "field 'return_top_rl'", RelativeLayout.class);
    target.courses_cl = Utils.findRequiredViewAsType(source, R.id.courses_cl, "field 'courses_cl'", CoordinatorLayout.class);
    target.course_ll = Utils.findRequiredViewAsType(source, R.id.course_ll, "field 'course_ll'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rv_equipment = Utils.findRequiredViewAsType(source, R.id.rv_equipment, "field 'rv_equipment'", RecyclerView.class);
    target.rv_coach = Utils.findRequiredViewAsType(source, R.id.rv_coach, "field 'rv_coach'", RecyclerView.class);
    target.rv_difficulty = Utils.findRequiredViewAsType(source, R.id.rv_difficulty, "field 'rv_difficulty'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.history_tv_title = Utils.findRequiredViewAsType(source, R.id.history_tv_title, "field 'history_tv_title'", TextView.class);
    target.drill_icon_iv = Utils.findRequiredViewAsType(source, R.id.drill_icon_iv, "field 'drill_icon_iv'", ImageView.class);
    target.tv_today_course = Utils.findRequiredViewAsType(source, R.id.tv_today_course, "field 'tv_today_course'", TextView.class);
    target.ll_today_line = Utils.findRequiredViewAsType(source, R.id.ll_today_line, "field 'll_today_line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its views once its layout is discarded, and any
    // later use of these fields shows up as a null reference.
    target.today_rv = null;
    target.history_rv = null;
    target.tv_title = null;
    target.srl = null;
    target.courses_appbar = null;
    target.return_top_rl = null;
    target.courses_cl = null;
    target.course_ll = null;
    target.title_tv = null;
    target.rv_equipment = null;
    target.rv_coach = null;
    target.rv_difficulty = null;
    target.rv_type = null;
    target.history_tv_title = null;
    target.drill_icon_iv = null;
    target.tv_today_course = null;
    target.ll_today_line = null;
  }
}
