/*
 * Shows the heart-rate report for one training session. initUi reads trainId and title from the
 * extras and asks RateInfoPresenter for the data. onSucceed then writes the average, min and max
 * texts, draws rate against time in the line chart through setData, and fills a three-column grid
 * with the rate configs. A failure, or any status other than 200, shows a toast.
 */
package uni.UNIE7FC6F0.view.equipment.rate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.HeartRateInfoAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.device.bean.HeartRateInfoBean;
import uni.UNIE7FC6F0.mvp.persenter.RateInfoPresenter;
import uni.UNIE7FC6F0.utils.LogUtils;

public class RateInfoMainActivity extends BaseActivity<RateInfoPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.fl_return_left)
    FrameLayout fl_return_left;
    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.tv_rat_avg)
    TextView tv_rat_avg;
    @BindView(R.id.tv_min_rat)
    TextView tv_min_rat;
    @BindView(R.id.tv_max_rat)
    TextView tv_max_rat;
    @BindView(R.id.combinedChart)
    LineChart chart;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String trainId;
    /**
     * Starts as an empty string, so return_title gets non-null text even when no extras arrive.
     */
    private String title = "";
    private int takeTime;
    /**
     * Created on the first successful response and reused afterwards.
     */
    private HeartRateInfoAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_rate_info_main;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getString("trainId");
            title = bundle.getString("title");
            takeTime = bundle.getInt("takeTime");
            // Missing extras become empty strings, so the presenter never receives a null id.
            if (title == null) {
                title = "";
            }
            if (trainId == null) {
                trainId = "";
            }
            // The request is sent only when extras exist. Without them the screen shows the title
            // and nothing else.
            presenter.getHeartRatInfo(trainId);
        }

        return_title.setText(title);
        fl_return_left.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.fl_return_left:
                finish();
                break;
        }
    }


    @Override
    protected RateInfoPresenter onCreatePresenter() {
        return new RateInfoPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Sets up the whole chart again and replaces its data on every call, so calling it a second
     * time redraws the chart and does not add a second line.
     */
    public void setData(List<HeartRateInfoBean.TrainRateVOS> list) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        // Passing true forces exactly 5 labels, spaced evenly between the axis minimum and
        // maximum.
        xAxis.setLabelCount(5, true);
        xAxis.setAxisLineColor(Color.parseColor("#F6F6F8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisMinimum(0);
        // x values are seconds; labels show them as a time
        xAxis.setValueFormatter((value, axis) -> {
            // Each x value is taken as seconds. The cast to long drops any fraction before the
            // multiply by 1000, so 12.7 becomes 12000 ms.
            return DateUtil.dateToString(DateUtil.millisToDate((long) value * 1000));
        });

        YAxis axisLeft = chart.getAxisLeft();
        // The left axis is hidden, but data sets depend on the left axis by default in this chart
        // library. Its bounds, set below, therefore still set the vertical scale. The right axis
        // gets the same bounds so its labels line up with the plotted line.
        axisLeft.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        YAxis axisRight = chart.getAxisRight();
        // The upper bound is 220 minus the user's age, and the lower bound is half of that. For
        // age 30 this gives 190 and 95.
        axisLeft.setAxisMaximum(220 - App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge());
        axisRight.setAxisMaximum(220 - App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge());
        axisLeft.setAxisMinimum((220 - App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge()) * 0.5f);
        axisRight.setAxisMinimum((220 - App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge()) * 0.5f);
        axisRight.setAxisLineColor(Color.parseColor("#ffffff"));
        axisRight.setGridColor(Color.parseColor("#F6F6F8"));
        axisRight.setTextColor(Color.parseColor("#999999"));
        axisLeft.setLabelCount(6, true);
        axisRight.setLabelCount(6, true);
        axisRight.removeAllLimitLines();

        List<Entry> yValues1 = new ArrayList<>();

        // Each point uses time as x and rate as y, in list order. An empty list gives an empty
        // line.
        for (HeartRateInfoBean.TrainRateVOS data : list) {
            LogUtils.LogE("HeartRateInfoBean", "" + data.getRate());
            yValues1.add(new Entry(data.getTime(), data.getRate()));
        }

        LineDataSet set1 = new LineDataSet(yValues1, "Label");
        set1.setColor(Color.parseColor("#F79A9A"));
        set1.setHighlightEnabled(false);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        // This is the line color with a 0x20 alpha prefix, so the area under the line is a faint
        // version of the same red.
        set1.setFillColor(Color.parseColor("#20F79A9A"));
        LineData data = new LineData(set1);
        chart.setData(data);
        // Forces a redraw, so the new data appears right away.
        chart.invalidate();

    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 200) {
            // The payload is cast straight to HeartRateInfoBean, so this response type must carry
            // that bean.
            HeartRateInfoBean bean = (HeartRateInfoBean) baseResponse.getData();
            tv_rat_avg.setText(bean.getAvgRateStr());
            tv_min_rat.setText(bean.getMinRate());
            tv_max_rat.setText(bean.getMaxRate());
            setData(bean.getTrainRateVOS());

            // The first response creates the adapter and a three-column grid. Later responses only
            // swap the list, which keeps the existing layout manager.
            if (adapter == null) {
                adapter = new HeartRateInfoAdapter(bean.getTrainRateConfigs());
                rv.setLayoutManager(new GridLayoutManager(this, 3));
                rv.setAdapter(adapter);
            } else {
                adapter.setList(bean.getTrainRateConfigs());
            }
        } else {
            ToastUtils.show(baseResponse.getMessage());
        }

    }

}
