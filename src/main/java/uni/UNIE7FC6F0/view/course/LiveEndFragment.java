/*
 * Shows a list of courses loaded through CoursePresenter, filtered with liveStatusList "2", and
 * reloads it each time the fragment resumes. initUi builds the adapter and stores the filter.
 * onResume sends the request. onSucceed replaces the list with the returned records, or shows the
 * server message when the status is not 200, and onFail shows the error text. Tapping a row opens
 * WebViewActivity for that course.
 */
package uni.UNIE7FC6F0.view.course;

import com.evvevik.common.bean.CourseDetailBean;
import android.view.View;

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
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

public class LiveEndFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    /**
     * Created in initUi; onSucceed and the row listener both read its data list, so they depend on
     * initUi having run first.
     */
    private AppointmentAdapter appointmentAdapter;
    /**
     * Request parameters sent on every resume; filled once in initUi.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    @BindView(R.id.live_end_rv)
    RecyclerView live_end_rv;
    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected int setContentView() {
        return R.layout.frament_live_end;
    }

    @Override
    protected void initUi() {
        appointmentAdapter = new AppointmentAdapter(R.layout.item_today_rv,new ArrayList<CourseDetailBean>(),true);
        live_end_rv.setLayoutManager(new LinearLayoutManager(context));
        // Turns off the list's own nested scrolling, so the list does not take part in nested
        // scrolling with a scrolling parent.
        live_end_rv.setNestedScrollingEnabled(false);
        live_end_rv.setAdapter(appointmentAdapter);
        appointmentAdapter.setOnItemClickListener((adapter,  view,  position) -> {

            CourseDetailBean records = appointmentAdapter.getData().get(position);

            // The position indexes straight into the adapter's current data, so the page opens for
            // the record shown in that row.
            setIntent(WebViewActivity.class, new WebBean(records.getId(), CodeUtil.CourseInfo));
        });
        // The only filter sent with each request; LivingFragment sends "0,1" under the same key.
        hashMap.put("liveStatusList","2");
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
            // The cast assumes that a 200 response to getAppointmentList carries a CourseListBean;
            // any other data type throws ClassCastException.
            CourseListBean courseListBean = (CourseListBean) o.getData();
            // Clearing before addData replaces the rows instead of appending to them, so repeated
            // resumes do not duplicate entries.
            appointmentAdapter.getData().clear();
            appointmentAdapter.addData(courseListBean.getRecords());
        }else {
            XToast.normal(context,o.getMessage()).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after WebViewActivity is closed.
        presenter.getAppointmentList(hashMap);
    }
}
