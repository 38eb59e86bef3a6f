/*
 * Binds the twelve views of HeartEquipmentActivity to its fields from a given root view, and
 * clears them again in unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Each lookup fails at construction if its id is missing or has the wrong type, so
 * the activity's layout must contain all twelve. unbind may run only once; after it, every bound
 * field on the activity is null.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class HeartEquipmentActivity_ViewBinding implements Unbinder {
  private HeartEquipmentActivity target;

  @UiThread
  public HeartEquipmentActivity_ViewBinding(HeartEquipmentActivity target) {
    // Binds against the whole window, so the content view must already be set before this
    // constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartEquipmentActivity_ViewBinding(HeartEquipmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name only labels that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status_1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tv_status_1'", TextView.class);
    target.tv_status_0 = Utils.findRequiredViewAsType(source, R.id.tv_status_0, "field 'tv_status_0'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.progress_electricity = Utils.findRequiredViewAsType(source, R.id.progress_electricity, "field 'progress_electricity'", ProgressBar.class);
    target.iv_electricity = Utils.findRequiredViewAsType(source, R.id.iv_electricity, "field 'iv_electricity'", ImageView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.rv_heart_records = Utils.findRequiredViewAsType(source, R.id.rv_heart_records, "field 'rv_heart_records'", RecyclerView.class);
    target.sl_heart = Utils.findRequiredViewAsType(source, R.id.sl_heart, "field 'sl_heart'", SmartRefreshLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.lin_add_heart = Utils.findRequiredViewAsType(source, R.id.lin_add_heart, "field 'lin_add_heart'", LinearLayout.class);
    target.rl_heart_info = Utils.findRequiredViewAsType(source, R.id.rl_heart_info, "field 'rl_heart_info'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartEquipmentActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity once unbind starts.
    this.target = null;

    target.tv_name = null;
    target.tv_status_1 = null;
    target.tv_status_0 = null;
    target.tv_electricity = null;
    target.progress_electricity = null;
    target.iv_electricity = null;
    target.tv_rate = null;
    target.rv_heart_records = null;
    target.sl_heart = null;
    target.iv_icon = null;
    target.lin_add_heart = null;
    target.rl_heart_info = null;
  }
}
