/*
 * A ConstraintLayout widget that shows a training course's current stage: a countdown of the
 * remaining time, a progress bar, the stage's target curve, a live curve of reported values, the
 * next stage's target curve and flame animations placed along the bar. The host calls
 * setVideoInfo, setStageBeans and setCallBack, then calls setStageProgress again and again with
 * the elapsed position. When progress enters a new stage, that call rebuilds the charts, the
 * jump-out button and the flames. setFireNum then uses up the flame views one at a time, oldest
 * first, as links are reported.
 */
package uni.UNIE7FC6F0.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.CourseTrainInfoBean;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;

public class VideoStageView extends ConstraintLayout {

    private FontTextView tv_stage_count;
    private FontTextView tv_fire_num;
    private LinearLayout ll_fire_num;

    private TextView tv_stage_name;
    private TextView tv_stage_next_name;

    private LineChart chart_stage_origin;
    private LineChart chart_stage_real_time;
    private LineChart chart_next_stage;
    private RelativeLayout rl_next_stage;

    private ProgressBar pb_stage;

    private FrameLayout fl_fire;

    /**
     * Reusable point buffers for the current and next target charts; setData clears and refills
     * them.
     */
    private final List<Entry> entriesCur = new ArrayList<>();
    private final List<Entry> entriesNext = new ArrayList<>();
    /**
     * Styled once in init. dataSetRealTime is added back into the live chart's data after each
     * stage change clears that chart.
     */
    private final LineDataSet dataSetCur = new LineDataSet(null, "Label");
    private final LineDataSet dataSetNext = new LineDataSet(null, "Label");
    private final LineDataSet dataSetRealTime = new LineDataSet(null, "Label");


    private TextView tv_jump_out;

    //动态训练最大值
    private int maxY = 0;

    /**
     * Flame views for the current stage, in course-link order; setFireNum removes index 0 on each
     * call.
     */
    private List<PAGView> pagViews = new ArrayList<>();

    /**
     * Walked in order by setStageProgress, which picks the first stage whose end time is not
     * before the progress.
     */
    private List<CourseTrainBean.CourseStageBean> stageBeans;
    private CourseTrainBean.CourseStageBean curStageBean;
    private CourseTrainBean.CourseStageBean nextStageBean = null;

    private boolean isVideo;
    private String equEquipmentTypeId;

    /**
     * Set when progress lands in a different stage than before; the next setStageProgress call
     * clears it after the one-time stage setup.
     */
    private boolean isTurnNext = false;

    private CallBack callBack;

    public VideoStageView(Context context) {
        super(context);
        init();
    }

    public VideoStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public VideoStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoStageView(Context context, AttributeSet attrs, int defStyleAttr, int styleRes) {
        super(context, attrs, defStyleAttr, styleRes);
        init();
    }

    public void setVideoInfo(String equEquipmentTypeId, boolean isVideo) {
        this.equEquipmentTypeId = equEquipmentTypeId;
        this.isVideo = isVideo;
    }

