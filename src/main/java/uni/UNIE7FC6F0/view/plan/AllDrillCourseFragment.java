/*
 * Paged list of training-course records driven by a pull-to-refresh layout, always requesting 10
 * per page. initData fetches the first page, refresh resets to page 1, and load-more asks for the
 * page in current. Results arrive in onSucceed, which fills a records list shared with the
 * adapter; the adapter is created lazily on the first successful response. The refresh flag, set
 * by the listeners before each request, tells onSucceed whether to clear the list first.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.DrillAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;

public class AllDrillCourseFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {


    /**
     * Next page to request. Both listeners and onSucceed change it, and it is public, so other
     * code can change it too.
     */
    public int current = 1;

    @BindView(R.id.srl_all_drill)
    SmartRefreshLayout srl_all_drill;

    @BindView(R.id.rv_all_drill)
    RecyclerView rv_all_drill;

    /**
     * False at first, so the page fetched by initData is appended to the empty list rather than
     * clearing it.
     */
    private boolean refresh;

    private DrillAdapter drillAdapter;
    /**
     * This list object is handed to the adapter. Changing it and then calling notifyDataSetChanged
     * updates what the RecyclerView shows.
     */
    private List<DrillBean.Records> records = new ArrayList<>();
    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_all_drill_course;
    }

    @Override
    protected void initUi() {
        srl_all_drill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh = false;
                // Asks for the page in current, which onSucceed has already moved past the last
                // loaded page.
                presenter.getTrianCourse(current, "10");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                refresh = true;
                presenter.getTrianCourse(current, "10");
            }
        });
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
        srl_all_drill.finishRefresh();
        srl_all_drill.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Any status other than 200 only ends the load-more and refresh animations. The records
        // and current stay untouched.
        if (baseResponse.getStatus() == 200) {
            DrillBean turnBean = (DrillBean) baseResponse.getData();
            if (refresh) {
                records.clear();
            }
            // The adapter, click listener and layout manager are set up once, here rather than in
            // initUi. The RecyclerView therefore stays empty until the first successful response.
            if (drillAdapter == null) {
                drillAdapter = new DrillAdapter(R.layout.burn_rv_item,records);
                rv_all_drill.setAdapter(drillAdapter);
                drillAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
                    DrillBean.Records bean = drillAdapter.getData().get(position);
                    // Course channel 3 opens the music details screen; every other channel opens
                    // the course detail screen. Both are opened with the course id.
                    if(3 == bean.getCourseChannel()){
                        new RouterConstant.RouterMusicDetailsActivity().go(getContext(), bean.getCourseId());
                    }else{
                        new RouterConstant.RouterCourseDetailActivity().go(requireContext(),bean.getCourseId());
                    }
                });
                rv_all_drill.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // getRecords must be non-null. A non-empty page is appended. An empty page tells the
            // layout there is no more data, but still redraws, since a refresh may have just
            // cleared the list.
            if(turnBean.getRecords().size()>0){
                records.addAll(turnBean.getRecords());
                srl_all_drill.finishLoadMore();
                drillAdapter.notifyDataSetChanged();
            }else{
                srl_all_drill.finishLoadMoreWithNoMoreData();
                // the list may have been cleared by a refresh
                drillAdapter.notifyDataSetChanged();
            }
            // current advances on every 200 response, even when the page came back empty.
            current++;
        } else {
            srl_all_drill.finishLoadMore();
        }
        srl_all_drill.finishRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // First load: refresh is still false here, so the result is appended to the empty list.
        presenter.getTrianCourse(current, "10");
    }
}
