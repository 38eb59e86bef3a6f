/*
 * Looks up each view of the live-video screen by resource id under one root view and stores it in
 * the matching field of a LiveVideoActivity, then clears those fields again on unbind.
 * Construction does all lookups at once, and each must find a view of the stated class or the
 * constructor throws, so the layout has to be in place before binding. The binder's only state is
 * the activity; unbind releases it, sets every bound field to null, and may run only once per
 * binder.
 */
package uni.UNIE7FC6F0.view.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

import yd.superplayer.widget.AliyunRenderView;

public class LiveVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and a null here is how a second
     * unbind call is detected.
     */
    private LiveVideoActivity target;

    /**
     * Binds against the activity's window decor view, so the whole window content is searched; the
     * content view must already be set, or the first required lookup throws.
     */
    public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the target first so unbind can reach it, then fills the fields in order; if any
     * lookup fails the exception leaves the constructor with the earlier fields already set. The
     * quoted field name only feeds the error message.
     */
    public LiveVideoActivity_ViewBinding(LiveVideoActivity target, View source) {
        this.target = target;

        // The view with this id must be an AliyunRenderView, not just any view, or the type check
        // inside the lookup throws.
        target.live_video = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'live_video'", AliyunRenderView.class);
        target.live_finish_rl = Utils.findRequiredViewAsType(source, R.id.live_finish_rl, "field 'live_finish_rl'", RelativeLayout.class);
        target.fl_definition = Utils.findRequiredViewAsType(source, R.id.fl_definition, "field 'fl_definition'", FrameLayout.class);
        target.tv_definition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tv_definition'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.video_share_iv = Utils.findRequiredViewAsType(source, R.id.video_share_iv, "field 'video_share_iv'", ImageView.class);
        target.iv_tv_projection = Utils.findRequiredViewAsType(source, R.id.iv_tv_projection, "field 'iv_tv_projection'", ImageView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        target.cb_play_status = Utils.findRequiredViewAsType(source, R.id.cb_play_status, "field 'cb_play_status'", CheckBox.class);
        target.video_progress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'video_progress'", ProgressBar.class);
        target.fl_live_return = Utils.findRequiredViewAsType(source, R.id.fl_live_return, "field 'fl_live_return'", FrameLayout.class);
        target.rl_live_video = Utils.findRequiredViewAsType(source, R.id.rl_live_video, "field 'rl_live_video'", RelativeLayout.class);
        // Bound as FrameLayout, so the layout must declare this id as a FrameLayout whatever its
        // prefix suggests; ll_sport, ll_sport_drag and ll_sport_speed below are likewise not
        // LinearLayouts.
        target.ll_video_title = Utils.findRequiredViewAsType(source, R.id.ll_video_title, "field 'll_video_title'", FrameLayout.class);
        target.rl_video_time = Utils.findRequiredViewAsType(source, R.id.rl_video_time, "field 'rl_video_time'", RelativeLayout.class);
        target.ll_sport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", RelativeLayout.class);
        target.connect_blue_iv = Utils.findRequiredViewAsType(source, R.id.connect_blue_iv, "field 'connect_blue_iv'", ImageView.class);
        target.tv_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tv_sport_time'", TextView.class);
        target.tv_sport_kacal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kacal, "field 'tv_sport_kacal'", TextView.class);
        target.tv_sport_rate = Utils.findRequiredViewAsType(source, R.id.tv_sport_rate, "field 'tv_sport_rate'", TextView.class);
        target.tv_sport_drag = Utils.findRequiredViewAsType(source, R.id.tv_sport_drag, "field 'tv_sport_drag'", TextView.class);
        target.tv_sport_distance = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tv_sport_distance'", TextView.class);
        target.tv_sport_num = Utils.findRequiredViewAsType(source, R.id.tv_sport_num, "field 'tv_sport_num'", TextView.class);
        target.tv_sport_speed = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed, "field 'tv_sport_speed'", TextView.class);
        target.ll_sport_distance = Utils.findRequiredViewAsType(source, R.id.ll_sport_distance, "field 'll_sport_distance'", LinearLayout.class);
        target.ll_sport_num = Utils.findRequiredViewAsType(source, R.id.ll_sport_num, "field 'll_sport_num'", LinearLayout.class);
        target.ll_sport_drag = Utils.findRequiredViewAsType(source, R.id.ll_sport_drag, "field 'll_sport_drag'", FrameLayout.class);
        target.ll_sport_rate = Utils.findRequiredViewAsType(source, R.id.ll_sport_rate, "field 'll_sport_rate'", LinearLayout.class);
        target.ll_sport_speed = Utils.findRequiredViewAsType(source, R.id.ll_sport_speed, "field 'll_sport_speed'", FrameLayout.class);
        target.ll_sport_slope = Utils.findRequiredViewAsType(source, R.id.ll_sport_slope, "field 'll_sport_slope'", LinearLayout.class);
        target.label_sport_rate = Utils.findRequiredViewAsType(source, R.id.label_sport_rate, "field 'label_sport_rate'", TextView.class);
        target.tv_sport_slope = Utils.findRequiredViewAsType(source, R.id.tv_sport_slope, "field 'tv_sport_slope'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the activity after this binder lets go of it.
        LiveVideoActivity target = this.target;
        // A second call fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no view
        // references after unbind; code that reads them later gets null.
        target.live_video = null;
        target.live_finish_rl = null;
        target.fl_definition = null;
        target.tv_definition = null;
        target.title_tv = null;
        target.video_share_iv = null;
        target.iv_tv_projection = null;
        target.tv_video_time = null;
        target.cb_play_status = null;
        target.video_progress = null;
        target.fl_live_return = null;
        target.rl_live_video = null;
        target.ll_video_title = null;
        target.rl_video_time = null;
        target.ll_sport = null;
        target.connect_blue_iv = null;
        target.tv_sport_time = null;
        target.tv_sport_kacal = null;
        target.tv_sport_rate = null;
        target.tv_sport_drag = null;
        target.tv_sport_distance = null;
        target.tv_sport_num = null;
        target.tv_sport_speed = null;
        target.ll_sport_distance = null;
        target.ll_sport_num = null;
        target.ll_sport_drag = null;
        target.ll_sport_rate = null;
        target.ll_sport_speed = null;
        target.ll_sport_slope = null;
        target.label_sport_rate = null;
        target.tv_sport_slope = null;
    }
}
