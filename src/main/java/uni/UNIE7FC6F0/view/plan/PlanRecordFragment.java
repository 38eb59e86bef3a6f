/*
 * Paged list of the user's training plans with pull-to-refresh. initUi sets up the adapter, row
 * click and empty view. initData requests page 1. The presenter then fetches the page in current,
 * 10 at a time, with the last argument always 1. onSucceed merges each page into the records list
 * the adapter shows, replacing or appending according to the refresh flag the listeners set.
 * Tapping a row opens that plan's training-record screen with its id and title.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.PlanUserAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.PlanBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class PlanRecordFragment extends BaseFragment<PlanPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    // 加载布局
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private PlanUserAdapter turnAdapter;
    /**
     * Shared with the adapter; every change goes through this list and is followed by
     * notifyDataSetChanged.
     */
    private List<PlanBean.Records> records = new ArrayList<>();
    /**
     * Starts true, so the first page from initData replaces the list, and a first failure ends the
     * refresh animation rather than load-more.
     */
    public boolean refresh = true;
    private int current = 1;

    /**
     * Page size passed on every request.
     */
    private final int size = 10;

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_collection_class;
    }

    @Override
    protected void initUi() {
        turnAdapter = new PlanUserAdapter(records);
        attention_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        attention_rv.setAdapter(turnAdapter);
        turnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped item twice by position, once for the id and once for the title.
            new RouterConstant.RouterPlanTrainRecordActivity().go(requireActivity(), turnAdapter.getItem(position).getId(), turnAdapter.getItem(position).getTitle());
        });
        // The adapter shows this view while records is empty, including after a refresh that
        // returned no rows.
        turnAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无练过的计划"));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh = false;
                presenter.getUserTrainPlan(current, size, 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                current = 1;
                presenter.getUserTrainPlan(current, size, 1);
            }
        });
    }

    /**
     * Builds a standalone empty-state view from an image resource id and a message. It is inflated
     * with no parent view.
     */
    public View getEmptyView(int res, String msg) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        ImageView iv_res = view.findViewById(R.id.iv_res);
        iv_res.setImageResource(res);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        return view;
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getUserTrainPlan(current, size, 1);
    }

    @Override
    public void onFail(String msg) {
        // The server message is not shown; a fixed string resource is shown instead. Only the
        // animation matching the pending request type is ended.
        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        if (refresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        PlanBean recommendBean = (PlanBean) baseResponse.getData();
        // A null records list changes nothing, but the adapter is still notified and both
        // animations are still ended below.
        if (recommendBean.getRecords() != null) {
            // A refresh replaces the list even with an empty page, which brings up the empty view.
            // After page 1, current becomes 2.
            if (refresh) {
                srl.finishRefresh();
                records.clear();
                records.addAll(recommendBean.getRecords());
                current++;
            } else {
                // An empty load-more page marks the end of data and leaves current unchanged.
                if (recommendBean.getRecords().size() > 0) {
                    srl.finishLoadMore();
                    records.addAll(recommendBean.getRecords());
                    current++;
                } else {
                    srl.finishLoadMoreWithNoMoreData();
                }
            }
        }
        // Both finish calls run after every successful response, whichever branch was taken above.
        turnAdapter.notifyDataSetChanged();
        srl.finishLoadMore();
        srl.finishRefresh();
    }
}
