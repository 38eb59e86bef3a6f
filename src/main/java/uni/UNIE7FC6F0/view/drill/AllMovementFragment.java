/*
 * Shows training records as a sectioned, paged list, together with summary totals and a day, week
 * or month chart, all loaded through TrainRecordsPresenter. Requests use two shared parameter
 * maps: hashMapList holds list paging and filters, and hashMapData holds the totals and chart
 * filters. Each request passes a model code that comes back on the response so onSucceed can route
 * it. When built with a date string such as "A,B", both maps are limited to that range and the
 * period selector is hidden. Deleting a record takes two confirmations, then updates the list,
 * reloads the totals and posts the removed item on EventBus.
 */
package uni.UNIE7FC6F0.view.drill;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.movement.MChartView;
import cn.lorlerel.movement.TrainMonthBean;
import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.MovementAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillListBean;
import uni.UNIE7FC6F0.bean.DrillSectionBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.dialog.DialogDeleteRecords;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 *运动记录。
 */

public class AllMovementFragment extends BaseFragment<TrainRecordsPresenter>  implements BaseView<BaseResponse> {
    @BindView(R.id.movement_rv)
    RecyclerView movement_rv;
    @BindView(R.id.movement_title)
    TextView movement_title;
    @BindView(R.id.movement_down_iv)
    ImageView movement_down_iv;
    @BindView(R.id.movement_data_ll)
    LinearLayout movement_data_ll;
    @BindView(R.id.layout_movement_chat)
    LinearLayout layout_movement_chat;
    @BindView(R.id.chart_view)
    MChartView chart_view;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.consume_tv)
    TextView consume_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;    @BindView(R.id.num_tv)
    TextView num_tv;    @BindView(R.id.ll_distance)
    LinearLayout ll_distance;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    //运动记录列表
    private int pager=1;
    private MovementAdapter movement_adapter;
    /**
     * Adapter index of the row picked by long-press. The confirm action and the delete response
     * both read it later to find the same row.
     */
    private int deletePosition=0;//记录删除的位置
    //用于删除数据的dialog
    DialogDeleteRecords dialogDeleteRecords;
    /**
     * Second confirmation step, shown after the delete dialog's Affirm.
     */
    DialogNetWork dialogNetWork;
    private String date;
    public AllMovementFragment() {
    }
    public AllMovementFragment(String date) {
        this.date=date;
    }
    /**
     * List query parameters, reused between requests. A key such as type or endDate stays in the
     * map until a later put replaces it.
     */
    private HashMap<String,Object>hashMapList=new HashMap<>();
    /**
     * Totals and chart query parameters; type is set to 1, 2 or 3 before each chart request.
     */
    private HashMap<String,Object>hashMapData=new HashMap<>();
    /**
     * Backing list handed to the adapter, holding both header rows and item rows; each non-empty
     * list response appends to it.
     */
    private List<DrillSectionBean> sectionBeans=new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.fragment_movement_all;
    }

    @Override
    protected void initUi() {
        movement_rv.setNestedScrollingEnabled(false);
        movement_rv.setLayoutManager(new LinearLayoutManager(context));
        movement_adapter = new MovementAdapter(R.layout.item_movement_data, sectionBeans);
        movement_rv.setAdapter(movement_adapter);
        // Its continue action deletes the record at deletePosition by its item id and closes both
        // dialogs. The list itself only changes when the delete response (model 59) arrives.
        dialogNetWork=new DialogNetWork.Builder()
                .setReturn(getString(R.string.cancel))
                .setContent(getString(R.string.delete_records))
                .setContinue(getString(R.string.affirm))
                .Build(context, () -> {
                    presenter.deleteCourseRecords(movement_adapter.getData().get(deletePosition).getItems().getId());
                    dialogDeleteRecords.dismiss();
                    dialogNetWork.dismiss();
                });


        // Touching a chart entry reloads the list from page 1 for that entry. i indexes the chart
        // data, and i1 is the chart type, which decides how the entry title becomes dates.
        chart_view.setOnItemTouchListener((i, i1) -> {
            movement_adapter.getData().clear();
            movement_adapter.notifyDataSetChanged();
            pager=1;
            // The list is already cleared before this check, so touching a chart that holds no
            // data leaves the list empty and sends no request.
            if(chart_view.getDatas()==null){
                return;
            }
            TrainMonthBean chartBean= chart_view.getDatas().get(i);
            hashMapList.put("current",pager);
            hashMapList.put("type",i1);
            //添加日期
            if(i1==1){//日统计
                hashMapList.put("beginDate",chartBean.getTitle());
            }else if(i1==2){//周统计
                // A week title is split at '~', so a title "X~Y" gives beginDate X and endDate Y.
                hashMapList.put("beginDate",chartBean.getTitle().substring(0,chartBean.getTitle().indexOf("~")));
                hashMapList.put("endDate",chartBean.getTitle().substring(chartBean.getTitle().indexOf("~")+1));
            }else if(i1==3){//月统计
                hashMapList.put("beginDate",chartBean.getTitle());
            }
            presenter.getTrainList(hashMapList,0);
        });

        // Changing the period stores the type, requests that chart with the same number as its
        // model code, updates the header text, closes the selector and empties the list from page
        // 1.
        rg.setOnCheckedChangeListener((group, i) -> {
            String title="";
            switch (i){
                case R.id.rb_day:
                    hashMapData.put("type",1);
                    presenter.getTrainMonth(hashMapData,1);
                    title="每日数据";
                    break;
                case R.id.rb_week:
                    hashMapData.put("type",2);
                    presenter.getTrainMonth(hashMapData,2);
                    title="每周数据";
                    break;
                case R.id.rb_month:
                    hashMapData.put("type",3);
                    presenter.getTrainMonth(hashMapData,3);
                    title="每月数据";
                    break;
            }
            pager=1;
            rg.setVisibility(View.GONE);
            movement_title.setText(title);
            movement_adapter.getData().clear();
            movement_adapter.notifyDataSetChanged();
        });
        movement_adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            DrillSectionBean  drillSectionBean = movement_adapter.getData().get(i);
            if(!drillSectionBean.isHeader()){
                //分享训练信息
                WebBean webBean = new WebBean(drillSectionBean.getItems().getId(), ApiEngine.ShareDrillInfo,
                        drillSectionBean.getItems().getTitle(), true, true);
                setIntent(WebViewActivity.class,webBean);
            }

        });
        //长按删除一条数据
        movement_adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            // The dialog only appears for item rows. A long-press on a header still stores its
            // index and still consumes the event.
            deletePosition=position;
            if(dialogDeleteRecords==null){
                dialogDeleteRecords = new DialogDeleteRecords(context, new DialogOnclickListener() {
                    @Override
                    public void Cancel() {
                        dialogDeleteRecords.dismiss();
                    }
                    @Override
                    public void Affirm() {
                        dialogDeleteRecords.dismiss();
                        dialogNetWork.show();
                    }
                });
            }
            if(!movement_adapter.getData().get(deletePosition).isHeader()){
                dialogDeleteRecords.show();
            }
            return true;
        });
        // First list query: page 1 with ten rows per page.
        hashMapList.put("current",pager);
        hashMapList.put("size",10);
        //日期筛选加载数据
        if(!TextUtils.isEmpty(date)){
            // Text before the first comma becomes beginDate and the rest becomes endDate, so "A,B"
            // gives A and B; the list type is then fixed to 2.
            hashMapData.put("beginDate",date.substring(0,date.indexOf(",")));
            hashMapData.put("endDate",date.substring(date.indexOf(",")+1));
            hashMapList.put("beginDate",date.substring(0,date.indexOf(",")));
            hashMapList.put("endDate",date.substring(date.indexOf(",")+1));
            hashMapList.put("type",2);
            movement_title.setVisibility(View.GONE);
            movement_down_iv.setVisibility(View.GONE);
        }
        // Loads the first list page (model 0) and the totals (model -1) together.
        presenter.getTrainList(hashMapList,0);
        presenter.getTrainData(hashMapData,-1);
        // Load-more reuses hashMapList with the current pager value, so it keeps whatever type and
        // date filters were stored last.
        sl.setOnLoadMoreListener(layout -> {

            hashMapList.put("current",pager);
            hashMapList.put("size",10);
            presenter.getTrainList(hashMapList,0);
        });
        movement_title.setOnClickListener(this);
        movement_down_iv.setOnClickListener(this);
    }

    @OnCheckedChanged(R.id.movement_cb)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked shows the totals panel and hides the chart; unchecked does the reverse. The
        // title and arrow only follow the toggle when no date was given, because with a date they
        // stay hidden.
        if (compoundButton.getId()==R.id.movement_cb){
            if (TextUtils.isEmpty(date)){
                movement_title.setVisibility(isChecked?View.GONE:View.VISIBLE);
                movement_down_iv.setVisibility(isChecked?View.GONE:View.VISIBLE);
            }
            movement_data_ll.setVisibility(isChecked?View.VISIBLE:View.GONE);
            layout_movement_chat.setVisibility(isChecked?View.GONE: View.VISIBLE);
            rg.setVisibility(View.GONE);
        }
        // The chart is fetched on a toggle only while it has no data: monthly (3) without a date,
        // daily (1) with one.
        if(chart_view.getDatas()==null){
            hashMapData.put("type",TextUtils.isEmpty(date)?3:1); //有日期时显示日表，其他时显示月表
            presenter.getTrainMonth(hashMapData,TextUtils.isEmpty(date)?3:1);
        }
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()){
            case R.id.movement_title:
            case R.id.movement_down_iv:
                // Each tap adds 180 degrees to the arrow and toggles the period selector.
                movement_down_iv.setRotation(movement_down_iv.getRotation()+180);
                rg.setVisibility(rg.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Recycles the chart and closes a delete dialog that is still open, then nulls both
        // references.
        super.onDestroy();
        if (chart_view != null) {
            chart_view.recycle();
        }
        chart_view = null;
        if (dialogDeleteRecords != null && dialogDeleteRecords.isShowing()) {
            dialogDeleteRecords.dismiss();
        }
        dialogDeleteRecords = null;
    }

    @Override
    public void onFail(String s) {
        // Stops the load-more indicator so that paging can be tried again.
        ToastUtils.show(s);
        sl.finishLoadMore();
    }

    /**
     * 训练统计数据返回  -1
     * 训练记录列表返回   0
     * 月统计返回        3
     * 周统计返回        2
     * 当日统计返回       1
     * 删除一条数据返回   59
     */
    @Override
    public void onSucceed( BaseResponse baseResponse) {
        // Status 200 responses are routed by the model code sent with the request. Any other
        // status stops load-more and shows the server's message.
        if (baseResponse.getStatus() == 200)
        {
            switch (baseResponse.getModel()){
                case -1:
                    TrainBean trainBean= (TrainBean) baseResponse.getData();
                    // takeTime is divided by 60 before it is shown.
                    time_tv.setText((trainBean.getTakeTime()/60)+"");
                    date_tv.setText(trainBean.getTrainDays());
                    num_tv.setText(trainBean.getCount());
                    consume_tv.setText(trainBean.getKcal());
                    float distance=trainBean.getDistance();

                    // A zero distance hides the whole distance row instead of showing a value.
                    if(distance==0){
                        ll_distance.setVisibility(View.GONE);
                    }else {
                        distance_tv.setText(Utils.getStringM2KM((int) distance, 2));
                    }
                    break;
                case 0: //列表
                    List<DrillListBean>chatList= (List<DrillListBean>) baseResponse.getData();
                    // Each group adds one header row with its title, then one row per item; for
                    // example, groups of 3 and 2 items add 7 rows. An empty or null page marks the
                    // end of data instead.
                    if (chatList != null&&chatList.size()>0) {
                        for (int i = 0; i < chatList.size(); i++) {
                            sectionBeans.add(new DrillSectionBean(true, chatList.get(i).getTitle()));
                            for(DrillListBean.Items drillBean:chatList.get(i).getItems()){
                                sectionBeans.add(new DrillSectionBean(drillBean,false,chatList.get(i).getTitle()));
                            }
                        }
                        movement_adapter.setList(sectionBeans);
                        sl.finishLoadMore();
                        sl.setNoMoreData(false);
                        // pager only moves forward here, so a failed or empty response leaves the
                        // next request on the same page.
                        pager ++;
                    }else {
                        sl.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    List chatList2=(List) baseResponse.getData();
                    // The model code (1, 2 or 3) is passed to the chart together with the entries,
                    // and the selection is reset.
                    chart_view.setDatas(chatList2,baseResponse.getModel());
                    chart_view.resetSelector();
                    break;
                case 59: //删除一条数据
                    // The item is posted before removeAt, while deletePosition still points to it;
                    // the totals are reloaded after the removal.
                    EventBus.getDefault().post(movement_adapter.getData().get(deletePosition).getItems());
                    movement_adapter.removeAt(deletePosition);
                    //删除一条数据后刷新统计数据
                    presenter.getTrainData(hashMapData,-1);
                    ToastUtils.show("删除成功！");
                    // If only header rows remain in sectionBeans, load-more is triggered to fetch
                    // more records.
                    boolean no=false;
                    for(DrillSectionBean drillSectionBean:sectionBeans){
                        if(!drillSectionBean.isHeader()){
                            no=true;
                            break;
                        }
                    }
                    if(!no){
                        sl.autoLoadMore();
                    }
                    break;
            }


        }else {
            sl.finishLoadMore();
            ToastUtils.show(baseResponse.getMessage());
        }
    }

    /**
     * Runs on the main thread for posted DrillSectionBean events and removes the first list row
     * whose item id matches. Header rows have no item and are skipped, and the loop ends after one
     * removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteRefresh(DrillSectionBean itemsBean){
        if(itemsBean==null||movement_adapter==null){
            return;
        }
        for(DrillSectionBean drillSectionBean:movement_adapter.getData()){
            if(drillSectionBean.getItems()==null){
                continue;
            }
            if(drillSectionBean.getItems().getId().equals(itemsBean.getItems().getId())){
                movement_adapter.remove(drillSectionBean);
                break;
            }
        }
    }

}
