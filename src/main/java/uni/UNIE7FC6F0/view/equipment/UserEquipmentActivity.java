/*
 * Lists the equipment types to choose from in a three-column grid, loaded through
 * EquipmentPresenter when the screen is built. A tapped type opens SearchEquipmentActivity through
 * setIntentResult with the type's id and 901. When that screen comes back with result code 900,
 * this screen answers its own caller with 901 and closes.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.UserAllTypeAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;

public class UserEquipmentActivity extends BaseActivity<EquipmentPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.rv_all_type)
    RecyclerView rv_all_type;
    private UserAllTypeAdapter allTypeAdapter;
    @Override
    protected void initUi(View view) {
        showShawDown();
        showBackArrow(R.string.user_equipment_title);
        // The request is sent before the adapter is created; the response is expected after initUi
        // returns, when the adapter exists.
        presenter.getMainEquipment(0);
        // Starts with an empty list; onSucceed replaces it with the loaded records.
        allTypeAdapter = new UserAllTypeAdapter(R.layout.item_user_all_type,new ArrayList<>());
        rv_all_type.setLayoutManager(new GridLayoutManager(this,3));
        allTypeAdapter.setOnItemClickListener((adapter1, view1, position) -> {

            // The id is read from the adapter's current data at the tapped position, so it always
            // matches what is on screen.
            setIntentResult(SearchEquipmentActivity.class,allTypeAdapter.getData().get(position).getId(),901);
        });
        rv_all_type.setAdapter(allTypeAdapter);
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onFail(String message) {
        XToast.normal(App.getContext(),message).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 900 is acted on; any other result, including cancel, leaves this screen open
        // for another choice.
        if(resultCode==900){
            setResult(901);
            finish();
        }
    }

    @Override
    public void onSucceed(BaseResponse data) {
        if (data.getStatus() == 200) {
            // A 200 response whose data is not a MainEquipmentBean is ignored and leaves the grid
            // unchanged.
            if(data.getData() instanceof MainEquipmentBean){
                List<MainEquipmentBean.Records> records = ((MainEquipmentBean) data.getData()).getRecords();
                allTypeAdapter.setList(records);
            }

        } else {
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_user_equipment;
    }
}
