/*
 * Shows the coaches the user follows as a paged list with pull-to-refresh and load-more, asking
 * the presenter for pages of ten and handling the answers in onSucceed and onFail. The refresh
 * flag, set before each request, decides whether a list response replaces or appends records and
 * which refresh spinner to finish. Tapping a row's subscribe view logs a tracking click, stores
 * the row in position and shows a confirm dialog. Affirm sends an unbind request for that row, and
 * its successful non-list response removes the row. A result code of 520 from another screen
 * clears the list and reloads page one.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.track.DataTagPushManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.coach.AttentionAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.SubscribeCoachBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.SubscribeCoachPresenter;

/**
 * 关注目标
 */
public class AttentionCoachActivity extends BaseActivity<SubscribeCoachPresenter> implements BaseView<BaseResponse>, DialogOnclickListener {
    @BindView(R.id.attention_rv)
    RecyclerView attention_rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private AttentionAdapter attentionAdapter;
    /**
     * Last page shown, 0 until the first page arrives. The first load and load-more ask for the
     * page after it and advance it once that page arrives with records, and a successful refresh
     * sets it back to 1, so the next load-more asks for page 2.
     */
    private int current = 0;
    /**
     * True while the pending list request is a refresh of page 1, false for the first load and
     * load-more; onSucceed and onFail read it to pick the merge rule and the spinner to stop.
     */
    public boolean refresh = false;
    /**
     * Backing list handed to the adapter; a refresh clears and refills this same list in place,
     * then notifies the adapter.
     */
    private List<SubscribeCoachBean.Records> records = new ArrayList<>();
    private DialogNetWork dialogNetWork;
    /**
     * Adapter index of the row whose unfollow was tapped, -1 before any tap; Affirm and the later
     * removal both read it.
     */
    private int position = -1;
    /**
     * Reused request body for the unbind call, cleared before each fill.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_attention_coach;
    }


    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c),
                StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(R.string.attention_title, R.color.black_4c, R.mipmap.icon_back_left_white);
        // The activity is passed as the dialog's listener, so the dialog's two buttons end up in
        // Affirm and Cancel.
        dialogNetWork = new DialogNetWork.Builder()
                .setContent(getString(R.string.cancel_subscribe_hint))
                .setReturn(getString(R.string.cancel))
                .setContinue(getString(R.string.affirm))
                .Build(this, this);

        // Blank header 23.5 dp tall that only adds space above the first row.
        View commonHeadView = new View(this);
        attentionAdapter = new AttentionAdapter(R.layout.item_attention, records);
        commonHeadView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dp2px(23.5f)));
        attentionAdapter.setHeaderView(commonHeadView);
        attention_rv.setLayoutManager(new LinearLayoutManager(this));
        attention_rv.setAdapter(attentionAdapter);
        // The lambda's position parameter shadows the field, so the field is written through
        // this.position.
        attentionAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.subscribe_tv) {
                SubscribeCoachBean.Records records = (SubscribeCoachBean.Records) adapter.getData().get(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("coach_id", records.getCoachId());
                DataTagPushManager.Companion.getInstance().click("btn_profile_followedcoach_unfollow", map);
                this.position = position;
                dialogNetWork.show();
            }
        });
        // Opens the coach screen with the row's coach id and 520, the same code onActivityResult
        // checks for.
        attentionAdapter.setOnItemClickListener((adapter, view2, position) -> {
            setIntentResult(CoachActivity.class,
                    attentionAdapter.getData().get(position).getCoachId(), 520);
        });
        attentionAdapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无关注"));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // The first load-more after the initial page asks for page 2, 10 items per page.
                presenter.getData(current + 1, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                presenter.getData(1, 10);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        // With refresh false and current 0 this asks for page 1; onSucceed then appends it and
        // moves current to 1.
        presenter.getData(current + 1, 10);
    }

    @Override
    protected void setOnClick(View view) {
    }

    @Override
    public void onFail(String result) {
        if (refresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
        CommonContextUtilsKt.toast(result);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any status other than 200 goes to the else branch, which shows the message and stops
        // both spinners.
        if (response.getStatus() == 200) {
            if (response.getData() instanceof SubscribeCoachBean) {
                SubscribeCoachBean subscribeCoachBean = (SubscribeCoachBean) response.getData();
                if (refresh) {
                    // current becomes 1 even when page 1 is empty, so the next load-more asks for
                    // page 2.
                    current = 1;
                    records.clear();
                    records.addAll(subscribeCoachBean.getRecords());
                    srl.finishRefresh();
                } else {
                    // An empty page leaves current unchanged and stops further load-more; for
                    // example, with current 2 a load-more asks for page 3, and if that page has
                    // records current becomes 3.
                    if (subscribeCoachBean.getRecords().isEmpty()) {
                        srl.finishLoadMoreWithNoMoreData();
                    } else {
                        srl.finishLoadMore();
                        current++;
                        records.addAll(subscribeCoachBean.getRecords());
                    }
                }
                attentionAdapter.notifyDataSetChanged();
            } else {
                // Any other successful payload is the unfollow result
                attentionAdapter.removeAt(position);
            }
        } else {
            CommonContextUtilsKt.toast(response.getMessage());
            // Both spinners are stopped here because this branch does not check which request
            // failed.
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }

    @Override
    protected SubscribeCoachPresenter onCreatePresenter() {
        return new SubscribeCoachPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code is ignored.
        if (resultCode == 520) {
            // Emptying the list first means the old rows are not shown while page 1 is requested
            // again.
            attentionAdapter.getData().clear();
            attentionAdapter.notifyDataSetChanged();
            refresh = true;
            presenter.getData(1, 10);
        }
    }

    @Override
    public void Affirm() {
        hashMap.clear();
        // Uses the row stored by the last subscribe tap; operation 0 is the value sent with the
        // unbind request.
        hashMap.put("coachId", attentionAdapter.getData().get(position).getCoachId());
        hashMap.put("operation", 0);
        DataTagPushManager.Companion.getInstance().click("btn_profile_followedcoach_unfollow_confirm");
        presenter.unBind(hashMap);
        dialogNetWork.dismiss();
    }

    @Override
    public void Cancel() {
        DataTagPushManager.Companion.getInstance().click("btn_profile_followedcoach_unfollow_cancel");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open so it does not outlive the activity's window.
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
    }
}
