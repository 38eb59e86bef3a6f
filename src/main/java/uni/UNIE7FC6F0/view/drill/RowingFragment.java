/*
 * Shows a user's training records for one piece of equipment as a summary panel, a period chart
 * and a paged, grouped record list, all loaded through TrainRecordsPresenter. initUi wires the
 * views, seeds three query maps (hashMapKar for the summary, hashMapData for the chart,
 * hashMapList for the list) and sends the first summary and list requests. Every reply comes back
 * through onSucceed, which branches on the response's model code. Touching a chart bar restarts
 * the list for that period, and load-more pages it forward through the shared pager counter. A
 * two-dialog confirmation deletes a record and posts the removed item over EventBus, where
 * deleteRefresh drops matching rows.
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
import uni.UNIE7FC6F0.bean.DrillRecordBean;
import uni.UNIE7FC6F0.bean.DrillSectionBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.dialog.DialogDeleteRecords;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class RowingFragment extends BaseFragment<TrainRecordsPresenter> implements BaseView<BaseResponse> {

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

    //详情数据
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.consume_tv)
    TextView consume_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.ll_distance)
    LinearLayout ll_distance;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.label_distance)
    TextView label_distance;

    @BindView(R.id.sl)
    SmartRefreshLayout sl;

    /**
     * Adapter over sectionBeans, mixing header rows (group titles) with item rows; created in
     * initUi.
     */
    private MovementAdapter movement_adapter ;
    //第几页
    private int pager=1;
    /**
     * Query for getTrainList; it keeps current, size, isNewVersion and the period keys between
     * requests, so later calls only overwrite the keys that change.
     */
    private final HashMap<String,Object> hashMapList = new HashMap<>();
    /**
     * Query for getTrainMonth chart data; its type key is set to 1, 2 or 3 before each request.
     */
    private final HashMap<String,Object> hashMapData = new HashMap<>();
    /**
     * Query for getTrainData, the summary totals; it holds at most equipmentId and the date range.
     */
    private final HashMap<String,Object> hashMapKar = new HashMap<>();
    /**
     * "-1" means no equipment filter, so equipmentId is then left out of every query map.
     */
    private String equipmentId ="-1";
    DialogDeleteRecords dialogDeleteRecords;
    DialogNetWork dialogNetWork;

    /**
     * Optional range written as "begin,end". When non-empty it must contain a comma, since initUi
     * splits it there. It fixes the list to that range and hides the period picker.
     */
    private String date ;
    /**
     * Adapter position of the long-pressed record; it is read again when the delete is confirmed
     * and when the delete succeeds.
     */
    private int  deletePosition =0;
    /**
     * List handed to the adapter at construction; onSucceed appends each page to it, and the
     * deletion branch scans it for remaining item rows.
     */
    private final List<DrillSectionBean> sectionBeans = new ArrayList<>();

    public RowingFragment(String equipmentId,String date){
        this.equipmentId=equipmentId;
        this.date =date;
    }
    /**
     * Leaves equipmentId at "-1" and date null, so the queries carry no equipment or date filter.
     */
    public RowingFragment(){}


    /**
     * Switches between the totals panel and the chart panel and closes the period picker. Without
     * a date, the title and arrow are hidden while checked; with a date they stay hidden as initUi
     * left them. If the chart has no data yet, chart data is requested with type 3, or with type 1
     * when a date range is set.
     */
    @OnCheckedChanged(R.id.movement_cb)
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        int i = view.getId();
        if (i == R.id.movement_cb){
            if (TextUtils.isEmpty(date)){
                movement_title.setVisibility(checked?View.GONE:View.VISIBLE);
                movement_down_iv.setVisibility(checked?View.GONE:View.VISIBLE);
            }
            movement_data_ll.setVisibility(checked? View.VISIBLE:View.GONE);
            layout_movement_chat.setVisibility(checked?View.GONE:View.VISIBLE);
            rg.setVisibility(View.GONE);
        }
        if (chart_view.getDatas()==null){
            if (presenter!=null){
                hashMapData.put("type",TextUtils.isEmpty(date)?3:1);
                presenter.getTrainMonth(hashMapData,TextUtils.isEmpty(date)?3:1);
            }
        }
    }
    /**
     * Both the title and the arrow register this fragment as their click listener in initUi.
     * Either one turns the arrow by 180 degrees and toggles the period picker.
     */
    @Override
    protected void setOnClick(View view) {
        int i = view.getId();
        if (i == R.id.movement_down_iv || i == R.id.movement_title){
            movement_down_iv.setRotation(movement_down_iv.getRotation() + 180);
            rg.setVisibility(rg.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_movement_all;
    }

    @Override
    protected void initUi() {
        movement_rv.setNestedScrollingEnabled(false);
        movement_rv.setLayoutManager(new LinearLayoutManager(context));
        movement_adapter = new  MovementAdapter(R.layout.item_movement_data,sectionBeans);
        // Second confirmation step, opened from the first dialog's Affirm. Its continue action
        // deletes the record at deletePosition and closes both dialogs; the code-59 branch of
        // onSucceed then removes the row.
        dialogNetWork=new DialogNetWork.Builder()
                .setReturn(getString(R.string.cancel))
                .setContent(getString(R.string.delete_records))
                .setContinue(getString(R.string.affirm))
                .Build(context, () -> {
                    presenter.deleteCourseRecords(movement_adapter.getData().get(deletePosition).getItems().getId());
                    dialogDeleteRecords.dismiss();
                    dialogNetWork.dismiss();
                });
        movement_rv.setAdapter(movement_adapter);
        // Touching a chart bar clears the list, restarts paging at 1 and requests records for that
        // bar's period. For type 2 the bar title is split at "~", so "A~B" gives beginDate A and
        // endDate B. For types 1 and 3 the whole title becomes beginDate. The list is cleared even
        // when the chart has no data, and in that case no request is sent.
        chart_view.setOnItemTouchListener((position, type) -> {
                    movement_adapter.getData().clear();
                    movement_adapter.notifyDataSetChanged();
                    pager=1;
                    // Re-enables load-more, which finishLoadMoreWithNoMoreData may have turned off
                    // for the previous period.
                    sl.setNoMoreData(false);
                    if (chart_view.getDatas()==null){
                        return;
                    }
                    TrainMonthBean trainBean = chart_view.getDatas().get(position);
                    hashMapList.put("current", pager);
                    hashMapList.put("type",type);
                    if (!equipmentId.equals("-1")){
                        hashMapList.put("equipmentId",equipmentId);
                    }
                    switch (type){
                        case 2:
                            hashMapList.put("beginDate",trainBean.getTitle().substring(0,trainBean.getTitle().indexOf("~")));
                            hashMapList.put("endDate",trainBean.getTitle().substring(trainBean.getTitle().indexOf("~")+1));
                            break;
                        case 3:
                            hashMapList.put("beginDate",trainBean.getTitle());
                            break;
                        case 1:
                            hashMapList.put("beginDate",trainBean.getTitle());
                            break;
                    }
                    presenter.getTrainList(hashMapList,0);
        });

        // Tapping an item row opens its detail page in WebViewActivity, built from the item's id
        // and title; tapping a header row does nothing.
        movement_adapter.setOnItemClickListener((adapter, view, position) -> {
            DrillSectionBean bean = movement_adapter.getData().get(position);

            if (!bean.isHeader()){
                WebBean webBean=new WebBean(bean.getItems().getId(), ApiEngine.ShareDrillInfo,bean.getItems().
                        getTitle(),true,true);
                setIntent(WebViewActivity.class, webBean);
            }

        });
        // Headers get no confirmation dialog. Returning true reports the long press as consumed.
        movement_adapter.setOnItemLongClickListener((adapter, view, position) -> {
                    // The dialog is rebuilt on every long press, header or not, but it is shown
                    // only for item rows. Its Affirm opens dialogNetWork as a second confirmation.
                    deletePosition = position;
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
                        if (!movement_adapter.getData().get(position).isHeader()){
                            dialogDeleteRecords.show();
                        }
                        return true;
        });
        // Choosing day, week or month sets the chart type to 1, 2 or 3, requests new chart data,
        // closes the picker, retitles the panel and clears the list. Paging restarts at 1, but the
        // list is refilled only when a chart bar is touched or more is loaded.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            String title = "";
            switch (checkedId){
                case R.id.rb_day:
                    title="每日数据";
                    hashMapData.put("type",1);
                    presenter.getTrainMonth(hashMapData,1);
                    break;
                case R.id.rb_week:
                    title="每周数据";
                    hashMapData.put("type",2);
                    presenter.getTrainMonth(hashMapData,2);
                    break;
                case R.id.rb_month:
                    title="每月数据";
                    hashMapData.put("type",3);
                    presenter.getTrainMonth(hashMapData,3);
                    break;
            }
            pager=1;
            rg.setVisibility(View.GONE);
            movement_title.setText(title);
            movement_adapter.getData().clear();
            movement_adapter.notifyDataSetChanged();
        });
        if (!equipmentId.equals("-1")){
            hashMapKar.put("equipmentId",equipmentId);
        }
        // A date range "a,b" is split at the comma into beginDate a and endDate b for all three
        // queries. The list query is also fixed to type 2, and the picker's title and arrow are
        // hidden.
        if (!TextUtils.isEmpty(date)){
            hashMapData.put("beginDate",date.substring(0,date.indexOf(",")));
            hashMapData.put("endDate",date.substring(date.indexOf(",")+1));
            hashMapKar.put("beginDate",date.substring(0,date.indexOf(",")));
            hashMapKar.put("endDate",date.substring(date.indexOf(",")+1));
            hashMapList.put("beginDate",date.substring(0,date.indexOf(",")));
            hashMapList.put("endDate",date.substring(date.indexOf(",")+1));
            hashMapList.put("type",2);
            movement_title.setVisibility(View.GONE);
            movement_down_iv.setVisibility(View.GONE);
        }

        // First summary request, sent after the equipment and date keys are in hashMapKar.
        presenter.getTrainData(hashMapKar,-1);
        // The first list request asks for page 1 with 10 entries.
        hashMapList.put("current", pager);
        hashMapList.put("size", 10);
        hashMapList.put("isNewVersion",1);
        if (!equipmentId.equals("-1")){
            hashMapList.put("equipmentId",equipmentId);
        }
        presenter.getTrainList(hashMapList,0);
        // Load-more resends the list query with the current pager value. pager advances only in
        // onSucceed, so after a failed page the same page is requested again.
        sl.setOnLoadMoreListener(layout -> {
            hashMapList.put("current", pager);
            hashMapList.put("size", 10);
            presenter.getTrainList(hashMapList,0);
        });
        // hashMapData gets equipmentId here and keeps it for every later chart request.
        if (!equipmentId.equals("-1")){
            hashMapData.put("equipmentId",equipmentId);
        }
        movement_title.setOnClickListener(this);
        movement_down_iv.setOnClickListener(this);
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    /**
     * Frees and clears the chart view, then closes any open dialogs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chart_view!=null){
            chart_view.recycle();
        }
        chart_view=null;
        if (dialogDeleteRecords!=null){
            if (dialogDeleteRecords.isShowing()){
                dialogDeleteRecords.dismiss();
            }
        }
        dialogDeleteRecords=null;
        if (dialogNetWork!=null){
            dialogNetWork.dismiss();
        }
    }

    /**
     * Ends a pending load-more so that the user can retry.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
        sl.finishLoadMore();
    }

    /**
     * Routes each reply by getModel(). The codes match the second argument this class passes to
     * getTrainMonth (1 to 3), getTrainList (0) and getTrainData (-1), plus 59 for a deletion. A
     * non-200 status shows its message and ends load-more.
     */
    @Override
    public void onSucceed(BaseResponse data) {

            if (data.getStatus()==200){
                switch (data.getModel()){
                    case 1:
                    case 2:
                    case 3:
                        // New chart data replaces the chart contents, and the chart's selection is
                        // reset.
                        chart_view.setDatas((List<TrainMonthBean>) data.getData(),data.getModel());
                        chart_view.resetSelector();
                        break;
                    case 0:
                        DrillRecordBean trainListBean = (DrillRecordBean) data.getData();
                        // A missing or empty page means the list has ended: load-more is closed
                        // with no more data, and pager stays as it is.
                        if (trainListBean.getRecords()!=null&&trainListBean.getRecords().size()>0){

                            // A page can continue the last group of the previous page, so a header
                            // is not added again if the page's first group title already exists as
                            // one. Example: the list holds header A and the page brings groups A
                            // and B. A's items are appended under the existing header, then header
                            // B and its items follow.
                            boolean isInList =false;
                            for (DrillSectionBean item:movement_adapter.getData()){
                                if (item.isHeader()){
                                    if (item.getTitle().equals(trainListBean.getRecords().get(0).getTitle())){
                                        isInList=true;
                                        break;
                                    }
                                }
                            }
                            //按分组添加表头和条目，已存在的首个表头不重复添加
                            for (int i = 0; i <trainListBean.getRecords().size(); i++) {
                                if (!isInList){
                                    sectionBeans.add(new DrillSectionBean(true,trainListBean.getRecords().get(i).getTitle()));
                                }else {
                                    if (i!=0){
                                        sectionBeans.add(new DrillSectionBean(true,trainListBean.getRecords().get(i).getTitle()));
                                    }
                                }

                                for (DrillListBean.Items item :trainListBean.getRecords().get(i).getItems()){
                                    sectionBeans.add(new DrillSectionBean(item,false,trainListBean.getRecords().get(i).getTitle()));
                                }
                            }

                            movement_adapter.notifyDataSetChanged();
                            sl.finishLoadMore();
                            // Advances only after a non-empty page, so the next load-more asks for
                            // the following page.
                            pager++;
                        }else {
                            sl.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    case 59://删除成功
                        // The removed item is posted before removeAt, while deletePosition still
                        // points at it; the summary totals are then reloaded.
                        EventBus.getDefault().post(movement_adapter.getData().get(deletePosition).getItems());
                        movement_adapter.removeAt(deletePosition);
                        presenter.getTrainData(hashMapKar,-1);
                        ToastUtils.show("删除成功！");
                        // When no item rows remain, only headers or nothing at all, load-more is
                        // triggered to refill the list.
                        boolean isEmpty =true;
                        for (DrillSectionBean item:sectionBeans){
                            if (!item.isHeader()){
                                isEmpty=false;
                                break;
                            }
                        }
                        if (isEmpty){
                            sl.autoLoadMore();
                        }
                        break;
                    case -1:
                        // Summary totals, with takeTime shown divided by 60. For equipment ids 9
                        // and 3 the distance row is hidden. For 10 and 21 it is relabelled and
                        // shows getNum() as a whole number. Any other id shows getDistance()
                        // formatted by Utils.getStringM2KM.
                        TrainBean trainBean = (TrainBean) data.getData();
                        time_tv.setText("" + trainBean.getTakeTime()/60);//动作时长
                        date_tv.setText(trainBean.getTrainDays());//打卡天数
                        num_tv.setText(trainBean.getCount());//锻炼次数
                        consume_tv.setText(trainBean.getKcal());//消耗卡路里
                        if (equipmentId.equals("9")||equipmentId.equals("3")){
                            ll_distance.setVisibility(View.GONE);
                        }else if (equipmentId.equals("10")||equipmentId.equals("21")){
                            label_distance.setText("个数");
                            distance_tv.setText(String.valueOf((int) trainBean.getNum()));
                        }else {
                            distance_tv.setText(Utils.getStringM2KM((int) trainBean.getDistance(), 2));
                        }
                        break;
                }
            }else {
                sl.finishLoadMore();
                ToastUtils.show(data.getMessage());
            }
    }

    /**
     * EventBus handler for a deleted record. It acts only when the item belongs to this fragment's
     * equipmentId and the adapter exists, and it removes the first row whose item id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteRefresh(DrillListBean.Items items){
        if (items!=null){
            if (movement_adapter!=null){
                if (items.getEquipmentId().equals(equipmentId)){
                    for (DrillSectionBean item:movement_adapter.getData()){
                        if (item.getItems()!=null&&items.getId().equals(item.getItems().getId())){
                            movement_adapter.remove(item);
                            break;
                        }
                    }
                }
            }
        }
    }

}
