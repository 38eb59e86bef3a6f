/*
 * Finds each view that LiveScuffleActivity uses under one root view and stores it in the
 * activity's own fields, then lets unbind clear those fields again. Each lookup goes through
 * Butter Knife's Utils, which throws IllegalStateException when an id is missing or the view has
 * an unexpected class, so a layout mismatch fails when the binding is constructed, not later. The
 * barrage checkbox is the only view that gets a listener, and it forwards check changes to the
 * activity. A binding is made once and unbound once, and a second unbind throws.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevik.common.view.FontTextView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.BarrageLiveShowView;
import uni.UNIE7FC6F0.views.ScuffleRankView;
import uni.UNIE7FC6F0.views.VideoLoadingView;
import uni.UNIE7FC6F0.views.VideoScuffleView;

import yd.superplayer.widget.AliyunRenderView;

public class LiveScuffleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses null
   * here to mean the binding has already been cleared.
   */
  private LiveScuffleActivity target;

  /**
   * Holds the barrage checkbox apart from target.cb_barrage, because unbind nulls that field
   * before it removes the listener and still needs this reference to do so.
   */
  private View cbBarrageView;

  /**
   * Searches the whole window by using the activity's decor view as the root. It must run after
   * the content view is set, or every required lookup finds nothing and throws.
   */
  public LiveScuffleActivity_ViewBinding(LiveScuffleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields in a fixed order, and the first missing or mistyped view stops binding with
   * an exception. Because of that, fields after the failing one keep whatever value they held
   * before.
   */
  public LiveScuffleActivity_ViewBinding(final LiveScuffleActivity target, View source) {
    this.target = target;

    // The quoted description names the target field and only appears in the exception message when
    // the id can't be found or cast.
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.live_rl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'live_rl'", RelativeLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", FrameLayout.class);
    target.fl_live_return = Utils.findRequiredViewAsType(source, R.id.fl_live_return, "field 'fl_live_return'", FrameLayout.class);
    target.barrageContentShowView = Utils.findRequiredViewAsType(source, R.id.barrageContentShowView, "field 'barrageContentShowView'", BarrageLiveShowView.class);
    // The field name and the id differ here: the view with id ll_rank lands in rankView. Renaming
    // either one means changing this line and the matching one in unbind.
    target.rankView = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'rankView'", ScuffleRankView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", VideoLoadingView.class);
    View view;
    // Looks up the view and casts it in two separate steps, since the uncast view is also kept and
    // given a listener. The description also names onCheckedChanged so an error shows that a
    // listener depends on this view.
    view = Utils.findRequiredView(source, R.id.cb_barrage, "field 'cb_barrage' and method 'onCheckedChanged'");
    target.cb_barrage = Utils.castView(view, R.id.cb_barrage, "field 'cb_barrage'", CheckBox.class);
    // Saved here so that unbind can reach the checkbox after target's fields are nulled.
    cbBarrageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes the button and the new checked state on unchanged. The anonymous class captures
        // the final constructor parameter, not the field, so the call reaches the same activity
        // until the listener is removed.
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.video_share_iv = Utils.findRequiredViewAsType(source, R.id.video_share_iv, "field 'video_share_iv'", ImageView.class);
    target.iv_tv_projection = Utils.findRequiredViewAsType(source, R.id.iv_tv_projection, "field 'iv_tv_projection'", ImageView.class);
    // A player render view from an external widget package, looked up like any other view. It must
    // be that class or a subclass of it.
    target.aliyunRenderView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'aliyunRenderView'", AliyunRenderView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.coach_name_tv = Utils.findRequiredViewAsType(source, R.id.coach_name_tv, "field 'coach_name_tv'", TextView.class);
    target.attention_iv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attention_iv'", ImageView.class);
    target.fl_definition = Utils.findRequiredViewAsType(source, R.id.fl_definition, "field 'fl_definition'", FrameLayout.class);
    target.tv_definition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tv_definition'", TextView.class);
    // Bound as an ImageView whatever its name suggests, so the layout element with this id must be
    // an ImageView or a subclass.
    target.connect_blue_tv = Utils.findRequiredViewAsType(source, R.id.connect_blue_tv, "field 'connect_blue_tv'", ImageView.class);
    target.live_finish_rl = Utils.findRequiredViewAsType(source, R.id.live_finish_rl, "field 'live_finish_rl'", RelativeLayout.class);
    target.open_vip = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'open_vip'", RelativeLayout.class);
    target.fl_return = Utils.findRequiredViewAsType(source, R.id.fl_return, "field 'fl_return'", FrameLayout.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.ll_live_end = Utils.findRequiredViewAsType(source, R.id.ll_live_end, "field 'll_live_end'", LinearLayout.class);
    target.tv_end_open = Utils.findRequiredViewAsType(source, R.id.tv_end_open, "field 'tv_end_open'", TextView.class);
    target.ll_sport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", RelativeLayout.class);
    target.tv_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tv_sport_time'", TextView.class);
    target.tv_sport_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_sport_time_desc, "field 'tv_sport_time_desc'", TextView.class);
    target.tv_sport_kacal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kacal, "field 'tv_sport_kacal'", TextView.class);
    target.tv_sport_rate = Utils.findRequiredViewAsType(source, R.id.tv_sport_rate, "field 'tv_sport_rate'", TextView.class);
    target.tv_sport_drag = Utils.findRequiredViewAsType(source, R.id.tv_sport_drag, "field 'tv_sport_drag'", TextView.class);
    target.tv_sport_distance = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tv_sport_distance'", TextView.class);
    target.tv_sport_num = Utils.findRequiredViewAsType(source, R.id.tv_sport_num, "field 'tv_sport_num'", TextView.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.ll_sport_distance = Utils.findRequiredViewAsType(source, R.id.ll_sport_distance, "field 'll_sport_distance'", LinearLayout.class);
    target.ll_sport_slope = Utils.findRequiredViewAsType(source, R.id.ll_sport_slope, "field 'll_sport_slope'", LinearLayout.class);
    target.ll_sport_num = Utils.findRequiredViewAsType(source, R.id.ll_sport_num, "field 'll_sport_num'", LinearLayout.class);
    target.tv_label_num = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tv_label_num'", TextView.class);
    target.ll_sport_drag = Utils.findRequiredViewAsType(source, R.id.ll_sport_drag, "field 'll_sport_drag'", FrameLayout.class);
    target.tv_drag_desc = Utils.findRequiredViewAsType(source, R.id.tv_drag_desc, "field 'tv_drag_desc'", TextView.class);
    target.ll_sport_rate = Utils.findRequiredViewAsType(source, R.id.ll_sport_rate, "field 'll_sport_rate'", LinearLayout.class);
    target.ll_sport_speed = Utils.findRequiredViewAsType(source, R.id.ll_sport_speed, "field 'll_sport_speed'", FrameLayout.class);
    target.fl_auto_bg_speed = Utils.findRequiredViewAsType(source, R.id.fl_auto_bg_speed, "field 'fl_auto_bg_speed'", FrameLayout.class);
    target.tv_speed_desc = Utils.findRequiredViewAsType(source, R.id.tv_speed_desc, "field 'tv_speed_desc'", TextView.class);
    target.ll_set_speed_tip = Utils.findRequiredViewAsType(source, R.id.ll_set_speed_tip, "field 'll_set_speed_tip'", LinearLayout.class);
    target.ll_set_drap_tip = Utils.findRequiredViewAsType(source, R.id.ll_set_drap_tip, "field 'll_set_drap_tip'", LinearLayout.class);
    target.ll_set_slope_tip = Utils.findRequiredViewAsType(source, R.id.ll_set_slope_tip, "field 'll_set_slope_tip'", LinearLayout.class);
    target.tv_set_speed_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_speed_tip, "field 'tv_set_speed_tip'", TextView.class);
    target.tv_set_drap_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_drap_tip, "field 'tv_set_drap_tip'", TextView.class);
    target.tv_set_slope_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_slope_tip, "field 'tv_set_slope_tip'", TextView.class);
    target.label_sport_rate = Utils.findRequiredViewAsType(source, R.id.label_sport_rate, "field 'label_sport_rate'", TextView.class);
    target.tv_sport_speed = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed, "field 'tv_sport_speed'", TextView.class);
    target.tv_sport_slope = Utils.findRequiredViewAsType(source, R.id.tv_sport_slope, "field 'tv_sport_slope'", TextView.class);
    // Custom view classes such as VideoScuffleView and FontTextView are checked against the layout
    // in the same way. Swapping the XML element for a base class makes this cast throw.
    target.view_stage = Utils.findRequiredViewAsType(source, R.id.view_stage, "field 'view_stage'", VideoScuffleView.class);
    target.tv_merit_add = Utils.findRequiredViewAsType(source, R.id.tv_merit_add, "field 'tv_merit_add'", FontTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Like rankView, these fields take different names from their ids: vip_new goes to mVipNew and
    // llVip goes to mllVip.
    target.mVipNew = Utils.findRequiredViewAsType(source, R.id.vip_new, "field 'mVipNew'", FrameLayout.class);
    target.mllVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'mllVip'", RelativeLayout.class);
    target.vipShow = Utils.findRequiredViewAsType(source, R.id.vipShow, "field 'vipShow'", TextView.class);
    target.vipContainer = Utils.findRequiredViewAsType(source, R.id.vip_container, "field 'vipContainer'", LinearLayout.class);
    target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvStr1'", TextView.class);
    target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tvStr2, "field 'tvStr2'", TextView.class);
    // The last lookup. Any view added to the binding also needs a matching line in unbind, or the
    // activity keeps a reference to it after unbinding.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the field can be cleared while the fields of the
    // activity are still reachable.
    LiveScuffleActivity target = this.target;
    // Makes unbind one-shot. The first call clears target, so a repeated call fails fast here
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if something below were interrupted, a second unbind
    // would still be rejected.
    this.target = null;

    // Each bound field is set back to null in the same order it was bound. This only drops the
    // activity's references; the views themselves are not changed or removed from the layout.
    target.iv_pause = null;
    target.live_rl = null;
    target.ll_title = null;
    target.fl_live_return = null;
    target.barrageContentShowView = null;
    target.rankView = null;
    target.loading = null;
    target.cb_barrage = null;
    target.video_share_iv = null;
    target.iv_tv_projection = null;
    target.aliyunRenderView = null;
    target.title_tv = null;
    target.head_iv = null;
    target.coach_name_tv = null;
    target.attention_iv = null;
    target.fl_definition = null;
    target.tv_definition = null;
    target.connect_blue_tv = null;
    target.live_finish_rl = null;
    target.open_vip = null;
    target.fl_return = null;
    target.tv_open = null;
    target.ll_live_end = null;
    target.tv_end_open = null;
    target.ll_sport = null;
    target.tv_sport_time = null;
    target.tv_sport_time_desc = null;
    target.tv_sport_kacal = null;
    target.tv_sport_rate = null;
    target.tv_sport_drag = null;
    target.tv_sport_distance = null;
    target.tv_sport_num = null;
    target.tv_retry = null;
    target.tvError = null;
    target.llEnd = null;
    target.tvEndTime = null;
    target.iv_finish = null;
    target.ll_sport_distance = null;
    target.ll_sport_slope = null;
    target.ll_sport_num = null;
    target.tv_label_num = null;
    target.ll_sport_drag = null;
    target.tv_drag_desc = null;
    target.ll_sport_rate = null;
    target.ll_sport_speed = null;
    target.fl_auto_bg_speed = null;
    target.tv_speed_desc = null;
    target.ll_set_speed_tip = null;
    target.ll_set_drap_tip = null;
    target.ll_set_slope_tip = null;
    target.tv_set_speed_tip = null;
    target.tv_set_drap_tip = null;
    target.tv_set_slope_tip = null;
    target.label_sport_rate = null;
    target.tv_sport_speed = null;
    target.tv_sport_slope = null;
    target.view_stage = null;
    target.tv_merit_add = null;
    target.ivMore = null;
    target.mVipNew = null;
    target.mllVip = null;
    target.vipShow = null;
    target.vipContainer = null;
    target.tvStr1 = null;
    target.tvStr2 = null;
    target.loopView = null;

    ((CompoundButton) cbBarrageView).setOnCheckedChangeListener(null);
    // The line above detaches the check listener through the held reference, because
    // target.cb_barrage is already null by then. Dropping this reference too means the binding no
    // longer holds the checkbox.
    cbBarrageView = null;
  }
}
