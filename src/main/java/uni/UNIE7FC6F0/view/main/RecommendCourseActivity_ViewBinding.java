/*
 * Looks up the refresh layout, the two lists, the image and the content frame of a
 * RecommendCourseActivity by view ID and stores them in that activity's fields. unbind clears
 * those fields again. Construct it once, after the activity's layout is set, and call unbind at
 * most once.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class RecommendCourseActivity_ViewBinding implements Unbinder {
  private RecommendCourseActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the quoted field if its ID is absent under source or
   * the view has another type, so the layout must hold all five IDs.
   */
  public RecommendCourseActivity_ViewBinding(RecommendCourseActivity target, View source) {
    this.target = target;

    target.srl_recommend_course = Utils.findRequiredViewAsType(source, R.id.srl_recommend_course, "field 'srl_recommend_course'", SmartRefreshLayout.class);
    target.recommend_course_rv = Utils.findRequiredViewAsType(source, R.id.recommend_course_rv, "field 'recommend_course_rv'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    // Field name and layout ID differ here: imageView is bound to R.id.image.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendCourseActivity target = this.target;
    // A second unbind throws instead of repeating quietly. target is dropped first, so the binding
    // holds no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_recommend_course = null;
    target.recommend_course_rv = null;
    target.rv_type = null;
    target.imageView = null;
    target.ll_content = null;
  }
}
