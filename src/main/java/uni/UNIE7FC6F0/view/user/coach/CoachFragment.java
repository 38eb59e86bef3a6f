/*
 * Lists one coach's courses of a single type with paging, and lets the user book a course or
 * cancel a booking. initUi reads searchType and the coach id from the arguments into the shared
 * param map. Paging calls onLoadMore with a page number, and onDataRefresh restarts at page 1 with
 * the sortType taken from the current CoachScreenBean. Both send the map to the presenter tagged
 * 34. onSucceed uses the model code to tell list pages (34) from booking replies (8). A booking
 * reply updates the row saved in the position field at the time of the tap.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.FlutterUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.CoachCourseAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoachScreenBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.SmRecyclerViewManager;

/**
 * 教练课程列表fragment
 */
public class CoachFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CoachCourseAdapter adapter;
    SmRecyclerViewManager sm;
    /**
     * Request parameters shared by refresh and load-more. Each call overwrites only current, plus
     * sortType on refresh, so the coach id, type and size stay the same across pages.
     */
    HashMap<String, Object> param = new HashMap<>();
    private int searchType = 2;//课程类型  1 精品课 2 直播课
    /**
     * Stays true until the first onSucceed call, so onResume does not reload before the initial
     * load has answered.
     */
    private boolean isCreateRefresh = true;
    /**
     * Row of the last item child tap, read back when the booking reply (model 8) arrives.
     */
    private int position = 0;
    private CoachScreenBean coachScreenBean;

    @Override
    protected void initUi() {

        Bundle bundle = getArguments();
        // Defaults to 2 when the argument is missing.
        searchType = bundle.getInt("searchType", 2);
        String coachId = bundle.getString("param");

        adapter = new CoachCourseAdapter(R.layout.item_coach_live, new ArrayList<>(), searchType);
        param.put("searchType", searchType);
        param.put("sortType", 1);//1 最新，2 热门
        param.put("coachId", coachId);
        param.put("size", 20);

        sm = new SmRecyclerViewManager.Builder()
                .setAdapter(adapter)
                .setOpenCreateRefresh(true)
                .setOpenRefresh(false)
                .setRecyclerView(recyclerView)
                .setRefreshLayout(refreshLayout)
                .setOpenLoadMore(true)
                .setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无数据", "", null))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        onDataRefresh();
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        new RouterConstant.RouterCourseDetailActivity().go(requireContext(), adapter.getData().get(position).getId());
                    }

                    @Override
                    public void onItemChildClick(View view, int position) {
                        CoachFragment.this.position = position;
                        CourseDetailBean bean = adapter.getData().get(position);
                        if (view.getId() == R.id.item_status){
                            // Only a course with status 30 sends a booking toggle; tapping the
                            // status of any other course opens its detail page.
                            if (30 == bean.getCourseStatus()){
                                HashMap<String,Object> pramMap = new HashMap<>();
                                pramMap.put("courseId",bean.getId());
                                // The flag is flipped locally once the request succeeds. operation is 1
                                // when the course was not made and 0 when it was.
                                if (bean.isMake() == 0){
                                    pramMap.put("operation",1);
                                }else {
                                    pramMap.put("operation",0);
                                }
                                presenter.getSubscribeCourse(pramMap);
                            }else{
                                new RouterConstant.RouterCourseDetailActivity().go(requireContext(), bean.getId());
                            }
                        }

                    }

                    @Override
                    public void onLoadMore(int page) {
                        // Stores the page number in the shared map, which also keeps the sortType
                        // set by the last refresh.
                        param.put("current", page);
                        // The presenter echoes 34 as the reply's model code, which onSucceed uses
                        // to treat the reply as a list page.
                        presenter.getCoachCourseList(param, 34);
                    }
                })
                .create(getActivity());

    }

    /**
     * Changing the filter reloads the list at once with its code as sortType.
     */
    public void setCoachScreenBean(CoachScreenBean coachScreenBean){
        this.coachScreenBean = coachScreenBean;
        this.onDataRefresh();
    }

    public CoachScreenBean getCoachScreenBean(){
        // Created lazily with code 1, matching the sortType that initUi puts in first.
        if (coachScreenBean == null){
            this.coachScreenBean = new CoachScreenBean("最新",1);
        }
        return this.coachScreenBean;
    }

    public void onDataRefresh() {
        // Before initUi has built the manager, a refresh is ignored.
        if (sm == null) return;
        // Resets the manager's page count so that later load-more calls continue after page 1.
        sm.setPage(1);
        param.put("sortType", getCoachScreenBean().getCode());
        param.put("current", 1);
        presenter.getCoachCourseList(param, 34);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_coach;
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
        // Both spinners are stopped, since the failure may come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse result) {
        // Cleared on any reply, even one with a non-200 status.
        isCreateRefresh = false;
        if (result.getStatus() == 200) {
            if (result.getModel() == 34) {
                if (result.getData() instanceof CourseListBean) {
                    sm.load(((CourseListBean) result.getData()).getRecords());
                }
            }else if (result.getModel() == 8){
                // Uses the stored row. isMake is flipped here, so 1 here
                // means the course was just subscribed.
                CourseDetailBean bean = adapter.getData().get(position);
                // The local flag is flipped only after the server accepts the booking change, so
                // the row shows the new state only on success.
                bean.setMake(bean.isMake() == 0 ? 1 : 0);
                if (bean.isMake() == 1){
                    // Saves the reply's data as the booked time and passes the course id and the
                    // member info as JSON to FlutterUtils.
                    bean.setMakeLiveTime((String) result.getData());
                    //预约更新日程
                    FlutterUtils.INSTANCE.startAppointmentSuccess(context, AppConstant.INSTANCE.getURL_COURSE_DETAILS(),bean.getId(),new Gson().toJson(CommonApp.instance.getUserInfoBean().getMemberInfoDataDTO()));
                }else {
                    CommonContextUtilsKt.toast("已取消预约");
                }

                // Redraws only the changed row instead of the whole list.
                adapter.notifyItemChanged(position);
            }
        } else {
            // On an error status only the load-more spinner is finished, and the server message is
            // shown.
            refreshLayout.finishLoadMore();
            CommonContextUtilsKt.toast(result.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only live courses (type 2) reload when the screen returns, and only after the first
        // reply has arrived.
        if (searchType == 2 && !isCreateRefresh) {
            onDataRefresh();
        }
    }
}
