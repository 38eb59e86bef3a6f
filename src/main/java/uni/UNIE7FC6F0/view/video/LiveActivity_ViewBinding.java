/*
 * Connects a LiveActivity to the widgets of its layout. The constructor looks up each view by
 * resource id, checks its class and stores it in a field of the activity, and unbind later nulls
 * those fields again. Only the barrage checkbox gets a listener, which forwards its checked
 * changes to the activity's onCheckedChanged. The binding keeps the activity and that checkbox as
 * its own state. It must be built after the activity's layout is in place, and unbound at most
 * once.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.MaskImageView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.MeritRateView;
import uni.UNIE7FC6F0.views.RankView;
import uni.UNIE7FC6F0.views.VideoLoadingView;
import uni.UNIE7FC6F0.views.VideoStageView;

import yd.superplayer.widget.AliyunRenderView;

public class LiveActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled first thing in unbind, so a null here marks a binding that
     * is already released.
     */
    private LiveActivity target;

    /**
     * Kept apart from target.cb_barrage because unbind nulls that activity field before it
     * detaches the listener, and still needs the view at that point.
     */
    private View cbBarrageView;

    /**
     * Searches the whole window from its decor view, so the activity's content view must already
     * be set when this runs; otherwise the required lookups fail.
     */
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root searched under. Every lookup is required, so a layout that lacks any of
     * these ids, or holds a widget of another class under one, makes construction fail with an
     * exception whose message names the field.
     */
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        // The quoted third argument only labels that failure. The class argument must match the
        // layout's widget, so changing a widget's type in the XML means changing it here too.
        target.cb_play_status = Utils.findRequiredViewAsType(source, R.id.cb_play_status, "field 'cb_play_status'", CheckBox.class);
        target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
        target.live_rl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'live_rl'", RelativeLayout.class);
        // ll_title is bound as a FrameLayout here but as a RelativeLayout in
        // LivePortActivity_ViewBinding, so each layout's own widget class decides the type.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", FrameLayout.class);
        target.ll_video_progress = Utils.findRequiredViewAsType(source, R.id.ll_video_progress, "field 'll_video_progress'", LinearLayout.class);
        target.fl_live_return = Utils.findRequiredViewAsType(source, R.id.fl_live_return, "field 'fl_live_return'", FrameLayout.class);
        // Field names need not match ids: rankView comes from ll_rank, and meritRateView,
        // cb_merit_status and fl_auto_bg_drag below are bound the same way.
        target.rankView = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'rankView'", RankView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", VideoLoadingView.class);
        // Looked up untyped once, so the same view can be cast into the field and given a listener
        // without a second search.
        View cbBarrage = Utils.findRequiredView(source, R.id.cb_barrage, "field 'cb_barrage' and method 'onCheckedChanged'");
        target.cb_barrage = Utils.castView(cbBarrage, R.id.cb_barrage, "field 'cb_barrage'", CheckBox.class);
        cbBarrageView = cbBarrage;
        ((CompoundButton) cbBarrage).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Runs on every change of the checked state, including changes made in code
                // through setChecked, so the activity's handler sees programmatic toggles as well
                // as taps.
                target.onCheckedChanged(button, isChecked);
            }
        });
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        target.meritRateView = Utils.findRequiredViewAsType(source, R.id.merit_view, "field 'meritRateView'", MeritRateView.class);
        target.cb_merit_status = Utils.findRequiredViewAsType(source, R.id.iv_merit_status, "field 'cb_merit_status'", CheckBox.class);
        target.video_share_iv = Utils.findRequiredViewAsType(source, R.id.video_share_iv, "field 'video_share_iv'", ImageView.class);
        target.iv_tv_projection = Utils.findRequiredViewAsType(source, R.id.iv_tv_projection, "field 'iv_tv_projection'", ImageView.class);
        // The player surface and the other custom view classes are checked like the platform
        // widgets; a layout that inflates a different class under these ids fails here.
        target.aliyunRenderView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'aliyunRenderView'", AliyunRenderView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", MaskImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
        target.coach_name_tv = Utils.findRequiredViewAsType(source, R.id.coach_name_tv, "field 'coach_name_tv'", TextView.class);
        target.attention_iv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attention_iv'", ImageView.class);
        target.fl_definition = Utils.findRequiredViewAsType(source, R.id.fl_definition, "field 'fl_definition'", FrameLayout.class);
        target.tv_definition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tv_definition'", TextView.class);
        target.connect_blue_tv = Utils.findRequiredViewAsType(source, R.id.connect_blue_tv, "field 'connect_blue_tv'", ImageView.class);
        target.live_finish_rl = Utils.findRequiredViewAsType(source, R.id.live_finish_rl, "field 'live_finish_rl'", RelativeLayout.class);
        target.open_vip = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'open_vip'", RelativeLayout.class);
        target.fl_return = Utils.findRequiredViewAsType(source, R.id.fl_return, "field 'fl_return'", FrameLayout.class);
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
        target.ll_live_end = Utils.findRequiredViewAsType(source, R.id.ll_live_end, "field 'll_live_end'", LinearLayout.class);
        target.tv_end_open = Utils.findRequiredViewAsType(source, R.id.tv_end_open, "field 'tv_end_open'", TextView.class);
        target.ll_sport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", RelativeLayout.class);
        // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
        target.rvDeviceData = Utils.findRequiredViewAsType(source, R.id.rvDeviceData, "field 'rvDeviceData'", RecyclerView.class);
        target.tv_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tv_sport_time'", TextView.class);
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
        target.fl_sport_slope = Utils.findRequiredViewAsType(source, R.id.fl_sport_slope, "field 'fl_sport_slope'", FrameLayout.class);
        target.fl_auto_bg_slope = Utils.findRequiredViewAsType(source, R.id.fl_auto_bg_slope, "field 'fl_auto_bg_slope'", FrameLayout.class);
        target.tv_slope_desc = Utils.findRequiredViewAsType(source, R.id.tv_slope_desc, "field 'tv_slope_desc'", TextView.class);
        target.ll_sport_num = Utils.findRequiredViewAsType(source, R.id.ll_sport_num, "field 'll_sport_num'", LinearLayout.class);
        target.tv_label_num = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tv_label_num'", TextView.class);
        target.ll_sport_drag = Utils.findRequiredViewAsType(source, R.id.ll_sport_drag, "field 'll_sport_drag'", FrameLayout.class);
        // Comes from R.id.fl_auto_bg, the same id the portrait binding uses for its
        // fl_auto_bg_drag.
        target.fl_auto_bg_drag = Utils.findRequiredViewAsType(source, R.id.fl_auto_bg, "field 'fl_auto_bg_drag'", FrameLayout.class);
        target.tv_drag_desc = Utils.findRequiredViewAsType(source, R.id.tv_drag_desc, "field 'tv_drag_desc'", TextView.class);
        target.ll_sport_rate = Utils.findRequiredViewAsType(source, R.id.ll_sport_rate, "field 'll_sport_rate'", LinearLayout.class);
        target.tv_advice_rate = Utils.findRequiredViewAsType(source, R.id.tv_advice_rate, "field 'tv_advice_rate'", TextView.class);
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
        target.view_stage = Utils.findRequiredViewAsType(source, R.id.view_stage, "field 'view_stage'", VideoStageView.class);
        target.tv_merit_add = Utils.findRequiredViewAsType(source, R.id.tv_merit_add, "field 'tv_merit_add'", FontTextView.class);
        // Must be a TextSwitcher in the layout, unlike the plain TextViews around it.
        target.tvFoodKcal = Utils.findRequiredViewAsType(source, R.id.tvFoodKcal, "field 'tvFoodKcal'", TextSwitcher.class);
        // Bound as a plain View with no class check, so any widget type under view_guide is
        // accepted.
        target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");
    }

    /**
     * Call once, when the views are no longer used. Nulling the fields lets the activity stop
     * holding the view tree, and the checkbox listener, whose callback refers to the activity, is
     * detached last.
     */
    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared up front; the local copy keeps the activity reachable for the rest of this
        // method.
        this.target = null;

        // Every field the constructor fills is nulled here in the same order, so a view added
        // there needs a matching line here.
        target.cb_play_status = null;
        target.iv_pause = null;
        target.live_rl = null;
        target.ll_title = null;
        target.ll_video_progress = null;
        target.fl_live_return = null;
        target.rankView = null;
        target.loading = null;
        // Only the field is cleared here; the listener on this checkbox is removed at the end
        // through cbBarrageView.
        target.cb_barrage = null;
        target.tv_video_time = null;
        target.meritRateView = null;
        target.cb_merit_status = null;
        target.video_share_iv = null;
        target.iv_tv_projection = null;
        target.aliyunRenderView = null;
        target.ivCover = null;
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
        target.rvDeviceData = null;
        target.tv_sport_time = null;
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
        target.fl_sport_slope = null;
        target.fl_auto_bg_slope = null;
        target.tv_slope_desc = null;
        target.ll_sport_num = null;
        target.tv_label_num = null;
        target.ll_sport_drag = null;
        target.fl_auto_bg_drag = null;
        target.tv_drag_desc = null;
        target.ll_sport_rate = null;
        target.tv_advice_rate = null;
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
        target.tvFoodKcal = null;
        target.view_guide = null;

        ((CompoundButton) cbBarrageView).setOnCheckedChangeListener(null);
        // The barrage listener was just detached; dropping this reference ends the binding's hold
        // on the checkbox.
        cbBarrageView = null;
    }
}
