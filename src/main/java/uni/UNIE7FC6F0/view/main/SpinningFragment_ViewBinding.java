/*
 * Binds SpinningFragment's layout widgets to its fields and clears them again. The constructor
 * looks up each widget in the source view by its layout id and stores it, cast to the field's
 * type, in the matching field of the fragment. unbind() later sets every one of those fields back
 * to null. The constructor runs first and unbind() runs once after it; the stored target is the
 * only state the two share.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.ObservableNestScrollView;

public class SpinningFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binder fills; unbind() sets it to null, which marks the
     * bindings as cleared.
     */
    private SpinningFragment target;

    /**
     * Every lookup uses ButterKnife's required variant, so a missing id or a widget of the wrong
     * type throws an exception that names the field. No field is left silently null.
     */
    public SpinningFragment_ViewBinding(SpinningFragment target, View source) {
        this.target = target;

        target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
        target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvBlue'", TextView.class);
        target.ivBlue = Utils.findRequiredViewAsType(source, R.id.ivBlue, "field 'ivBlue'", ImageView.class);
        target.ivBlueArrow = Utils.findRequiredViewAsType(source, R.id.ivBlueArrow, "field 'ivBlueArrow'", ImageView.class);
        target.equipment_bind_ll = Utils.findRequiredViewAsType(source, R.id.equipment_bind_ll, "field 'equipment_bind_ll'", RelativeLayout.class);
        target.drill_date_tv = Utils.findRequiredViewAsType(source, R.id.drill_date_tv, "field 'drill_date_tv'", TextView.class);
        target.drill_ka_tv = Utils.findRequiredViewAsType(source, R.id.drill_ka_tv, "field 'drill_ka_tv'", TextView.class);
        target.delta_time_tv = Utils.findRequiredViewAsType(source, R.id.delta_time_tv, "field 'delta_time_tv'", TextView.class);
        target.llFree = Utils.findRequiredViewAsType(source, R.id.llFree, "field 'llFree'", LinearLayout.class);
        target.ll_free_distance = Utils.findRequiredViewAsType(source, R.id.ll_free_distance, "field 'll_free_distance'", LinearLayout.class);
        target.ll_free_time = Utils.findRequiredViewAsType(source, R.id.ll_free_time, "field 'll_free_time'", LinearLayout.class);
        target.ll_free_drill = Utils.findRequiredViewAsType(source, R.id.ll_free_drill, "field 'll_free_drill'", LinearLayout.class);
        target.iv_sum_icon = Utils.findRequiredViewAsType(source, R.id.iv_sum_icon, "field 'iv_sum_icon'", ImageView.class);
        target.iv_time_icon = Utils.findRequiredViewAsType(source, R.id.iv_time_icon, "field 'iv_time_icon'", ImageView.class);
        target.tv_sum_title = Utils.findRequiredViewAsType(source, R.id.tv_sum_title, "field 'tv_sum_title'", TextView.class);
        target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
        // The refresh container, the scroll view and the banner are third-party or app-specific
        // widget classes, so these ids must point to exactly those classes in the layout.
        target.srl_main = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srl_main'", SmartRefreshLayout.class);
        target.spinning_ns = Utils.findRequiredViewAsType(source, R.id.spinning_ns, "field 'spinning_ns'", ObservableNestScrollView.class);
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.rl_today_live_top = Utils.findRequiredViewAsType(source, R.id.rl_today_live_top, "field 'rl_today_live_top'", RelativeLayout.class);
        target.today_more_tv = Utils.findRequiredViewAsType(source, R.id.today_more_tv, "field 'today_more_tv'", TextView.class);
        target.today_rv = Utils.findRequiredViewAsType(source, R.id.today_rv, "field 'today_rv'", RecyclerView.class);
        target.rl_scene_live_top = Utils.findRequiredViewAsType(source, R.id.rl_scene_live_top, "field 'rl_scene_live_top'", RelativeLayout.class);
        target.tv_video_more = Utils.findRequiredViewAsType(source, R.id.tv_video_more, "field 'tv_video_more'", TextView.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        target.rv_multi_list = Utils.findRequiredViewAsType(source, R.id.rv_multi_list, "field 'rv_multi_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local first so that the field can be cleared before the
        // fragment's view fields are nulled.
        SpinningFragment target = this.target;
        // Calling unbind() a second time finds the target already null and throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound widget stops the fragment from holding on to views after its layout
        // is destroyed. Any field added to the constructor also needs a matching line here.
        target.llStatus = null;
        target.tvBlue = null;
        target.ivBlue = null;
        target.ivBlueArrow = null;
        target.equipment_bind_ll = null;
        target.drill_date_tv = null;
        target.drill_ka_tv = null;
        target.delta_time_tv = null;
        target.llFree = null;
        target.ll_free_distance = null;
        target.ll_free_time = null;
        target.ll_free_drill = null;
        target.iv_sum_icon = null;
        target.iv_time_icon = null;
        target.tv_sum_title = null;
        target.tv_time_title = null;
        target.srl_main = null;
        target.spinning_ns = null;
        target.xbanner = null;
        target.rl_today_live_top = null;
        target.today_more_tv = null;
        target.today_rv = null;
        target.rl_scene_live_top = null;
        target.tv_video_more = null;
        target.ivDeviceIcon = null;
        target.rv_video = null;
        target.rv_multi_list = null;
    }
}
