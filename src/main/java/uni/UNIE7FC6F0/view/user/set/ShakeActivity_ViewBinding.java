/*
 * Connects ShakeActivity's annotated fields and click handler to views found in a root view, which
 * defaults to the activity window's decor view. Each field is looked up by id and cast to its
 * declared type. The set-IP button, the local H5 button and the back arrow get debounced listeners
 * that all forward to the single onClick, which then switches on the view id. unbind reverses all
 * of this once: it nulls the fields, detaches the listeners and throws if called again.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevik.common.view.ShadowTextView;

import uni.UNIE7FC6F0.R;

public class ShakeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ShakeActivity target;

  private View setIpBtnView;

  private View openLocalH5BtnView;

  /**
   * Kept only so unbind can remove the listener. The back arrow has no field on the activity, so
   * this is the only handle to it.
   */
  private View returnLeftIvView;

  public ShakeActivity_ViewBinding(ShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", RelativeLayout.class);
    target.curApi = Utils.findRequiredViewAsType(source, R.id.cur_api, "field 'curApi'", ShadowTextView.class);
    // Looked up as a plain view first, so the same reference can receive both the field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.setIpBtn, "field 'setIpBtn' and method 'onClick'");
    target.setIpBtn = Utils.castView(view, R.id.setIpBtn, "field 'setIpBtn'", Button.class);
    setIpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLocalH5Btn, "field 'openLocalH5Btn' and method 'onClick'");
    target.openLocalH5Btn = Utils.castView(view, R.id.openLocalH5Btn, "field 'openLocalH5Btn'", Button.class);
    openLocalH5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.envRv = Utils.findRequiredViewAsType(source, R.id.envRv, "field 'envRv'", RecyclerView.class);
    target.trackOverlaySwitch = Utils.findRequiredViewAsType(source, R.id.trackOverlaySwitch, "field 'trackOverlaySwitch'", Switch.class);
    target.pgySwitch = Utils.findRequiredViewAsType(source, R.id.pgySwitch, "field 'pgySwitch'", Switch.class);
    // Binds only a click handler here; no activity field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.return_left_iv, "method 'onClick'");
    returnLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right_fl = null;
    target.webTitle = null;
    target.curApi = null;
    target.setIpBtn = null;
    target.openLocalH5Btn = null;
    target.envRv = null;
    target.trackOverlaySwitch = null;
    target.pgySwitch = null;

    // Each listener holds the activity through target, so detaching them lets the views drop that
    // reference.
    setIpBtnView.setOnClickListener(null);
    setIpBtnView = null;
    openLocalH5BtnView.setOnClickListener(null);
    openLocalH5BtnView = null;
    returnLeftIvView.setOnClickListener(null);
    returnLeftIvView = null;
  }
}
