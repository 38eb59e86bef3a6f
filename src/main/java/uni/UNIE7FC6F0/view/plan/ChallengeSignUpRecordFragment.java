/*
 * Shows a paged list of the activities the user has signed up for and opens a web page for the
 * tapped one. Pages of ten records come from PlanPresenter.getHistoryActivity, and the results
 * arrive in onSucceed or onFail. The shared refresh flag and page counter are set by the refresh
 * and load-more listeners before each request. The callbacks read them back to decide whether to
 * replace or append records and which spinner to stop.
 */
package uni.UNIE7FC6F0.view.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.ChallengeUserAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class ChallengeSignUpRecordFragment extends BaseFragment<PlanPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;


    private ChallengeUserAdapter turnAdapter;
    /**
     * The adapter is built over this same list, so the list is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<ActivityTrainBean.Records> records = new ArrayList<>();
    /**
     * Starts true so that the first automatic refresh replaces the list rather than appending to
     * it.
     */
    public boolean refresh = true;
    /**
     * The next page number to request. Refresh resets it to 1, and a successful response moves it
     * on. For example, a refresh loads page 1 and sets it to 2, so the next load-more asks for
     * page 2.
     */
    private int current = 1;
    private final int size = 10;


    @Override
    protected void initUi() {
        turnAdapter = new ChallengeUserAdapter(records);
        attention_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        attention_rv.setAdapter(turnAdapter);
        turnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes records directly because the adapter shows this same list.
            ActivityTrainBean.Records item = records.get(position);
            WebBean webBean;
            // type 3 opens the H5 activity page, others open a page by online status
            if(item.getType() == 3){
                webBean = new WebBean(item.getId(), AppConstant.INSTANCE.getURL_ACTIVITY_H5());
            }else {
                // An onlineStatus of 1 picks the start URL and 2 picks the progress URL. Any other
                // value, including 0, picks the end URL. Only this branch marks the page as a
                // challenge.
                webBean = new WebBean(item.getId(), item.getOnlineStatus() == 1 ? AppConstant.INSTANCE.getURL_ACTIVITY_START() :
                        (item.getOnlineStatus() == 2 ? AppConstant.INSTANCE.getURL_ACTIVITY_PROGRESS() : AppConstant.INSTANCE.getURL_ACTIVITY_END()));
                webBean.setChallenge(true);
            }
            new RouterConstant.AWebViewActivity().go(activity, webBean);

        });
        turnAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无参与的活动"));
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                presenter.getHistoryActivity(current,size);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                current = 1;
                presenter.getHistoryActivity(current,size);
            }
        });
    }

    public View getEmptyView(int emptyImg, String emptyTitle) {
        // The view is inflated with no parent, so the attributes on the layout's root are not
        // given layout params from a container.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_res)).setImageResource(emptyImg);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText(emptyTitle);

        return emptyView;
    }



    @Override
    protected int setContentView() {
        return R.layout.activity_collection_class;
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected PlanPresenter onCreatePresenter() {
        // The presenter receives this fragment as its view, which is how its results reach
        // onSucceed and onFail.
        return new PlanPresenter(this);
    }

    @Override
    public void onFail(String result) {
        // Fragment.getResources throws when the fragment is detached, so the toast is skipped once
        // getContext is null.
        if(getContext() != null) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        }
        if(refresh){
            srl.finishRefresh();
        }else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void onSucceed(BaseResponse result) {
        // The response data is assumed to be an ActivityTrainBean, and any other type fails this
        // cast.
        ActivityTrainBean beans = (ActivityTrainBean) result.getData();

        if(refresh){
            srl.finishRefresh();
            records.clear();
            records.addAll(beans.getRecords());
            current++;
        }else {
            // An empty load-more page ends paging with the no-more-data state and leaves current
            // unchanged.
            if(beans.getRecords().size() > 0){
                srl.finishLoadMore();
                records.addAll(beans.getRecords());
                current++;
            }else {
                srl.finishLoadMoreWithNoMoreData();
            }
        }

        turnAdapter.notifyDataSetChanged();

        srl.finishLoadMore();
        srl.finishRefresh();
    }
}
