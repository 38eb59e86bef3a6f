/*
 * Binds DisclaimerActivity's two TextViews from the window's decor view or a given root, and sends
 * clicks on tv_remainder to the activity's onClick. tvRemainderView keeps that view so unbind can
 * remove its listener after clearing the fields.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  private View tvRemainderView;

  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // Without an explicit root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_remainder is missing, and the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_remainder, "field 'tv_remainder' and method 'onClick'");
    target.tv_remainder = Utils.castView(view, R.id.tv_remainder, "field 'tv_remainder'", TextView.class);
    tvRemainderView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DisclaimerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remainder = null;
    target.tvContent = null;

    // Removing the listener stops a later click from reaching the unbound activity.
    tvRemainderView.setOnClickListener(null);
    tvRemainderView = null;
  }
}
