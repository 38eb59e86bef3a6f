/*
 * Binds and releases the five annotated view fields of the course list screen. The constructors
 * look up each required view by id under the given root, or under the window's decor view, and
 * assign it to the target. unbind nulls those fields and the stored target.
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

public class MeritFreeTrainActivity_ViewBinding implements Unbinder {
  private MeritFreeTrainActivity target;

  public MeritFreeTrainActivity_ViewBinding(MeritFreeTrainActivity target) {
    // Uses the whole window as the root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MeritFreeTrainActivity_ViewBinding(MeritFreeTrainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or the view has another type.
    target.srl_recommend_course = Utils.findRequiredViewAsType(source, R.id.srl_recommend_course, "field 'srl_recommend_course'", SmartRefreshLayout.class);
    target.recommend_course_rv = Utils.findRequiredViewAsType(source, R.id.recommend_course_rv, "field 'recommend_course_rv'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeritFreeTrainActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_recommend_course = null;
    target.recommend_course_rv = null;
    target.rv_type = null;
    target.imageView = null;
    target.ll_content = null;
  }
}
