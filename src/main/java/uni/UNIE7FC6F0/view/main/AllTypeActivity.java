/*
 * Shows the equipment type records returned by EquipmentPresenter in a vertical list and routes
 * each tap, either back to the caller or on to a listing or search screen. initUi builds the list
 * and its tap handler, then requests the records. onSucceed replaces the list contents when the
 * status is 200 and the payload is a MainEquipmentBean, and shows the server message for any other
 * status. Child screens report back through the result code: 901 reloads the records and 900
 * closes this screen as well.
 */
package uni.UNIE7FC6F0.view.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.MainTypeAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;
import uni.UNIE7FC6F0.bean.MainEquipmentBean.Records;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.EquipmentListActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;

public class AllTypeActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse> {

    /**
     * Created in initUi; the tap handler and onSucceed both read and fill its backing list.
     */
    private MainTypeAdapter typeAdapter;

    @BindView(R.id.type_rv)
    RecyclerView type_rv;

    @Override
    protected void initUi(View view) {
        showShawDown();
        showBackArrow(R.string.all_type_title);
        type_rv.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new MainTypeAdapter(R.layout.item_main_type, new ArrayList<>());
        type_rv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Records data = typeAdapter.getData().get(position);
            // getId() must not be null here, since equals is called on it. The record with id "3"
            // opens nothing: its id goes into the shared static CodeUtil.MainEquipment and this
            // screen closes.
            if (data.getId().equals("3")) {
                CodeUtil.MainEquipment = data.getId();
                finish();
            } else {
                // A type with a positive typeNum opens the equipment list with its id and name. A
                // type with zero or fewer opens the search screen with only its id. Both calls
                // pass 901.
                if (data.getTypeNum() > 0) {
                    setIntentResult(EquipmentListActivity.class, data.getId(), data.getTypeName(), 901);
                } else {
                    setIntentResult(SearchEquipmentActivity.class, typeAdapter.getData().get(position).getId(), 901);
                }
            }
        });
        // The reply arrives in onSucceed. onActivityResult repeats this call with 1 instead of 0.
        presenter.getMainEquipment(0);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        XToast.normal(App.getContext(), msg).show();
    }

    @Override
    public void onSucceed(BaseResponse data) {
        if (data.getStatus() == 200) {
            if (data.getData() instanceof MainEquipmentBean) {
                List<Records> records = ((MainEquipmentBean) data.getData()).getRecords();
                // The list is cleared before adding, so a reload after a 901 result replaces the
                // rows instead of appending duplicates.
                typeAdapter.getData().clear();
                typeAdapter.addData(records);
            }
        } else {
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_all_type;
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode. Any child that finishes with 901 triggers a
        // refetch, and one that finishes with 900 closes this screen too.
        if (resultCode == 901) {
            presenter.getMainEquipment(1);
        } else if (resultCode == 900) {
            finish();
        }
    }
}
