/*
 * Shows the heart-rate result of one training session: it reads the session id and title from the
 * launching intent, asks RateInfoPresenter for the data, and fills the screen when onSucceed is
 * called back. onSucceed writes the average, minimum and maximum rate texts, draws the rate
 * samples as a filled line chart through setData, and shows the rate configurations in a
 * three-column grid. The chart's rate axis range comes from the logged-in user's age, read from
 * App at draw time. A failed request or a non-200 status shows only a toast.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.StatusBarUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.HeartRateInfoAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.device.bean.HeartRateInfoBean;
import uni.UNIE7FC6F0.mvp.persenter.RateInfoPresenter;
import uni.UNIE7FC6F0.utils.LogUtils;

public class RateInfoMainActivity extends BaseActivity<RateInfoPresenter> implements BaseView<BaseResponse> {
    /**
     * Starts as an empty string so the title TextView gets "" when the intent has no extras.
     */
    private String title = "";
    private String trainId;
    /**
     * Read from the extras but not used anywhere else in this class.
     */
    private int takeTime;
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
    @BindView(R.id.rv)
    RecyclerView rv;
    private HeartRateInfoAdapter adapter;
    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow());
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, so the screen keeps only its title and back button.
        if(bundle!=null){
            trainId = bundle.getString("trainId");
            title = bundle.getString("title");
            takeTime = bundle.getInt("takeTime");
            // Bundle.getString returns null for an absent key; both strings are replaced with ""
            // so the title text and the request argument are never null.
            if(title==null){
                title = "";
            }
            if(trainId==null){
                trainId = "";
            }
            // The request is made only after trainId is normalized; results arrive later through
            // onSucceed or onFail.
            presenter.getHeartRatInfo(trainId);
        }
        return_title.setText(title);
        // Clicks go to the activity itself, whose base class is expected to forward them to
        // setOnClick below.
        fl_return_left.setOnClickListener(this);
    }
    @Override
    protected void setOnClick(View view) {
        // Only the back button is handled; any other id that reaches this method is ignored.
        switch (view.getId()){
            case R.id.fl_return_left:
                finish();
                break;
        }
    }
    //LineChart
    @BindView(R.id.combinedChart)
    LineChart chart;

    @Override
    protected RateInfoPresenter onCreatePresenter() {
        return new RateInfoPresenter(this);
    }

    @Override
    public void onFail(String message) {
        XToast.normal(App.getContext(),message).show();
    }
    /**
     * Rebuilds axis settings and chart data on every call, so a second response fully replaces the
     * previous line.
     */
    public void setData(List<HeartRateInfoBean.TrainRateVOS> trainRateVOS) {
        chart.getDescription().setEnabled(false);
        // Touch is off, so the pinch-zoom setting on the next line has no visible effect while
        // touch stays disabled.
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        //X轴
        XAxis xAxis = chart.getXAxis();
        // Forcing 5 labels spreads them evenly from the axis minimum to the last x value instead
        // of at rounded steps.
        xAxis.setLabelCount(5, true);
        xAxis.setAxisLineColor(Color.parseColor("#F6F6F8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // The x axis starts at 0, so sample times are plotted as offsets from the start of the
        // session.
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast applies before the multiply: a label at 90.7 becomes 90 and then 90000
                // milliseconds, which DateUtil turns into a display string.
                return DateUtil.dateToString(DateUtil.millisToDate((long)value*1000));
            }
        });
        //Y轴
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);
        YAxis rAxis = chart.getAxisRight();
        // The rate range is 220 minus the user's age: for age 30 the maximum is 190 and the
        // minimum set below is 95. A missing user info object would fail here.
        yAxis.setAxisMaximum(220-App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge());
        rAxis.setAxisMaximum(220-App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge());
        // Half of the same maximum is used as the floor, so samples below it are drawn clipped at
        // the bottom of the chart.
        yAxis.setAxisMinimum((float) (220-App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge())*0.5f);
        rAxis.setAxisMinimum((float) (220-App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAge())*0.5f);
        rAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        rAxis.setGridColor(Color.parseColor("#F6F6F8"));
        rAxis.setTextColor(Color.parseColor("#999999"));
        // Six forced labels split the range evenly; with 95 to 190 they fall at 95, 114, 133, 152,
        // 171 and 190.
        yAxis.setLabelCount(6, true);
        rAxis.setLabelCount(6, true);

        rAxis.removeAllLimitLines();

        //line数据
        List<Entry> lineEntries = new ArrayList<>();
        for (HeartRateInfoBean.TrainRateVOS trainRateVO : trainRateVOS) {
            LogUtils.LogE("HeartRateInfoBean",""+trainRateVO.getNumber());
            // Each sample becomes a point with its time on x and its rate on y; an empty list
            // produces a data set with no points.
            lineEntries.add(new Entry(trainRateVO.getTime(), trainRateVO.getNumber()));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "Label");
        lineDataSet.setColor(Color.parseColor("#F79A9A"));
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(Color.parseColor("#20F79A9A"));
        LineData lineData = new LineData(lineDataSet);

        //赋予数据
        chart.setData(lineData);
        chart.invalidate();//刷新
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Any status other than 200 is treated as a failure and only its message is shown.
        if (data.getStatus() == 200) {
            // The payload is cast without a type check, so any other data object in a 200 response
            // throws here.
            HeartRateInfoBean dataData= (HeartRateInfoBean)data.getData();
            tv_rat_avg.setText(dataData.getAvgRateStr());
            tv_min_rat.setText(dataData.getMinRate());
            tv_max_rat.setText(dataData.getMaxRate());
            setData(dataData.getTrainRateVOS());
            // The adapter and grid layout are created once; later responses only swap the
            // adapter's list.
            if(adapter==null) {
                adapter = new HeartRateInfoAdapter(dataData.getTrainRateConfigs());
                rv.setLayoutManager(new GridLayoutManager(this, 3));
                rv.setAdapter(adapter);
            }else{
                adapter.setList(dataData.getTrainRateConfigs());
            }

        } else {
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_rate_info_main;
    }
}
