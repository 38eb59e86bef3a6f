/*
 * Shows the user's progress in a challenge plan, taken from the CoursePlanMainBean in the intent.
 * It shows progress bars and totals against the plan targets, plus the activity leaderboard.
 * initUi fires two presenter requests, getActivityRank and getPlanTrainSum, and onSucceed routes
 * the replies by model number (69 for the leaderboard, 67 for the totals) without checking status.
 * Text buttons open reminder settings, the detail record or trained-data screens. An exit dialog
 * is built whose confirm calls exitPlan; the model-57 reply closes the screen and posts two
 * EventBus events.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CoursePlanMainBean;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.ProgressBarView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.ActivityRankAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;
import uni.UNIE7FC6F0.bean.PlanSumBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;
import uni.UNIE7FC6F0.utils.NumberUtils;

/**
 * @Description 参赛我的进度
 */
public class ChallengeMyProgressActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {


    private DialogNetWork dialogNetWork;
    @BindView(R.id.ftv_distance)
    FontTextView ftvDistance;
    @BindView(R.id.ftv_kcal)
    FontTextView ftvKcal;
    @BindView(R.id.ftv_my_kcal)
    FontTextView ftvMyKcal;
    @BindView(R.id.ftv_time)
    FontTextView ftvTime;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_my_icon)
    ImageView ivMyIcon;
    @BindView(R.id.iv_plan_bg)
    ImageView ivPlanBg;
    @BindView(R.id.progressBar_distance)
    ProgressBarView progressBarDistance;
    @BindView(R.id.progressBar_kal)
    ProgressBarView progressBarKal;
    @BindView(R.id.progressBar_trained)
    ProgressBarView progressBarTrained;
    @BindView(R.id.rl_rank_out)
    RelativeLayout rlRankOut;
    @BindView(R.id.spinning_recommend_drill)
    RecyclerView spinningRecommendDrill;
    @BindView(R.id.spinning_ns)
    NestedScrollView spinning_ns;
    @BindView(R.id.tv_limit_show)
    TextView tvLimitShow;
    @BindView(R.id.tv_my_detail)
    TextView tvMyDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    /**
     * Rank rows shown by the adapter; setData appends to this list without clearing it, so each
     * leaderboard reply adds its records after any already held.
     */
    private final List<ActivityProgressDetailBean.PageBean.RecordsBean> listBeans = new ArrayList<>();

    /**
     * 活动排行的适配器
     */
    private ActivityRankAdapter movement_adapter;
    private CoursePlanMainBean bean;


    /**
     * Returns without opening the screen when bean is null, since initUi reads it without a check.
     */
    public static void startActivity(Activity mActivity, CoursePlanMainBean bean) {
        if (bean == null) {
            return;
        }

        Intent intent = new Intent(mActivity, ChallengeMyProgressActivity.class);
        intent.putExtra("bean", bean);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_challenge_progress;
    }

    @Override
    protected void initUi(View view) {
        bean = getIntent().getParcelableExtra("bean");

        // The right-hand toolbar text set here opens MakePlanHourActivity for this plan in
        // setOnClick.
        showRight(0, R.string.remaind_setting, -1);
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.blue_384364), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(bean.getTitle(), R.color.blue_384364, R.mipmap.icon_back_left_white);

        return_left_lin.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvMyDetail.setOnClickListener(this);
        return_right_tv.setOnClickListener(this);


        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView instead
        // of on its own.
        spinningRecommendDrill.setNestedScrollingEnabled(false);
        spinningRecommendDrill.setLayoutManager(new LinearLayoutManager(this));
        dialogNetWork = new DialogNetWork.Builder()
            .setContent("确认退出训练计划?")
            .setContinue("确认退出")
            .setReturn("我再想想")
            .Build(this, () -> {
                presenter.exitPlan(bean.getId());
                dialogNetWork.dismiss();
            });
        // Clipping to the outline lets the rounded background set in setData also round the
        // corners of the children.
        rlRankOut.setClipToOutline(true);
        presenter.getActivityRank(bean.getActivityId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", bean.getActivityId());
        presenter.getPlanTrainSum(map);

    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.return_right_tv:
                MakePlanHourActivity.startActivity(this, bean.getId(), "", true);
                break;
            case R.id.tv_my_detail:
                ChallengeDetailRecordActivity.startActivity(this, bean.getActivityId());
                break;
            case R.id.tv_record:
                PlanTrainedDetailDataActivity.startActivity(this, bean, 1);
                break;
        }
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        switch (response.getModel()) {
            // 退出活动计划
            case 57:
                finish();
                // Posted after finish() so subscribers elsewhere learn of the exit: first the
                // integer 1, then EventBackToday(true).
                EventBus.getDefault().post(1);
                EventBus.getDefault().post(new EventBackToday(true));
                break;
            case 67:
                PlanSumBean data = (PlanSumBean) response.getData();

                PlanSumBean planTrainInfoPO = data.getPlanTrainInfoPO();
                // Each bar is the trained amount over the target as a truncated percent, floored
                // at 1 so a bar is never empty. For example, 2500 of 10000 gives 25, and 30 of
                // 10000 gives 0.3, truncated to 0 and shown as 1.
                progressBarDistance.setProgress(Math.max((int) ((float) planTrainInfoPO.getDistance() / data.getDistance() * 100f), 1));
                progressBarKal.setProgress(Math.max((int) (planTrainInfoPO.getKcal() / data.getKcal() * 100f), 1));
                progressBarTrained.setProgress(Math.max((int) ((float) planTrainInfoPO.getTime() / data.getTime() * 100f), 1));

                ftvKcal.setText(String.valueOf(planTrainInfoPO.getKcal()));
                ftvDistance.setText(String.valueOf(NumberUtils.getFloatWithRound(((float) planTrainInfoPO.getDistance() / 1000f), 1)));
                // Time is rounded to whole minutes with halves going up: 149 gives 2 min 29 s,
                // shown as 2; 150 gives 2 min 30 s, shown as 3.
                int minute = planTrainInfoPO.getTime() / 60;
                int second = planTrainInfoPO.getTime() % 60;
                minute = minute + (second < 30 ? 0 : 1);
                ftvTime.setText(String.valueOf(minute));
                break;

            case 69:
                ActivityProgressDetailBean bean = (ActivityProgressDetailBean) response.getData();
                setData(bean);
                break;
        }
    }

    private void setData(ActivityProgressDetailBean bean) {

        // Without myRank, the user's own name, avatar, rank and score are left as they were.
        if (bean.getMyRank() != null) {
            tvName.setText(bean.getMyRank().getNickName());
            Glide.with(ChallengeMyProgressActivity.this).load(bean.getMyRank().getAvatar()).apply(Utils.getGlideOptions(ChallengeMyProgressActivity.this)).into(ivMyIcon);
            tvRank.setText(String.valueOf(bean.getMyRank().getRank()));
            ftvMyKcal.setText(String.valueOf(bean.getMyRank().getScore()));
        }
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse;
        // this applies here and to the light color below.
        spinning_ns.setBackgroundColor(Color.parseColor(bean.getActivityInfo().getRankBackgroundColor()));
        tvLimitShow.setText(MessageFormat.format("仅展示前{0}名", bean.getActivityInfo().getShowNumber()));

        Glide.with(ChallengeMyProgressActivity.this).load(bean.getActivityInfo().getMainFigure()).into(ivPlanBg);
        Glide.with(ChallengeMyProgressActivity.this).load(bean.getActivityInfo().getCornerMark()).into(ivCover);
        listBeans.addAll(bean.getPage().getRecords());

        // A new adapter is built on each call with the activity's deep and light colors, and it
        // replaces the old one.
        movement_adapter = new ActivityRankAdapter(listBeans, bean.getActivityInfo().getDeepColor(), bean.getActivityInfo().getLightColor());
        spinningRecommendDrill.setAdapter(movement_adapter);

        int LightColor = Color.parseColor(bean.getActivityInfo().getLightColor());
        GradientDrawable topDrawable = new GradientDrawable();
        topDrawable.setColor(LightColor);
        // The light color fills a rounded rectangle with a 44-pixel corner radius, used as the
        // rank panel's background.
        topDrawable.setCornerRadius(44);
        rlRankOut.setBackground(topDrawable);

    }

    @Override
    public void onFail(String msg) {

    }
}
