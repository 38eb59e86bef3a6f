/*
 * Shows live courses for one day, picked from a seven-column strip of dates, and lets the user
 * book or cancel a course from its row. Picking a day or resuming the screen sends the shared
 * query map to the presenter. Results come back through onSucceed, which separates a booking
 * result (model 8) from a course list. Booking is optimistic: the row's make flag flips and the
 * subscribing flag is set before the request, and revertMake flips the flag back if the request
 * fails. The position field ties the tapped row to the response that later reads it.
 */
package uni.UNIE7FC6F0.view.course;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CalendarReminderUtils;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateBean;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FlutterUtils;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.track.DataTagPushManager;

import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.DayAdapter;
import uni.UNIE7FC6F0.adapter.live.LiveAllAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.views.NetErrorView;

/**
 * @Description: 日期直播课
 */
public class LiveCourseActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.day_rv)
    RecyclerView day_rv;
    @BindView(R.id.courses_date_rv)
    RecyclerView courses_date_rv;
    @BindView(R.id.net_error)
    NetErrorView net_error;
    /**
     * Query for the day's course list, built in initData and reused by every reload. It holds the
     * date, page size 25, page 1, the type from the second intent extra and, when the first extra
     * is non-empty, a one-item equipment id list.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Row index of the last booking tap. onSucceed and revertMake read the row at this index when
     * the booking response arrives.
     */
    private int position;
    private LiveAllAdapter adapter;
    //课程约课好传参
    private HashMap<String, Object> subMap = new HashMap<>();
    //约课请求未返回
    private boolean subscribing = false;
    //筛选类型
    private String isMerit = "";
    @Override
    protected int setContentView() {
        return R.layout.activity_course_date;
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initUi(View mRootView) {
        loadResult(true);
        showBackArrow("直播课");
        showRight(R.mipmap.icon_drill_subscribe, R.string.empty_content);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the icon's own size first. The share icon then sits to the left of the right-hand text.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_info_share_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return_right_tv.setCompoundDrawables(drawable, null, null, null);
        ((LinearLayout.LayoutParams)return_right_image.getLayoutParams()).rightMargin = DisplayUtil.dp2px(13);
        return_right_tv.setOnClickListener(this);
        return_right_image.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View v) {
        // The right icon opens the user's appointments and passes on the type filter.
        if (v.getId() == R.id.return_right_image) {
            setIntent(UserAppointmentActivity.class,isMerit);
        }
        if (v.getId() == R.id.return_right_tv) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("jumpType", "live_course_list");
            // Asks the server for a share link for the live course list and opens the share sheet
            // with it. A failed request shows nothing.
            ApiEngine.getInstance().getApiService().getShareLink(hashMap)
                    .compose(RxSchedulers.switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        protected void onSuccess(BaseResponse<String> baseResponse) {
                            ShareUtil.INSTANCE.share(LiveCourseActivity.this, "直播运动课", "点击加入直播一起运动吧", baseResponse.getData(), "");
                            DataTagPushManager.Companion.getInstance().click("btn_all_share", null);
                        }

                        @Override
                        protected void onFailure(String msg) {

                        }
                    });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String isType = getIntent().getStringExtra("param");
        isMerit = getIntent().getStringExtra("param1");
        hashMap = new HashMap<>();
        // DayAdapter holds the dates from DateUtil.dateToWeek(), laid out seven per row.
        DayAdapter dayAdapter = new DayAdapter(R.layout.item_week, DateUtil.dateToWeek());
        day_rv.setNestedScrollingEnabled(false);
        day_rv.setLayoutManager(new GridLayoutManager(this, 7));
        day_rv.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener((adapter, view, index) -> {
            DataTagPushManager.Companion.getInstance().click("btn_LiveCourses_select_date", null);
            // Tapping the day that is already selected does nothing. Otherwise the check mark
            // moves from lastIndex to the tapped day, both rows redraw, and the list reloads with
            // that day's date while the other query keys stay as they were.
            if (index != lastIndex) {
                DateBean lastSelected = ( DateBean ) adapter.getData().get(lastIndex);
                lastSelected.setCheck(false);
                adapter.notifyItemChanged(lastIndex);
                DateBean selected = ( DateBean ) adapter.getData().get(index);
                selected.setCheck(true);
                adapter.notifyItemChanged(index);
                lastIndex = index;
                hashMap.put("date", dayAdapter.getData().get(index).getYear());
                presenter.getMainTodayCourse(hashMap);
            }
        });
        // The list opens on the first date, which is why lastIndex starts at 0.
        hashMap.put("date", dayAdapter.getData().get(0).getYear());
        hashMap.put("size", 25);
        hashMap.put("current", 1);
        hashMap.put("type", isMerit);
        if (!TextUtils.isEmpty(isType)) {
            hashMap.put("equipmentIds", Collections.singletonList(isType));
        }
        adapter = new LiveAllAdapter();
        courses_date_rv.setNestedScrollingEnabled(false);
        courses_date_rv.setLayoutManager(new LinearLayoutManager(this));
        courses_date_rv.setAdapter(adapter);
        // Tapping a row outside its child views opens the course detail page.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            CourseDetailBean detailBean = ( CourseDetailBean ) adapter.getData().get(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("course_id", detailBean.getId());
            DataTagPushManager.Companion.getInstance().click("btn_LiveCourses_attend_class", map);
            new RouterConstant.RouterCourseDetailActivity()
                    .go(this, detailBean.getId());
        });
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            position = i;
            CourseDetailBean detailBean = ( CourseDetailBean ) adapter.getData().get(position);
            HashMap<String, Object> map = new HashMap<>();
            map.put("course_id", detailBean.getId());
            // A course status above 30 sends the child tap to the detail page, like a row tap. At
            // 30 or below, the tap books or cancels.
            if (detailBean.getCourseStatus() > 30) {
                DataTagPushManager.Companion.getInstance().click("btn_LiveCourses_attend_class", map);
                new RouterConstant.RouterCourseDetailActivity()
                        .go(this, detailBean.getId());
            } else {
                DataTagPushManager.Companion.getInstance().click("btn_LiveCourses_order_class", map);
                subMap.put("courseId", detailBean.getId());
                // The row's make flag is flipped before the request returns, so the row redraws in
                // its new state at once, and flipped back if the request fails. Operation 1 books, 0 cancels.
                if (detailBean.isMake() == 0) {
                    subMap.put("operation", 1);//预约课信息
                    ( ( CourseDetailBean ) adapter.getData().get(position) ).setMake(1);
                } else {
                    subMap.put("operation", 0);//预约课信息
                    ( ( CourseDetailBean ) adapter.getData().get(position) ).setMake(0);
                }
                adapter.notifyItemChanged(position);
                // Marks a booking as pending, so revertMake undoes the flip only for a request
                // that is still outstanding.
                subscribing = true;
                presenter.getSubscribeCourse(subMap);
            }
        });
        adapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_video,
                "暂无直播", "前去看看"));
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("- 没有更多内容 - ");
        textView.setTextColor(Color.parseColor("#CCCCCC"));
        textView.setTextSize(10);
        textView.setPadding(0, DisplayUtil.dp2px(6), 0, DisplayUtil.dp2px(6));
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dp2px(24);
        textView.setLayoutParams(layoutParams);
        adapter.addFooterView(textView);
        // When tv_intent exists, tapping it posts the integer 0 on the default EventBus and closes
        // this screen.
        if (tv_intent != null) {
            tv_intent.setOnClickListener(view -> {
                EventBus.getDefault().post(0);
                finish();
            });
        }
        // Tapping the error view retries the list with the current query.
        net_error.setOnClickListener(view -> presenter.getMainTodayCourse(hashMap));
    }

    @Override
    public void onFail(String message) {
        // Any failure undoes a pending booking flip before the error view and a toast are shown.
        revertMake();
        net_error.setVisibility(View.VISIBLE);
        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            net_error.setVisibility(View.GONE);
            //预约/取消预约结果
            if (response.getModel() == 8) {
                subscribing = false;
                CourseDetailBean records = adapter.getData().get(position);
                // A course with name N, coach C, equipment E and grade G gives the title "N - C"
                // and the description "N - C·E·G".
                String title = records.getName() + " - " + records.getCoachName();
                String description = title + "·" + records.getEquipmentName() + "·" + records.getGradeDesc();
                // make 1 means the tap booked. A calendar event is added from the live timestamp
                // and course time, and once its callback runs, the appointment success page opens
                // with the course id and the member info as JSON.
                if (records.isMake() == 1) {
                    CalendarReminderUtils.INSTANCE.addCalendarEvent(this, title, description, records.getLiveTimestamp(), records.getCourseTime(), nothing -> {
                        FlutterUtils.INSTANCE.startAppointmentSuccess(LiveCourseActivity.this,
                                AppConstant.INSTANCE.getURL_COURSE_DETAILS(), records.getId(),
                                new Gson().toJson(CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO()));
                        return null;
                    });
                } else {
                    // make 0 means the tap cancelled. The delete call is given the same title
                    // string that was used when the event was added.
                    CommonContextUtilsKt.toast("已取消预约");
                    CalendarReminderUtils.INSTANCE.deleteCalendarEvent(this, title);
                }
            } else if (response.getData() instanceof CourseListBean) {
                CourseListBean courseListBean = ( CourseListBean ) response.getData();
                // A fresh list replaces the rows and clears the pending flag, so a later failure
                // does not flip a row in the new list.
                subscribing = false;
                adapter.setList(courseListBean.getRecords());
            }
        } else {
            // A non-200 booking response undoes the flip. A non-200 list response only shows the
            // error.
            if (response.getModel() == 8) {
                revertMake();
            }
            net_error.setVisibility(View.VISIBLE);
            CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        }
    }

    /**
     * Flips make back at position only while a booking is pending. It clears the pending flag so
     * that a second failure cannot flip the row again.
     */
    private void revertMake() {
        if (subscribing) {
            subscribing = false;
            CourseDetailBean bean = adapter.getData().get(position);
            bean.setMake(bean.isMake() == 0 ? 1 : 0);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground, using the date last
        // picked.
        presenter.getMainTodayCourse(hashMap);
    }
    /**
     * Index of the checked day in the date strip.
     */
    private int lastIndex = 0;
}
