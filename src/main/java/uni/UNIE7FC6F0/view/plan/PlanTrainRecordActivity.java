/*
 * Lists one plan's training records, 10 per page, with pull-to-refresh and load-more, and opens a
 * report or detail screen for a tapped record. initUi reads the plan id and title from the extras
 * and wires the adapter and listeners, then initData loads the first page. The shared page counter
 * is bumped before each load-more request and rolled back when that request fails. The refresh
 * flag tells onSucceed whether to replace the list or append to it. A tap also saves the tapped
 * record as JSON in MMKV under PLAN_CHALLENGE_DETAIL before navigating.
 */
package uni.UNIE7FC6F0.view.plan;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CoursePlanMainBean;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.MMKVExtKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.PlanTrainRecordAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class PlanTrainRecordActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    private PlanTrainRecordAdapter attentionAdapter;
    private String planId;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Last page requested. Load-more pre-increments it and each failure path of a load-more takes
     * it back: if page 2 fails, current returns to 1 and the next attempt asks for page 2 again.
     */
    private int current = 1;
    /**
     * Starts false, so the first page requested by initData is appended to the empty list.
     */
    public boolean refresh = false;
    private List<PlanConsumptionBean.Records> records = new ArrayList<>();
    private int position = -1;
    private CoursePlanMainBean coursePlanMainBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_attention_coach;
    }


    @Override
    protected void setOnClick(View v) {
    }

    @Override
    protected void initUi(View view) {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen sets up nothing, neither the adapter nor the listeners.
        if (bundle == null) return;
        planId = bundle.getString("id");
        showBackArrow(bundle.getString("title"));
        attentionAdapter = new PlanTrainRecordAdapter(records);
        attention_rv.setLayoutManager(new LinearLayoutManager(this));
        attention_rv.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // This local shadows the records field; this.records below still refers to the list.
            PlanConsumptionBean.Records records = attentionAdapter.getItem(position);

            // A single bean is reused across taps, so each tap overwrites its fields.
            if (coursePlanMainBean == null) {
                coursePlanMainBean = new CoursePlanMainBean();
            }
            coursePlanMainBean.setId(records.getPlanId());
            coursePlanMainBean.setMainFigure(records.getMainFigure());
            coursePlanMainBean.setTitle(records.getTitle());
            coursePlanMainBean.setAssociatedId(records.getId());
            coursePlanMainBean.setStatus(2);

            // Saved before the status branch, so the stored JSON always carries status 2, even
            // when the detail screen is then given status 1.
            MMKVExtKt.mmkvSet("PLAN_CHALLENGE_DETAIL", JSON.toJSONString(coursePlanMainBean));

            // Status 2 opens the web report, titled with the user's nickname; any other status
            // goes to the trained-detail screen.
            if (this.records.get(position).getStatus() == 2) {
                WebBean bean = new WebBean(records.getId(), AppConstant.INSTANCE.getURL_TRAIN_PLAN_DETAIL(), "planId");
                bean.setWebTitle(true);
                bean.setCourse(true);
                bean.setTitle(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname() + "的挑战赛报告");
                new RouterConstant.AWebViewActivity().go(this, bean);
            }
            else {
                coursePlanMainBean.setStatus(1);
                PlanTrainedDetailDataActivity.startActivity(this, coursePlanMainBean, 0);
            }

        });

        attentionAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无此计划训练数据"));

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // Pre-increment: from current 1 this requests page 2 and leaves current at 2 until
                // a failure takes it back.
                presenter.getPlanConsumptionList(planId, ++current, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                // Requests page 1 without touching current, which is reset to 1 only when the
                // refresh succeeds.
                presenter.getPlanConsumptionList(planId, 1, 10);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        presenter.getPlanConsumptionList(planId, current, 10);
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // A non-200 answer stops both indicators and undoes the load-more increment; after a
        // refresh no counter changes.
        if (t.getStatus() != 200) {
            CommonContextUtilsKt.toast(t.getMessage());
            if (!refresh) current--;
            srl.finishLoadMore();
            srl.finishRefresh();
            return;
        }
        if (t.getData() instanceof PlanConsumptionBean) {
            PlanConsumptionBean planConsumptionBean = (PlanConsumptionBean) t.getData();
            // A refreshed first page replaces the list and resets the counter, so the following
            // load-mores ask for page 2 onward.
            if (refresh) {
                current = 1;
                records.clear();
                records.addAll(planConsumptionBean.getRecords());
                srl.finishRefresh();
            } else {
                // An empty load-more page ends paging, but current keeps that page's number.
                if (planConsumptionBean.getRecords().isEmpty()) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                    records.addAll(planConsumptionBean.getRecords());
                }
            }
            attentionAdapter.notifyDataSetChanged();
        } else {
            if (position >= 0) attentionAdapter.removeAt(position);
        }
    }

    @Override
    public void onFail(String msg) {
        // The same rollback as the non-200 path, but the toast shows a fixed error string instead
        // of the server message.
        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        if (refresh) {
            srl.finishRefresh();

        } else {
            current--;
            srl.finishLoadMore();

        }
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }
}
