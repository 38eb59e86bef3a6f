/*
 * Binds AppointmentFragment's RecyclerView and SmartRefreshLayout fields from the given root view,
 * and sets them back to null on unbind.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class AppointmentFragment_ViewBinding implements Unbinder {
  private AppointmentFragment target;

  public AppointmentFragment_ViewBinding(AppointmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.rv_appointment = Utils.findRequiredViewAsType(source, R.id.rv_appointment, "field 'rv_appointment'", RecyclerView.class);
    target.srl_appointment = Utils.findRequiredViewAsType(source, R.id.srl_appointment, "field 'srl_appointment'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentFragment target = this.target;
    // Unbinding works only once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_appointment = null;
    target.srl_appointment = null;
  }
}
