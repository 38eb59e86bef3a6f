/*
 * Binds the views of CoursePlanActivity's layout to its fields and later clears them, as a
 * ButterKnife Unbinder. The constructor looks up each required id under a source view and casts it
 * to the type the field is declared with. unbind nulls the same fields so the activity no longer
 * holds its views. Construction must come before unbind, and unbind may run only once, because it
 * clears its own target reference first.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evvevik.common.view.MaskImageView;

import uni.UNIE7FC6F0.R;

/**
 * 课程计划
 */
public class CoursePlanActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private CoursePlanActivity target;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's current window hierarchy. The content view therefore has to be set before this
     * runs.
     */
    public CoursePlanActivity_ViewBinding(CoursePlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is not found under source or the view is not of the requested
     * class. The quoted text names the field in that error.
     */
    public CoursePlanActivity_ViewBinding(CoursePlanActivity target, View source) {
        this.target = target;

        target.avatarMax = Utils.findRequiredViewAsType(source, R.id.avatar_max, "field 'avatarMax'", MaskImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rvState = Utils.findRequiredViewAsType(source, R.id.recycle_state, "field 'rvState'", RecyclerView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.iv_share_plan = Utils.findRequiredViewAsType(source, R.id.iv_share_plan, "field 'iv_share_plan'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.tvStartPlan = Utils.findRequiredViewAsType(source, R.id.tv_start_plan, "field 'tvStartPlan'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
        target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
        target.tvPlanDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_plan_difficulty, "field 'tvPlanDifficulty'", TextView.class);
        target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        target.rlVipShow = Utils.findRequiredViewAsType(source, R.id.rlVipShow, "field 'rlVipShow'", RelativeLayout.class);
        // tvPriceShow3 is bound as an ImageView, so the field's declared type must stay ImageView
        // for the cast to succeed.
        target.tvPriceShow3 = Utils.findRequiredViewAsType(source, R.id.tvPriceShow3, "field 'tvPriceShow3'", ImageView.class);
        target.tvPriceShow1 = Utils.findRequiredViewAsType(source, R.id.tvPriceShow1, "field 'tvPriceShow1'", TextView.class);
        target.tvRunVip = Utils.findRequiredViewAsType(source, R.id.tvRunVip, "field 'tvRunVip'", TextView.class);
    }

    @Override
    public void unbind() {
        CoursePlanActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the fields assigned in the constructor, so a field added there must also
        // be cleared here.
        target.avatarMax = null;
        target.toolbar = null;
        target.appbar = null;
        target.rvState = null;
        target.tvToolbarTitle = null;
        target.iv_share_plan = null;
        target.iv_back = null;
        target.tablayout = null;
        target.tvStartPlan = null;
        target.tvCourseName = null;
        target.tvCourseDesc = null;
        target.tvPlanTime = null;
        target.tvPlanDifficulty = null;
        target.llTags = null;
        target.rlVipShow = null;
        target.tvPriceShow3 = null;
        target.tvPriceShow1 = null;
        target.tvRunVip = null;
    }
}
