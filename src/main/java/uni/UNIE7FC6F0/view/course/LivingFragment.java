/*
 * Lists courses loaded through CoursePresenter, filtered with liveStatusList "0,1". The list
 * reloads on every resume. A 200 response replaces the adapter data; any other status shows the
 * server message. Each row has two actions: a tap on its item_status child opens LiveActivity, and
 * a tap on the row opens the course web page. The request map is filled in initUi and read in
 * onResume.
 */
package uni.UNIE7FC6F0.view.course;

import com.evvevik.common.bean.CourseDetailBean;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.AppointmentAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.video.LiveActivity;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

public class LivingFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    /**
     * Holds the rows that both click listeners and onSucceed index into.
     */
    private AppointmentAdapter appointmentAdapter;
    /**
     * Request parameters; after initUi it holds only liveStatusList.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    @BindView(R.id.living_rv)
    RecyclerView living_rv;
    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected int setContentView() {
        return R.layout.frament_living;
    }

    @Override
    protected void initUi() {
        // Uses the same row layout as LiveEndFragment but leaves out the extra boolean that
        // LiveEndFragment passes.
        appointmentAdapter = new AppointmentAdapter(R.layout.item_today_rv,new ArrayList<CourseDetailBean>());
        living_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        living_rv.setNestedScrollingEnabled(false);
        View bottomView = new View(context);
        bottomView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(R.dimen.x14)));
        living_rv.setAdapter(appointmentAdapter);
        // The position indexes the adapter's current data, which onSucceed replaces wholesale on
        // each reload.
        appointmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CourseDetailBean records = appointmentAdapter.getData().get(position);
            // Only the item_status child starts LiveActivity, with the course's id.
            if (view.getId()==R.id.item_status)setIntent(LiveActivity.class,records.getId());
        });
        appointmentAdapter.setOnItemClickListener((adapter,  view,  position) -> {
            CourseDetailBean records = appointmentAdapter.getData().get(position);
            // A row tap passes the same id to the web page.
            setIntent(WebViewActivity.class, new WebBean(records.getId(), CodeUtil.CourseInfo));
        });
        // Sends the values 0 and 1 together as one comma-separated string; LiveEndFragment uses
        // "2" under the same key.
        hashMap.put("liveStatusList","0,1");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onFail(String message) {
        XToast.normal(context,message).show();
    }

    @Override
    public void onSucceed(BaseResponse o) {
        if (o.getStatus()==200){
            // Assumes that a 200 response carries a CourseListBean.
            CourseListBean courseListBean = (CourseListBean) o.getData();
            // Clears and then adds, so the list shows only the latest response instead of growing
            // with each resume.
            appointmentAdapter.getData().clear();
            appointmentAdapter.addData(courseListBean.getRecords());
        }else {
            XToast.normal(context,o.getMessage()).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after LiveActivity or the web page closes.
        presenter.getAppointmentList(hashMap);
    }
}
