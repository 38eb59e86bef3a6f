/*
 * Connects the success screen's three clickable views to its handlers: the return and start-plan
 * views go to onClick(View), the save-code view to the no-argument onClick(). The constructor
 * looks each view up under the given root and keeps a reference to it so that unbind can detach
 * the listeners later.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class MakePlanSuccessActivity_ViewBinding implements Unbinder {
  private MakePlanSuccessActivity target;

  private View ivReturnView;

  private View tvStartPlanView;

  private View tvSaveCodeView;

  @UiThread
  public MakePlanSuccessActivity_ViewBinding(MakePlanSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so all three ids must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePlanSuccessActivity_ViewBinding(final MakePlanSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the method if the id is absent, instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_plan, "method 'onClick'");
    tvStartPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_code, "method 'onClick'");
    tvSaveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; the first drops the target and each listener, so the views no longer
    // hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvStartPlanView.setOnClickListener(null);
    tvStartPlanView = null;
    tvSaveCodeView.setOnClickListener(null);
    tvSaveCodeView = null;
  }
}
