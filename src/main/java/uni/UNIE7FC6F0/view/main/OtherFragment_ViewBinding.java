/*
 * Fills each annotated view field of OtherFragment by looking up its id under the given root view
 * and casting it to the field's type; findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind nulls every field, which is why OtherFragment.onSucceed checks xbanner
 * for null before it touches the carousel.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import uni.UNIE7FC6F0.R;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  public OtherFragment_ViewBinding(OtherFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the fragment layout must contain all eight ids with matching
    // view types.
    target.spinning_recommend_drill = Utils.findRequiredViewAsType(source, R.id.spinning_recommend_drill, "field 'spinning_recommend_drill'", RecyclerView.class);
    target.spinning_ns = Utils.findRequiredViewAsType(source, R.id.spinning_ns, "field 'spinning_ns'", NestedScrollView.class);
    target.srl_main = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srl_main'", SmartRefreshLayout.class);
    target.ll_train_plan = Utils.findRequiredViewAsType(source, R.id.ll_train_plan, "field 'll_train_plan'", LinearLayout.class);
    target.tv_train_plan_more = Utils.findRequiredViewAsType(source, R.id.tv_train_plan_more, "field 'tv_train_plan_more'", TextView.class);
    target.rv_train_plan = Utils.findRequiredViewAsType(source, R.id.rv_train_plan, "field 'rv_train_plan'", RecyclerView.class);
    target.recommend_more_tv = Utils.findRequiredViewAsType(source, R.id.recommend_more_tv, "field 'recommend_more_tv'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any fragment code that runs late must not assume these fields are set.
    target.spinning_recommend_drill = null;
    target.spinning_ns = null;
    target.srl_main = null;
    target.ll_train_plan = null;
    target.tv_train_plan_more = null;
    target.rv_train_plan = null;
    target.recommend_more_tv = null;
    target.xbanner = null;
  }
}
