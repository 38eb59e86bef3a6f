/*
 * Shows a paged list of challenge records for one challenge ID passed in the launching intent.
 * Pull-to-refresh resets the page counter and asks PlanPresenter for page 1, and load-more asks
 * for the current page. Both replies arrive in onSucceed or onFail. The refresh flag, set before
 * each request, tells onSucceed whether to clear the list first. current advances after each
 * status-200 reply, so the next load-more asks for the following page. The adapter wraps
 * planMainBeans, so that list is changed in place and the adapter notified.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import uni.UNIE7FC6F0.adapter.ChallengeRecordAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class ChallengeDetailRecordActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.rv_live_action)
    RecyclerView rv_live_action;

    @BindView(R.id.ll_content)
    FrameLayout ll_content;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private ChallengeRecordAdapter actionAdapter;
    /**
     * Next page number to request, starting at 1. Refresh resets it and each status-200 reply
     * increments it.
     */
    private int current = 1;
    private List<ActivityDetailRecordBean.RecordsBean> planMainBeans = new ArrayList<>();
    /**
     * True while the pending request is a refresh, so its reply replaces the list instead of
     * appending to it.
     */
    private boolean refresh = true;

    /**
     * A null or empty ID starts nothing.
     */
    public static void startActivity(Activity activity, String id) {
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(activity, ChallengeDetailRecordActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initUi(View view) {
        showBackArrow("挑战明细");
        showShawDown();
        ll_content.setBackgroundColor(Color.parseColor("#F8F9FC"));
        actionAdapter = new ChallengeRecordAdapter(planMainBeans);
        rv_live_action.setLayoutManager(new LinearLayoutManager(this));
        rv_live_action.setAdapter(actionAdapter);
        String equipTypeId = getIntent().getStringExtra("id");
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // The page number here was already advanced by the previous success. Page size is
                // 10 in both requests.
                presenter.getActivityDetail(current, 10, equipTypeId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                refresh = true;
                presenter.getActivityDetail(current, 10, equipTypeId);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_list_live_video;
    }

    @Override
    public void onFail(String message) {
        CommonContextUtilsKt.toast(message);
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse o) {
        // Example: a refresh returns 10 records for page 1, so the list is cleared, 10 rows are
        // added and current becomes 2; the next load-more then asks for page 2. An empty page ends
        // loading with no more data instead of appending.
        if (o.getStatus() == 200){
            if (refresh){
                planMainBeans.clear();
                actionAdapter.notifyDataSetChanged();
            }
            current++;
            if ((((ActivityDetailRecordBean)o.getData()).getRecords().size()) == 0){
                srl.finishLoadMoreWithNoMoreData();
            }else {
                planMainBeans.addAll(((ActivityDetailRecordBean)o.getData()).getRecords());
                actionAdapter.notifyDataSetChanged();
                srl.finishLoadMore();
            }
        }else {
            CommonContextUtilsKt.toast(o.getMessage());
        }
        // Runs for every reply, non-200 ones included, so the refresh indicator is stopped
        // whatever the status.
        srl.finishRefresh();
    }
}