    public void setStageBeans(List<CourseTrainBean.CourseStageBean> stageBeans) {
        this.stageBeans = stageBeans;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void init() {
        inflate(getContext(), R.layout.view_stage, this);
        tv_stage_count = findViewById(R.id.tv_stage_count);
        ll_fire_num = findViewById(R.id.ll_fire_num);
        tv_fire_num = findViewById(R.id.tv_fire_num);

        tv_stage_name = findViewById(R.id.tv_stage_name);
        tv_stage_next_name = findViewById(R.id.tv_stage_next_name);
        chart_stage_origin = findViewById(R.id.chart_stage_origin);
        chart_stage_real_time = findViewById(R.id.chart_stage_real_time);
        chart_next_stage = findViewById(R.id.chart_next_stage);
        rl_next_stage = findViewById(R.id.rl_next_stage);

        pb_stage = findViewById(R.id.pb_stage);
        fl_fire = findViewById(R.id.fl_fire);

        tv_jump_out = findViewById(R.id.tv_jump_out);
        tv_jump_out.setOnClickListener(v -> {
            // Fires only while a stage is current and the button is shown, and passes that stage's
            // end time to the callback. callBack is used without a null check, so it must be set
            // first.
            if (curStageBean != null && tv_jump_out.getVisibility() == VISIBLE) {
                callBack.jumpOut(curStageBean.getEndTime());
            }
        });

        initChart(chart_stage_origin);
        initChart(chart_stage_real_time);
        initChart(chart_next_stage);

        initDataSet(dataSetCur);
        initDataSet(dataSetNext);
        initDataSet(dataSetRealTime);
    }

    /**
     * Gray, translucent, filled bezier area with no circles, values or highlight. Only the live
     * set, chosen by identity, gets the drawable fill instead of the gray one.
     */
    private void initDataSet(LineDataSet lineDataSet) {
        lineDataSet.setColor(Color.parseColor("#60A6A6A6"));

        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineDataSet.setHighlightEnabled(false);

        lineDataSet.setDrawCircles(false);

        lineDataSet.setDrawFilled(true);

        lineDataSet.setDrawValues(false);

        lineDataSet.setLineWidth(0f);

        if (lineDataSet == dataSetRealTime) {
            lineDataSet.setFillDrawable(getContext().getDrawable(R.drawable.seletor_hot_power));
        } else {
            lineDataSet.setFillColor(Color.parseColor("#60A6A6A6"));
        }

    }

    /**
     * Makes the chart display-only, with no description, legend or visible axes. Every axis starts
     * at 0, so the filled areas rise from the baseline.
     */
    private void initChart(LineChart chart) {
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(false);

        chart.setDrawGridBackground(false);

        chart.setPinchZoom(true);

        chart.getLegend().setEnabled(false);

        chart.setNoDataText("");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisMinimum(0f);


        chart.animateX(500);

        chart.invalidate();
    }


    /**
     * 设置当前阶段进度
     */
    public void setStageProgress(long progress, int maxNum) {
        // Ignores negative progress, an unset or empty stage list, and progress past the last
        // stage's end time.
        if (progress < 0 || stageBeans == null || stageBeans.isEmpty() || progress > stageBeans.get(stageBeans.size() - 1).getEndTime()) {
            return;
        }
        long stageProgress = 0;
        // Example: with stages 0–30 and 30–90, progress 30 stays in the first stage because 30 is
        // not greater than 30. Progress 31 picks the second stage, and stageProgress becomes 31 −
        // 30 = 1.
        for (CourseTrainBean.CourseStageBean stageBean : stageBeans) {
            if (progress > stageBean.getEndTime()) {
                continue;
            }
            if (curStageBean != stageBean) {
                isTurnNext = true;
            }
            curStageBean = stageBean;
            // The bar works in hundredths of a second. For a 60 s stage the max is 6000, and
            // stageProgress 15 sets progress 1500, which is 25%.
            pb_stage.setMax(100 * stageBean.getTime());
            // lastIndexOf finds the stage's position. The next stage is null when the current one
            // is last in the list.
            nextStageBean = stageBeans.lastIndexOf(curStageBean) == stageBeans.size() - 1 ? null : stageBeans.get(stageBeans.lastIndexOf(curStageBean) + 1);
            stageProgress = progress - stageBean.getBeginTime();
            break;
        }
        // A maxNum of 0 animates the bar over 200 ms; any other value sets it at once.
        if (maxNum == 0) {
            setProgressSmooth(pb_stage, 100 * ((int) stageProgress));
        } else {
            pb_stage.setProgress(100 * ((int) stageProgress));
        }
        // Remaining seconds, for example 60 − 15 = 45, formatted by DateUtil.secondToMS.
        tv_stage_count.setText(DateUtil.secondToMS(curStageBean.getTime() - stageProgress));
        if (isTurnNext) {
            isTurnNext = false;
            tv_stage_name.setText(curStageBean.getName());
            // Shown only in video mode for stages whose isContinue is nonzero. It is hidden again
            // below when there is no next stage.
            tv_jump_out.setVisibility(curStageBean.isContinue() == 0 || !isVideo ? GONE : VISIBLE);

            setData(0);
            if (nextStageBean == null) {
                tv_jump_out.setVisibility(GONE);
                rl_next_stage.setVisibility(GONE);
            } else {
                rl_next_stage.setVisibility(VISIBLE);
                tv_stage_next_name.setText(nextStageBean.getName());
                setData(1);
            }

            // Drops the previous stage's live samples so the new stage's curve starts empty.
            LineData lineData = chart_stage_real_time.getData();
            if (lineData != null && lineData.getDataSetByIndex(0) != null) {
                lineData.getDataSetByIndex(0).clear();
                lineData.clearValues();
            }
            chart_stage_real_time.clear();

            // Takes the highest target across the stage's links: adviseNum for equipment types
            // "1", "5" and "6", minNum for type "2", and nothing for other types.
            // equEquipmentTypeId must already be set. maxY is never reset, so it keeps the largest
            // value seen across stages.
            for (CourseTrainInfoBean courseLink : curStageBean.getCourseLinks()) {
                if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5") || equEquipmentTypeId.equals("6")) {
                    maxY = Math.max(courseLink.getAdviseNum(), maxY);
                    continue;
                }
                if (equEquipmentTypeId.equals("2")) {
                    maxY = Math.max(courseLink.getMinNum(), maxY);
                }
            }
            //修改范围
            chart_stage_real_time.getAxisLeft().setAxisMaximum(maxY);
            chart_stage_real_time.getAxisRight().setAxisMaximum(maxY);
            // The x range matches the stage length in seconds, so samples at x = stageProgress
            // fill from left to right.
            chart_stage_real_time.getXAxis().setAxisMaximum(curStageBean.getTime());

            fl_fire.removeAllViews();
            // Flames are built 100 ms later, and curStageBean and the bar width are read at run
            // time. The views are cleared again inside the runnable as well as before it.
            new Handler().postDelayed(() -> {
                pagViews.clear();
                fl_fire.removeAllViews();
                for (CourseTrainInfoBean courseLink : curStageBean.getCourseLinks()) {
                    if (courseLink.isExistFlame() == 1) {
                        //添加火苗
                        PAGFile pagFile = PAGFile.Load(getContext().getAssets(), "litter_fire.pag");
                        PAGView pagView = new PAGView(getContext());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(18), DisplayUtil.dp2px(24));
                        //计算位移
                        double percentage = ((double) (courseLink.getEndTime() - curStageBean.getBeginTime())) / ((double) curStageBean.getTime());
                        int leftMargin = (int) (percentage * pb_stage.getWidth());
                        // The last link, whose percentage is usually 1, shifts left by 70% of the
                        // flame width rather than 50%, so less of the flame extends past the bar's
                        // right end.
                        if (curStageBean.getCourseLinks().lastIndexOf(courseLink) == curStageBean.getCourseLinks().size() - 1) {
                            params.leftMargin = leftMargin - (int) (params.width * 0.7);
                        } else {
                            params.leftMargin = leftMargin - (params.width / 2);
                        }
                        pagView.setLayoutParams(params);
                        pagView.setComposition(pagFile);
                        // The link end time becomes the view id, and setFireNum compares that id
                        // with the reported end time.
                        pagView.setId(courseLink.getEndTime());
                        pagViews.add(pagView);
                        fl_fire.addView(pagView);
                    }
                }
            }, 100);
        }

