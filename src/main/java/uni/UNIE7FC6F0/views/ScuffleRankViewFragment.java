/*
 * Displays the live race ranking in a RecyclerView capped at 50 rows, along with a bottom bar that
 * shows the user's own rank, avatar, nickname and distance. initUi requests the ranking once from
 * the presenter and then polls every 3 seconds. Each result comes back through onTrainingRankLive,
 * which refreshes the list, reports counts and rank to the RankViewListener, and records the
 * user's zero-based list position. That position decides whether the bottom bar is shown: the bar
 * is hidden while the user's row is on screen, and tapping it scrolls to that row. Polling stops
 * in onDestroyView.
 */
package uni.UNIE7FC6F0.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evvevik.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.ScuffleLiveRankAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;
import uni.UNIE7FC6F0.mvp.contract.RankViewListener;
import uni.UNIE7FC6F0.mvp.persenter.ScuffleRankPresenter;

public class ScuffleRankViewFragment extends BaseFragment<ScuffleRankPresenter> implements ScuffleRankPresenter.ScuffleTrainingRankListener {
    String TAG="ScuffleRankViewFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ScuffleLiveRankAdapter liveRankAdapter;
    @BindView(R.id.layoutRankBottom)
    FrameLayout layoutRankBottom;
    /**
     * While false, onTrainingRankLive ignores every result, but the timer keeps requesting data.
     */
    private boolean isChanged = true;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAvatarMask)
    ImageView ivAvatarMask;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvKcal)
    TextView tvKcal;
    private ScuffleRankApiBean.RankListBean currentTrainingRankBean;
    private Disposable mDisposable;
    /**
     * Holds the user's rank minus one, which serves as the adapter index of their row.
     */
    private int currentRankPosition = 0;
    private int toRankPosition = 0;
    private ScuffleRankApiBean.RankListBean historyRankPosition;
    private boolean isAddData = false;
    private RankViewListener listener;
    private String courseId;
    private ScuffleRankApiBean rankApiBean;
    /**
     * Returns the last non-null result accepted while isChanged was true, or null before any
     * result has arrived.
     */
    public ScuffleRankApiBean getRankApiBean(){
        return rankApiBean;
    }
    public ScuffleRankViewFragment(){
        super();
    }
    /**
     * Only the listener and the course id are stored. The remaining arguments are not kept by this
     * constructor.
     */
    public ScuffleRankViewFragment(RankViewListener rankViewListener,String courseId,String equipmentId,String modelId) {
        super();
        this.listener=rankViewListener;
        this.courseId=courseId;

}

    @Override
    protected int setContentView() {
        return R.layout.view_rank_fragment;
    }

    @Override
    protected void initUi() {
         liveRankAdapter = new ScuffleLiveRankAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(liveRankAdapter);
        // Avatar and nickname come from the application-wide user info. The avatar frame is drawn
        // only when level data exists and its avatar-box URL is non-empty. Otherwise the frame is
        // made INVISIBLE, which keeps its space.
        Glide.with(getContext()).load(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAvatar()).circleCrop().into(ivAvatar);
        tvNickname.setText(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname());
        if (MyApplication.instance.getUserInfoBean().getUserLevelDataDTO() != null && !TextUtils.isEmpty(MyApplication.instance.getUserInfoBean().getUserLevelDataDTO().getAvatarBox())) {
            Glide.with(getContext()).load(MyApplication.instance.getUserInfoBean().getUserLevelDataDTO().getAvatarBox()).into(ivAvatarMask);
            ivAvatarMask.setVisibility(View.VISIBLE);
        } else {
            ivAvatarMask.setVisibility(View.INVISIBLE);
        }
        // The visible rows change only after a scroll, so the bottom bar is re-evaluated once
        // scrolling comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutRankBottomVisibility();
                }
            }
        });
        layoutRankBottom.setOnClickListener(v -> {
            // Uses the rank's zero-based position as an adapter position. A value equal to the list size still
            // passes this check.
            if (currentRankPosition >= 0 && currentRankPosition <= liveRankAdapter.getData().size())
                recyclerView.smoothScrollToPosition(currentRankPosition);
        });
        // Observable.interval emits its first tick only after 3000 ms, so this direct request
        // fills the list without waiting for the first tick.
        presenter.getScuffleTrainingRank(courseId);
        startTimer();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected ScuffleRankPresenter onCreatePresenter() {
        return new ScuffleRankPresenter(this);
    }
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSucceed(Object t) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    private void disposeOneself() {
        // The views are checked because a result can arrive after the view bindings have been
        // cleared.
        if (currentTrainingRankBean != null && tvKcal != null && tvRank != null) {
            // The raw data value is divided by 1000, rounded through Utils.Float to two places,
            // and suffixed with "km".
            tvKcal.setText(String.format("%skm", Utils.Float(currentTrainingRankBean.getData() / 1000f, 2)));
            if (currentTrainingRankBean.getRank()>99)
                tvRank.setText("99+");
            else
                tvRank.setText(String.valueOf(currentTrainingRankBean.getRank()));
            // Passes the uncapped rank on, and ScuffleRankView applies its own 99+ cap.
            listener.onRank(0,currentTrainingRankBean.getRank());
        }
    }

    @Override
    public void onTrainingRankLive(ScuffleRankApiBean rankApiBean) {
        if (isChanged) {
            if(rankApiBean != null) {
                listener.onNetNumb();
                // Only the first 50 entries are shown. For example, with 80 entries rows 0 to 49
                // are displayed, and the total still reports 80.
                if(rankApiBean.getRankBOList().size()>50){
                    List<ScuffleRankApiBean.RankListBean> rank=rankApiBean.getRankBOList().subList(0,50);
                    liveRankAdapter.getData().clear();
                    liveRankAdapter.setList(rank);
                }else{
                    liveRankAdapter.getData().clear();
                    liveRankAdapter.setList(rankApiBean.getRankBOList());
                }
                listener.onPeopleNumb(0,rankApiBean.getTotal());
                // A non-positive rank is replaced in the bean itself by total + 1, which places
                // the user after everyone counted. For example, with a total of 30 and a rank of
                // 0, the rank becomes 31 and the position becomes 30.
                if(rankApiBean.getRankBO().getRank() <= 0) rankApiBean.getRankBO().setRank(rankApiBean.getTotal() + 1);
                this.rankApiBean=rankApiBean;
                currentTrainingRankBean = rankApiBean.getRankBO();
                currentRankPosition = rankApiBean.getRankBO().getRank() - 1;
                disposeOneself();
                layoutRankBottomVisibility();
            }
        }
    }

    /**
     * Compares the user's position with the layout positions of the first and last attached
     * children. With children covering positions 10 to 20, a position of 15 hides the bar and a
     * position of 30 shows it. A position beyond the 50-row cap always shows the bar. With no
     * children, the current visibility is left as it is.
     */
    private void layoutRankBottomVisibility() {
        if (recyclerView == null || recyclerView.getChildCount() == 0)
            return;
        int firstIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (currentRankPosition >= firstIndex && currentRankPosition <= lastIndex)
            layoutRankBottom.setVisibility(View.GONE);
        else
            layoutRankBottom.setVisibility(View.VISIBLE);
    }

    public void setModeId(String modelId) {
    }

    /**
     * stopTimer runs before the new subscription, so repeated calls never leave two polling
     * streams active. Ticks are moved to the main thread before the presenter is called.
     */
    public void startTimer() {
        if (liveRankAdapter != null) {
            historyRankPosition = liveRankAdapter.getHistoryRankBean();
        }
        stopTimer();
        mDisposable =
                Observable.interval(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(num -> {
                                    presenter.getScuffleTrainingRank(courseId);
                                }
                        );
    }

    public void stopTimer() {
        // Safe to call repeatedly or before startTimer, because a null or already disposed
        // subscription is skipped.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    public void isChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }
}
