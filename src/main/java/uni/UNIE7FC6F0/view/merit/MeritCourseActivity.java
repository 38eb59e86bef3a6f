/*
 * Course list screen that can be filtered by equipment type and by difficulty level, with
 * pull-to-refresh and paged load-more. initUi builds two horizontal checkbox lists and the course
 * list, wires the listeners and asks the presenter for equipment types; initData asks for the
 * course list. Filter taps, the clear button, refresh and load-more all write into one shared
 * parameter map and call getMeritMoreCourse. onSucceed puts the equipment-type response into the
 * filter list. For course pages, the fresh flag picks between replacing and appending, and pager
 * then moves to the next page.
 */
package uni.UNIE7FC6F0.view.merit;

import com.evvevik.common.bean.CourseDetailBean;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import cn.lorlerel.utils.CodeUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.CourseHistoryAdapter;
import uni.UNIE7FC6F0.adapter.device.EquipmentAdapterType;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.EquipmentName;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

/**
 * 功勋课程界面
 */
public class MeritCourseActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {

    /**
     * Holds the course rows shown in merit_course_rv; its data is replaced or extended in
     * onSucceed.
     */
    private CourseHistoryAdapter adapter;

    @BindView(R.id.merit_course_rv)
    RecyclerView merit_course_rv;

    private EquipmentAdapterType equipmentAdapterType; //设备适配器

    @BindView(R.id.tpe_rv)
    RecyclerView tpe_rv;

    private EquipmentAdapterType difficultyAdapter; //难度适配器
    @BindView(R.id.difficulty_rv)
    RecyclerView difficulty_rv;

    @BindView(R.id.clear_tv_title)
    TextView clear_tv_title;        //清空筛选框

    @BindView(R.id.drill_icon_iv)
    ImageView drill_icon_iv;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Request parameters shared by every course request: "current", "equEquipmentTypeIdList" and
     * "difficultyTypeList". Because one map is reused, the filters last set remain in place for
     * later refresh and load-more calls.
     */
    private HashMap<String, Object> typeHashMap;

    /**
     * Times of the last accepted tap on each filter list, used to ignore taps that come within one
     * second of it.
     */
    private long equipmentTime = 0;
    private long difficultyTime = 0;
    /**
     * True means the next course response replaces the list; false means it is appended.
     */
    private boolean fresh = true;

    /**
     * Page number sent as "current". It is reset to 1 by refresh, filter changes and clear, and
     * raised by one after each successful course response.
     */
    private int pager = 1;

    @Override
    protected int setContentView() {
        return R.layout.activity_merit_course;
    }


