/*
 * Shows one ranking list (type 1 or 2, given by RankView) in a RecyclerView, with a bottom bar
 * holding the user's own avatar, nickname, value and rank. setKcal places or moves the user's own
 * entry in the adapter data, swapping or re-sorting, and animatorRank then settles the new
 * position. disposeOneself fills the bar and reports the rank to the listener. The bar hides
 * whenever the own row is scrolled into view. Status 1 starts a 3-second main-thread interval,
 * which is disposed of when the view is destroyed.
 */
package uni.UNIE7FC6F0.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.v.log.util.LogExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.LiveRankAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.bean.TrainingRankBean;
import uni.UNIE7FC6F0.mvp.contract.RankViewListener;

public class RankViewFragment extends BaseFragment {

    /**
     * Receives onRank from disposeOneself.
     */
    private RankViewListener listener;
    String TAG = "RankViewFragment";
    /**
     * status goes to the adapter, and 1 starts the timer; type 1 shows values as percentages,
     * while other types show them as whole numbers.
     */
    private int status, type;
    /**
     * 状态
     **/
    private boolean isChanged = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutRankBottom)
    FrameLayout layoutRankBottom;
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
    @BindView(R.id.tvConnectHit)
    TextView tvConnectHit;
    /**
     * 排行榜数据
     **/
    private List<TrainingRankBean.RankBODTO> listAll = new ArrayList<>();
    private Disposable mDisposable;
    /**
     * Entry taken from the adapter by startTimer; it is removed once the own index is smaller than
     * its rank.
     */
    private TrainingRankBean.RankBODTO historyRankPosition;//记录上一次滚动的排行，比较历史的滚动排行与现在的，滚动位置，如果排行上升，将上请出出界了，删除旧的
    /**
     * currentRankPosition is the adapter index of the own row; toRankPosition is the index setKcal
     * computes for a new value.
     */
    private int currentRankPosition = 0, toRankPosition = 0;

    private LiveRankAdapter liveRankAdapter;
    private TrainingRankBean.RankBODTO currentTrainingRankBean;//自己当前课程的总体排行信息

    private String courseId;
    private String equipmentId;
    private String modelId;
    /**
     * True once the own entry has been put into the adapter data; setKcal inserts it only once.
     */
    private boolean isAddData = false;//是否在视界内添加自己过

    @Override
    protected int setContentView() {
        return R.layout.view_rank_fragment;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    /**
     * Used when the framework creates the fragment itself; listener, ids and type then keep their
     * defaults.
     */
    public RankViewFragment() {

    }

    public RankViewFragment(RankViewListener listener, String courseId, String equipmentId, String modelId, int status, int type) {
        this.listener = listener;
        this.courseId = courseId;
        this.equipmentId = equipmentId;
        this.modelId = modelId;
        this.status = status;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void setOnClick(View view) {
    }

    /**
     * Avatar and nickname come from the application's user info; the avatar box overlay shows only
     * when level data has a non-empty box URL, and otherwise goes INVISIBLE so it keeps its space.
     */
    @Override
    protected void initUi() {
        liveRankAdapter = new LiveRankAdapter(type, status);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(liveRankAdapter);
        Glide.with(getContext()).load(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAvatar()).circleCrop().into(ivAvatar);
        tvNickname.setText(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname());
        if (MyApplication.instance.getUserInfoBean().getUserLevelDataDTO() != null && !TextUtils.isEmpty(MyApplication.instance.getUserInfoBean().getUserLevelDataDTO().getAvatarBox())) {
            Glide.with(getContext()).load(MyApplication.instance.getUserInfoBean().getUserLevelDataDTO().getAvatarBox()).into(ivAvatarMask);
            ivAvatarMask.setVisibility(View.VISIBLE);
        } else {
            ivAvatarMask.setVisibility(View.INVISIBLE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle, so the bar is rechecked only after scrolling stops.
                if (newState == 0) {
                    layoutRankBottomVisibility();
                }
            }
        });
        // Tapping the bar scrolls the list to the own row.
        layoutRankBottom.setOnClickListener(view -> {
            if (currentRankPosition >= 0 && currentRankPosition <= liveRankAdapter.getData().size()) {
                recyclerView.smoothScrollToPosition(currentRankPosition);
            }
        });
        if (status == 1) {
            startTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    /**
     * Returns early when there is no own entry or when the views have been cleared by unbind.
     */
    private void disposeOneself() {
        if (currentTrainingRankBean == null) {
            return;
        }
        if (tvKcal == null) {
            return;
        }
        if (tvRank == null) {
            return;
        }
        if (type == 1) {
            tvKcal.setText(MessageFormat.format("{0}%", currentTrainingRankBean.getData()));
        } else {
            // Data is parsed as a float and truncated, so "123.8" shows "123".
            tvKcal.setText(String.valueOf((int) Float.parseFloat(currentTrainingRankBean.getData())));
        }
        if (currentTrainingRankBean.getRank() > 99) {
            tvRank.setText("99+");
        } else {
            tvRank.setText(String.valueOf(currentTrainingRankBean.getRank()));
        }
        listener.onRank(type, currentTrainingRankBean.getRank());
    }

    /**
     * Desc 设置当前千卡
     */
    private void setKcal(double kcal) {
        if (currentTrainingRankBean == null) {
            return;
        }
        currentTrainingRankBean.setData(kcal + "");
        toRankPosition = listAll.size();
        for (int i = 0; i < listAll.size(); i++) {
            if (kcal >= Double.parseDouble(listAll.get(i).getData())) {
                toRankPosition = i;
                break;
            }
        }
        if (toRankPosition < 50 && !isAddData) {//当前数据50名内
            liveRankAdapter.removeAt(toRankPosition);
            liveRankAdapter.addData(toRankPosition, currentTrainingRankBean);
            isAddData = true;
            liveRankAdapter.notifyDataSetChanged();
            currentRankPosition = toRankPosition;
            currentTrainingRankBean.setRank(currentRankPosition);
        }
        if (isAddData) {//已经添加过自己
            if (toRankPosition == currentRankPosition) {
                liveRankAdapter.notifyItemChanged(toRankPosition);
                currentRankPosition = toRankPosition;
                currentTrainingRankBean.setRank(currentRankPosition + 1);
                disposeOneself();
            } else {
                // A move notifies the adapter, swaps the two rows when both indexes are in range,
                // and fully re-sorts when the own entry rose by more than one place; the animation
                // then commits the new index.
                liveRankAdapter.notifyItemMoved(currentRankPosition, toRankPosition);
                //交换排名
                if (currentRankPosition < liveRankAdapter.getData().size() && toRankPosition < liveRankAdapter.getData().size()) {
                    Collections.swap(liveRankAdapter.getData(), currentRankPosition, toRankPosition);
                } else {
                    LogExtKt.logE("数组越界了！！！", TAG);
                }
                if (currentRankPosition - toRankPosition > 1) {
                    Collections.sort(liveRankAdapter.getData());
                }
                animatorRank();
            }
        } else {
            // Not yet in the visible data (index 50 or more): only the rank and the bar are
            // updated; e.g. index 60 gives rank 61.
            currentRankPosition = toRankPosition;
            currentTrainingRankBean.setRank(currentRankPosition + 1);
            disposeOneself();
        }
    }

    /**
     * Desc 排名跳动动画, 跳动完成删除末尾排名
     */
    private void animatorRank() {
        FrameLayout viewByPositionItem = (FrameLayout) liveRankAdapter.getViewByPosition(currentRankPosition, R.id.ll_rank_item);
        ImageView viewByPositionSelect = (ImageView) liveRankAdapter.getViewByPosition(currentRankPosition, R.id.ivSelect);
        if (viewByPositionItem != null) {
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(viewByPositionSelect, "alpha", 1, 1, 0);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.setDuration(1000);
            animatorSet1.playTogether(anim2);
            animatorSet1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    currentRankPosition = toRankPosition;
                    currentTrainingRankBean.setRank(currentRankPosition + 1);
                    disposeOneself();
                    deleteHistoryRank();
                    liveRankAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animatorSet1.start();
        } else {
            currentRankPosition = toRankPosition;
            currentTrainingRankBean.setRank(currentRankPosition + 1);
            disposeOneself();
            deleteHistoryRank();
            liveRankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the bar when the own index lies between the layout positions of the first and last
     * attached children; with children 3..9, index 5 gives GONE and index 12 gives VISIBLE.
     */
    private void layoutRankBottomVisibility() {
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            if (currentRankPosition >= firstVisible && currentRankPosition <= lastVisible) {
                layoutRankBottom.setVisibility(View.GONE);
            } else {
                layoutRankBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the history entry first, then disposes of any earlier subscription, so at most one
     * interval is held.
     */
    public void startTimer() {
        if (liveRankAdapter != null) {
            historyRankPosition = liveRankAdapter.getHistoryRankBean();
        }
        stopTimer();
        mDisposable = Observable.interval(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
        });
    }

    public void stopTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void isChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setModeId(String modeId) {
        this.modelId = modeId;
    }

    /**
     * Removes the remembered entry once the own index drops below its rank, for example index 3
     * against rank 5, then rechecks the bar.
     */
    private void deleteHistoryRank() {
        //删除上一名
        if (historyRankPosition != null) {
            if (currentRankPosition < historyRankPosition.getRank()) {
                liveRankAdapter.getData().remove(historyRankPosition);
                historyRankPosition = null;
                liveRankAdapter.notifyDataSetChanged();
            }
        }
        layoutRankBottomVisibility();
    }

}
