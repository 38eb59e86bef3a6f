/*
 * Binds MakePlanDateActivity's count text, start button, week radio group, and the seven day check
 * boxes with their column layouts, and routes start-button clicks to the activity's onClick. The
 * clickable view is kept in its own field so unbind can detach the listener as well as null the
 * fields. unbind works once per binding; a second call throws.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

/**
 * 制定训练计划 选择日期
 */
public class MakePlanDateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null value here marks a binding that is already undone.
     */
    private MakePlanDateActivity target;

    /**
     * Holds the start button so unbind can still remove its listener after the activity's own
     * field is nulled.
     */
    private View view2131365058;

    public MakePlanDateActivity_ViewBinding(MakePlanDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the click listener below captures it.
     */
    public MakePlanDateActivity_ViewBinding(final MakePlanDateActivity target, View source) {
        this.target = target;

        target.tv_count_min = Utils.findRequiredViewAsType(source, R.id.tv_count_min, "field 'tv_count_min'", TextView.class);
        // Looked up once and reused: the same view is cast into tvStartPlan and given the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_start_plan, "field 'tvStartPlan' and method 'onClick'");
        target.tvStartPlan = Utils.castView(view, R.id.tv_start_plan, "field 'tvStartPlan'", TextView.class);
        view2131365058 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a quick double tap on start does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgWeek = Utils.findRequiredViewAsType(source, R.id.rg_week, "field 'rgWeek'", RadioGroup.class);
        target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", CheckBox.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", CheckBox.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", CheckBox.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        target.rbFour = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rbFour'", CheckBox.class);
        target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
        target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", CheckBox.class);
        target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
        target.rbSix = Utils.findRequiredViewAsType(source, R.id.rb_six, "field 'rbSix'", CheckBox.class);
        target.llSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'llSix'", LinearLayout.class);
        target.rbSeven = Utils.findRequiredViewAsType(source, R.id.rb_seven, "field 'rbSeven'", CheckBox.class);
        target.llSeven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MakePlanDateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the same fields the constructor set, then detaches the start listener so the view
        // no longer refers back to the activity.
        target.tv_count_min = null;
        target.tvStartPlan = null;
        target.rgWeek = null;
        target.rbOne = null;
        target.llOne = null;
        target.rbTwo = null;
        target.llTwo = null;
        target.rbThree = null;
        target.llThree = null;
        target.rbFour = null;
        target.llFour = null;
        target.rbFive = null;
        target.llFive = null;
        target.rbSix = null;
        target.llSix = null;
        target.rbSeven = null;
        target.llSeven = null;

        view2131365058.setOnClickListener(null);
        view2131365058 = null;
    }
}