    @Override
    protected void initUi(View view) {
        showShawDown();
        showBackArrow(R.string.merit_course_title);

        typeHashMap = new HashMap<>();

        //设备类型选择列表
        equipmentAdapterType = new EquipmentAdapterType(R.layout.item_equipment_type, new ArrayList<>());
        tpe_rv.setNestedScrollingEnabled(false);
        tpe_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tpe_rv.setAdapter(equipmentAdapterType);
        equipmentAdapterType.setOnItemClickListener((adapter, view1, position) -> {
            long time = System.currentTimeMillis();
            // Debounce: if a tap is accepted at 5000 ms, a tap at 5800 ms is dropped because the
            // gap of 800 is not above 1000, while a tap at 6100 ms is accepted.
            if (time - equipmentTime > 1000) {
                equipmentTime = time;

                CheckBox typeCb = view1.findViewById(R.id.type_cb);
                // The checkbox is toggled by hand, and the new state is copied into the bean,
                // because getRecommendData and later rebinds read the bean rather than the view.
                typeCb.setChecked(!typeCb.isChecked());

                CourseFilterBean.TagBean records = equipmentAdapterType.getData().get(position);
                records.setCheck(typeCb.isChecked());

                getRecommendData();
            }

        });

        //难度选择列表
        List<CourseFilterBean.TagBean> recommendBeans = new ArrayList<>();
        // The ids "0" to "4" are what gets sent as difficulty values, while M1 to M5 are only the
        // labels shown.
        recommendBeans.add(new CourseFilterBean.TagBean("0", "M1"));
        recommendBeans.add(new CourseFilterBean.TagBean("1", "M2"));
        recommendBeans.add(new CourseFilterBean.TagBean("2", "M3"));
        recommendBeans.add(new CourseFilterBean.TagBean("3", "M4"));
        recommendBeans.add(new CourseFilterBean.TagBean("4", "M5"));


        difficultyAdapter = new EquipmentAdapterType(R.layout.item_equipment_type, recommendBeans);
        difficulty_rv.setNestedScrollingEnabled(false);
        difficulty_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        difficulty_rv.setAdapter(difficultyAdapter);
        difficultyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            long time = System.currentTimeMillis();
            if (time - difficultyTime > 1000) {
                difficultyTime = time;

                CheckBox typeCb = view1.findViewById(R.id.type_cb);
                typeCb.setChecked(!typeCb.isChecked());

                CourseFilterBean.TagBean records = difficultyAdapter.getData().get(position);
                records.setCheck(typeCb.isChecked());

                getRecommendData();
            }

        });

        //课程列表
        merit_course_rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive only through onSucceed.
        adapter = new CourseHistoryAdapter(R.layout.history_rv_item, new ArrayList<>());
        merit_course_rv.setLayoutManager(new LinearLayoutManager(this));
        merit_course_rv.setAdapter(adapter);
        merit_course_rv.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener((adapter, view12, position) -> {
            // The clicked row's bean supplies the course id, which opens the web view together
            // with the CodeUtil.CourseInfo code.
            CourseDetailBean courseBean = (CourseDetailBean) adapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(courseBean.getId(), CodeUtil.CourseInfo));
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page held in pager with the current filters, and marks
                // the response to be appended.
                typeHashMap.put("current", pager);
                presenter.getMeritMoreCourse(typeHashMap);
                fresh = false;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and marks the response to replace the list, keeping
                // whatever filters are in the map.
                pager = 1;
                fresh = true;
                typeHashMap.put("current", pager);
                presenter.getMeritMoreCourse(typeHashMap);
            }
        });

        clear_tv_title.setOnClickListener(this);
        // The response arrives in onSucceed with model 27 and fills the equipment filter list.
        presenter.getEquipmentType();


    }

    /**
     * 获取推荐训练数据
     */
    public void getRecommendData() {
        // Each selected id is followed by a comma, so equipment ids 2 and 5 give "2,5,", and
        // choosing M1 and M3 gives "0,2,"; when nothing is selected the list is empty.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder difficultyId = new StringBuilder();

        //获取选中的器械的id
        List<CourseFilterBean.TagBean> equipmentNames = equipmentAdapterType.getData();
        for (CourseFilterBean.TagBean records : equipmentNames) {
            if (records.isCheck()) {
                stringBuilder.append(records.getId()).append(",");
            }
        }

        //获取选中难度级别1-5
        List<CourseFilterBean.TagBean> difficulty = difficultyAdapter.getData();
        for (CourseFilterBean.TagBean levels : difficulty) {
            if (levels.isCheck()) {
                difficultyId.append(levels.getId()).append(",");
            }
        }

        // Any change of filter starts again from page 1 and replaces the list, so pages from the
        // old filter are not mixed in.
        pager = 1;
        fresh = true;

        // The clear control is shown highlighted only while at least one filter, of either kind,
        // is selected.
        if (TextUtils.isEmpty(stringBuilder) && TextUtils.isEmpty(difficultyId)) {
            clear_tv_title.setTextColor(ContextCompat.getColor(this, R.color.black_4c));
            drill_icon_iv.setImageResource(R.mipmap.icon_brush);
        } else {
            clear_tv_title.setTextColor(ContextCompat.getColor(this, R.color.blue_51));
            drill_icon_iv.setImageResource(R.mipmap.icon_brush_selected);
        }

        typeHashMap.put("current", pager);
        // New builders are created on every call, so the values placed here are not changed by
        // later calls.
        typeHashMap.put("equEquipmentTypeIdList", stringBuilder);
        typeHashMap.put("difficultyTypeList", difficultyId);
        presenter.getMeritMoreCourse(typeHashMap);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        // Sends whatever the shared map holds at this moment; the response is handled as a course
        // page in onSucceed.
        presenter.getMeritMoreCourse(typeHashMap);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.clear_tv_title:
                // Clearing changes only the beans, so notifyDataSetChanged below is needed to
                // redraw the checkboxes unchecked.
                List<CourseFilterBean.TagBean> EquipmentName = difficultyAdapter.getData();
                for (CourseFilterBean.TagBean records : EquipmentName) {
                    records.setCheck(false);
                }


                List<CourseFilterBean.TagBean> equipmentName = equipmentAdapterType.getData();
                for (CourseFilterBean.TagBean records : equipmentName) {
                    records.setCheck(false);
                }

                clear_tv_title.setTextColor(ContextCompat.getColor(this, R.color.black_4c));
                drill_icon_iv.setImageResource(R.mipmap.icon_brush);

                // The filter keys are set to empty strings rather than removed, so later requests
                // still send both keys, with no filter in them.
                typeHashMap.put("equEquipmentTypeIdList", "");
                typeHashMap.put("difficultyTypeList", "");

                pager = 1;
                fresh = true;
                typeHashMap.put("current", pager);
                difficultyAdapter.notifyDataSetChanged();
                equipmentAdapterType.notifyDataSetChanged();
                // Unlike the filter taps, clearing is not debounced, so each tap sends a request.
                presenter.getMeritMoreCourse(typeHashMap);
                break;
            default:
                break;
        }
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }


    @Override
    public void onFail(String errMsg) {
        // Both indicators are stopped because a failure may come from either a refresh or a
        // load-more request.
        XToast.normal(this, errMsg).show();
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }


    @Override
    public void onSucceed(BaseResponse mBeen) {
        // Only status 200 counts as success; any other status shows the server's message and
        // leaves pager unchanged.
        if (mBeen.getStatus() == 200) {
            // 27: 设备类型列表，其余均为课程列表
            if (mBeen.getModel() == 27) {
                // The old type beans are discarded, so any equipment selection held in them is
                // lost when this list is reloaded.
                equipmentAdapterType.getData().clear();
                EquipmentName equipmentName = (EquipmentName) mBeen.getData();
                List<CourseFilterBean.TagBean> records = equipmentName.getRecords();
                equipmentAdapterType.addData(records);
            } else {

                // With fresh set, the list is emptied first; otherwise the new records are added
                // after the existing ones.
                if (fresh) {
                    adapter.getData().clear();
                    CourseListBean courseListBeans = (CourseListBean) mBeen.getData();
                    List<CourseDetailBean> records1 = courseListBeans.getRecords();
                    adapter.addData(records1);
                } else {
                    CourseListBean courseListBeans = (CourseListBean) mBeen.getData();
                    List<CourseDetailBean> records1 = courseListBeans.getRecords();
                    adapter.addData(records1);
                }
                // Raised even when the page is empty. After a refresh pager goes from 1 to 2, so
                // the next load-more asks for current=2.
                pager = pager + 1;

                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        } else {
            XToast.normal(this, mBeen.getMessage()).show();

            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }
}
