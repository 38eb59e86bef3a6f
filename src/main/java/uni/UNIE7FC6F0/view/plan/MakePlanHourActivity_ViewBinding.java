/*
 * Binds MakePlanHourActivity's time text and start button, and sends clicks on both to the
 * activity's onClick, which tells them apart by view id. Each clickable view is also kept in its
 * own field so unbind can remove its listener after nulling the activity's fields. A second unbind
 * throws.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevik.common.view.FontTextView;

import uni.UNIE7FC6F0.R;

/**
 * 制定训练计划 选择提醒时间
 */
public class MakePlanHourActivity_ViewBinding implements Unbinder {
    private MakePlanHourActivity target;

    /**
     * The time view, kept so unbind can remove its listener.
     */
    private View view2131365010;

    /**
     * The start button, kept for the same reason.
     */
    private View view2131365058;

    public MakePlanHourActivity_ViewBinding(MakePlanHourActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MakePlanHourActivity_ViewBinding(final MakePlanHourActivity target, View source) {
        this.target = target;

        // Both lookups cast to the field's type, so tvPlanTime must remain a FontTextView for this
        // to succeed.
        View view = Utils.findRequiredView(source, R.id.tv_plan_time, "field 'tvPlanTime' and method 'onClick'");
        target.tvPlanTime = Utils.castView(view, R.id.tv_plan_time, "field 'tvPlanTime'", FontTextView.class);
        view2131365010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_start_plan, "field 'tvStartPlan' and method 'onClick'");
        target.tvStartPlan = Utils.castView(view2, R.id.tv_start_plan, "field 'tvStartPlan'", TextView.class);
        view2131365058 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MakePlanHourActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;

        target.tvPlanTime = null;
        target.tvStartPlan = null;

        view2131365010.setOnClickListener(null);
        view2131365010 = null;
        view2131365058.setOnClickListener(null);
        view2131365058 = null;
    }
}
