/*
 * Screen where the user picks the weekdays for a training plan. On start it marks today's column
 * with a label and asks the presenter for the plan's day limits; these arrive in onSucceed and set
 * minDay and maxDay. Pressing the start button turns the checked boxes into a comma list of day
 * numbers and checks its size against those limits. It then either sends an update or passes the
 * list on to MakePlanHourActivity. Any later response that is not a PlanDateBean posts
 * EventBackToday and closes the screen.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.track.DataTagPushManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.PlanDateBean;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

/**
 * 制定训练计划 选择日期
 */
public class MakePlanDateActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    private String id;
    private Boolean isUpdate;

    @BindView(R.id.tv_count_min)
    TextView tv_count_min;
    @BindView(R.id.tv_start_plan)
    TextView tvStartPlan;
    @BindView(R.id.rg_week)
    RadioGroup rgWeek;
    @BindView(R.id.rb_one)
    CheckBox rbOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.rb_two)
    CheckBox rbTwo;

    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.rb_three)
    CheckBox rbThree;

    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.rb_four)
    CheckBox rbFour;

    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.rb_five)
    CheckBox rbFive;

    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.rb_six)
    CheckBox rbSix;

    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.rb_seven)
    CheckBox rbSeven;

    @BindView(R.id.ll_seven)
    LinearLayout llSeven;


    /**
     * Filled in initUi in Sunday-first order, matching radioLinearIds. Index j in this array
     * becomes day number j + 1 when sent.
     */
    private CheckBox[] radioButtons;
    private int[] radioButtonIds = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_five, R.id.rb_six, R.id.rb_seven};
    /**
     * Lower and upper bounds on how many days may be checked, taken from the PlanDateBean's min
     * and countDays. Both stay 0 until that response arrives, so before then any checked box fails
     * the upper bound.
     */
    private int minDay;
    private int maxDay;

    /**
     * Ordered Sunday first because Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and
     * subtracting 1 gives the index here. For example, Wednesday is 4, which becomes index 3,
     * ll_three.
     */
    private int[] radioLinearIds = {R.id.ll_seven, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six};

    private List<Integer> days = new ArrayList<>();

    /**
     * Returns without launching when id is empty, so the screen is never started without a plan
     * id.
     */
    public static void startActivity(Activity context, String id, boolean isUpdate) {
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(context, MakePlanDateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isUpdate", isUpdate);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_make_plan_date;
    }

    @Override
    protected void initUi(View view) {

        showBackArrow("", R.color.white, R.mipmap.hr_icon_right_white);

        id = getIntent().getStringExtra("id");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            tvStartPlan.setText("保存");
        }

        TextView todayTv = new TextView(this);
        todayTv.setGravity(Gravity.CENTER);
        todayTv.setText("今日");
        todayTv.setTextColor(Color.parseColor("#17D2E3"));
        todayTv.setTextSize(10);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = DisplayUtil.dp2px(6);
        todayTv.setLayoutParams(linearParams);
        // Appends the 今日 label under today's column; index 0 is Sunday's ll_seven.
        LinearLayout lin = findViewById(radioLinearIds[today]);
        lin.addView(todayTv);

        radioButtons = new CheckBox[]{rbSeven, rbOne, rbTwo, rbThree, rbFour, rbFive, rbSix};

        // The answer lands in onSucceed, which sets the day limits and the description text.
        presenter.getPlanCountDayAndMinDay(id);


    }

    @Override
    @OnClick(R.id.tv_start_plan)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.return_left_lin:


                finish();
                break;

                case R.id.tv_start_plan:

                // Rebuilt from scratch on each press so earlier presses leave nothing behind. With
                // Monday and Wednesday checked, j is 1 and 3, giving days [2, 4].
                days.clear();
                for (int j = 0; j < radioButtons.length; j++) {
                    if (radioButtons[j].isChecked()) {
                        days.add(j + 1);
                    }
                }

                if (days.size() < minDay) {
                    CommonContextUtilsKt.toast(MessageFormat.format("最少选择{0}天", minDay));
                    return;
                }

                if (days.size() > maxDay) {
                    CommonContextUtilsKt.toast(MessageFormat.format("最多选择{0}天", maxDay));
                    return;
                }

                // Joins the day numbers with commas and no trailing comma, e.g. [2, 4] becomes
                // "2,4".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < days.size(); i++) {

                    sb.append(days.get(i));

                    if (i != days.size() - 1) {
                        sb.append(",");
                    }

                }

                // In update mode the new days are saved directly and onSucceed closes the screen.
                // Otherwise the reminder time is still to be chosen, so the list travels on as an
                // extra.
                if (isUpdate) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("trainingDay", sb.toString());
                    params.put("planId", id);

                    presenter.updateCoursePlan(params);
                } else {
                    MakePlanHourActivity.startActivity(MakePlanDateActivity.this, id, sb.toString(), false);
                }

                // Logged after either branch, but not when a size check returned early.
                DataTagPushManager.Companion.getInstance().click("btn_select_date_next");
                break;

            default:
                break;
        }



    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse loginBean) {
        // The limits response is told apart from other responses only by the type of its data; the
        // status is not checked here.
        if (loginBean.getData() instanceof PlanDateBean) {
            PlanDateBean planDateBean = (PlanDateBean) loginBean.getData();
            minDay = planDateBean.getMin();
            maxDay = planDateBean.getCountDays();

            tv_count_min.setText(MessageFormat.format("此训练计划包含{0}个训练日\n每周至少选择{1}天", planDateBean.getCountDays(), planDateBean.getMin()));
        } else {

            // Every other response, whatever its data, announces a change over EventBus and closes
            // the screen. In update mode this is how saving ends the flow.
            EventBus.getDefault().post(new EventBackToday(true));
            finish();
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
