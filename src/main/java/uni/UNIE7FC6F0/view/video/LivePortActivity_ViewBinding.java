/*
 * Connects a LivePortActivity to its layout's widgets in the same way as the LiveActivity binding,
 * but for a smaller set of views. The constructor finds each required view by id, checks its class
 * and stores it in the activity. The play-status checkbox is the one view that gets a listener,
 * which forwards checked changes to the activity's onCheckedChanged. unbind nulls the fields,
 * detaches that listener and refuses a second call.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvevik.common.view.CircleProgressView2;
import com.evvevik.common.view.FontTextView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.VideoLoadingView;

import yd.superplayer.widget.AliyunRenderView;

public class LivePortActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private LivePortActivity target;
    /**
     * Held apart from target.cb_play_status because unbind nulls that field first and still needs
     * the checkbox to remove its listener.
     */
    private View cbPlayStatusView;

    public LivePortActivity_ViewBinding(LivePortActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a widget of another class, aborts construction
     * with an exception naming the field.
     */
    public LivePortActivity_ViewBinding(final LivePortActivity target, View source) {
        this.target = target;

        // One untyped lookup serves both the cast field and the listener, avoiding a second
        // search.
        View view = Utils.findRequiredView(source, R.id.cb_play_status, "field 'cb_play_status' and method 'onCheckedChanged'");
        target.cb_play_status = Utils.castView(view, R.id.cb_play_status, "field 'cb_play_status'", CheckBox.class);
        cbPlayStatusView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Called on every checked-state change, including ones made in code with
                // setChecked, so the activity's handler sees programmatic toggles too.
                target.onCheckedChanged(button, isChecked);
            }
        });
        target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
        target.live_rl = Utils.findRequiredViewAsType(source, R.id.live_rl, "field 'live_rl'", RelativeLayout.class);
        target.ll_video_progress = Utils.findRequiredViewAsType(source, R.id.ll_video_progress, "field 'll_video_progress'", LinearLayout.class);
        // ll_title is a RelativeLayout in this layout, while LiveActivity_ViewBinding binds the
        // same id as a FrameLayout; each class must match its own layout.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", VideoLoadingView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        // Field names may differ from ids: rlRetry comes from rl_retry and fl_auto_bg_drag from
        // fl_auto_bg.
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'rlRetry'", RelativeLayout.class);
        target.video_share_iv = Utils.findRequiredViewAsType(source, R.id.video_share_iv, "field 'video_share_iv'", ImageView.class);
        target.iv_tv_projection = Utils.findRequiredViewAsType(source, R.id.iv_tv_projection, "field 'iv_tv_projection'", ImageView.class);
        target.aliyunRenderView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'aliyunRenderView'", AliyunRenderView.class);
        target.connect_blue_tv = Utils.findRequiredViewAsType(source, R.id.connect_blue_tv, "field 'connect_blue_tv'", ImageView.class);
        target.ll_sport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", RelativeLayout.class);
        target.fl_bottom_shadow = Utils.findRequiredViewAsType(source, R.id.fl_bottom_shadow, "field 'fl_bottom_shadow'", FrameLayout.class);
        target.tv_sport_kacal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kacal, "field 'tv_sport_kacal'", TextView.class);
        target.tv_sport_rate = Utils.findRequiredViewAsType(source, R.id.tv_sport_rate, "field 'tv_sport_rate'", TextView.class);
        target.tv_sport_drag = Utils.findRequiredViewAsType(source, R.id.tv_sport_drag, "field 'tv_sport_drag'", TextView.class);
        target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.iv_live_return = Utils.findRequiredViewAsType(source, R.id.iv_live_return, "field 'iv_live_return'", ImageView.class);
        target.ll_sport_drag = Utils.findRequiredViewAsType(source, R.id.ll_sport_drag, "field 'll_sport_drag'", FrameLayout.class);
        target.fl_auto_bg_drag = Utils.findRequiredViewAsType(source, R.id.fl_auto_bg, "field 'fl_auto_bg_drag'", FrameLayout.class);
        target.tv_drag_desc = Utils.findRequiredViewAsType(source, R.id.tv_drag_desc, "field 'tv_drag_desc'", TextView.class);
        target.ll_sport_rate = Utils.findRequiredViewAsType(source, R.id.ll_sport_rate, "field 'll_sport_rate'", LinearLayout.class);
        target.label_sport_rate = Utils.findRequiredViewAsType(source, R.id.label_sport_rate, "field 'label_sport_rate'", TextView.class);
        target.rl_next_desc = Utils.findRequiredViewAsType(source, R.id.rl_next_desc, "field 'rl_next_desc'", RelativeLayout.class);
        // Bound by its custom class, so the layout must inflate that class under superview.
        target.superview = Utils.findRequiredViewAsType(source, R.id.superview, "field 'superview'", CircleProgressView2.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", FontTextView.class);
        target.tv_stage_next_name = Utils.findRequiredViewAsType(source, R.id.tv_stage_next_name, "field 'tv_stage_next_name'", TextView.class);
        target.tv_count_desc = Utils.findRequiredViewAsType(source, R.id.tv_count_desc, "field 'tv_count_desc'", TextView.class);
    }

    /**
     * Call once, when the views are done with. Clearing the fields and the listener, whose
     * callback refers to the activity, lets the activity let go of the view tree.
     */
    @Override
    public void unbind() {
        LivePortActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here in the same order; keep the two lists
        // in step when adding a view.
        target.cb_play_status = null;
        target.iv_pause = null;
        target.live_rl = null;
        target.ll_video_progress = null;
        target.ll_title = null;
        target.loading = null;
        target.tv_video_time = null;
        target.rlRetry = null;
        target.video_share_iv = null;
        target.iv_tv_projection = null;
        target.aliyunRenderView = null;
        target.connect_blue_tv = null;
        target.ll_sport = null;
        target.fl_bottom_shadow = null;
        target.tv_sport_kacal = null;
        target.tv_sport_rate = null;
        target.tv_sport_drag = null;
        target.tv_retry = null;
        target.tvError = null;
        target.iv_live_return = null;
        target.ll_sport_drag = null;
        target.fl_auto_bg_drag = null;
        target.tv_drag_desc = null;
        target.ll_sport_rate = null;
        target.label_sport_rate = null;
        target.rl_next_desc = null;
        target.superview = null;
        target.tv_count_down = null;
        target.tv_stage_next_name = null;
        target.tv_count_desc = null;

        ((CompoundButton) cbPlayStatusView).setOnCheckedChangeListener(null);
        // The listener was detached just above; dropping this reference ends the binding's hold on
        // the checkbox.
        cbPlayStatusView = null;
    }
}
