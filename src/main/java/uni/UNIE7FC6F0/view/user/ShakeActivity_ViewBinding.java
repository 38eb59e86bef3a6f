/*
 * Connects ShakeActivity's three view fields and four clickable views to the layout, sending every
 * click to the activity's single onClick method. unbind undoes all of this. The four clickable
 * views are held in fields so that unbind can later remove their listeners.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevik.common.view.ShadowTextView;

import uni.UNIE7FC6F0.R;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  private View returnLeftIvView;
  private View tvOfficialView;
  private View tvTestView;
  private View tvTraView;

  public ShakeActivity_ViewBinding(ShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout. The quoted text names the
   * field or method in that error, here onClick for the clickable views.
   */
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", RelativeLayout.class);
    target.curApi = Utils.findRequiredViewAsType(source, R.id.cur_api, "field 'curApi'", ShadowTextView.class);
    view = Utils.findRequiredView(source, R.id.return_left_iv, "method 'onClick'");
    returnLeftIvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // re-enable has run, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_official, "method 'onClick'");
    tvOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onClick'");
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tra, "method 'onClick'");
    tvTraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShakeActivity target = this.target;
    // Calling unbind twice throws. target is cleared first, which marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right_fl = null;
    target.webTitle = null;
    target.curApi = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // holding the activity.
    returnLeftIvView.setOnClickListener(null);
    returnLeftIvView = null;
    tvOfficialView.setOnClickListener(null);
    tvOfficialView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
    tvTraView.setOnClickListener(null);
    tvTraView = null;
  }
}
