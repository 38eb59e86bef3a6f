/*
 * Screen where the user picks the reminder time for a training plan and then saves the plan.
 * initUi reads the plan id, the optional day list from MakePlanDateActivity and the update flag,
 * then builds an hour-and-minute picker that writes its choice into tvPlanTime. The start button
 * sends planId and the text of tvPlanTime as pushTime. In update mode these go to
 * updateCoursePlan; otherwise they go with trainingDay to addCoursePlan. onSucceed then opens the
 * success screen or closes, depending on the response's model code.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.view.FontTextView;
import com.evvevik.track.DataTagPushManager;

import java.util.Calendar;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

/**
 * 制定训练计划 选择提醒时间
 */
public class MakePlanHourActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    /**
     * Comma list of day numbers from the previous screen. It is null when the caller passed none,
     * and then no trainingDay is sent.
     */
    private String days;
    private String id;
    private Boolean isUpdate;

    @BindView(R.id.tv_plan_time)
    FontTextView tvPlanTime;
    @BindView(R.id.tv_start_plan)
    TextView tvStartPlan;

    private TimePickerView pvTime;
    private Calendar selectedDate;


    /**
     * Kept across clicks, so each press overwrites the same keys rather than starting a new map.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    /**
     * An empty id ends the call with nothing started; days is attached only when non-empty.
     */
    public static void startActivity(Activity context, String id, String days, Boolean isUpdate) {
        Intent intent = new Intent(context, MakePlanHourActivity.class);
        if (TextUtils.isEmpty(id)) return;

        if (!TextUtils.isEmpty(days)) {
            intent.putExtra("days", days);
        }

        intent.putExtra("id", id);
        intent.putExtra("isUpdate", isUpdate);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_make_plan;
    }

    @Override
    protected void initUi(View view) {


        days = getIntent().getStringExtra("days");
        id = getIntent().getStringExtra("id");


        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // Update mode only relabels the button here; onClick reads the same flag to choose the
        // presenter call.
        if (isUpdate) {
            tvStartPlan.setText("保存");
        }


        showBackArrow("", R.color.white, R.mipmap.hr_icon_right_white);

        //初始化时间选择器
        initTimeSelect();
    }


    public void initTimeSelect() {//时间选择器
        //获取当前时间的时分秒
        selectedDate = Calendar.getInstance();

        // Start and end share a zeroed date and differ only in time, so the range covers one full
        // day starting at 00:00:00.
        Calendar startDate = Calendar.getInstance();
        // The end time set below, 23:59:59, is the last second of the day.
        Calendar endDate = Calendar.getInstance();
        // The picker opens at the time parsed from tvPlanTime's current text, replacing the
        // current-time value set just above.
        selectedDate = DateUtil.getCalendar(tvPlanTime.getText().toString());
        //起始时间
        startDate.set(0, 0, 0, 0, 0, 0);
        //结束时间
        endDate.set(0, 0, 0, 23, 59, 59);

        //时间选择器
        pvTime = new TimePickerBuilder(MakePlanHourActivity.this, (date, v) -> {

            // The formatted time written here is what the start button later sends as pushTime.
            String hhA = DateUtil.getTimeHHMM(date);

            tvPlanTime.setText(hhA);

        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setTitleText("设置时间提醒")//标题文字
                .setSubCalSize(14)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF16D2E3)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止时间设定
                .setLabel("", "", "", "时", "分", "")//默认设置为年月日时分秒
                .isDialog(false)//是否显示为对话框样式
                .setTextColorCenter(0xFF16D2E3)//设置选中项文字颜色
                .setTextColorOut(0xFFC5CAD5)//设置未选中项文字颜色
                .setDividerColor(0xFFE2E4EA)
                .isCenterLabel(true)
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(18)
                .build();

    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse loginBean) {
        // Only status 200 goes on to the model check; any other status shows the server message
        // and keeps the screen open.
        if (loginBean.getStatus() == 200) {

            // Model 51 opens MakePlanSuccessActivity with the plan id, 52 closes this screen, and
            // any other model does nothing.
            switch (loginBean.getModel()) {
                case 51:
                    MakePlanSuccessActivity.startActivity(MakePlanHourActivity.this, id);
                    break;
                case 52:

                    finish();
                    break;
            }

        } else {
            CommonContextUtilsKt.toast(loginBean.getMessage());
        }
    }

    @Override
    @OnClick({R.id.tv_plan_time, R.id.tv_start_plan})
    public void onClick(View v) {

        switch (v.getId()) {
            // pvTime is built in initUi, so it exists before any click can reach this case.
            case R.id.tv_plan_time:
                //时间选择
                pvTime.show();

                break;

            case R.id.return_left_lin:

                finish();

                break;
            case R.id.tv_start_plan:

                // In update mode only planId and pushTime are sent, so the stored days are left as
                // they are. Adding a plan also sends trainingDay when days were passed in.
                hashMap.put("planId", id);

                if (isUpdate) {
                    hashMap.put("pushTime", tvPlanTime.getText().toString());
                    presenter.updateCoursePlan(hashMap);
                } else {


                    if (!TextUtils.isEmpty(days)) {
                        hashMap.put("trainingDay", days);
                    }
                    hashMap.put("pushTime", tvPlanTime.getText().toString());
                    presenter.addCoursePlan(hashMap);
                }

                // Logged for both add and update presses, before any response arrives.
                DataTagPushManager.Companion.getInstance().click("btn_set_remind_open");

                break;

            default:
                break;

        }

    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    public void onFail(String msg) {

    }
}
