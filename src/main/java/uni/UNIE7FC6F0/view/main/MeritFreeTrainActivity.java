/*
 * Shows a paged list of theme courses, opened with a type id taken from the extras or from a deep
 * link, with a horizontal row of equipment filters above it. initUi reads the id and finishes when
 * it is empty. Otherwise it asks the presenter for the equipment names and the first page, and
 * wires pull-to-refresh and load-more to getData. Results come back through onSucceed, which
 * branches on the response model: one branch replaces or appends course rows, the other builds the
 * filter row. The shared paramMap and pager hold the request state, and refresh, load-more, filter
 * taps and onFail each adjust them.
 */
package uni.UNIE7FC6F0.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.EquipNameAdapter;
import uni.UNIE7FC6F0.adapter.plan.MeritFreeAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;
import uni.UNIE7FC6F0.bean.ThemeCourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.views.NetErrorView;

public class MeritFreeTrainActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.srl_recommend_course)
    SmartRefreshLayout srl_recommend_course;
    @BindView(R.id.recommend_course_rv)
    RecyclerView recommend_course_rv;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.ll_content)
    FrameLayout ll_content;

    /**
     * Read from the launching extras, then overwritten by a deep link's type_id query parameter
     * when the intent carries a URI; it is only checked for emptiness and is not sent in requests.
     */
    private String typeId;
    /**
     * Time in milliseconds of the last accepted equipment tap, used to drop taps that come too
     * soon after it.
     */
    private long equipmentTime;
    private MeritFreeAdapter meritFreeAdapter;
    private EquipNameAdapter equipmentAdapter;
    private NetErrorView netErrorView;
    /**
     * Request parameters reused by every list call; entries persist between calls, so each step
     * rewrites only the keys it changes.
     */
    private final HashMap<String, Object> paramMap = new HashMap<>();
    /**
     * One-based page number, set from the server's current page on success and stepped back after
     * a failed load-more.
     */
    private int pager = 1;
    /**
     * Checked equipment ids in tap order; this same list object is put into paramMap, so later
     * taps change what later requests send.
     */
    private List<Integer> equipNames = new ArrayList<>();

    /**
     * Launches the screen with the given id in the type_id extra that initUi reads.
     */
    public static void startActivity(Activity fromActivity, String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", typeId);
        Intent intent = new Intent(fromActivity, MeritFreeTrainActivity.class);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void initUi(View v) {
        loadResult(true);
        recommend_course_rv.setLayoutManager(new LinearLayoutManager(this));
        recommend_course_rv.setNestedScrollingEnabled(false);
        //超燃脂列表
        meritFreeAdapter = new MeritFreeAdapter(new ArrayList<>());
        meritFreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailBean courseDetailBean = meritFreeAdapter.getData().get(position);
            new RouterConstant.RouterMeritFree().go(this, courseDetailBean.getId());
        });
        // A deep link is read second, so its type_id wins; a URI without that parameter sets
        // typeId to null and the screen closes below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeId = extras.getString("type_id");
        }
        Uri deepUri = getIntent().getData();
        if (deepUri != null) {
            typeId = deepUri.getQueryParameter("type_id");
        }
        paramMap.put("size", 10);
        paramMap.put("current", pager);
        // Without a type id there is nothing to show, so the activity closes before any request is
        // made.
        if (TextUtils.isEmpty(typeId)) {
            finish();
            return;
        }
        showBackArrow("超燃脂训练列表");
        imageView.setVisibility(View.GONE);
        rv_type.setVisibility(View.VISIBLE);
        // Equipment names arrive asynchronously in onSucceed, which then builds the filter row.
        presenter.getEquipNameList();

        recommend_course_rv.setAdapter(meritFreeAdapter);
        srl_recommend_course.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page one; onSucceed clears the old rows because the returned
            // current page is 1.
            pager = 1;
            paramMap.put("current", pager);
            getData();
        });
        srl_recommend_course.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increments so the request asks for the next page, e.g. pager 2 sends current 3;
            // onFail steps it back if that request fails.
            paramMap.put("current", ++pager);
            getData();
        });
        getData();

    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // The error view is shown only when no rows are on screen, so a failed refresh or
        // load-more keeps the existing list.
        if (meritFreeAdapter.getData().isEmpty()) {
            if (netErrorView == null) {
                netErrorView = new NetErrorView(this);
                netErrorView.setOnClickListener(view -> getData());
            }
            // Removing before adding keeps a single copy of the error view and avoids adding a
            // view that already has a parent.
            ll_content.removeView(netErrorView);
            ll_content.addView(netErrorView);
        }
        CommonContextUtilsKt.toast(msg);
        srl_recommend_course.finishRefresh();
        srl_recommend_course.finishLoadMore(false);
        // Undoes the load-more increment: a failed request for page 3 sets pager and current back
        // to 2, so the next load-more asks for 3 again.
        if (pager > 1) {
            paramMap.put("current", --pager);
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        ll_content.removeView(netErrorView);
        if (response.getStatus() == 200) {
            //列表数据
            switch (response.getModel()) {
                //超燃脂列表
                case 32:
                    ThemeCourseListBean themeCourseListBean = (ThemeCourseListBean) response.getData();
                    // The server's page number decides the outcome, so a page-1 result clears the
                    // list whether it came from refresh, a filter tap or the first load.
                    pager = themeCourseListBean.getCurrent();
                    List<CourseDetailBean> themeCourseList = themeCourseListBean.getRecords();
                    srl_recommend_course.finishRefresh();
                    srl_recommend_course.finishLoadMore();
                    if (pager == 1) {
                        meritFreeAdapter.getData().clear();
                        meritFreeAdapter.notifyDataSetChanged();
                    }
                    // An empty page marks the end of the list so load-more stops triggering.
                    if (themeCourseList.size() == 0) {
                        srl_recommend_course.finishLoadMoreWithNoMoreData();
                    }
                    meritFreeAdapter.addData(themeCourseList);
                    break;
                case 82:
                    List<EquipmentNameBean> data = (List<EquipmentNameBean>) response.getData();
                    // The filter row is rebuilt for each equipment-name response; the click
                    // listener uses this response's data for id lookup.
                    equipmentAdapter = new EquipNameAdapter(R.layout.item_equipment_type, data);
                    rv_type.setNestedScrollingEnabled(false);
                    rv_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rv_type.setAdapter(equipmentAdapter);
                    equipmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                        long currentTime = System.currentTimeMillis();
                        // Debounce: after a tap at t=1000 ms is accepted, a tap at 1300 is ignored
                        // (300 is not over 500) and a tap at 1600 is accepted.
                        if (currentTime - equipmentTime > 500) {
                            equipmentTime = currentTime;
                            CheckBox checkBox = view.findViewById(R.id.type_cb);
                            checkBox.setChecked(!checkBox.isChecked());
                            if (checkBox.isChecked()) {
                                equipNames.add(Integer.valueOf(data.get(position).getId()));
                            } else {
                                // lastIndexOf returns an int, so this calls remove(int) and drops
                                // the last matching entry by position, not by value.
                                equipNames.remove(equipNames.lastIndexOf(Integer.valueOf(data.get(position).getId())));
                            }
                            equipmentAdapter.getItem(position).setCheck(checkBox.isChecked());
                            // Each toggle reloads from the first page, replacing the shown rows,
                            // filtered by the checked equipment ids.
                            pager = 1;
                            paramMap.put("current", pager);
                            paramMap.put("equipmentIds", equipNames);
                            getData();
                        }
                    });
                    break;
            }
        } else {
            CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        }
    }

    private void getData() {
        // themeId is set on every call, so refresh, load-more, retry and filter taps all request
        // the same theme with the page and filters now in paramMap.
        paramMap.put("themeId", "1402179215856349185");//此主题参数固定
        presenter.getThemeCourseList(paramMap);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_recommend_course;
    }
}
