/*
 * Connects the detail activity to its layout: every annotated view field is looked up in the
 * window or a given root view and assigned, and the back and manage views get click listeners that
 * pass to the activity's onClick. unbind reverses this by clearing the fields and the listeners,
 * and it may run only once.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.MaskImageView;
import com.evvevik.common.view.ProgressBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class PlanTrainedDetailDataActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is set to null by unbind, which is how a second unbind is detected.
     */
    private PlanTrainedDetailDataActivity target;

    /**
     * The click-target views are kept so unbind can remove their listeners.
     */
    private View tvManagePlanView;
    private View returnLeftIvView;

    public PlanTrainedDetailDataActivity_ViewBinding(PlanTrainedDetailDataActivity target) {
        // Uses the activity's decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PlanTrainedDetailDataActivity_ViewBinding(final PlanTrainedDetailDataActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or has the
        // wrong type.
        target.ivPlanBg = Utils.findRequiredViewAsType(source, R.id.iv_plan_bg, "field 'ivPlanBg'", MaskImageView.class);
        target.spinningRecommendDrill = Utils.findRequiredViewAsType(source, R.id.spinning_recommend_drill, "field 'spinningRecommendDrill'", RecyclerView.class);
        target.spinningNs = Utils.findRequiredViewAsType(source, R.id.spinning_ns, "field 'spinningNs'", NestedScrollView.class);
        target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
        target.progressBarTrained = Utils.findRequiredViewAsType(source, R.id.progressBar_trained, "field 'progressBarTrained'", ProgressBarView.class);
        target.progressBarKal = Utils.findRequiredViewAsType(source, R.id.progressBar_kal, "field 'progressBarKal'", ProgressBarView.class);
        target.progressBarDistance = Utils.findRequiredViewAsType(source, R.id.progressBar_distance, "field 'progressBarDistance'", ProgressBarView.class);
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
        target.ftvTime = Utils.findRequiredViewAsType(source, R.id.ftv_time, "field 'ftvTime'", FontTextView.class);
        target.ftvKcal = Utils.findRequiredViewAsType(source, R.id.ftv_kcal, "field 'ftvKcal'", FontTextView.class);
        target.ftvDistance = Utils.findRequiredViewAsType(source, R.id.ftv_distance, "field 'ftvDistance'", FontTextView.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the manage field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_manage_plan, "field 'tvManagePlan' and method 'onClick'");
        target.tvManagePlan = Utils.castView(view, R.id.tv_manage_plan, "field 'tvManagePlan'", TextView.class);
        tvManagePlanView = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a double
        // tap fires onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view has no field; it is found only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.return_left_iv, "method 'onClick'");
        returnLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlanTrainedDetailDataActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlanBg = null;
        target.spinningRecommendDrill = null;
        target.spinningNs = null;
        target.srlMain = null;
        target.progressBarTrained = null;
        target.progressBarKal = null;
        target.progressBarDistance = null;
        target.bgIv = null;
        target.ftvTime = null;
        target.ftvKcal = null;
        target.ftvDistance = null;
        target.tvPlanTitle = null;
        target.tvTitle = null;
        target.tvManagePlan = null;

        // Removing the listeners stops the views from holding references back to the activity
        // after unbinding.
        tvManagePlanView.setOnClickListener(null);
        tvManagePlanView = null;
        returnLeftIvView.setOnClickListener(null);
        returnLeftIvView = null;
    }
}
