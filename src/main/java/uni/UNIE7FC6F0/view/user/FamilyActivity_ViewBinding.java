/*
 * Connects FamilyActivity's view fields to the views in its layout and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which finds the view by id and
 * casts it to the field's type. A missing view or a wrong type fails at bind time, not later when
 * the field is used. Both constructors end in the same twelve assignments, and unbind resets
 * exactly those twelve fields to null.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // Binds from the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignments below do not follow the field order in FamilyActivity; the order has no effect
   * because each lookup is independent.
   */
  public FamilyActivity_ViewBinding(FamilyActivity target, View source) {
    this.target = target;

    // The text argument is the field description that appears in the error thrown when the view is
    // missing or has the wrong type.
    target.invite_ll = Utils.findRequiredViewAsType(source, R.id.invite_ll, "field 'invite_ll'", LinearLayout.class);
    target.admin_status = Utils.findRequiredViewAsType(source, R.id.admin_status, "field 'admin_status'", TextView.class);
    target.vip_content_tv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'vip_content_tv'", TextView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.invite_iv = Utils.findRequiredViewAsType(source, R.id.invite_iv, "field 'invite_iv'", ImageView.class);
    target.admin_name = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'admin_name'", TextView.class);
    target.open_vip_tv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'open_vip_tv'", TextView.class);
    target.admin_pho = Utils.findRequiredViewAsType(source, R.id.admin_pho, "field 'admin_pho'", TextView.class);
    target.family_rv = Utils.findRequiredViewAsType(source, R.id.family_rv, "field 'family_rv'", RecyclerView.class);
    target.tv_invite_hint = Utils.findRequiredViewAsType(source, R.id.tv_invite_hint, "field 'tv_invite_hint'", TextView.class);
    target.tv_invite_limit = Utils.findRequiredViewAsType(source, R.id.tv_invite_limit, "field 'tv_invite_limit'", TextView.class);
    target.tv_not_admin = Utils.findRequiredViewAsType(source, R.id.tv_not_admin, "field 'tv_not_admin'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails right away. After unbind,
    // the activity must not touch these twelve fields, because each one is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_ll = null;
    target.admin_status = null;
    target.vip_content_tv = null;
    target.head_iv = null;
    target.invite_iv = null;
    target.admin_name = null;
    target.open_vip_tv = null;
    target.admin_pho = null;
    target.family_rv = null;
    target.tv_invite_hint = null;
    target.tv_invite_limit = null;
    target.tv_not_admin = null;
  }
}
