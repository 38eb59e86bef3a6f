/*
 * Runs a live race screen by polling race data once a second and acting on the race status in each
 * reply. initData starts the polling, and each reply reaches onSucceed. onSucceed stores the data
 * in scuffleData and, depending on status, runs the start countdown, shows distance milestone tips
 * and a one-time end dialog, or hides the rank and progress views of the hosting
 * LiveScuffleActivity. It then passes the data on to that activity. Flags saved through SPUtils,
 * keyed by user and course, stop the end dialog and end image from showing again once set.
 * showFinish later fills the summary panel from the latest scuffleData and the activity's rank
 * list.
 */
package uni.UNIE7FC6F0.view.video;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.ScuffleRankAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;
import uni.UNIE7FC6F0.dialog.DialogScuffleBack;
import uni.UNIE7FC6F0.dialog.DialogScuffleEnd;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;

public class LiveScuffleFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.iv_count_down)
    ImageView iv_count_down;
    @BindView(R.id.rlTip)
    RelativeLayout rlTip;
    @BindView(R.id.tvScuffleTip)
    TextView tvScuffleTip;

    @BindView((R.id.rlScuffleFinish))
    RelativeLayout rlScuffleFinish;
    @BindView((R.id.tvFinishTitle))
    TextView tvFinishTitle;
    @BindView((R.id.ivFinish))
    ImageView ivFinish;
    @BindView((R.id.ivCover))
    ImageView ivCover;
    @BindView((R.id.tvUserName))
    TextView tvUserName;
    @BindView((R.id.tvRank))
    TextView tvRank;
    @BindView((R.id.tvTime))
    TextView tvTime;
    @BindView((R.id.tvAvgSpeed))
    TextView tvAvgSpeed;
    @BindView((R.id.tvDistance))
    TextView tvDistance;
    @BindView((R.id.tvKcal))
    TextView tvKcal;
    @BindView((R.id.tvRankTitle))
    TextView tvRankTitle;
    @BindView((R.id.rvRank))
    RecyclerView rvRank;
    @BindView((R.id.tvReport))
    TextView tvReport;

    /**
     * Set only by the one-argument constructor and left null by the empty one, yet onSucceed,
     * showBackDialog and showFinish all read it. Its raceTargetTips list is shortened in place as
     * milestones are passed.
     */
    private CourseDetailBean courseDetailBean;
    /**
     * Created in initData and disposed in onDestroy; it holds the countdown and the 3-second
     * dialog-dismiss timers.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Non-null once startCountDown has run, so status 0 replies arriving every second start the
     * countdown only once.
     */
    private Disposable countDownSubscribe;

    /**
     * Polling subscription from initData, kept apart from compositeDisposable so that
     * stopReportTimer can end polling by itself.
     */
    private Disposable getScuffleDataDisposable;
    /**
     * Read in initData and joined with the course id to build SPUtils keys, e.g. user "u1" and
     * course 5 give "u15-ScuffleEndDialog".
     */
    private String userId = "";
    /**
     * Built on first use and reused on later back presses.
     */
    private DialogScuffleBack sportDialog;
    /**
     * Set after the first status 20 reply is handled, so the end image and end dialog logic runs
     * at most once per fragment instance.
     */
    private boolean hasShowRaceFinish = false;
    /**
     * True until the first model 113 reply has been handled, which tells a race joined already
     * running or already ended apart from changes seen live.
     */
    private boolean hasFirstGetData = true;
    /**
     * Non-null once shown, which stops this instance from creating a second end dialog.
     */
    private DialogScuffleEnd dialogScuffleEnd;

    /**
     * Latest race data; null until the first model 113 reply arrives.
     */
    private ScuffleDataBean scuffleData;
    public LiveScuffleFragment() {
    }

    public LiveScuffleFragment(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }

    /**
     * Cancel dismisses and tells the activity to end training records with code 107; Affirm only
     * dismisses. The wording is chosen anew on every call: while status is 10, course type 3 gets
     * one text and other types another; with no data yet or any other status, a third text is
     * used.
     */
    public void showBackDialog() {
        if (sportDialog == null) {
            sportDialog = new DialogScuffleBack.Builder().Build(context, new DialogOnclickListener() {

                @Override
                public void Cancel() {
                    sportDialog.dismiss();
                    ((LiveScuffleActivity) activity).endTrainRecords(107);
                }

                @Override
                public void Affirm() {
                    sportDialog.dismiss();
                }

            });
        }
        sportDialog.setContent(scuffleData != null && scuffleData.getRaceStatus() == 10 ? courseDetailBean.getType() == 3 ? "比赛还未结束,确定要退出吗?" : "冒险还未结束,确定要退出吗?" : "课程还未结束,确定要退出吗?");
        sportDialog.setContinue(scuffleData != null && scuffleData.getRaceStatus() == 10 ? courseDetailBean.getType() == 3 ? "继续比赛" : "继续冒险" : "继续课程");
        sportDialog.show();
    }

    @Override
    public void onSucceed(BaseResponse body) {
        if (body.getStatus() != 200) {
            return;
        }
        switch (body.getModel()) {
            case 113: {
                scuffleData = (ScuffleDataBean) body.getData();
                switch (scuffleData.getRaceStatus()) {
                    // Status 0: the countdown starts only when the server sets isCountdown to 1
                    // and no countdown has started yet.
                    case 0:
                        if (countDownSubscribe == null) {
                            if (scuffleData.isCountdown() == 1) {
                                startCountDown(scuffleData.getCountdownSeconds());
                            }
                        }
                        break;
                    case 10://进行中
                        ((LiveScuffleActivity) activity).initRankView(true);
                        // Tips below the current distance are dropped on the first reply, so
                        // joining mid-race does not replay old milestones. E.g. tips
                        // [500,1000,1500] at distance 1200: 500 and 1000 are removed, and the loop
                        // stops on 1500, which stays.
                        if (hasFirstGetData) {
                            // drop leading tips already passed
                            Iterator<Integer> iterator = courseDetailBean.getRaceTargetTips().iterator();
                            while (iterator.hasNext() && iterator.next() < scuffleData.getDistance()) {
                                iterator.remove();
                            }
                        }
                        List<Integer> raceTargetTips = courseDetailBean.getRaceTargetTips();
                        // Only the first remaining tip is checked per reply, so at most one tip
                        // shows per poll. E.g. [1500,2000] at distance 2100 shows 1500 now and
                        // 2000 on the next reply.
                        if (!raceTargetTips.isEmpty()) {
                            if (scuffleData.getDistance() >= raceTargetTips.get(0)) {
                                showTip(raceTargetTips.get(0));
                                raceTargetTips.remove(0);
                            }
                        }
                        // Reaching raceTarget shows the end dialog once per user and course. The
                        // activity is told the race is finished, and a timer dismisses the dialog
                        // on the main thread after 3 seconds. The flag is then saved.
                        if (!SPUtils.getBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndDialog", false)) {
                            if (scuffleData.getDistance() >= courseDetailBean.getRaceTarget()) {
                                if (dialogScuffleEnd == null) {
                                    ((LiveScuffleActivity) activity).hasFinishRace();
                                    dialogScuffleEnd = new DialogScuffleEnd(context, scuffleData);
                                    dialogScuffleEnd.show();
                                    Disposable d = Observable.timer(3, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                dialogScuffleEnd.dismiss();
                                            });
                                    compositeDisposable.add(d);
                                    SPUtils.putBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndDialog", true);
                                }
                            }
                        }
                        break;
                    // Rank and progress views are hidden on every status 20 reply; the rest runs
                    // once per instance, guarded by hasShowRaceFinish.
                    case 20: {//结束
                        //关闭排行
                        ((LiveScuffleActivity) activity).initRankView(false);
                        ((LiveScuffleActivity) activity).setRankGone();
                        ((LiveScuffleActivity) activity).setProgressGone();
                        if (!hasShowRaceFinish) {
                            // The end image shows once per user and course: pic_end2 if the race
                            // had already ended on the first reply, pic_end otherwise. Course type
                            // 4 on a first reply hides it. It zooms out over 500 ms after a
                            // 1-second delay.
                            if (!SPUtils.getBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndCountDown", false)) {
                                iv_count_down.setVisibility(View.VISIBLE);
                                iv_count_down.setImageResource(hasFirstGetData ? R.mipmap.pic_end2 : R.mipmap.pic_end);
                                if (hasFirstGetData && courseDetailBean.getType() == 4) {//不播放onEnd
                                    iv_count_down.setVisibility(View.GONE);
                                }
                                YoYo.with(Techniques.ZoomOut).duration(500).delay(1000).playOn(iv_count_down);
                                SPUtils.putBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndCountDown", true);
                            }
                            // The dialog here is only for a race seen ending during this session,
                            // and it needs a positive user race time. It uses the same once-only
                            // flag and 3-second auto-dismiss as the status 10 path.
                            if (!hasFirstGetData) {
                                if (!SPUtils.getBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndDialog", false)) {
                                    if (dialogScuffleEnd == null && scuffleData.getUserRaceTime() > 0) {
                                        dialogScuffleEnd = new DialogScuffleEnd(context, scuffleData);
                                        dialogScuffleEnd.show();
                                        Disposable d = Observable.timer(3, TimeUnit.SECONDS)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(aLong -> dialogScuffleEnd.dismiss());
                                        compositeDisposable.add(d);
                                        SPUtils.putBooleanValue(userId + courseDetailBean.getId() + "-ScuffleEndDialog", true);
                                    }
                                }
                            }
                            hasShowRaceFinish = true;
                        }
                    }
                    break;
                    default:
                }
                ((LiveScuffleActivity) activity).updateData(scuffleData);
                hasFirstGetData = false;
            }
            break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored; the next poll a second later tries again.
     */
    @Override
    public void onFail(String message) {

    }

    /**
     * intervalRange emits 1..countDownSeconds+1, one per second, starting at once. The image index
     * is 4 minus the value, so only values 1 to 3 change it (to 3, 2, 1). E.g. countDownSeconds 3
     * emits 1,2,3,4 at 0-3 s, showing 3, 2 and 1; the value 4 maps to 0 and changes nothing. On
     * completion, pic_start shows and then zooms out.
     */
    public void startCountDown(int countDownSeconds) {
        Disposable d = countDownSubscribe = Flowable.intervalRange(1, countDownSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    switch (4 - aLong.intValue()) {
                        case 1: {
                            iv_count_down.setImageResource(R.mipmap.pic_countdown1);
                        }
                        break;
                        case 2: {
                            iv_count_down.setImageResource(R.mipmap.pic_countdown2);
                        }
                        break;
                        case 3: {
                            iv_count_down.setImageResource(R.mipmap.pic_countdown3);
                        }
                        break;
                    }
                })
                .doOnComplete(() -> {
                    iv_count_down.setImageResource(R.mipmap.pic_start);
                    YoYo.with(Techniques.ZoomOut).duration(500).delay(1000).playOn(iv_count_down);
                })
                .subscribe();
        compositeDisposable.add(d);
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_live_scuffle;
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Has to exist before any reply arrives, because the countdown and dialog timers are added
        // to it.
        compositeDisposable = new CompositeDisposable();
        userId = MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId();
        // Disposes any earlier poll first, so calling initData again does not leave two polls
        // running.
        stopReportTimer();
        // First request after 2 seconds, then one every second until stopReportTimer or onDestroy.
        getScuffleDataDisposable = Observable.interval(2, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    presenter.getScuffleData(courseDetailBean.getId());
                });
    }

    /**
     * Repeat calls are harmless, since the field is nulled after disposal.
     */
    public void stopReportTimer() {
        if (getScuffleDataDisposable != null) {
            getScuffleDataDisposable.dispose();
            getScuffleDataDisposable = null;
        }
    }

    public void showTip(int tip) {
        tvScuffleTip.setText(MessageFormat.format("恭喜完成{0}m", String.valueOf(tip)));
        // Vertical gradient over one line height between the two scuffle colours, applied through
        // the text paint.
        Shader shader = new LinearGradient(0, 0, 0, tvScuffleTip.getLineHeight(), getResources().getColor(R.color.merit_scuffle_start),
                getResources().getColor(R.color.merit_scuffle_end), Shader.TileMode.REPEAT);
        tvScuffleTip.getPaint().setShader(shader);
        // Fades in from the left over 200 ms, making the tip visible when the animation starts;
        // the next line schedules a fade-out to the right after 3 seconds.
        YoYo.with(Techniques.FadeInLeft).duration(200).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(rlTip);
        YoYo.with(Techniques.FadeOutRight).delay(3000).duration(200).playOn(rlTip);
    }

    public ScuffleDataBean getScuffleData(){
        return scuffleData;
    }

    /**
     * Closes the end dialog if it is open, then fills the finish panel. The panel reads
     * scuffleData and the activity's loaded rank data, so both must be present. The close icon and
     * the report text both open surl in the activity's web view.
     */
    public void showFinish(String surl) {
        if (dialogScuffleEnd != null) {
            if (dialogScuffleEnd.isShowing()) {
                dialogScuffleEnd.dismiss();
            }
        }
        rlScuffleFinish.setVisibility(View.VISIBLE);
        ivFinish.setOnClickListener(v -> {
            //关闭
            ((LiveScuffleActivity) activity).intentWebView(surl);
        });
        tvReport.setOnClickListener(v -> {
            //结课报告
            ((LiveScuffleActivity) activity).intentWebView(surl);
        });
        tvFinishTitle.setText(courseDetailBean.getName());
        Shader shader = new LinearGradient(0, 0, 0, tvFinishTitle.getLineHeight(), getResources().getColor(R.color.merit_scuffle_start),
                getResources().getColor(R.color.merit_scuffle_end), Shader.TileMode.REPEAT);
        tvFinishTitle.getPaint().setShader(shader);

        Glide.with(this).load(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAvatar())
                .apply(Utils.getGlideCircleCropOptions()).into(ivCover);
        tvUserName.setText(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getNickname());
        Shader shader3 = new LinearGradient(0, 0, 0, tvReport.getLineHeight(), Color.parseColor("#FFE180"),
                Color.parseColor("#FFFFFF"), Shader.TileMode.REPEAT);
        tvReport.getPaint().setShader(shader3);
        // The prefix is 4 characters, so the rank digits start at index 4. E.g. rank 12 of 50
        // gives an 18 dp span over indices 4-6 ("12") and the custom typeface from 4 to the end.
        String rank = "排名: " + scuffleData.getRank() + "/" + ((LiveScuffleActivity) activity).rankView.getRankApiBean().getTotal();
        SpannableString spannableString = new SpannableString(rank);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, 4, String.valueOf(scuffleData.getRank()).length() + 4, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(rank, getTypeface()), 4, rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRank.setText(spannableString);

        // The time and speed prefixes are 6 characters each, so their typeface spans start at
        // index 6; the distance and kcal prefixes are 4.
        String time = "比赛用时: " + DateUtil.second2MS_format2(scuffleData.getUserRaceTime());
        spannableString = new SpannableString(time);
        spannableString.setSpan(new CustomTypefaceSpan(time, getTypeface()), 6, time.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(spannableString);

        String avgSpeed = "平均速度: " + scuffleData.getAvgSpeed() + "m/s";
        spannableString = new SpannableString(avgSpeed);
        spannableString.setSpan(new CustomTypefaceSpan(avgSpeed, getTypeface()), 6, avgSpeed.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAvgSpeed.setText(spannableString);

        // Metres are turned into kilometres before formatting, e.g. 2350 gives 2.35 passed to
        // Utils.Float with argument 2.
        String distance = "距离: " + Utils.Float(scuffleData.getDistance() /1000f,2) + "公里";
        spannableString = new SpannableString(distance);
        spannableString.setSpan(new CustomTypefaceSpan(distance, getTypeface()), 4, distance.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDistance.setText(spannableString);

        String kcal = "消耗: " + Utils.getFloat(scuffleData.getKcal()) + "kcal";
        spannableString = new SpannableString(kcal);
        spannableString.setSpan(new CustomTypefaceSpan(kcal, getTypeface()), 4, kcal.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKcal.setText(spannableString);

        Shader shader4 = new LinearGradient(0, 0, 0, tvRankTitle.getLineHeight(), Color.parseColor("#FFE180"),
                Color.parseColor("#ffffff"), Shader.TileMode.REPEAT);
        tvRankTitle.getPaint().setShader(shader4);
        ScuffleRankAdapter scuffleRankAdapter;
        // Course type 3 lists at most the first six ranked entries; other types list them all.
        if (((LiveScuffleActivity) context).course.getType() == 3) {
            scuffleRankAdapter = new ScuffleRankAdapter(((LiveScuffleActivity) activity).rankView.getRankApiBean().getRankBOList().size() > 6 ?
                    ((LiveScuffleActivity) activity).rankView.getRankApiBean().getRankBOList().subList(0, 6) : ((LiveScuffleActivity) activity)
                    .rankView.getRankApiBean().getRankBOList());
        } else {
            scuffleRankAdapter = new ScuffleRankAdapter(((LiveScuffleActivity) activity).rankView.getRankApiBean().getRankBOList());
        }
        rvRank.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvRank.setAdapter(scuffleRankAdapter);
    }

    private Typeface getTypeface() {
        // Loads the font from assets again on every call.
        return Typeface.createFromAsset(context.getAssets(), "fonts/BeBas.ttf");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopReportTimer();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
