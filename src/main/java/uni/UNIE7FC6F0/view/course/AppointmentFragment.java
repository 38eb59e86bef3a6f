/*
 * Shows a paged list of appointment courses of one type in a pull-to-refresh list. One shared
 * request map carries current, type and size to CoursePresenter.getAppointmentList. Refresh,
 * load-more and onResume change only current. onSucceed and onFail both end the refresh and
 * load-more animations. pager tracks the last page that actually arrived, and onSucceed uses it to
 * decide between replacing and appending rows. Tapping a row logs a click event with the course id
 * and opens that course's detail page.
 */
package uni.UNIE7FC6F0.view.course;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.track.DataTagPushManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.AppointmentAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;

/**
 * description : 预约课
 */
public class AppointmentFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.rv_appointment)
    RecyclerView rv_appointment;

    @BindView(R.id.srl_appointment)
    SmartRefreshLayout srl_appointment;

    private AppointmentAdapter appointmentAdapter;
    /**
     * 当前页码
     */
    private int pager=1;
    /**
     * Fixed for the fragment's lifetime; it is sent as the request's type, and the adapter
     * receives true only when it is 2.
     */
    private final int type  ;

    /**
     * Request parameters for every list call; callers overwrite only current, so the type and size
     * put in initUi carry over to each later request.
     */
    HashMap<String, Object> hashMap = new HashMap<>();

    public AppointmentFragment(int type){
        this.type  = type ;
    }


    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.frament_appointment;
    }

    @Override
    protected void initUi() {
        appointmentAdapter = new AppointmentAdapter(R.layout.item_today_rv, new ArrayList<>(),type ==2);
        rv_appointment.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_appointment.setNestedScrollingEnabled(false);

        View todayBottom = new View(context);

        todayBottom.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(16)));

        rv_appointment.setAdapter(appointmentAdapter);
        appointmentAdapter.setOnItemClickListener((adapter, view, i) -> {
            CourseDetailBean courseDetailBean = appointmentAdapter.getData().get(i);
            // This local map is separate from the request field of the same name and only carries
            // the tracking event's course_id.
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("course_id",courseDetailBean.getId());
            DataTagPushManager.Companion.getInstance().click("btn_plan_attend_class",hashMap);
            //uni 课程详情页跳转
            new RouterConstant.RouterCourseDetailActivity().go(context,courseDetailBean.getId());
        });
        // The adapter shows this view whenever its list is empty, including after an empty page 1.
        appointmentAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list,"暂无数据","",null));
        srl_appointment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one shown (after page 1, page 2); pager moves
                // only when a page arrives, so a failed request is asked for again.
                hashMap.put("current",pager +1);
                presenter.getAppointmentList(hashMap);

            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list rather than append to it.
                pager = 1;
                hashMap.put("current",pager);
                presenter.getAppointmentList(hashMap);

            }
        });
        // Starting parameters: page 1, this fragment's type, and 10 records per page.
        hashMap.put("current",pager);
        hashMap.put("type",type);
        hashMap.put("size",10);
    }

    @Override
    protected void initData() {
        super.initData();
    }



    @Override
    public void onFail(String e) {
        // pager is left unchanged, so the next load-more asks for the same page again; both finish
        // calls run because a failure doesn't say which gesture started the request.
        CommonContextUtilsKt.toast(e);
        srl_appointment.finishLoadMore();
        srl_appointment.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // Only status 200 changes the list; any other status shows the server message, and the
        // animations still end below.
        if(t.getStatus() == 200){
            CourseListBean bean = (CourseListBean) t.getData();
            // An empty page ends paging and leaves pager at the last page shown; an empty page 1
            // empties the list.
            if(bean.getRecords().size() ==0){
                srl_appointment.finishLoadMoreWithNoMoreData();
                if(bean.getCurrent() ==1){
                    appointmentAdapter.setList(bean.getRecords());
                }
            }else {
                // The page number comes from the response, not from the request: with pager 2,
                // load-more sends current 3, a non-empty reply with current 3 sets pager to 3, and
                // its rows are appended.
                pager = bean.getCurrent();
                if(pager ==1){
                    appointmentAdapter.setList(bean.getRecords());
                }else {
                    appointmentAdapter.addData(bean.getRecords());
                }
            }
        }else {
            CommonContextUtilsKt.toast(t.getMessage());
        }
        // Both are called whatever started the request, since the same onSucceed serves refresh,
        // load-more and onResume.
        srl_appointment.finishLoadMore();
        srl_appointment.finishRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, page 1 is fetched again and replaces the list; pager
        // itself is reset only when that page comes back with records.
        hashMap.put("current",1);
        presenter.getAppointmentList(hashMap);
    }

    @Override
    protected void setOnClick(View view) {

    }
}