        // Appends one live sample per call at (stageProgress, maxNum). The LineData and
        // dataSetRealTime at index 0 are created or re-attached here when missing.
        LineData lineData = chart_stage_real_time.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart_stage_real_time.setData(lineData);
        }

        ILineDataSet iDataSet = lineData.getDataSetByIndex(0);
        if (iDataSet == null) {
            lineData.addDataSet(dataSetRealTime);
        }

        lineData.addEntry(new Entry(stageProgress, maxNum), 0);
        lineData.notifyDataChanged();

        chart_stage_real_time.notifyDataSetChanged();

        // let the chart know it's data has changed
        chart_stage_real_time.invalidate();
    }

    private void setProgressSmooth(ProgressBar bar, int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", progress);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * pos 0 fills the current-stage chart and any other value fills the next-stage chart, building
     * a step curve with one point per second. Example: links lasting 10 s at 50 and 5 s at 80 give
     * x 0–9 at 50 and x 10–14 at 80. For equipment types not listed below, no points are added.
     */
    private void setData(int pos) {
        LineChart lineChart;
        LineDataSet dataSet;
        List<Entry> entries;
        CourseTrainBean.CourseStageBean stageBean;
        if (pos == 0) {
            lineChart = chart_stage_origin;
            dataSet = dataSetCur;
            entries = entriesCur;
            stageBean = curStageBean;
        } else {
            lineChart = chart_next_stage;
            dataSet = dataSetNext;
            entries = entriesNext;
            stageBean = nextStageBean;
        }

        entries.clear();
        for (CourseTrainInfoBean courseLink : stageBean.getCourseLinks()) {
            // one entry per second of this link, continuing after the previous links
            int start = entries.size();
            for (int i = start; i < start + courseLink.getSustainTime(); i++) {
                if (equEquipmentTypeId.equals("1") || equEquipmentTypeId.equals("5") || equEquipmentTypeId.equals("6")) {
                    entries.add(new Entry(i, courseLink.getAdviseNum()));
                    continue;
                }
                if (equEquipmentTypeId.equals("2")) {
                    entries.add(new Entry(i, courseLink.getMinNum()));
                }
            }
        }
        // A new LineData is made on each call, replacing the chart's previous data.
        dataSet.setEntries(entries);

        LineData lineData = new LineData(dataSet);

        lineChart.setData(lineData);
        lineChart.notifyDataSetChanged();

        // let the chart know it's data has changed
        lineChart.invalidate();
    }

    /**
     * When a link is reported finished, the oldest flame plays once if its id equals the reported
     * end time, the counter pulses and the flame count is shown. The oldest flame is removed
     * whether or not the link finished, so each call uses up one flame.
     */
    public void setFireNum(FatBurnBean fatBurnBean) {
        if (fatBurnBean.getIsFinish() == 1) {
            if (!pagViews.isEmpty()) {
                PAGView pagView = pagViews.get(0);
                if (pagView.getId() == fatBurnBean.getEndTime()) {
                    pagView.setRepeatCount(1);
                    pagView.play();
                }
            }
            YoYo.with(Techniques.Pulse)
                    .duration(200)
                    .repeat(2)
                    .playOn(ll_fire_num);

            tv_fire_num.setText(String.valueOf(fatBurnBean.getFlameNum()));
        }
        if (!pagViews.isEmpty()) pagViews.remove(0);
    }

    public void setFireNumVisible() {
        ll_fire_num.setVisibility(VISIBLE);
    }

    /**
     * Receives the current stage's end time when the jump-out button is tapped.
     */
    public interface CallBack {
        void jumpOut(int endTime);
    }
}
