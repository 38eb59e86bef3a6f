/*
 * Shows a week strip of days above the live course list for the chosen day, and lets the user book
 * a course from the list. initData builds one query map (date, page size 25, page 1, type from
 * "param1", optional equipment id list). Day taps, the network-error retry and onResume all reuse
 * that map, and a day tap changes only its date. Presenter results arrive in onSucceed: a list
 * response replaces the adapter's rows, while a booking response updates the row stored in
 * position by the child-click handler. A failure or a non-200 status shows the error view and a
 * toast.
 */
package uni.UNIE7FC6F0.view.course;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.utils.DateBean;
import com.evvevik.common.utils.DateUtil;
import cn.lorlerel.utils.DisplayUtil;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.DayAdapter;
import uni.UNIE7FC6F0.adapter.live.LiveAllAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.views.NetErrorView;

public class CourseDateActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.day_rv)
    RecyclerView day_rv;
    @BindView(R.id.courses_date_rv)
    RecyclerView courses_date_rv;
    @BindView(R.id.net_error)
    NetErrorView net_error;

    /**
     * Index of the day last marked checked; it starts at 0 to match the first day, whose date
     * seeds the initial query.
     */
    private int lastIndex = 0;
    private LiveAllAdapter adapter;
    /**
     * hashMap is the list query, created in initData and kept across requests; subMap is reused
     * for every booking request, with its two keys overwritten each time.
     */
    private HashMap<String, Object> hashMap, subMap = new HashMap<>();
    private ArrayList<CourseDetailBean> datas = new ArrayList<>();
    /**
     * Type filter read from "param1"; it is sent in the query and also handed to the appointment
     * screen.
     */
    private String isMerit = "";
    /**
     * Row of the last child click; onSucceed reads it to know which course a booking response
     * belongs to.
     */
    private int position;

    @Override
    protected int setContentView() {
        return R.layout.activity_course_date;
    }

    @Override
    protected void initUi(View view) {
        // Analytics events are sent only outside debug builds.
        if (!App.isDebug(this)) MobclickAgent.onEventObject(this, "alllivecourese_load_success", null);
        loadResult(true);
        showBackArrow(R.string.drill_fragment_title);
        showRight(0, R.string.user_subscribe);
        findViewById(R.id.head_right_ll).setOnClickListener(this);
        ((TextView) findViewById(R.id.return_right_tv)).setTextColor(Color.parseColor("#333333"));
        head_right_ll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!App.isDebug(this)) MobclickAgent.onEventObject(this, "live_list", null);
        String equipmentId = getIntent().getStringExtra("param");//设备分类
        isMerit = getIntent().getStringExtra("param1");
        hashMap = new HashMap<>();
        DayAdapter dayAdapter = new DayAdapter(R.layout.item_week, DateUtil.dateToWeek());
        day_rv.setNestedScrollingEnabled(false);
        // Seven columns lay out seven day cells per row.
        day_rv.setLayoutManager(new GridLayoutManager(this, 7));
        day_rv.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the already checked day is ignored, so the same list is not requested
            // again.
            if (position != lastIndex) {
                ((DateBean) adapter.getData().get(lastIndex)).setCheck(false);
                adapter.notifyItemChanged(lastIndex);
                ((DateBean) adapter.getData().get(position)).setCheck(true);
                adapter.notifyItemChanged(position);
                lastIndex = position;
                // Only the date is replaced; size, current, type and equipmentIds stay as set
                // below, so each day loads its first page of 25.
                hashMap.put("date", dayAdapter.getData().get(position).getYear());
                presenter.getMainTodayCourse(hashMap);
            }
        });
        // The initial query uses the first day in the strip; size 25 with current 1 asks for the
        // first page of 25 records.
        hashMap.put("date", dayAdapter.getData().get(0).getYear());
        hashMap.put("size", 25);
        hashMap.put("current", 1);
        hashMap.put("type", isMerit);
        // The equipment filter is added only for a non-empty id, as a one-element list.
        if (!TextUtils.isEmpty(equipmentId))
            hashMap.put("equipmentIds", Collections.singletonList(equipmentId));
        adapter = new LiveAllAdapter();
        courses_date_rv.setNestedScrollingEnabled(false);
        courses_date_rv.setLayoutManager(new LinearLayoutManager(this));
        courses_date_rv.setAdapter(adapter);
        // A tap on a row opens that course's detail page in the web view.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean bean = (CourseDetailBean) adapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(bean.getId(), ApiEngine.CourseInfo));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before any request so the booking response can be matched back to this row.
            this.position = position;
            CourseDetailBean courseBean = (CourseDetailBean) adapter.getData().get(CourseDateActivity.this.position);
            // Courses with a status above 30 open the detail page instead of being booked.
            if (courseBean.getCourseStatus() > 30) {
                setIntent(WebViewActivity.class, new WebBean(courseBean.getId(), ApiEngine.CourseInfo));
                return;
            }
            // isMake 0 sends a booking request with operation 1; any other value only shows a
            // toast saying the course is already booked.
            if (courseBean.getIsMake() == 0) {
                if (!App.isDebug(this)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "all_live_course");
                    params.put("coures", courseBean.getId());
                    MobclickAgent.onEventObject(this, "booking_class_click", params);
                }
                subMap.put("courseId", courseBean.getId());
                subMap.put("operation", 1);
                presenter.getSubscribeCourse(subMap);
            } else {
                ToastUtils.show("您已预约该课程，去看看其他适合你的课程吧！");
            }
        });

        // Shown in place of the list when it has no rows.
        adapter.setEmptyView(getEmptyView(R.mipmap.pic_empty_course, "暂无直播", "前去看看"));
        // Footer label under the list, with 6dp vertical padding and a 24dp top margin.
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("- 没有更多内容 - ");
        textView.setTextColor(Color.parseColor("#CCCCCC"));
        textView.setTextSize(10f);
        textView.setPadding(0, DisplayUtil.dp2px(6), 0, DisplayUtil.dp2px(6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DisplayUtil.dp2px(24), 0, 0);
        textView.setLayoutParams(layoutParams);
        adapter.addFooterView(textView);
        // tv_intent may be null; when it exists, a tap posts 0 on the default EventBus and then
        // closes this screen.
        if (tv_intent != null)
            tv_intent.setOnClickListener(view -> {
                EventBus.getDefault().post(0);
                finish();
            });

        // Retry sends the current query, so it keeps the day selected last.
        net_error.setOnClickListener(v -> presenter.getMainTodayCourse(hashMap));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so booking states are fresh after returning from
        // another screen.
        presenter.getMainTodayCourse(hashMap);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_ll:
                setIntent(UserAppointmentActivity.class, isMerit);
                break;
        }
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String error) {
        // Only the error view is shown; the rows already loaded stay in the adapter.
        net_error.setVisibility(View.VISIBLE);
        ToastUtils.show(R.string.getData_error);
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Only status 200 is handled as success; any other status is treated like onFail.
        if (baseResponse.getStatus() == 200) {
            net_error.setVisibility(View.GONE);
            // With model 8 the response data is a booking time: the stored row is marked booked,
            // the time is saved on it and the success screen opens. Any other model is read as a
            // CourseListBean whose records replace the list.
            if (baseResponse.getModel() == 8) {
                CourseDetailBean bean = adapter.getData().get(position);
                bean.setIsMake(1);
                adapter.notifyItemChanged(position);
                bean.setMakeLiveTime((String) baseResponse.getData());
                AppointmentSuccessActivity.startActivity(this, bean);
            } else {
                adapter.setList(((CourseListBean) baseResponse.getData()).getRecords());
            }

        } else {
            net_error.setVisibility(View.VISIBLE);
            ToastUtils.show(R.string.getData_error);
        }
    }
}
