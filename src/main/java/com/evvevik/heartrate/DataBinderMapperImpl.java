/*
 * Maps this module's layout resources to their binding classes for the data binding runtime, and
 * maps root-view tags back to layout ids. A static SparseIntArray turns each R.layout id into a
 * local number from 1 to 49. getDataBinder switches on that number, checks the root view's tag
 * against the one string that layout must carry, and builds the matching binding. getLayoutId and
 * convertBrIdToString answer reverse lookups from two nested holder classes, and
 * collectDependencies returns the mappers of the libraries this module relies on. The constants,
 * the id table, the switch cases and the tag-to-id map must all agree, or a layout is silently
 * skipped or its tag is rejected.
 */
package com.evvevik.heartrate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.databinding.HrActivityHeartAlgorithmParameterDebugBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartAssessmentHistoryBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartCourseDetailsBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartGenerateCourseBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartGeneratePlanBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartHelpBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartHomeNewBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartPlanAdjustBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartPlanConfirmTargetBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartPlanGeneratingBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartPlanListBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartPlanPreviewBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartTrainBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartVoiceResourceDebugBindingImpl;
import com.evvevik.heartrate.databinding.HrActivityHeartWeekReportListBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartAssessmentNoticeBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartFatigueRatingBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartFatigueRatingGuideBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartFatigueRatingGuideMsgBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartNoticeBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogAiHeartResistanceTipBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartAssessmentConfirmBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartAssessmentDimensionBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartCourseResourceProgressBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanAdjustConfirmBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanConfirmLoadingBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanGoalBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanImproveAssessBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanMoreBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanPhaseCountChangedBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanProgressBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartPlanRegenerateConfirmBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartRateSourceChoiceBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogHeartUserStatusBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogRateModeBindingImpl;
import com.evvevik.heartrate.databinding.HrDialogReturnBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartAssessmentSportBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartHomePageBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainCourseDataBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainSecondScreenBindingImpl;
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainSportBindingImpl;
import com.evvevik.heartrate.databinding.HrItemHeartAssessmentHistoryBindingImpl;
import com.evvevik.heartrate.databinding.HrItemHeartCourseSectionBindingImpl;
import com.evvevik.heartrate.databinding.HrItemHeartTrainMetricBindingImpl;
import com.evvevik.heartrate.databinding.HrItemHeartTrainResistanceWheelBindingImpl;
import com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBindingImpl;
import com.evvevik.heartrate.databinding.HrLayoutHeartSectionProgressControlBindingImpl;
import com.evvevik.heartrate.databinding.HrViewHeartHomeGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once, so one instance, or any number
 * of them, gives the same answers. Adding a layout takes four matching edits: a new constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder that checks the tag and builds the
 * binding, and a tag entry in InnerLayoutIdLookup. If one of these is left out, lookups for that
 * layout return null or 0 instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers run from 1 to 49 with no gaps. Zero is never used, because
     * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder reads 0 as "not a
     * layout of this module". The numbers must also stay distinct, since Java rejects duplicate
     * case labels in the switch that reads them.
     */
    private static final int LAYOUT_HRACTIVITYHEARTALGORITHMPARAMETERDEBUG = 1;
    private static final int LAYOUT_HRACTIVITYHEARTASSESSMENTHISTORY = 2;
    private static final int LAYOUT_HRACTIVITYHEARTCOURSEDETAILS = 3;
    private static final int LAYOUT_HRACTIVITYHEARTGENERATECOURSE = 4;
    private static final int LAYOUT_HRACTIVITYHEARTGENERATEPLAN = 5;
    private static final int LAYOUT_HRACTIVITYHEARTHELP = 6;
    private static final int LAYOUT_HRACTIVITYHEARTHOMENEW = 7;
    private static final int LAYOUT_HRACTIVITYHEARTPLANADJUST = 8;
    private static final int LAYOUT_HRACTIVITYHEARTPLANCONFIRMTARGET = 9;
    private static final int LAYOUT_HRACTIVITYHEARTPLANGENERATING = 10;
    private static final int LAYOUT_HRACTIVITYHEARTPLANLIST = 11;
    private static final int LAYOUT_HRACTIVITYHEARTPLANPREVIEW = 12;
    private static final int LAYOUT_HRACTIVITYHEARTTRAIN = 13;
    private static final int LAYOUT_HRACTIVITYHEARTVOICERESOURCEDEBUG = 14;
    private static final int LAYOUT_HRACTIVITYHEARTWEEKREPORTLIST = 15;
    /**
     * Numbers 16 to 36 belong to the dialog layouts. They form one run with the activity numbers
     * before them, so inserting a constant here means renumbering those after it or adding a new
     * number at the end.
     */
    private static final int LAYOUT_HRDIALOGAIHEARTASSESSMENTNOTICE = 16;
    private static final int LAYOUT_HRDIALOGAIHEARTFATIGUERATING = 17;
    private static final int LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDE = 18;
    private static final int LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDEMSG = 19;
    private static final int LAYOUT_HRDIALOGAIHEARTNOTICE = 20;
    private static final int LAYOUT_HRDIALOGAIHEARTRESISTANCETIP = 21;
    private static final int LAYOUT_HRDIALOGHEARTASSESSMENTCONFIRM = 22;
    private static final int LAYOUT_HRDIALOGHEARTASSESSMENTDIMENSION = 23;
    private static final int LAYOUT_HRDIALOGHEARTCOURSERESOURCEPROGRESS = 24;
    private static final int LAYOUT_HRDIALOGHEARTPLANADJUSTCONFIRM = 25;
    private static final int LAYOUT_HRDIALOGHEARTPLANCONFIRMLOADING = 26;
    private static final int LAYOUT_HRDIALOGHEARTPLANGOAL = 27;
    private static final int LAYOUT_HRDIALOGHEARTPLANIMPROVEASSESS = 28;
    private static final int LAYOUT_HRDIALOGHEARTPLANMORE = 29;
    private static final int LAYOUT_HRDIALOGHEARTPLANPHASECOUNTCHANGED = 30;
    private static final int LAYOUT_HRDIALOGHEARTPLANPROGRESS = 31;
    private static final int LAYOUT_HRDIALOGHEARTPLANREGENERATECONFIRM = 32;
    private static final int LAYOUT_HRDIALOGHEARTRATESOURCECHOICE = 33;
    private static final int LAYOUT_HRDIALOGHEARTUSERSTATUS = 34;
    private static final int LAYOUT_HRDIALOGRATEMODE = 35;
    private static final int LAYOUT_HRDIALOGRETURN = 36;
    /**
     * Numbers 37 to 42 are the fragment layouts. They are handled exactly like activity layouts:
     * one root view, one tag check, one constructor call.
     */
    private static final int LAYOUT_HRFRAGMENTHEARTASSESSMENTSPORT = 37;
    private static final int LAYOUT_HRFRAGMENTHEARTDEVICE = 38;
    private static final int LAYOUT_HRFRAGMENTHEARTHOMEPAGE = 39;
    private static final int LAYOUT_HRFRAGMENTHEARTTRAINCOURSEDATA = 40;
    private static final int LAYOUT_HRFRAGMENTHEARTTRAINSECONDSCREEN = 41;
    private static final int LAYOUT_HRFRAGMENTHEARTTRAINSPORT = 42;
    /**
     * Numbers 43 to 46 are list-item layouts. The mapper treats them no differently from screens,
     * so an adapter that inflates them gets its binding through the same single-view getDataBinder
     * path.
     */
    private static final int LAYOUT_HRITEMHEARTASSESSMENTHISTORY = 43;
    private static final int LAYOUT_HRITEMHEARTCOURSESECTION = 44;
    private static final int LAYOUT_HRITEMHEARTTRAINMETRIC = 45;
    private static final int LAYOUT_HRITEMHEARTTRAINRESISTANCEWHEEL = 46;
    private static final int LAYOUT_HRLAYOUTHEARTGENERATEPLANROW = 47;
    /**
     * The only layout whose binding is also built from a View array, both in the single-view path
     * and in the View[] overload of getDataBinder.
     */
    private static final int LAYOUT_HRLAYOUTHEARTSECTIONPROGRESSCONTROL = 48;
    /**
     * The highest local number. It matches both the 49 puts below and the capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    private static final int LAYOUT_HRVIEWHEARTHOMEGUIDE = 49;
    /**
     * Keys are the app's R.layout resource ids and values are the local numbers above. The
     * capacity of 49 equals the entry count, so the static block fills it without growing. Because
     * a missing key reads as 0, the table itself serves as the membership test for "is this layout
     * handled here".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

    static {
        // Runs once, when the class is first initialised, so the table is complete before any
        // getDataBinder call can read it. Example: R.layout.hr_dialog_return is stored with the
        // value 36, so a later get of that resource id yields 36 and selects the
        // LAYOUT_HRDIALOGRETURN case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_algorithm_parameter_debug, LAYOUT_HRACTIVITYHEARTALGORITHMPARAMETERDEBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_assessment_history, LAYOUT_HRACTIVITYHEARTASSESSMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_course_details, LAYOUT_HRACTIVITYHEARTCOURSEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_generate_course, LAYOUT_HRACTIVITYHEARTGENERATECOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_generate_plan, LAYOUT_HRACTIVITYHEARTGENERATEPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_help, LAYOUT_HRACTIVITYHEARTHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_home_new, LAYOUT_HRACTIVITYHEARTHOMENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_plan_adjust, LAYOUT_HRACTIVITYHEARTPLANADJUST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_plan_confirm_target, LAYOUT_HRACTIVITYHEARTPLANCONFIRMTARGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_plan_generating, LAYOUT_HRACTIVITYHEARTPLANGENERATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_plan_list, LAYOUT_HRACTIVITYHEARTPLANLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_plan_preview, LAYOUT_HRACTIVITYHEARTPLANPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_train, LAYOUT_HRACTIVITYHEARTTRAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_voice_resource_debug, LAYOUT_HRACTIVITYHEARTVOICERESOURCEDEBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_activity_heart_week_report_list, LAYOUT_HRACTIVITYHEARTWEEKREPORTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_assessment_notice, LAYOUT_HRDIALOGAIHEARTASSESSMENTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating, LAYOUT_HRDIALOGAIHEARTFATIGUERATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating_guide, LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg, LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDEMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_notice, LAYOUT_HRDIALOGAIHEARTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_resistance_tip, LAYOUT_HRDIALOGAIHEARTRESISTANCETIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_assessment_confirm, LAYOUT_HRDIALOGHEARTASSESSMENTCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_assessment_dimension, LAYOUT_HRDIALOGHEARTASSESSMENTDIMENSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_course_resource_progress, LAYOUT_HRDIALOGHEARTCOURSERESOURCEPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_adjust_confirm, LAYOUT_HRDIALOGHEARTPLANADJUSTCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_confirm_loading, LAYOUT_HRDIALOGHEARTPLANCONFIRMLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_goal, LAYOUT_HRDIALOGHEARTPLANGOAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_improve_assess, LAYOUT_HRDIALOGHEARTPLANIMPROVEASSESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_more, LAYOUT_HRDIALOGHEARTPLANMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_phase_count_changed, LAYOUT_HRDIALOGHEARTPLANPHASECOUNTCHANGED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_progress, LAYOUT_HRDIALOGHEARTPLANPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_regenerate_confirm, LAYOUT_HRDIALOGHEARTPLANREGENERATECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_rate_source_choice, LAYOUT_HRDIALOGHEARTRATESOURCECHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_heart_user_status, LAYOUT_HRDIALOGHEARTUSERSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_rate_mode, LAYOUT_HRDIALOGRATEMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_dialog_return, LAYOUT_HRDIALOGRETURN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_assessment_sport, LAYOUT_HRFRAGMENTHEARTASSESSMENTSPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_device, LAYOUT_HRFRAGMENTHEARTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_home_page, LAYOUT_HRFRAGMENTHEARTHOMEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_train_course_data, LAYOUT_HRFRAGMENTHEARTTRAINCOURSEDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_train_second_screen, LAYOUT_HRFRAGMENTHEARTTRAINSECONDSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_fragment_heart_train_sport, LAYOUT_HRFRAGMENTHEARTTRAINSPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_item_heart_assessment_history, LAYOUT_HRITEMHEARTASSESSMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_item_heart_course_section, LAYOUT_HRITEMHEARTCOURSESECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_item_heart_train_metric, LAYOUT_HRITEMHEARTTRAINMETRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_item_heart_train_resistance_wheel, LAYOUT_HRITEMHEARTTRAINRESISTANCEWHEEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row, LAYOUT_HRLAYOUTHEARTGENERATEPLANROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_layout_heart_section_progress_control, LAYOUT_HRLAYOUTHEARTSECTIONPROGRESSCONTROL);
        // Last of the 49 entries. Each resource id appears exactly once here, so no later put
        // overwrites an earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvevik.heartrate.R.layout.hr_view_heart_home_guide, LAYOUT_HRVIEWHEARTHOMEGUIDE);
    }

    /**
     * Builds the binding for a layout inflated with one root view. It returns null when layoutId
     * is not one of this module's 49 layouts. It throws when the layout is known but the view has
     * no tag, or carries a tag other than the expected one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the global resource id into the local number the switch understands. For a
        // layout from another module this yields 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 means the id is not in the table. Skipping straight to return null leaves
        // that layout to some other mapper, such as those listed by collectDependencies, instead
        // of failing here.
        if (localizedLayoutId > 0) {
            // The root view's tag records which layout the view was inflated from. It is read once
            // and compared in whichever case the switch selects.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding. That is treated
            // as a hard error rather than a null result, since returning null would look like
            // "unknown layout".
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case follows the same three steps. It compares the tag with the literal
            // "layout/<name>_0" for that layout, constructs the binding on a match, and otherwise
            // throws with the received tag in the message. No case falls through to the next one,
            // because each ends in return or throw.
            switch (localizedLayoutId) {
                case LAYOUT_HRACTIVITYHEARTALGORITHMPARAMETERDEBUG:
                    // The literal is the receiver of equals, so a tag that is not a String, for
                    // example an Integer, simply fails the comparison and reaches the throw. It
                    // does not cause a ClassCastException.
                    if ("layout/hr_activity_heart_algorithm_parameter_debug_0".equals(tag)) {
                        return new HrActivityHeartAlgorithmParameterDebugBindingImpl(component, view);
                    }
                    // String concatenation calls the tag's toString, so the message shows whatever
                    // object was found. Example: a tag "layout/hr_activity_heart_help_0" reaching
                    // this case makes the message end in "Received:
                    // layout/hr_activity_heart_help_0", which shows the view came from another
                    // layout.
                    throw new IllegalArgumentException("The tag for hr_activity_heart_algorithm_parameter_debug is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTASSESSMENTHISTORY:
                    if ("layout/hr_activity_heart_assessment_history_0".equals(tag)) {
                        return new HrActivityHeartAssessmentHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_assessment_history is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTCOURSEDETAILS:
                    if ("layout/hr_activity_heart_course_details_0".equals(tag)) {
                        return new HrActivityHeartCourseDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_course_details is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTGENERATECOURSE:
                    if ("layout/hr_activity_heart_generate_course_0".equals(tag)) {
                        return new HrActivityHeartGenerateCourseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_generate_course is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTGENERATEPLAN:
                    if ("layout/hr_activity_heart_generate_plan_0".equals(tag)) {
                        return new HrActivityHeartGeneratePlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_generate_plan is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTHELP:
                    if ("layout/hr_activity_heart_help_0".equals(tag)) {
                        return new HrActivityHeartHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_help is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTHOMENEW:
                    if ("layout/hr_activity_heart_home_new_0".equals(tag)) {
                        return new HrActivityHeartHomeNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_home_new is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTPLANADJUST:
                    if ("layout/hr_activity_heart_plan_adjust_0".equals(tag)) {
                        return new HrActivityHeartPlanAdjustBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_plan_adjust is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTPLANCONFIRMTARGET:
                    if ("layout/hr_activity_heart_plan_confirm_target_0".equals(tag)) {
                        return new HrActivityHeartPlanConfirmTargetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_plan_confirm_target is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTPLANGENERATING:
                    if ("layout/hr_activity_heart_plan_generating_0".equals(tag)) {
                        return new HrActivityHeartPlanGeneratingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_plan_generating is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTPLANLIST:
                    if ("layout/hr_activity_heart_plan_list_0".equals(tag)) {
                        return new HrActivityHeartPlanListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_plan_list is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTPLANPREVIEW:
                    if ("layout/hr_activity_heart_plan_preview_0".equals(tag)) {
                        return new HrActivityHeartPlanPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_plan_preview is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTTRAIN:
                    if ("layout/hr_activity_heart_train_0".equals(tag)) {
                        return new HrActivityHeartTrainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_train is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTVOICERESOURCEDEBUG:
                    if ("layout/hr_activity_heart_voice_resource_debug_0".equals(tag)) {
                        return new HrActivityHeartVoiceResourceDebugBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_voice_resource_debug is invalid. Received: " + tag);
                case LAYOUT_HRACTIVITYHEARTWEEKREPORTLIST:
                    if ("layout/hr_activity_heart_week_report_list_0".equals(tag)) {
                        return new HrActivityHeartWeekReportListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_heart_week_report_list is invalid. Received: " + tag);
                // From here the cases cover the dialog layouts. The pattern is unchanged: the tag
                // check and the constructor call use the same layout name as the case constant.
                case LAYOUT_HRDIALOGAIHEARTASSESSMENTNOTICE:
                    if ("layout/hr_dialog_ai_heart_assessment_notice_0".equals(tag)) {
                        return new HrDialogAiHeartAssessmentNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_assessment_notice is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGAIHEARTFATIGUERATING:
                    if ("layout/hr_dialog_ai_heart_fatigue_rating_0".equals(tag)) {
                        return new HrDialogAiHeartFatigueRatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_fatigue_rating is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDE:
                    if ("layout/hr_dialog_ai_heart_fatigue_rating_guide_0".equals(tag)) {
                        return new HrDialogAiHeartFatigueRatingGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_fatigue_rating_guide is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGAIHEARTFATIGUERATINGGUIDEMSG:
                    if ("layout/hr_dialog_ai_heart_fatigue_rating_guide_msg_0".equals(tag)) {
                        return new HrDialogAiHeartFatigueRatingGuideMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_fatigue_rating_guide_msg is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGAIHEARTNOTICE:
                    if ("layout/hr_dialog_ai_heart_notice_0".equals(tag)) {
                        return new HrDialogAiHeartNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_notice is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGAIHEARTRESISTANCETIP:
                    if ("layout/hr_dialog_ai_heart_resistance_tip_0".equals(tag)) {
                        return new HrDialogAiHeartResistanceTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_ai_heart_resistance_tip is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTASSESSMENTCONFIRM:
                    if ("layout/hr_dialog_heart_assessment_confirm_0".equals(tag)) {
                        return new HrDialogHeartAssessmentConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_assessment_confirm is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTASSESSMENTDIMENSION:
                    if ("layout/hr_dialog_heart_assessment_dimension_0".equals(tag)) {
                        return new HrDialogHeartAssessmentDimensionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_assessment_dimension is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTCOURSERESOURCEPROGRESS:
                    if ("layout/hr_dialog_heart_course_resource_progress_0".equals(tag)) {
                        return new HrDialogHeartCourseResourceProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_course_resource_progress is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANADJUSTCONFIRM:
                    if ("layout/hr_dialog_heart_plan_adjust_confirm_0".equals(tag)) {
                        return new HrDialogHeartPlanAdjustConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_adjust_confirm is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANCONFIRMLOADING:
                    if ("layout/hr_dialog_heart_plan_confirm_loading_0".equals(tag)) {
                        return new HrDialogHeartPlanConfirmLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_confirm_loading is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANGOAL:
                    if ("layout/hr_dialog_heart_plan_goal_0".equals(tag)) {
                        return new HrDialogHeartPlanGoalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_goal is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANIMPROVEASSESS:
                    if ("layout/hr_dialog_heart_plan_improve_assess_0".equals(tag)) {
                        return new HrDialogHeartPlanImproveAssessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_improve_assess is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANMORE:
                    if ("layout/hr_dialog_heart_plan_more_0".equals(tag)) {
                        return new HrDialogHeartPlanMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_more is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANPHASECOUNTCHANGED:
                    if ("layout/hr_dialog_heart_plan_phase_count_changed_0".equals(tag)) {
                        return new HrDialogHeartPlanPhaseCountChangedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_phase_count_changed is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANPROGRESS:
                    if ("layout/hr_dialog_heart_plan_progress_0".equals(tag)) {
                        return new HrDialogHeartPlanProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_progress is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTPLANREGENERATECONFIRM:
                    if ("layout/hr_dialog_heart_plan_regenerate_confirm_0".equals(tag)) {
                        return new HrDialogHeartPlanRegenerateConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_plan_regenerate_confirm is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTRATESOURCECHOICE:
                    if ("layout/hr_dialog_heart_rate_source_choice_0".equals(tag)) {
                        return new HrDialogHeartRateSourceChoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_rate_source_choice is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGHEARTUSERSTATUS:
                    if ("layout/hr_dialog_heart_user_status_0".equals(tag)) {
                        return new HrDialogHeartUserStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_heart_user_status is invalid. Received: " + tag);
                case LAYOUT_HRDIALOGRATEMODE:
                    if ("layout/hr_dialog_rate_mode_0".equals(tag)) {
                        return new HrDialogRateModeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_rate_mode is invalid. Received: " + tag);
                // Example trace: a view inflated from hr_dialog_return, tagged
                // "layout/hr_dialog_return_0". The lookup gives 36, this case matches, and a
                // HrDialogReturnBindingImpl wrapping that view is returned. With the tag
                // "layout/hr_dialog_return_1" the same case throws instead.
                case LAYOUT_HRDIALOGRETURN:
                    if ("layout/hr_dialog_return_0".equals(tag)) {
                        return new HrDialogReturnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_dialog_return is invalid. Received: " + tag);
                // Fragment cases begin here. They still take only the single root view, like the
                // activity and dialog cases.
                case LAYOUT_HRFRAGMENTHEARTASSESSMENTSPORT:
                    if ("layout/hr_fragment_heart_assessment_sport_0".equals(tag)) {
                        return new HrFragmentHeartAssessmentSportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_assessment_sport is invalid. Received: " + tag);
                case LAYOUT_HRFRAGMENTHEARTDEVICE:
                    if ("layout/hr_fragment_heart_device_0".equals(tag)) {
                        return new HrFragmentHeartDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_device is invalid. Received: " + tag);
                case LAYOUT_HRFRAGMENTHEARTHOMEPAGE:
                    if ("layout/hr_fragment_heart_home_page_0".equals(tag)) {
                        return new HrFragmentHeartHomePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_home_page is invalid. Received: " + tag);
                case LAYOUT_HRFRAGMENTHEARTTRAINCOURSEDATA:
                    if ("layout/hr_fragment_heart_train_course_data_0".equals(tag)) {
                        return new HrFragmentHeartTrainCourseDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_train_course_data is invalid. Received: " + tag);
                case LAYOUT_HRFRAGMENTHEARTTRAINSECONDSCREEN:
                    if ("layout/hr_fragment_heart_train_second_screen_0".equals(tag)) {
                        return new HrFragmentHeartTrainSecondScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_train_second_screen is invalid. Received: " + tag);
                case LAYOUT_HRFRAGMENTHEARTTRAINSPORT:
                    if ("layout/hr_fragment_heart_train_sport_0".equals(tag)) {
                        return new HrFragmentHeartTrainSportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_fragment_heart_train_sport is invalid. Received: " + tag);
                // Item layouts reuse the same check. A mismatched tag on a recycled item view
                // therefore fails as soon as its binding is requested, not later when data is
                // bound.
                case LAYOUT_HRITEMHEARTASSESSMENTHISTORY:
                    if ("layout/hr_item_heart_assessment_history_0".equals(tag)) {
                        return new HrItemHeartAssessmentHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_item_heart_assessment_history is invalid. Received: " + tag);
                case LAYOUT_HRITEMHEARTCOURSESECTION:
                    if ("layout/hr_item_heart_course_section_0".equals(tag)) {
                        return new HrItemHeartCourseSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_item_heart_course_section is invalid. Received: " + tag);
                case LAYOUT_HRITEMHEARTTRAINMETRIC:
                    if ("layout/hr_item_heart_train_metric_0".equals(tag)) {
                        return new HrItemHeartTrainMetricBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_item_heart_train_metric is invalid. Received: " + tag);
                case LAYOUT_HRITEMHEARTTRAINRESISTANCEWHEEL:
                    if ("layout/hr_item_heart_train_resistance_wheel_0".equals(tag)) {
                        return new HrItemHeartTrainResistanceWheelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_item_heart_train_resistance_wheel is invalid. Received: " + tag);
                case LAYOUT_HRLAYOUTHEARTGENERATEPLANROW:
                    if ("layout/hr_layout_heart_generate_plan_row_0".equals(tag)) {
                        return new HrLayoutHeartGeneratePlanRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_layout_heart_generate_plan_row is invalid. Received: " + tag);
                // This layout's binding is created through the View[] constructor even on the
                // single-view path. Both getDataBinder overloads therefore reach the same
                // constructor and build the binding the same way.
                case LAYOUT_HRLAYOUTHEARTSECTIONPROGRESSCONTROL:
                    if ("layout/hr_layout_heart_section_progress_control_0".equals(tag)) {
                        // Wraps the lone root in a one-element array to fit that constructor. The
                        // binding then sees the same shape it gets from the View[] overload when
                        // only one view is passed.
                        return new HrLayoutHeartSectionProgressControlBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for hr_layout_heart_section_progress_control is invalid. Received: " + tag);
                // Last case, for the local number 49. A number found in the table but missing from
                // the switch would skip every case and return null without an error.
                case LAYOUT_HRVIEWHEARTHOMEGUIDE:
                    if ("layout/hr_view_heart_home_guide_0".equals(tag)) {
                        return new HrViewHeartHomeGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_view_heart_home_guide is invalid. Received: " + tag);
            }
        }
        // Reached only when the lookup gave 0, because every case returns or throws. Callers must
        // treat null as "not handled by this mapper", not as a failed inflation.
        return null;
    }

    /**
     * Builds a binding for a layout inflated as several root views. Only the section progress
     * control layout is handled here. Any other id, including known single-view layouts, returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is always present
        // when it is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view path, so an id from another module again yields 0
        // and ends at return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. The remaining views are passed to the binding
            // as they are, in the order the caller supplied.
            final Object tag = views[0].getTag();
            // As in the single-view path, a missing tag on a known layout is an error rather than
            // a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has a single case. The other 48 local numbers match nothing, skip the
            // throw and return null below.
            switch (localizedLayoutId) {
                case  LAYOUT_HRLAYOUTHEARTSECTIONPROGRESSCONTROL: {
                    if ("layout/hr_layout_heart_section_progress_control_0".equals(tag)) {
                            // The caller's array is handed over directly, so the binding receives
                            // all of the views and not just the tagged first one.
                            return new HrLayoutHeartSectionProgressControlBindingImpl(component, views);
                    }
                    // A tag that names another layout, or is not a String, ends here with the
                    // received value in the message.
                    throw new IllegalArgumentException("The tag for hr_layout_heart_section_progress_control is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown layouts and for known layouts other than the section progress
        // control.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a tag string into the R.layout id of the
     * layout it names. It returns 0 for a null tag and for any tag this module does not know.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked before the map lookup so a null tag maps to 0, the same answer as an unknown
        // tag.
        if (tag == null) {
            return 0;
        }
        // The first call here triggers initialisation of InnerLayoutIdLookup, so its 49 entries
        // are built on demand and not when this class loads. Example: "layout/hr_dialog_return_0"
        // yields R.layout.hr_dialog_return, the resource id that the id table maps to 36.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, which is turned into 0 here. Unboxing null directly would
        // throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name. The first call initialises InnerBrLookup, and any
     * id not in its table gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, and that null is passed straight back to
        // the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of the libraries this module depends on, so their layouts can be resolved
     * next to this module's own. A new list with fresh mapper instances is built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 14 equals the number of adds below, so the list never grows while it is
        // being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        // Each entry is another module's mapper class, all sharing the simple name
        // DataBinderMapperImpl. The fully qualified names are what tell them apart.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.qqtheme.framework.wheelpicker.DataBinderMapperImpl());
        result.add(new com.bigkoo.pickerview.DataBinderMapperImpl());
        result.add(new com.binioter.guideview.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.contrarywind.view.DataBinderMapperImpl());
        result.add(new com.github.mikephil.charting.DataBinderMapperImpl());
        result.add(new com.github.penfeizhou.animation.apng.DataBinderMapperImpl());
        result.add(new com.evvevik.common.DataBinderMapperImpl());
        result.add(new com.evvevik.resourcesdk.DataBinderMapperImpl());
        result.add(new com.evvevik.track.DataBinderMapperImpl());
        result.add(new com.v.base.DataBinderMapperImpl());
        result.add(new com.telnelor.ratingbar.DataBinderMapperImpl());
        result.add(new com.calderel.scalruerview.DataBinderMapperImpl());
        // The order of the list is the order of the adds, so a caller that walks it in sequence
        // sees the entries in this order.
        return result;
    }

    /**
     * Holder for the id-to-name table. As a nested static class it is initialised only when
     * convertBrIdToString first reads sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Seven entries are put below, matching this capacity. Keys are the BR constants, so their
         * numeric values come from BR and not from this file.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Id 0 is fixed to "_all" rather than taken from BR, so it maps to that name whatever
            // BR contains.
            sKeys.put(0, "_all");
            // Each remaining entry pairs a BR field with its own name as a string. A variable
            // added to BR needs a matching put here, or convertBrIdToString returns null for it.
            sKeys.put(BR.bean, "bean");
            sKeys.put(BR.num, "num");
            sKeys.put(BR.rowTitle, "rowTitle");
            sKeys.put(BR.rowValue, "rowValue");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.v, "v");
        }
    }

    /**
     * Holder for the tag-to-layout table used only by getLayoutId. Its keys must be exactly the
     * tag literals tested in getDataBinder, or the two lookups disagree about which tags are
     * valid.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keyed by the full tag string, including the "layout/" prefix and "_0" suffix. A tag
         * written without either part finds no entry.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

        static {
            // One entry per layout, 49 in all, each naming the same resource id that
            // INTERNAL_LAYOUT_ID_LOOKUP stores for that layout. A round trip therefore holds:
            // getLayoutId of a tag, passed to getDataBinder with a view carrying that tag, reaches
            // the case that accepts it.
            sKeys.put("layout/hr_activity_heart_algorithm_parameter_debug_0", com.evvevik.heartrate.R.layout.hr_activity_heart_algorithm_parameter_debug);
            sKeys.put("layout/hr_activity_heart_assessment_history_0", com.evvevik.heartrate.R.layout.hr_activity_heart_assessment_history);
            sKeys.put("layout/hr_activity_heart_course_details_0", com.evvevik.heartrate.R.layout.hr_activity_heart_course_details);
            sKeys.put("layout/hr_activity_heart_generate_course_0", com.evvevik.heartrate.R.layout.hr_activity_heart_generate_course);
            sKeys.put("layout/hr_activity_heart_generate_plan_0", com.evvevik.heartrate.R.layout.hr_activity_heart_generate_plan);
            sKeys.put("layout/hr_activity_heart_help_0", com.evvevik.heartrate.R.layout.hr_activity_heart_help);
            sKeys.put("layout/hr_activity_heart_home_new_0", com.evvevik.heartrate.R.layout.hr_activity_heart_home_new);
            sKeys.put("layout/hr_activity_heart_plan_adjust_0", com.evvevik.heartrate.R.layout.hr_activity_heart_plan_adjust);
            sKeys.put("layout/hr_activity_heart_plan_confirm_target_0", com.evvevik.heartrate.R.layout.hr_activity_heart_plan_confirm_target);
            sKeys.put("layout/hr_activity_heart_plan_generating_0", com.evvevik.heartrate.R.layout.hr_activity_heart_plan_generating);
            sKeys.put("layout/hr_activity_heart_plan_list_0", com.evvevik.heartrate.R.layout.hr_activity_heart_plan_list);
            sKeys.put("layout/hr_activity_heart_plan_preview_0", com.evvevik.heartrate.R.layout.hr_activity_heart_plan_preview);
            sKeys.put("layout/hr_activity_heart_train_0", com.evvevik.heartrate.R.layout.hr_activity_heart_train);
            sKeys.put("layout/hr_activity_heart_voice_resource_debug_0", com.evvevik.heartrate.R.layout.hr_activity_heart_voice_resource_debug);
            sKeys.put("layout/hr_activity_heart_week_report_list_0", com.evvevik.heartrate.R.layout.hr_activity_heart_week_report_list);
            sKeys.put("layout/hr_dialog_ai_heart_assessment_notice_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_assessment_notice);
            sKeys.put("layout/hr_dialog_ai_heart_fatigue_rating_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating);
            sKeys.put("layout/hr_dialog_ai_heart_fatigue_rating_guide_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating_guide);
            sKeys.put("layout/hr_dialog_ai_heart_fatigue_rating_guide_msg_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg);
            sKeys.put("layout/hr_dialog_ai_heart_notice_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_notice);
            sKeys.put("layout/hr_dialog_ai_heart_resistance_tip_0", com.evvevik.heartrate.R.layout.hr_dialog_ai_heart_resistance_tip);
            sKeys.put("layout/hr_dialog_heart_assessment_confirm_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_assessment_confirm);
            sKeys.put("layout/hr_dialog_heart_assessment_dimension_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_assessment_dimension);
            sKeys.put("layout/hr_dialog_heart_course_resource_progress_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_course_resource_progress);
            sKeys.put("layout/hr_dialog_heart_plan_adjust_confirm_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_adjust_confirm);
            sKeys.put("layout/hr_dialog_heart_plan_confirm_loading_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_confirm_loading);
            sKeys.put("layout/hr_dialog_heart_plan_goal_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_goal);
            sKeys.put("layout/hr_dialog_heart_plan_improve_assess_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_improve_assess);
            sKeys.put("layout/hr_dialog_heart_plan_more_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_more);
            sKeys.put("layout/hr_dialog_heart_plan_phase_count_changed_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_phase_count_changed);
            sKeys.put("layout/hr_dialog_heart_plan_progress_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_progress);
            sKeys.put("layout/hr_dialog_heart_plan_regenerate_confirm_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_plan_regenerate_confirm);
            sKeys.put("layout/hr_dialog_heart_rate_source_choice_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_rate_source_choice);
            sKeys.put("layout/hr_dialog_heart_user_status_0", com.evvevik.heartrate.R.layout.hr_dialog_heart_user_status);
            sKeys.put("layout/hr_dialog_rate_mode_0", com.evvevik.heartrate.R.layout.hr_dialog_rate_mode);
            sKeys.put("layout/hr_dialog_return_0", com.evvevik.heartrate.R.layout.hr_dialog_return);
            sKeys.put("layout/hr_fragment_heart_assessment_sport_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_assessment_sport);
            sKeys.put("layout/hr_fragment_heart_device_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_device);
            sKeys.put("layout/hr_fragment_heart_home_page_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_home_page);
            sKeys.put("layout/hr_fragment_heart_train_course_data_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_train_course_data);
            sKeys.put("layout/hr_fragment_heart_train_second_screen_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_train_second_screen);
            sKeys.put("layout/hr_fragment_heart_train_sport_0", com.evvevik.heartrate.R.layout.hr_fragment_heart_train_sport);
            sKeys.put("layout/hr_item_heart_assessment_history_0", com.evvevik.heartrate.R.layout.hr_item_heart_assessment_history);
            sKeys.put("layout/hr_item_heart_course_section_0", com.evvevik.heartrate.R.layout.hr_item_heart_course_section);
            sKeys.put("layout/hr_item_heart_train_metric_0", com.evvevik.heartrate.R.layout.hr_item_heart_train_metric);
            sKeys.put("layout/hr_item_heart_train_resistance_wheel_0", com.evvevik.heartrate.R.layout.hr_item_heart_train_resistance_wheel);
            sKeys.put("layout/hr_layout_heart_generate_plan_row_0", com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row);
            // The one layout handled by both getDataBinder overloads still has a single tag entry,
            // because the View[] path checks only the first view's tag.
            sKeys.put("layout/hr_layout_heart_section_progress_control_0", com.evvevik.heartrate.R.layout.hr_layout_heart_section_progress_control);
            // Last entry. The map's keys are distinct literals, so no put replaces an earlier one.
            sKeys.put("layout/hr_view_heart_home_guide_0", com.evvevik.heartrate.R.layout.hr_view_heart_home_guide);
        }
    }
}
