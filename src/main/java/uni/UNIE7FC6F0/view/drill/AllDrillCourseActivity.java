/*
 * Shows a paged list of training courses in a pull-to-refresh RecyclerView, asking CoursePresenter
 * for ten records per page and handling the answer in onSucceed or onFail. The refresh and
 * load-more callbacks set the shared current and refresh fields before each request. onSucceed
 * reads refresh to decide whether to clear the list, and moves current forward after a successful
 * page. Tapping a course opens it in WebViewActivity, and the header's right button opens
 * CollectionClassActivity.
 */
package uni.UNIE7FC6F0.view.drill;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.DrillAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.user.CollectionClassActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class AllDrillCourseActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse>{
    @BindView(R.id.srl_all_drill)
    SmartRefreshLayout srl_all_drill;
    @BindView(R.id.rv_all_drill)
    RecyclerView rv_all_drill;
    /**
     * Next page to request, starting at 1. It only moves forward in onSucceed on status 200, so a
     * failed request asks for the same page again.
     */
    public int current =1;
    private DrillAdapter drillAdapter;//课程adapter
    /**
     * True when the pending request came from pull-to-refresh, which tells onSucceed to drop the
     * old rows before adding the new page.
     */
    private boolean refresh;
    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.all_drill_title);
        showRight(R.mipmap.icon_star,R.string.collection_title);
        showShawDown();
        srl_all_drill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh=false;
                presenter.getTrianCourse(current,"10");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; once the response arrives current becomes 2, so the next
                // load-more fetches page 2.
                current=1;
                refresh=true;
                presenter.getTrianCourse(current,"10");
            }
        });
        head_right_ll.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getTrianCourse(current,"10");
    }

    @Override
    protected void setOnClick(View view) {
        if(view.getId()==R.id.head_right_ll){
            setIntent(CollectionClassActivity.class);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_all_drill_course;
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String s) {
        ToastUtils.show(s);
        srl_all_drill.finishRefresh();
        srl_all_drill.finishLoadMore();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if(baseResponse.getStatus()==200){
            DrillBean drillBean = (DrillBean) baseResponse.getData();
            // On refresh the old rows are cleared here, and the fresh records are then appended
            // through addData in the else branch below.
            if(refresh&&drillAdapter!=null){
                drillAdapter.getData().clear();
                drillAdapter.notifyDataSetChanged();
            }
            // The adapter is built from the first successful page, and that is also when the click
            // listener and layout manager are attached.
            if(drillAdapter==null){
                drillAdapter = new DrillAdapter(R.layout.burn_rv_item,drillBean.getRecords());
                rv_all_drill.setAdapter(drillAdapter);
                drillAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    // The course is read from the adapter's current data at the tapped index, so
                    // it stays correct after later refreshes and appends.
                    setIntent(WebViewActivity.class,new WebBean(drillAdapter.getData().get(i).getCourseId(), ApiEngine.CourseInfo));
                });
                rv_all_drill.setLayoutManager(new LinearLayoutManager(this));
            }else {
                drillAdapter.addData(drillBean.getRecords());
            }

            current++;
        }

        // Both finish calls run for every response, so whichever indicator was spinning stops even
        // when the status is not 200.
        srl_all_drill.finishRefresh();
        srl_all_drill.finishLoadMore();
    }
}
