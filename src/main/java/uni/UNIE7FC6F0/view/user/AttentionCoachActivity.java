/*
 * Shows the user's subscribed coaches as a paged list with pull-to-refresh and load-more, and lets
 * the user unsubscribe from one. Every list request goes through the presenter with a page number
 * and a page size of 10, and all replies come back through onSucceed or onFail. The refresh flag,
 * set just before each request, tells those shared callbacks whether to replace the list or append
 * to it. The position field carries the tapped row from its subscribe button through the confirm
 * dialog to Affirm, and then to the row removal in onSucceed. Returning from a coach page with
 * result code 901 reloads from page 1.
 */
package uni.UNIE7FC6F0.view.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.utils.StatusBarUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.AttentionAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.SubscribeCoachBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.SubscribeCoachPresenter;

/**
 * 提供关注教练页面
 */
public class AttentionCoachActivity extends BaseActivity<SubscribeCoachPresenter> implements BaseView<BaseResponse>, AffirmOnclickListener {

    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    private AttentionAdapter attentionAdapter;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Last page of the coach list shown, 0 until the first page arrives. A successful non-empty
     * first load or load-more advances it; only a successful refresh resets it to 1.
     */
    private int current = 0;
    /**
     * Set before each list request so the shared callbacks know its kind: true replaces the
     * records and ends the refresh animation, false appends and ends load-more. The first load in
     * initData leaves it false, so page 1 is handled as a load-more.
     */
    public boolean refresh = false;
    /**
     * Backing data for the adapter, changed in place and followed by notifyDataSetChanged.
     */
    private List<SubscribeCoachBean.Records> records = new ArrayList<>();

    /**
     * Adapter position of the row whose subscribe button was last tapped, -1 until then; read by
     * Affirm and by the row removal after an unsubscribe reply.
     */
    private int position = -1;
    private DialogNetWork dialogNetWork;
    /**
     * Reused parameters for the unsubscribe request; Affirm clears it first so no key from an
     * earlier call is sent.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_attention_coach;
    }

    @Override
    protected void initUi(View root) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(R.string.attention_title, R.color.black_4c, R.mipmap.icon_back_left_white);
        // Confirmation dialog for unsubscribing; this activity is its listener, so its confirm
        // button leads to Affirm.
        dialogNetWork = new DialogNetWork.Builder().setContent(getString(R.string.cancel_subscribe_hint)).setReturn(getString(R.string.cancel)).setContinue(getString(R.string.affirm)).Build(this, this);
        View headerView = new View(this);
        attentionAdapter = new AttentionAdapter(R.layout.item_attention, records);
        // The header is an empty spacer of height x20 above the first row.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.x20)));
        attentionAdapter.setHeaderView(headerView);
        attention_rv.setLayoutManager(new LinearLayoutManager(this));
        attention_rv.setAdapter(attentionAdapter);

        // Only the subscribe button opens the dialog; the row is remembered here because the
        // dialog callback receives no position of its own.
        attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.subscribe_tv) {
                this.position = position;
                dialogNetWork.show();
            }
        });

        // Opens the coach page with the row's coach id and 901; onActivityResult reloads the list
        // when that page returns result code 901.
        attentionAdapter.setOnItemClickListener((adapter, view, position) -> setIntentResult(CoachActivity.class, attentionAdapter.getData().get(position).getCoachId(), 901));
        attentionAdapter.setEmptyView(getEmptyView(R.mipmap.pic_empty_attention, "暂无关注"));

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh = false;
                // Asks for the page after the last one shown: with current at 2, page 3 is
                // requested.
                presenter.getData(current + 1, 10);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                presenter.getData(1, 10);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        // current is 0 here, so page 1 is fetched; refresh is still false, so onSucceed appends it
        // and moves current to 1.
        presenter.getData(current + 1, 10);
    }

    @Override
    protected void setOnClick(View v) {
    }

    @Override
    public void onFail(String msg) {
        // Only the animation that matches the failed request's kind is ended.
        if (refresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
        XToast.normal(App.getContext(), msg).show();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Both animations are ended because the kind of request is not checked on this path.
        if (baseResponse.getStatus() != 200) {
            XToast.normal(App.getContext(), baseResponse.getMessage()).show();
            srl.finishLoadMore();
            srl.finishRefresh();
            return;
        }

        // Any other payload is taken as the reply to an unsubscribe request.
        if (baseResponse.getData() instanceof SubscribeCoachBean) {
            SubscribeCoachBean subscribeCoachBean = (SubscribeCoachBean) baseResponse.getData();
            if (refresh) {
                current = 1;
                records.clear();
                records.addAll(subscribeCoachBean.getRecords());
                srl.finishRefresh();
            } else {
                // An empty page stops further load-more and leaves current unchanged.
                if (subscribeCoachBean.getRecords().isEmpty())
                    srl.finishLoadMoreWithNoMoreData();
                else {
                    srl.finishLoadMore();
                    current++;
                    records.addAll(subscribeCoachBean.getRecords());
                }
            }
            attentionAdapter.notifyDataSetChanged();
        } else {
            // Drops the row recorded in position once the unsubscribe reply arrives with status
            // 200.
            attentionAdapter.removeAt(position);
        }
    }

    @Override
    protected SubscribeCoachPresenter onCreatePresenter() {
        return new SubscribeCoachPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is emptied at once, and page 1 is fetched as a refresh so current restarts at
        // 1.
        if (resultCode == 901) {
            refresh = true;
            attentionAdapter.getData().clear();
            attentionAdapter.notifyDataSetChanged();
            presenter.getData(1, 10);
        }
    }

    @Override
    public void Affirm() {
        hashMap.clear();
        // position must still point at the row chosen before the dialog opened; operation 0 is the
        // value this screen sends to unBind.
        hashMap.put("coachId", attentionAdapter.getData().get(position).getCoachId());
        hashMap.put("operation", 0);
        presenter.unBind(hashMap);
        dialogNetWork.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed so its window is not
        // leaked.
        if (null != dialogNetWork && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
    }
}
