/*
 * Shows one page of training data, for all equipment when equipmentId is "-1" or for a single
 * equipment id, optionally limited to a "begin,end" date range. initUi fills three parameter maps
 * and sends presenter requests that are each tagged with a model code. A summary request is tagged
 * -1, a paged record list 1001, and chart data 1, 2 or 3 on demand. onSucceed switches on that
 * code. Records are flattened into header and item rows in sectionBeans for the adapter. A long
 * press leads through two dialogs to a delete request, and the delete branch updates the list, the
 * summary, the owning activity and an EventBus subscriber.
 */
package uni.UNIE7FC6F0.view.drill;

import android.annotation.SuppressLint;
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

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.TrainingFinishEvent;
import com.evvevik.common.bean.WebBean;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.movement.MChartView;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.device.adapter.MovementAdapter;
import com.evvevik.device.bean.DeviceTrainRecordsNewBean;
import com.evvevik.device.bean.DrillSectionNewBean;
import com.evvevik.track.DataTagPushManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.dialog.DialogDeleteRecords;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.listener.OnDeleteListener;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;

/**
 * 描述：运动数据全部运动
 */
public class MovementFragment extends BaseFragment<TrainRecordsPresenter>
        implements BaseView<BaseResponse> {

    @BindView(R.id.chart_view)
    MChartView chart_view;
    @BindView(R.id.movement_data_ll)
    LinearLayout movement_data_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;

    @BindView(R.id.consume_tv)
    TextView consume_tv;
    @BindView(R.id.movement_down_iv)
    ImageView movement_down_iv;
    @BindView(R.id.movement_title)
    TextView movement_title;
    @BindView(R.id.movement_rv)
    RecyclerView movement_rv;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.label_distance)
    TextView label_distance;
    @BindView(R.id.layout_movement_chat)
    LinearLayout layout_movement_chat;

    @BindView(R.id.ll_distance)
    LinearLayout ll_distance;
    /**
     * Holds header and item rows together. Header rows return null from getItems.
     */
    private MovementAdapter movement_adapter;

    private String date;

    /**
     * Next record page to request. It starts at 1 and advances only after a non-empty page
     * arrives.
     */
    private int pager = 1;
    private String equipmentId = "-1";

    private DialogNetWork dialogNetWork;

    private DialogDeleteRecords deleteRecordsDialog;

    /**
     * Set on long press and read both by the delete confirmation and by the delete response, so it
     * must still point at the same row when the response arrives.
     */
    private int deletePosition = 0;

    private OnDeleteListener listener;

    /**
     * With this constructor the page covers all equipment, has no date range and has no delete
     * listener.
     */
    public MovementFragment() {
    }

    public MovementFragment(String id, String date, OnDeleteListener listener) {
        this.equipmentId = id;
        this.listener = listener;
        this.date = date;
    }


    /**
     * Parameters for the record-list request.
     */
    private final HashMap<String, Object> hashMapList = new HashMap<>();
    /**
     * Parameters for the chart request.
     */
    private final HashMap<String, Object> hashMapData = new HashMap<>();
    /**
     * Parameters for the summary request.
     */
    private final HashMap<String, Object> hashMapKar = new HashMap<>();
    private final List<DrillSectionNewBean> sectionBeans = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_movement_all;
    }

    @Override
    protected void initUi() {

        movement_rv.setNestedScrollingEnabled(false);

        movement_rv.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is given sectionBeans. onSucceed appends rows to that list and then calls
        // notifyDataSetChanged.
        movement_adapter = new MovementAdapter(R.layout.d_item_movement_data, sectionBeans);

        // Second confirmation. It checks deletePosition against the current data again before
        // requesting the delete by training record id, and it dismisses itself either way.
        dialogNetWork = new DialogNetWork.Builder().setReturn(getString(R.string.cancel))
                .setContent(getString(R.string.delete_records))
                .setContinue(getString(R.string.affirm))
                .Build(context, () -> {
                    if (!movement_adapter.getData().isEmpty() && deletePosition < movement_adapter.getData().size()) {
                        DrillSectionNewBean bean = movement_adapter.getData().get(deletePosition);
                        presenter.deleteCourseRecords(bean.getItems().getTrainingRecordId());
                    }
                    dialogNetWork.dismiss();
                });
        // The first dialog's confirm button opens the second dialog. Cancel does nothing.
        deleteRecordsDialog = new DialogDeleteRecords(context, new DialogOnclickListener() {

            @Override
            public void Affirm() {
                dialogNetWork.show();
            }

            @Override
            public void Cancel() {

            }
        });
        movement_rv.setAdapter(movement_adapter);
        movement_adapter.setOnItemClickListener((adapter, view, position) -> {

            // Header rows and out-of-range positions are ignored. Records of training type 11 also
            // send a tracking event with their id and title, and then every record opens its
            // detail page in the web view.
            if (adapter.getData().isEmpty() || position >= adapter.getData().size())
                return;

            DrillSectionNewBean bean = (DrillSectionNewBean) adapter.getData().get(position);
            if (bean.isHeader()) return;

            if (bean.getItems().getTrainingType() == 11) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("course_id", bean.getItems().getTrainingRecordId());
                map.put("course_name", bean.getItems().getTrainingTitle());
                DataTagPushManager.Companion.getInstance().click("page_my_sport_record_action", "btn_record_action_item", map);
            }
            DataTagPushManager.Companion.getInstance().click("btn_profile_workout_equipment_record");
            WebBean webBean = new WebBean(bean.getItems().getTrainingRecordId(),
                    AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS(),
                    bean.getItems().getTrainingTitle(), true, true);
            webBean.setCourse(true);
            new RouterConstant.AWebViewActivity().go(requireContext(), webBean);

        });
        movement_adapter.setOnItemLongClickListener((adapter, view, position) -> {

            // Stored before the header check. Headers never open the dialog, and returning true
            // consumes the press in both cases.
            deletePosition = position;

            if (!movement_adapter.getData().get(position).isHeader()) {
                deleteRecordsDialog.show();
            }
            return true;
        });
        // The chosen granularity (1 day, 2 week, 3 month) is both the request "type" and the model
        // code, so the reply lands in the matching case of onSucceed. After that the record list
        // is cleared and paging starts again from 1.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            String title = "";
            switch (checkedId) {
                case R.id.rb_day:
                    hashMapData.put("type", 1);
                    presenter.getTrainMonth(hashMapData, 1);
                    title = "每日数据";
                    break;
                case R.id.rb_week:
                    hashMapData.put("type", 2);
                    presenter.getTrainMonth(hashMapData, 2);
                    title = "每周数据";
                    break;
                case R.id.rb_month:
                    hashMapData.put("type", 3);
                    presenter.getTrainMonth(hashMapData, 3);
                    title = "每月数据";
                    break;
            }
            pager = 1;
            rg.setVisibility(View.GONE);
            movement_title.setText(title);
            movement_adapter.getData().clear();
            movement_adapter.notifyDataSetChanged();
        });


        if (!equipmentId.equals("-1")) {
            hashMapKar.put("equipmentId", equipmentId);
        }

        // date is passed as "beginDate,endDate"
        if (!TextUtils.isEmpty(date)) {
            hashMapData.put("beginDate", date.substring(0, date.indexOf(",")));
            hashMapData.put("endDate", date.substring(date.indexOf(",") + 1));

            hashMapKar.put("beginDate", date.substring(0, date.indexOf(",")));
            hashMapKar.put("endDate", date.substring(date.indexOf(",") + 1));

            hashMapList.put("beginDate", date.substring(0, date.indexOf(",")));
            hashMapList.put("endDate", date.substring(date.indexOf(",") + 1));
            hashMapList.put("type", 2);

            // With a fixed range the granularity picker cannot be opened from the title or the
            // arrow.
            movement_title.setVisibility(View.GONE);
            movement_down_iv.setVisibility(View.GONE);
        }


        // Summary request; the reply is handled in the -1 branch.
        presenter.getTrainData(hashMapKar, -1);

        // First page: current=1 with 10 records, plus productId on an equipment page.
        hashMapList.put("current", pager);
        hashMapList.put("size", 10);
        if (!equipmentId.equals("-1")) {
            hashMapList.put("productId", equipmentId);
        }
        presenter.getTrainRecordList(hashMapList, 1001);


        // Load-more reuses the same map with the current pager value. That value was already
        // advanced by the previous successful page.
        sl.setOnLoadMoreListener(refreshLayout -> {
            hashMapList.put("current", pager);
            hashMapList.put("size", 10);
            if (!equipmentId.equals("-1")) {
                hashMapList.put("productId", equipmentId);
            }
            presenter.getTrainRecordList(hashMapList, 1001);

        });

        // The equipment filter goes into the chart map here, before any chart request can run from
        // the checkbox or the radio group.
        if (!equipmentId.equals("-1")) {
            hashMapData.put("equipmentId", equipmentId);
        }

        // Both views go through setOnClick, which toggles the granularity picker.
        movement_title.setOnClickListener(this);
        movement_down_iv.setOnClickListener(this);

    }


    @OnCheckedChanged(R.id.movement_cb)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.movement_cb:
                if (TextUtils.isEmpty(date)) {
                    // Title and arrow are toggled only without a date range, because initUi
                    // already hid them when a range is set.
                    movement_title.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    movement_down_iv.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
                movement_data_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                layout_movement_chat.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                rg.setVisibility(View.GONE);
                break;
        }
        // Loads chart data only while the chart is empty and a presenter exists. Without a range
        // it loads monthly data (type 3); with a range it loads daily data (type 1).
        if (!(chart_view.getDatas() != null || presenter == null)) {
            hashMapData.put("type", TextUtils.isEmpty(date) ? 3 : 1);
            presenter.getTrainMonth(hashMapData,
                    !TextUtils.isEmpty(date) ? 1 : 3);
        }
    }

    @Override
    protected void setOnClick(View v) {

        switch (v.getId()) {
            case R.id.movement_down_iv:
            case R.id.movement_title:
                // Each tap flips the arrow by 180 degrees and shows or hides the picker.
                movement_down_iv.setRotation(movement_down_iv.getRotation() + 180);

                rg.setVisibility(rg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(BaseResponse data) {
        // Any status other than 200 stops the load-more spinner and shows the server message.
        int code = data.getStatus();
        switch (code) {
            case 200:
                switch (data.getModel()) {
                    case 1001:
                        DeviceTrainRecordsNewBean bean = (DeviceTrainRecordsNewBean) data.getData();
                        List<DeviceTrainRecordsNewBean.DeviceListBean> records = bean.getRecords();
                        // An empty or missing page marks the end of paging, so pager does not
                        // advance.
                        if (records == null || records.isEmpty()) {
                            sl.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Skip the first header if that date is already shown
                        boolean isDate = false;
                        for (int j = 0; j < movement_adapter.getData().size(); j++) {
                            DrillSectionNewBean section = movement_adapter.getData().get(j);
                            if (section.isHeader() && section.getTitle().equals(records.get(0).getDateTime())) {
                                isDate = true;
                                break;
                            }
                        }
                        for (int i = 0; i < records.size(); i++) {

                            if (!isDate || i != 0)
                                sectionBeans.add(new DrillSectionNewBean(true, records.get(i).getDateTime()));
                            for (DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems records1 : records.get(i).getRecords()) {
                                sectionBeans.add(new DrillSectionNewBean(records1, false, records.get(i).getDateTime()));
                            }

                        }
                        movement_adapter.notifyDataSetChanged();
                        sl.finishLoadMore();
                        pager++;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // The model code (1, 2 or 3) tells the chart which granularity the list
                        // holds.
                        List datas = (List) data.getData();
                        chart_view.setDatas(datas, data.getModel());
                        chart_view.resetSelector();
                        break;
                    case -1:

                        TrainBean dataTrain = (TrainBean) data.getData();
                        time_tv.setText(dataTrain.getTakeTime() / 60 + "");
                        date_tv.setText(dataTrain.getTrainDays());
                        num_tv.setText(dataTrain.getCount());
                        consume_tv.setText(CommonContextUtilsKt.formatKcal(dataTrain.getKcal()));
                        // Equipment ids "9" and "3" hide the distance row. Ids "10" and "21"
                        // relabel it and show getNum truncated to an int. Every other id shows the
                        // formatted distance.
                        if (equipmentId.equals("9") || equipmentId.equals("3")) {
                            ll_distance.setVisibility(View.GONE);
                        } else if (equipmentId.equals("10") || equipmentId.equals("21")) {
                            label_distance.setText("个数");
                            distance_tv.setText(String.valueOf((int) dataTrain.getNum()));
                        } else
                            distance_tv.setText(CommonContextUtilsKt.formatDistance(Float.valueOf(dataTrain.getDistance())));
                        break;
                    case 59:
                        // The row is read before removeAt, because deletePosition names a
                        // different row after the removal.
                        DrillSectionNewBean sectionNewBean = movement_adapter.getData().get(deletePosition);
                        DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems item = sectionNewBean.getItems();

                        // From the all page the listener gets the record's product id, so the
                        // activity refreshes that equipment page. From an equipment page it gets
                        // "-1", so page 0 is refreshed.
                        if (listener != null)
                            listener.deleteSuccess(equipmentId.equals("-1") ? item.getProductId() : "-1", item.getTrainingRecordId());
                        EventBus.getDefault().post(new TrainingFinishEvent(item.getProductId(), true));

                        movement_adapter.removeAt(deletePosition);
                        presenter.getTrainData(hashMapKar, -1);
                        CommonContextUtilsKt.toast("删除成功！");

                        // If only header rows remain, the next page is loaded automatically.
                        boolean isData = false;
                        for (DrillSectionNewBean bean2 : sectionBeans) {
                            if (!bean2.isHeader()) {
                                isData = true;
                                break;
                            }
                        }
                        if (!isData) sl.autoLoadMore();
                        break;
                }
                break;
            default:
                sl.finishLoadMore();
                CommonContextUtilsKt.toast(data.getMessage());
        }
    }

    /**
     * Removes the first row whose training record id matches, which keeps a deletion made on
     * another page in step with this one. Header rows are skipped because their items are null.
     * The loop stops right after removing, so iteration does not continue over the changed list.
     * Before initUi runs there is no adapter and nothing happens.
     */
    public void refresh(String id) {

        if (movement_adapter != null) {
            for (DrillSectionNewBean sectionNewBean : movement_adapter.getData()) {
                if (sectionNewBean.getItems() != null && id.equals(sectionNewBean.getItems().getTrainingRecordId())) {
                    movement_adapter.remove(sectionNewBean);
                    break;
                }
            }
        }
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    /**
     * Recycles the chart and closes open delete dialogs before dropping the references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chart_view != null)
            chart_view.recycle();

        chart_view = null;
        if (deleteRecordsDialog != null && deleteRecordsDialog.isShowing()) {
            deleteRecordsDialog.dismiss();
        }
        deleteRecordsDialog = null;
        if (dialogNetWork != null) {
            dialogNetWork.dismiss();
        }
    }

    @Override
    public void onFail(String message) {
        // Also ends the load-more state so the footer stops loading after a failed request.
        CommonContextUtilsKt.toast(message);
        sl.finishLoadMore();
    }

}
