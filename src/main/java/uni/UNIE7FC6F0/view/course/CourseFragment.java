/*
 * Shows a course screen with two lists: up to three of today's courses, and a paged, filterable
 * course history. Every presenter reply comes back through onSucceed and is routed by its model
 * code. Code 1 fills today's list, 2 fills or appends to the history, 77 builds the filter rows,
 * and 8 confirms a booking. Paging state (pager, refresh) and the filter map typeHashMap are
 * shared by pull-to-refresh, load-more, filter taps and onResume. Because of that, each path
 * resets or advances them before calling getData or getRecommendData. The filter rows exist only
 * after the query reply arrives, so the paths that read them check for null first.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DateUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.CourseHistoryAdapter;
import uni.UNIE7FC6F0.adapter.CourseTodayAdapter;
import uni.UNIE7FC6F0.adapter.CourseTypeAdapter;
import uni.UNIE7FC6F0.adapter.EquipmentAdapterType;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.QueryCourseBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class CourseFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.history_rv)
    RecyclerView history_rv;
    @BindView(R.id.course_ll)
    LinearLayout course_ll;
    @BindView(R.id.courses_appbar)
    AppBarLayout courses_appbar;
    @BindView(R.id.return_top_rl)
    RelativeLayout return_top_rl;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.history_tv_title)
    TextView history_tv_title;
    @BindView(R.id.drill_icon_iv)
    ImageView drill_icon_iv;
    /**
     * History list adapter; replies tagged 2 either replace its data or append to it, depending on
     * refresh.
     */
    private CourseHistoryAdapter adapter;
    @BindView(R.id.courses_cl)
    CoordinatorLayout courses_cl;
    @BindView(R.id.rv_equipment)
    RecyclerView rv_equipment;
    @BindView(R.id.rv_difficulty)
    RecyclerView rv_difficulty;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    @BindView(R.id.rv_coach)
    RecyclerView rv_coach;
    private EquipmentAdapterType equipmentAdapterType;
    private CourseTypeAdapter typeAdapter;
    private CourseTypeAdapter coachAdapter;
    private EquipmentAdapterType difficultyAdapter;
    /**
     * Request map for the history list. It keeps page size, page number and the current filter
     * lists between calls, so a later getData reuses whatever filters getRecommendData last put
     * in.
     */
    private final HashMap<String, Object> typeHashMap = new HashMap<>();
    /**
     * Holds only the date for the today's-course request, refreshed with the current time before
     * each call.
     */
    private final HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Time of the last accepted equipment-filter tap, used for the 500 ms tap debounce.
     */
    private long dequipmentTime = 0;
    /**
     * Shared debounce timestamp for the difficulty, type and coach filter rows, so a tap on any of
     * them blocks the other two for 500 ms.
     */
    private long difficultyTime = 0;

    /**
     * True when the next history reply should replace the list rather than be appended.
     */
    private boolean refresh = true;
    /**
     * Page number sent as current; starts at 1 and grows by one on each load-more.
     */
    private int pager = 1;

    /**
     * These four lists are put into typeHashMap as the same objects, so clearing them also empties
     * the filters the next request sends.
     */
    private final List<String> types = new ArrayList<>();
    private final List<String> difficults = new ArrayList<>();
    private final List<String> kind = new ArrayList<>();
    private final List<String> cocah = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_courses;
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initUi() {
        // The analytics event is sent only when a context is available and the app is not a debug
        // build.
        if (getContext() != null && !App.isDebug(getContext()))
            MobclickAgent.onEventObject(getContext(), "livecourse_load_success", null);
        tv_title.setText(R.string.drill_fragment_title);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        // getResources needs the fragment to be attached, so the fixed height is applied only
        // while isAdded is true.
        if (isAdded()) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.x113)));
        }
        todayAdapter = new CourseTodayAdapter(R.layout.item_today_rv, new ArrayList<>());
        today_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        today_rv.setAdapter(todayAdapter);
        today_rv.setNestedScrollingEnabled(false);
        todayAdapter.setEmptyView(layout);
        // A local map, separate from the field of the same name, reused by every booking tap from
        // this list.
        HashMap<String, Object> hashMap = new HashMap<>();
        todayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row is stored in the field so the booking reply (code 8) can find the
            // same course later.
            this.position = position;
            CourseDetailBean courseDetail = todayAdapter.getData().get(this.position);
            // A status above 30 opens the course page instead of booking; otherwise an unbooked
            // course (isMake 0) is booked with operation 1, and a booked one only shows a toast.
            if (courseDetail.getCourseStatus() > 30) {
                if (getActivity() != null)
                    setIntent(WebViewActivity.class, new WebBean(courseDetail.getId(), ApiEngine.CourseInfo));
            } else {
                if (courseDetail.getIsMake() == 0) {
                    /*友盟统计：首页直播课预约点击*/
                    if (getContext() != null && !App.isDebug(getContext())) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("type", "main_live_course");
                        resultMap.put("coures", courseDetail.getId());
                        MobclickAgent.onEventObject(getContext(), "booking_class_click", resultMap);
                    }
                    hashMap.put("courseId", courseDetail.getId());
                    hashMap.put("operation", 1);
                    presenter.getSubscribeCourse(hashMap);
                } else {
                    XToast.normal(App.getContext(), "您已预约该课程，去看看其他适合你的课程吧！").show();
                }
            }
        });
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean courseBean = todayAdapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(courseBean.getId(), ApiEngine.CourseInfo));
        });
        adapter = new CourseHistoryAdapter(R.layout.history_rv_item, new ArrayList<>());
        history_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        history_rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean courseBean = (CourseDetailBean) adapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(courseBean.getId(), ApiEngine.CourseInfo));
        });
        adapter.setEmptyView(R.layout.layout_cousefragment_empty);
        // The cast holds because a LinearLayoutManager was set on history_rv just above.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) history_rv.getLayoutManager();
        history_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (linearLayoutManager != null) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // The button appears once the first visible row is 2 or more and hides again
                    // only back at row 0, so scrolling around row 1 does not make it flicker.
                    if (firstVisibleItemPosition >= 2) {
                        if (return_top_rl.getVisibility() == View.GONE)
                            return_top_rl.setVisibility(View.VISIBLE);
                    }
                    if (firstVisibleItemPosition == 0) {
                        if (return_top_rl.getVisibility() == View.VISIBLE)
                            return_top_rl.setVisibility(View.GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return_top_rl.setOnClickListener(this);
        title_tv.setOnClickListener(this);
        history_tv_title.setOnClickListener(this);
        tv_today_course.setOnClickListener(this);
        srl.setEnableFooterTranslationContent(false);
        srl.setEnableScrollContentWhenLoaded(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends: refresh turns off and the next page is asked for with the
                // filters already in typeHashMap.
                refresh = false;
                pager += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, reloads today's courses with the current date, and
                // asks for the filter options again if the first query reply has not built the
                // rows.
                refresh = true;
                pager = 1;
                hashMap.put("date", DateUtil.getTime());
                presenter.getMainTodayCourse(hashMap);
                getData();

                if (equipmentAdapterType == null || typeAdapter == null) {
                    presenter.queryCourse();
                }
            }
        });

        // Fetches the filter options; the reply (code 77) builds the four filter rows through
        // initQuery.
        presenter.queryCourse();
    }

    private void getData() {
        // Pages hold 10 items; the request is tagged 2 so its reply goes to the history list.
        typeHashMap.put("size", 10);
        typeHashMap.put("current", pager);
        presenter.getCourseList(typeHashMap, 2);
    }

    public View getEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    }

    /**
     * 获得筛选课程
     */
    private void getRecommendData() {
        // A filter change always replaces the list rather than appending to it.
        refresh = true;
        types.clear();
        difficults.clear();
        kind.clear();
        cocah.clear();
        // Rebuilds each selection list from the check flags on the adapter data, which the tap
        // handlers in initQuery keep in step with the check boxes. All four adapters already exist
        // here, because this is reached only from those handlers.
        for (QueryCourseBean.EquipmentBean equipmentBean : difficultyAdapter.getData()) {
            if (equipmentBean.isCheck()) {
                difficults.add(equipmentBean.getValue());
            }
        }
        for (QueryCourseBean.EquipmentBean equipmentBean : equipmentAdapterType.getData()) {
            if (equipmentBean.isCheck()) {
                types.add(equipmentBean.getValue());
            }
        }
        for (QueryCourseBean.TagBean.TagListBean tagListBean : typeAdapter.getData()) {
            // The "-999" entry is not a real tag: when checked it sets type to "2", and when
            // unchecked it sets type to an empty string. It never goes into the tag id list.
            if (tagListBean.getId().equals("-999")) {
                typeHashMap.put("type", tagListBean.isCheck() ? "2" : "");
            } else {
                if (tagListBean.isCheck()) {
                    kind.add(tagListBean.getId());
                }
            }

        }
        for (QueryCourseBean.TagBean.TagListBean tagListBean : coachAdapter.getData()) {
            if (tagListBean.isCheck()) {
                cocah.add(tagListBean.getId());
            }
        }
        // The title and icon are highlighted whenever any of the four lists holds a value; with
        // every list empty they fall back to the plain style.
        if (types.size() == 0 && difficults.size() == 0
                && kind.size() == 0 && cocah.size() == 0) {
            history_tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_4c));
            drill_icon_iv.setImageResource(R.mipmap.icon_brush);
        } else {
            history_tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_51));
            drill_icon_iv.setImageResource(R.mipmap.icon_brush_selected);
        }
        // Any filter change goes back to page 1, so pager and the request's current field are both
        // reset.
        pager = 1;
        typeHashMap.put("current", 1);
        typeHashMap.put("equipmentIds", types);
        typeHashMap.put("grades", difficults);
        typeHashMap.put("tagIds", kind);
        typeHashMap.put("coachIds", cocah);
        presenter.getCourseList(typeHashMap, 2);
    }

    @Override
    public void onFail(String msg) {
        // Both refresh and load-more are ended here, because the failed request may have come from
        // either one.
        XToast.normal(App.getContext(), msg).show();
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // Only status 200 is routed by model code; 401 or 403 sends the user to login and closes
        // the activity. Any other status only ends the refresh animations.
        if (t.getStatus() == 200) {
            switch (t.getModel()) {
                case 1:
                    List<CourseDetailBean> data = ((CourseListBean) t.getData()).getRecords();
                    // Only the first three records are shown. For example, with 5 records 3 rows
                    // appear, the "more" text shows and the divider line hides; with 2 records
                    // both rows show, the line shows and the text hides.
                    todayAdapter.setList(data.subList(0, Math.min(data.size(), 3)));
                    ll_today_line.setVisibility(data.size() > 3 ? View.GONE : View.VISIBLE);
                    tv_today_course.setVisibility(data.size() > 3 ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    // On refresh the old rows are cleared and redrawn before the new page is
                    // added; on load-more the page is simply appended.
                    if (refresh) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    CourseListBean listBean = (CourseListBean) t.getData();
                    adapter.addData(listBean.getRecords());
                    break;
                case 77:
                    QueryCourseBean queryCourseBean = (QueryCourseBean) t.getData();
                    // The fixed "-999" tag is put first in the list from the reply, before
                    // initQuery hands that list to the type row.
                    if (queryCourseBean.getTag() != null) {
                        List<QueryCourseBean.TagBean.TagListBean> tagList = queryCourseBean.getTag().getTagList();
                        if (tagList != null) {
                            // 固定的"超燃脂"标签，选中时按 type=2 筛选
                            tagList.add(0, new QueryCourseBean.TagBean.TagListBean("-999", "超燃脂"));
                        }
                    }
                    initQuery(queryCourseBean);
                    break;
                case 8:
                    // Uses the position saved at the booking tap. The row is marked booked and
                    // redrawn, and the reply data, a string, is stored as the live time before the
                    // success screen opens.
                    CourseDetailBean courseDetail = todayAdapter.getData().get(position);
                    courseDetail.setIsMake(1);
                    todayAdapter.notifyItemChanged(position);
                    courseDetail.setMakeLiveTime((String) t.getData());
                    AppointmentSuccessActivity.startActivity(getActivity(), courseDetail);
                    break;
            }
        } else if (t.getStatus() == 401 || t.getStatus() == 403) {
            setIntent(LoginAutoActivity.class);
            activity.finish();
        }
        // Reached after every non-failed reply, so the pull-to-refresh and load-more indicators
        // always stop.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv:
                setIntent(UserAppointmentActivity.class);
                break;
            case R.id.return_top_rl:
                history_rv.scrollToPosition(0);
                break;
            case R.id.history_tv_title:
                // Does nothing until the filter reply has built all four rows.
                if (difficultyAdapter == null || equipmentAdapterType == null
                        || typeAdapter == null || coachAdapter == null) {
                    break;
                }
                // Clearing these lists also empties the filters held in typeHashMap, since it
                // holds the same objects; with type set to empty, the next getData fetches
                // unfiltered page 1.
                types.clear();
                difficults.clear();
                kind.clear();
                typeHashMap.put("type", "");
                cocah.clear();
                // Every check flag is reset and each row is redrawn, so the check boxes match the
                // cleared data.
                for (QueryCourseBean.EquipmentBean equipmentBean : difficultyAdapter.getData()) {
                    equipmentBean.setCheck(false);
                }
                for (QueryCourseBean.EquipmentBean equipmentBean : equipmentAdapterType.getData()) {
                    equipmentBean.setCheck(false);
                }
                for (QueryCourseBean.TagBean.TagListBean tagListBean : typeAdapter.getData()) {
                    tagListBean.setCheck(false);
                }
                for (QueryCourseBean.TagBean.TagListBean tagListBean : coachAdapter.getData()) {
                    tagListBean.setCheck(false);
                }
                history_tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_4c));
                drill_icon_iv.setImageResource(R.mipmap.icon_brush);
                difficultyAdapter.notifyDataSetChanged();
                equipmentAdapterType.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
                coachAdapter.notifyDataSetChanged();
                pager = 1;
                refresh = true;
                getData();
                break;
            case R.id.tv_today_course:
                setIntent(CourseDateActivity.class, "", "");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // CodeUtil.position is a static flag shared outside this fragment. When it is not 1, the
        // history reloads from page 1 and the flag is set to 1, so later resumes skip that reload
        // until something changes it again.
        if (CodeUtil.position != 1) {
            CodeUtil.position = 1;
            refresh = true;
            pager = 1;
            getData();
        }
        // Today's courses are refreshed on every resume, with the date taken at that moment.
        hashMap.put("date", DateUtil.getTime());
        presenter.getMainTodayCourse(hashMap);

    }
    @BindView(R.id.today_rv)
    RecyclerView today_rv;
    private CourseTodayAdapter todayAdapter;
    @BindView(R.id.tv_today_course)
    TextView tv_today_course;
    @BindView(R.id.ll_today_line)
    LinearLayout ll_today_line;
    /**
     * Row of today's list last tapped for booking; read when the booking reply (code 8) arrives.
     */
    private int position;

    /**
     * Builds the four horizontal filter rows from the query reply. The type row gets an empty list
     * when the reply has no tag group.
     */
    private void initQuery(QueryCourseBean queryCourseBean) {
        equipmentAdapterType = new EquipmentAdapterType(R.layout.item_equipment_type, queryCourseBean.getEquipment());
        rv_equipment.setNestedScrollingEnabled(false);
        rv_equipment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv_equipment.setAdapter(equipmentAdapterType);
        equipmentAdapterType.setOnItemClickListener((adapter, view, position) -> {
            // Taps closer than 500 ms to the last accepted one are ignored. For example, an
            // accepted tap at 1000 ms blocks a tap at 1300 ms (a 300 ms gap) but lets one at 1600
            // ms through.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - dequipmentTime > 500) {
                dequipmentTime = currentTimeMillis;
                CheckBox typeCb = view.findViewById(R.id.type_cb);
                // The check box is flipped directly, then its new state is copied into the bean so
                // getRecommendData reads the same selection.
                typeCb.setChecked(!typeCb.isChecked());
                equipmentAdapterType.getData().get(position).setCheck(typeCb.isChecked());
                getRecommendData();
            }
        });
        // The difficulty row reuses the equipment adapter type and item layout, with the level
        // data.
        difficultyAdapter = new EquipmentAdapterType(R.layout.item_equipment_type, queryCourseBean.getLevel());
        rv_difficulty.setNestedScrollingEnabled(false);
        rv_difficulty.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        difficultyAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - difficultyTime > 500) {
                difficultyTime = currentTimeMillis;
                CheckBox typeCb = view.findViewById(R.id.type_cb);
                typeCb.setChecked(!typeCb.isChecked());
                difficultyAdapter.getData().get(position).setCheck(typeCb.isChecked());
                getRecommendData();
            }
        });
        rv_difficulty.setAdapter(difficultyAdapter);

        typeAdapter = new CourseTypeAdapter(R.layout.item_equipment_type, queryCourseBean.getTag() != null
                ? queryCourseBean.getTag().getTagList() : new ArrayList<>());
        rv_type.setNestedScrollingEnabled(false);
        rv_type.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Shares difficultyTime with the difficulty and coach rows, so the debounce applies
            // across all three.
            if (currentTimeMillis - difficultyTime > 500) {
                difficultyTime = currentTimeMillis;
                CheckBox typeCb = view.findViewById(R.id.type_cb);
                typeCb.setChecked(!typeCb.isChecked());
                typeAdapter.getData().get(position).setCheck(typeCb.isChecked());
                getRecommendData();
            }
        });
        rv_type.setAdapter(typeAdapter);

        // Coach entries reuse the tag adapter; getRecommendData collects their ids for coachIds.
        coachAdapter = new CourseTypeAdapter(R.layout.item_equipment_type, queryCourseBean.getCoach());
        rv_coach.setNestedScrollingEnabled(false);
        rv_coach.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        coachAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Same toggle-then-query flow as the other rows; each accepted tap sends a page-1
            // request with the full current selection.
            if (currentTimeMillis - difficultyTime > 500) {
                difficultyTime = currentTimeMillis;
                CheckBox typeCb = view.findViewById(R.id.type_cb);
                typeCb.setChecked(!typeCb.isChecked());
                coachAdapter.getData().get(position).setCheck(typeCb.isChecked());
                getRecommendData();
            }
        });
        rv_coach.setAdapter(coachAdapter);


    }

}
