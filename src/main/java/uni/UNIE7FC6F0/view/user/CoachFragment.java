/*
 * Shows one coach's course list as a paged list and lets the user book a course from a list row.
 * initUi reads the fragment arguments into one shared request map, and SmRecyclerViewManager
 * triggers the page loads. The presenter answers through onSucceed, which tells the replies apart
 * by model code: 34 for a page of courses and 8 for a booking. The field position carries the
 * tapped row from the click to the booking reply. After the first reply, returning to the screen
 * reloads the list when searchType is 2.
 */
package uni.UNIE7FC6F0.view.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.CoachCourseAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoachScreenBean;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.utils.SmRecyclerViewManager;
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class CoachFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Owns paging and the load-more and refresh indicators; onDataRefresh resets its page to 1
     * before a reload.
     */
    SmRecyclerViewManager sm;
    /**
     * One request map reused by every list request, so sortType and coachId set once stay in place
     * for later load-more pages.
     */
    HashMap<String, Object> param = new HashMap<>();
    private CoachCourseAdapter adapter;

    private CoachScreenBean coachScreenBean;
    /**
     * Read from the arguments, defaulting to 2; it is also passed to the adapter and used by
     * onResume.
     */
    private int searchType = 2;
    /**
     * Stays true until the first reply of any kind arrives, so onResume does not reload before
     * that first load has answered.
     */
    private boolean isCreateRefresh = true;

    @Override
    protected int setContentView() {
        return R.layout.fragment_coach;
    }

    @Override
    protected void initUi() {
        // getArguments() must not be null here, because the bundle is read without a check.
        Bundle bundle = getArguments();
        searchType = bundle.getInt("searchType",2);
        String param1 = bundle.getString("param");
        // The adapter starts empty and is filled only through sm.load.
        adapter = new CoachCourseAdapter(R.layout.item_coach_live,new ArrayList<>(),searchType);
        param.put("searchType",searchType);
        param.put("sortType",1);
        param.put("coachId",param1);
        param.put("size",20);
        // Pull-to-refresh is off and load-more is on, so the list changes only through paging,
        // onDataRefresh or onResume.
        sm = new SmRecyclerViewManager.Builder()
                .setAdapter(adapter)
                .setOpenCreateRefresh(true)
                .setOpenRefresh(false)
                .setRecyclerView(recyclerView)
                .setRefreshLayout(this.refreshLayout)
                .setOpenLoadMore(true)
                .setEmptyView(getEmptyView(R.mipmap.pic_empty_attention,"暂无数据","",null))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        onDataRefresh();
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        setIntent(WebViewActivity.class,new WebBean(adapter.getData().get(position).getId(), ApiEngine.CourseInfo));
                    }

                    @Override
                    public void onItemChildClick(View view, int position) {
                        // The index is stored on the fragment so the booking reply (model 8) can
                        // find the same row later.
                        CoachFragment.this.position = position;
                        CourseDetailBean courseDetailBean = adapter.getData().get(position);
                        if (view.getId() == R.id.item_status){
                            // Only a course with status 30 that the user has not booked yet
                            // (isMake 0) sends a booking request; any other status opens the
                            // course page.
                            if (30 == courseDetailBean.getCourseStatus()
                                && courseDetailBean.getIsMake() == 0){
                                HashMap<String,Object> param = new HashMap<>();
                                param.put("courseId",courseDetailBean.getId());
                                param.put("operation",1);
                                presenter.getSubscribeCourse(param);
                            }else {
                                setIntent(WebViewActivity.class,new WebBean(courseDetailBean.getId(), ApiEngine.CourseInfo));
                            }
                        }
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The page number goes into the shared map, so the next request keeps the
                        // sortType and coachId already stored there.
                        param.put("current",page);
                        presenter.getCoachCourseList(param,34);
                    }
                }
        ).create(getActivity());
    }

    @Override
    protected void setOnClick(View view) {

    }

    /**
     * Changing the sort choice always reloads from page 1.
     */
    public void setCoachScreenBean(CoachScreenBean bean){
        coachScreenBean = bean;
        onDataRefresh();
    }

    public CoachScreenBean getCoachScreenBean(){
        // The default is created lazily with code 1, so the first request sorts by code 1 until a
        // choice is set.
        if (coachScreenBean == null){
            coachScreenBean = new CoachScreenBean("最新",1);
        }
        return coachScreenBean;
    }

    public void onDataRefresh(){
        // The manager page is reset together with "current", so later load-more pages count up
        // from 1 again.
        sm.setPage(1);
        param.put("sortType",getCoachScreenBean().getCode());
        param.put("current",1);
        presenter.getCoachCourseList(param,34);
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String message) {
        XToast.normal(App.getContext(),message).show();
        // Both indicators are stopped because a failure can answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private int position = 0;
    @Override
    public void onSucceed(BaseResponse response) {
        // Cleared before the status check, so a failed reply also allows reloads on resume.
        isCreateRefresh = false;
        if (response.getStatus() == 200){
            if (response.getModel() == 34){
                CourseListBean bean = (CourseListBean) response.getData();
                sm.load(bean.getRecords());
            }else if (response.getModel() == 8){
                // Uses the index stored by the last row-child click. If the list was reloaded in
                // between, this index may point at a different course.
                CourseDetailBean courseDetailBean = adapter.getData().get(position);
                courseDetailBean.setIsMake(1);
                // For model 8 the reply data is the booked live time as a String.
                courseDetailBean.setMakeLiveTime((String) response.getData());
                adapter.notifyItemChanged(position);
                AppointmentSuccessActivity.startActivity(getActivity(),courseDetailBean);
            }
        }else {
            // Only load-more is stopped here, unlike onFail, which stops both indicators.
            refreshLayout.finishLoadMore();
            XToast.normal(App.getContext(),response.getMessage()).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume only for searchType 2 brings back changes made on the screens opened
        // from this list.
        if (searchType == 2){
            if (!isCreateRefresh){
                onDataRefresh();
            }
        }
    }
}
