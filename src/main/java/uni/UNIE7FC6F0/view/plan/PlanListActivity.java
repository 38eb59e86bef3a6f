/*
 * Lists the user's training plans page by page, 10 per request, using a pull-to-refresh layout for
 * reloading and paging. The equipment type and VIP filter come from intent extras and go with
 * every request. A refresh resets the page counter and flags the next result to replace the list;
 * load-more clears the flag so results append. Each 200 response advances the counter, and a
 * failure while the list is empty shows a tappable error view that retries the current page.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.PlanAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.PlanMainBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.views.NetErrorView;

public class PlanListActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.rv_live_action)
    RecyclerView rv_live_action;

    private PlanAdapter actionAdapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_list_live_video;
    }

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Next page to request; it starts at 1 and is advanced only in onSucceed after a 200 response.
     */
    private int current = 1;
    private List<PlanMainBean> planMainBeans = new ArrayList<>();
    /**
     * Tells onSucceed whether the next result replaces the list or is appended to it.
     */
    private boolean refresh = true;
    private String equipTypeId;
    @BindView(R.id.ll_content)
    FrameLayout ll_content;
    private NetErrorView netErrorView;
    private String isVip = null;

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected void initUi(View view) {
        showBackArrow("训练计划");
        showShawDown();
        isVip = getIntent().getStringExtra("is_vip");
        actionAdapter = new PlanAdapter(planMainBeans);
        rv_live_action.setLayoutManager(new LinearLayoutManager(this));
        rv_live_action.setAdapter(actionAdapter);
        equipTypeId = getIntent().getStringExtra("param");
        // The first page is loaded only through this automatic refresh, since initData adds no
        // request of its own.
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // Asks for the page number left by the last success; after page 1 succeeds current
                // is 2, so this requests page 2.
                presenter.mainCoursePlanUserAssociatedPage(current, 10, equipTypeId, isVip);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                refresh = true;
                presenter.mainCoursePlanUserAssociatedPage(current, 10, equipTypeId, isVip);
            }
        });

        // Opens the tapped plan's course screen with the value 1, reading the id from the
        // adapter's data at that position.
        actionAdapter.setOnItemClickListener((adapter, view1, position) ->
                CoursePlanActivity.startActivity(this, actionAdapter.getData().get(position).getId(), 1));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // Any answer that arrives removes the error view, even one with a non-200 status.
        ll_content.removeView(netErrorView);
        if (t.getStatus() == 200) {
            if (refresh) planMainBeans.clear();
            // The counter advances even when the page is empty, so a later load-more asks for the
            // page after it.
            current++;
            // The cast is unchecked, so every 200 response here must carry a CoursePlanListBean.
            // An empty page tells the layout there is no more data to load.
            if (((CoursePlanListBean) t.getData()).getRecords().size() == 0) {
                actionAdapter.notifyDataSetChanged();
                srl.finishLoadMoreWithNoMoreData();
            } else {
                planMainBeans.addAll(((CoursePlanListBean) t.getData()).getRecords());
                actionAdapter.notifyDataSetChanged();
                srl.finishLoadMore();
            }
        } else {
            CommonContextUtilsKt.toast(t.getMessage());
            srl.finishLoadMore();
        }
        srl.finishRefresh();
    }

    @Override
    public void onFail(String msg) {
        // The error view appears only when the list is empty; if rows are already shown, only the
        // toast appears. It is built once, reused, and added again only when detached.
        if (actionAdapter.getData().isEmpty()) {
            if (netErrorView == null) {
                netErrorView = new NetErrorView(this);
                netErrorView.setOnClickListener(view ->
                        presenter.mainCoursePlanUserAssociatedPage(current, 10, equipTypeId, isVip));
            }
            if (netErrorView.getParent() == null) {
                ll_content.addView(netErrorView);
            }
        }

        CommonContextUtilsKt.toast(msg);
        srl.finishLoadMore();
        srl.finishRefresh();
    }


}
