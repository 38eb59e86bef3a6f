/*
 * Shows a paged list of collected courses from CoursePresenter.getCollectList, with
 * pull-to-refresh and load-more, and lets a long press open a confirmation dialog whose affirm
 * button sends a cancel request. Both list results and the cancel result arrive at onSucceed,
 * which tells them apart by whether the data is a CourseListBean. The listeners and callbacks
 * share three fields: refresh picks how a result is merged, current is the next page to ask for,
 * and position must be set by a long press before Affirm runs.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.AffirmOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.SpinningTurnAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;

public class CollectionClassActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse>, AffirmOnclickListener
{
    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private DialogNetWork dialogNetWork;
    private SpinningTurnAdapter turnAdapter;
    /**
     * Set true by a refresh and false by a load-more; onSucceed and onFail read it to decide which
     * indicator to finish and whether to replace the list.
     */
    public boolean refresh = false;
    /**
     * Index of the long-pressed row, used by Affirm to find the course id and by onSucceed to
     * remove that row; it stays -1 until the first long press.
     */
    private int position = -1;
    /**
     * Next page to request: it starts at 1, goes up by one after each list result, and a refresh
     * resets it to 1, so the first load asks for page 1 and leaves 2.
     */
    private int current = 1;
    private final int size = 10;
    private HashMap<String,Object> hashMap = new HashMap<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_collection_class;
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }
    @Override
    protected void initUi(View savedInstanceState) {
        StatusBarUtil.darkMode(this,ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(R.string.collection_title,R.color.black_4c, R.mipmap.icon_back_left_white);
        dialogNetWork = new DialogNetWork.Builder().setContent(getString(R.string.cancel_collect_hint))
                .setReturn(getString(R.string.cancel))
                .setContinue(getString(R.string.affirm))
                .Build(this, this);
        turnAdapter = new SpinningTurnAdapter(R.layout.burn_rv_item137,new ArrayList<>());
        attention_rv.setLayoutManager(new LinearLayoutManager(this));
        attention_rv.setAdapter(turnAdapter);
        turnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                new RouterConstant.RouterCourseDetailActivity().go(CollectionClassActivity.this, turnAdapter.getData().get(position).getId());
            }
        });
        turnAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_collect,"暂无收藏","去收藏"));
        // The lambda parameter hides the field, so the outer instance is named explicitly to store
        // the index; returning true consumes the long press.
        turnAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CollectionClassActivity.this.position = position;
            dialogNetWork.show();
            return true;
        });

        // When the base class supplies tv_intent, tapping it posts the integer 0 on the default
        // EventBus and closes this screen.
        if (null != tv_intent)
            tv_intent.setOnClickListener(view -> {
                EventBus.getDefault().post(0);
                finish();
            });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                presenter.getCollectList(current, size);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                current = 1;
                presenter.getCollectList(current, size);
            }
        });
    }

    @Override
    protected void setOnClick(View view) {}

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        presenter.getCollectList(current, size);
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
        if (refresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            if (response.getData() instanceof CourseListBean) {
                // A refresh replaces the list, so old rows are cleared before the new page is
                // added; the first load from initData leaves refresh false and so takes the
                // load-more branch.
                if (refresh) {
                    srl.finishRefresh();
                    turnAdapter.getData().clear();
                } else {
                    // An empty page on load-more switches the footer to its no-more-data state.
                    if (((CourseListBean) response.getData()).getRecords().isEmpty()) {
                        srl.finishLoadMoreWithNoMoreData();
                    } else {
                        srl.finishLoadMore();
                    }
                }
                turnAdapter.addData(((CourseListBean) response.getData()).getRecords());
                current++;
                // The title shows the total reported in the response, not the number of rows
                // loaded so far.
                showBackArrow(getString(R.string.collection_title_num,((CourseListBean) response.getData()).getTotal()),R.color.black_4c, R.mipmap.icon_back_left_white);
            } else {
                // Response to cancelling a collection: drop the selected item
                turnAdapter.removeAt(position);
                // This local size is the remaining row count and hides the page-size field; with
                // rows left the title shows that count, otherwise the plain title.
                int size = turnAdapter.getData().size();
                if (size > 0)
                    showBackArrow(getString(R.string.collection_title_num,size),R.color.black_4c, R.mipmap.icon_back_left_white);
                else
                    showBackArrow(getString(R.string.collection_title),R.color.black_4c, R.mipmap.icon_back_left_white);
            }
        } else {
            // Both indicators are finished here, whatever refresh holds.
            CommonContextUtilsKt.toast(response.getMessage());
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }

    @Override
    public void Affirm() {
        // The shared map is cleared first so the request carries only courseId and operation 0.
        hashMap.clear();
        hashMap.put("courseId", turnAdapter.getData().get(position).getId());
        hashMap.put("operation", 0);
        presenter.getCancelOrCollectCourse(hashMap);
        dialogNetWork.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != dialogNetWork && dialogNetWork.isShowing())
            dialogNetWork.dismiss();
    }

}
