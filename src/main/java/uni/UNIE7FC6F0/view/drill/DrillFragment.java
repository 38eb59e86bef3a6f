/*
 * Runs the training tab screen. initUi sets up two lists (booked live courses and trained
 * courses), their empty views, pull-to-refresh and four navigation clicks, and getData sends three
 * presenter requests. Results come back through onSucceed, which routes each response by its model
 * code to a list or to the stat text views, while onFail shows the error; both end the refresh
 * spinner. Both adapters are created in initUi and filled later by onSucceed, so responses rely on
 * initUi having run. onResume calls getData only when the shared CodeUtil.position is not already
 * 3.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.DrillAdapter;
import uni.UNIE7FC6F0.adapter.live.CourseTodayAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.DrillBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.course.UserAppointmentActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.user.CollectionClassActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * Acts as its own BaseView, so the CoursePresenter created below reports every request back to
 * onSucceed or onFail here.
 */
public class DrillFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.tv_title)
    TextView tv_title;                  //标题
    @BindView(R.id.drill_subscribe_rv)
    RecyclerView drill_subscribe_rv;    //直播预约课列表
    @BindView(R.id.drill_collect_rv)
    RecyclerView drill_collect_rv;      //收藏课程列表
    @BindView(R.id.sport_data_ll)
    LinearLayout sport_data_ll;         //运动数据跳转
    @BindView(R.id.subscribe_tv)
    TextView subscribe_tv;              //预约订单跳转
    @BindView(R.id.collect_tv)
    TextView collect_tv;                //收藏课程跳转
    @BindView(R.id.time_tv)
    TextView time_tv;                   //运动时长
    @BindView(R.id.consume_tv)
    TextView consume_tv;                //总消耗
    @BindView(R.id.distance_tv)
    TextView distance_tv;               //距离
    @BindView(R.id.srl_drill)
    SmartRefreshLayout srl_drill;       //刷新布局
    //预约课程adapter
    private CourseTodayAdapter todayAdapter;
    //收藏课程列表
    private DrillAdapter drillAdapter;
    /**
     * Link to the full record list; onSucceed shows it only when the record total is above 10.
     */
    @BindView(R.id.tv_all_drill)
    TextView tv_all_drill;

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_drill;
    }

    @Override
    protected void initUi() {
        // The analytics event is sent only while a context is attached and App.isDebug reports
        // false.
        if (getContext() != null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "drill_load_success", null);
        }
        tv_title.setText(R.string.drill_title);
        //预约课程初始化adapter
        todayAdapter = new CourseTodayAdapter(R.layout.item_today_rv, new ArrayList<>(), 1);
        drill_subscribe_rv.setLayoutManager(new LinearLayoutManager(context));
        drill_subscribe_rv.setAdapter(todayAdapter);
        drill_subscribe_rv.setNestedScrollingEnabled(false);
        // One map is shared by every child click, so each subscribe request overwrites courseId
        // and operation in the same instance before it is sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        todayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CourseDetailBean appointmentBean = todayAdapter.getData().get(position);
            // Only courses with status 30 or lower can be booked from the child button; higher
            // statuses do nothing.
            if (appointmentBean.getCourseStatus() > 30) {

            } else {
                // An isMake of 0 sends a subscribe request and, outside debug, logs a booking
                // click event; any other value shows a toast saying the course is already booked.
                if (appointmentBean.getIsMake() == 0) {
                    hashMap.put("courseId", appointmentBean.getId());
                    hashMap.put("operation", 1);
                    presenter.getSubscribeCourse(hashMap);
                    if(getContext() != null && !App.isDebug(getContext())){
                        Map<String,Object> map = new HashMap<>();
                        map.put("type","main_drill");
                        map.put("coures",appointmentBean.getId());
                        MobclickAgent.onEventObject(getContext(),"booking_class_click",map);
                    }
                } else {
                    ToastUtils.show("您已预约该课程，去看看其他适合你的课程吧！");
                }

            }
        });
        // Tapping the row itself, rather than a child view, opens the course detail page in the
        // web view by course id.
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean appointmentBean = todayAdapter.getData().get(position);
            setIntent(WebViewActivity.class,new WebBean(appointmentBean.getId(), ApiEngine.CourseInfo));
        });
        // The empty view for the booking list is inflated without a parent, so its layout params
        // are set by hand below.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        TextView tv_title = linearLayout.findViewById(R.id.tv_title);
        tv_title.setText("还没有预约直播课");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is 133 dp once the fragment is attached, otherwise wrap content; the params
        // object built just above is always replaced by one of these two.
        if (isAdded()) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(133));
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        linearLayout.setLayoutParams(layoutParams);
        todayAdapter.setEmptyView(linearLayout);

        //收藏课程初始化adapter
        drillAdapter = new DrillAdapter(R.layout.burn_rv_item, new ArrayList<>());
        drill_collect_rv.setLayoutManager(new LinearLayoutManager(context));
        drill_collect_rv.setAdapter(drillAdapter);
        drill_collect_rv.setNestedScrollingEnabled(false);
        LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        TextView tv_title1 = linearLayout1.findViewById(R.id.tv_title);
        tv_title1.setText("还没有进行课程训练");
        // The same params instance is reused, so both empty views follow one height rule.
        linearLayout1.setLayoutParams(layoutParams);
        // Tapping either empty view posts the integer 1 on the default EventBus for whichever
        // subscriber listens for it.
        View.OnClickListener onClickListener = v -> EventBus.getDefault().post(1);
        linearLayout.setOnClickListener(onClickListener);
        drillAdapter.setEmptyView(linearLayout1);
        linearLayout1.setOnClickListener(onClickListener);
        drillAdapter.setOnItemClickListener((adapter, view, position) -> {
            DrillBean.Records records = drillAdapter.getData().get(position);
            setIntent(WebViewActivity.class,new WebBean(records.getCourseId(), ApiEngine.CourseInfo));
        });
        // Pull-to-refresh reruns all three requests; the spinner stops in onSucceed or onFail, so
        // the first response to arrive ends it.
        srl_drill.setOnRefreshListener(refreshLayout -> getData());

        sport_data_ll.setOnClickListener(this);
        subscribe_tv.setOnClickListener(this);
        collect_tv.setOnClickListener(this);
        tv_all_drill.setOnClickListener(this);
    }

    /**
     * Sends three independent requests whose results arrive separately in onSucceed; no order
     * between them is assumed.
     */
    private void getData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1);
        // size is passed as a string here, unlike the integer values beside it.
        hashMap.put("size", "3");
        hashMap.put("isNewVersion", 1);
        presenter.getAppointmentList(hashMap);       //获取预约直播课列表

        presenter.getTrianCourse(1, "10");  //获取收藏课程
        presenter.getTrainData(new HashMap<>());
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.sport_data_ll:                           //运动数据跳转
                setIntent(MovementDataActivity.class);
                break;
            case R.id.subscribe_tv:                             //预约订单跳转
                setIntent(UserAppointmentActivity.class);
                break;
            case R.id.collect_tv:                               //收藏类课程跳转
                setIntent(CollectionClassActivity.class);
                break;
            case R.id.tv_all_drill:                             //全部记录
                setIntent(AllDrillCourseActivity.class);
                break;

        }
    }

    /**
     * Any failed request toasts its message and ends the refresh, whichever of the three it was.
     */
    @Override
    public void onFail(String error) {
        ToastUtils.show(error);
        srl_drill.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Only status 200 carries data; the model code decides which bean type getData() is cast
        // to, so a code paired with another bean would throw ClassCastException.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 4:
                    DrillBean trainRecord = (DrillBean) response.getData();
                    // For example, a total of 11 shows the all-records link and a total of 10
                    // hides it.
                    if (trainRecord.getTotal() > 10) {
                        tv_all_drill.setVisibility(View.VISIBLE);
                    } else {
                        tv_all_drill.setVisibility(View.GONE);
                    }
                    // Setting the list replaces it rather than appending to it.
                    drillAdapter.setList(trainRecord.getRecords());
                    break;
                case 5:
                    CourseListBean appointmentBeans = (CourseListBean) response.getData();
                    List<CourseDetailBean> detailBeans = appointmentBeans.getRecords();
                    // Replaces the booking list; an empty record list makes the adapter show the
                    // empty view set in initUi.
                    todayAdapter.setList(detailBeans);
                    break;
                case 10:
                    TrainBean trainBean = (TrainBean) response.getData();
                    // Take time is divided by 60 before display, so 150 shows as 2 when the value
                    // is an integer.
                    time_tv.setText(String.valueOf(trainBean.getTakeTime() / 60));
                    consume_tv.setText(trainBean.getKcal());
                    // The cast drops any fraction of the distance before it is formatted with 2 as
                    // the second argument.
                    distance_tv.setText(Utils.getStringM2KM((int) trainBean.getDistance(), 2));
                    break;
            }

        } else if (response.getStatus() == 401 || response.getStatus() == 403) {
            setIntent(LoginAutoActivity.class);
        }
        srl_drill.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loads only when the shared position differs from 3; it is set to 3 first, so later
        // resumes skip the reload until the value is changed elsewhere.
        if (CodeUtil.position != 3) {
            CodeUtil.position = 3;
            getData();
        }
    }
}
