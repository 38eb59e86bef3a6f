/*
 * Binds the activity's refresh layout and list fields to their views and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType throws if a view is missing or of another type, and unbind throws if it
 * is called twice.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class AllDrillCourseActivity_ViewBinding implements Unbinder {
  private AllDrillCourseActivity target;

  public AllDrillCourseActivity_ViewBinding(AllDrillCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllDrillCourseActivity_ViewBinding(AllDrillCourseActivity target, View source) {
    this.target = target;

    target.srl_all_drill = Utils.findRequiredViewAsType(source, R.id.srl_all_drill, "field 'srl_all_drill'", SmartRefreshLayout.class);
    target.rv_all_drill = Utils.findRequiredViewAsType(source, R.id.rv_all_drill, "field 'rv_all_drill'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllDrillCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_all_drill = null;
    target.rv_all_drill = null;
  }
}
